// Stand-in for the Chartboost SDK: caching marks a location cached; showing its rewarded video logs it,
// uses it up and tells the delegate that it completed. The lifecycle calls do nothing.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;
import com.chartboost.sdk.Libraries.CBLogging;
import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static ChartboostDelegate delegate;
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static final Set<String> interstitials = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {}
    public static void setLoggingLevel(CBLogging.Level level) {}
    public static void setDelegate(ChartboostDelegate chartboostDelegate) { delegate = chartboostDelegate; }

    public static void cacheRewardedVideo(String location) { rewardedVideos.add(location); }
    public static void cacheInterstitial(String location) { interstitials.add(location); }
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
