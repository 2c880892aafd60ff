// Stand-in for Chartboost's CBLocation: the named places of the game where an ad may be shown.
package com.chartboost.sdk;

public class CBLocation {
    public static final String LOCATION_GAME_OVER = "Game Over";
    public static final String LOCATION_PAUSE = "Pause";
    public static final String LOCATION_HOME_SCREEN = "Home Screen";
}
