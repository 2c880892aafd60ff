package com.melleto.desert.royale;

import android.content.Context;
import android.content.pm.PackageManager;

// Tells whether an app is installed, so that the promotion leaves it out.
public class CheckPackage {
    public boolean isInstall(String pkg, Context context) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
