// Stand-in for Unity Ads: ready once initialized; showing a placement logs it and finishes it as COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
    public enum UnityAdsError {}

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static boolean isReady() { return listener != null; }

    public static void show(Activity activity) { show(activity, "video"); }

    public static void show(Activity activity, String placementId) {
        Log.i("Ads", "Unity Ads " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
