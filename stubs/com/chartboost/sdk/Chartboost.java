// Stand-in for the Chartboost SDK: caching a rewarded video marks its location cached; showing it logs it,
// uses it up and tells the delegate that it completed. Interstitials, which the game caches but never shows,
// and the lifecycle calls do nothing.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;
import com.chartboost.sdk.Libraries.CBLogging;
import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> rewardedVideos = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {}
    public static void setLoggingLevel(CBLogging.Level level) {}
    public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }

    public static void cacheRewardedVideo(String location) { rewardedVideos.add(location); }
    public static void cacheInterstitial(String location) {}
    public static boolean hasRewardedVideo(String location) { return rewardedVideos.contains(location); }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.remove(location)) return;
        Log.i("Ads", "Chartboost rewarded " + location);
        delegate.didCompleteRewardedVideo(location, 1);
    }

    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}
}
