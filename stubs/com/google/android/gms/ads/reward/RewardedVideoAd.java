// Stand-in for AdMob's RewardedVideoAd: loads on the main looper's next turn; showing it logs it, uses it up and rewards the viewer.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String adUnitId;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }
    public boolean isLoaded() { return adUnitId != null; }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            this.adUnitId = adUnitId;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public void show() {
        Log.i("Ads", "AdMob rewarded " + adUnitId);
        adUnitId = null;
        // Rewards at once, unlike AdMob, which rewards after playback.
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }
}
