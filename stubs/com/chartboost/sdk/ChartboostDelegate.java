// Stand-in for Chartboost's ChartboostDelegate: what Chartboost tells the game.
package com.chartboost.sdk;

public abstract class ChartboostDelegate {
    public void didCompleteRewardedVideo(String location, int reward) {}
}
