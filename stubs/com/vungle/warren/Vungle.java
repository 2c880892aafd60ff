// Stand-in for the Vungle SDK: its start succeeds, a placement loads at once, playing it logs it, uses it up and ends completed.
package com.vungle.warren;

import android.content.Context;
import android.util.Log;
import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        callback.onSuccess();
    }

    public static boolean isInitialized() { return initialized; }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loaded.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static boolean canPlayAd(String placementId) { return loaded.contains(placementId); }

    public static void playAd(String placementId, Object adConfig, PlayAdCallback callback) {
        loaded.remove(placementId);
        Log.i("Ads", "Vungle " + placementId);
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
