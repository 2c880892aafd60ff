// Stand-in for Umeng analytics: following the lifecycle does nothing here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onPause(Context context) {}
    public static void onResume(Context context) {}
}
