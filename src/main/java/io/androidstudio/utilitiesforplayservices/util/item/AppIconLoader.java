/*
 * Holds one application's info so its icon can be shown. loadAppInfo fills that info and returns
 * false when the package is absent, and getIcon then returns null.
 */
package io.androidstudio.utilitiesforplayservices.util.item;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.util.PackageUtils;

public class AppIconLoader {
    ApplicationInfo appInfo;
    Context context;
    PackageManager packageManager;

    public AppIconLoader(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public boolean loadAppInfo(String packageName) {
        // A later failed lookup replaces earlier info with null.
        this.appInfo = PackageUtils.getApplicationInfo(this.packageManager, packageName);
        return this.appInfo != null;
    }

    /**
     * True picks the launch string and false the install string, both read from resources.
     */
    public static String getActionLabel(Context context, boolean shouldLaunch) {
        return context.getString(shouldLaunch ? R.string.launch : R.string.install);
    }

    public Drawable getIcon() {
        if (this.appInfo != null) {
            return this.appInfo.loadIcon(this.packageManager);
        }
        return null;
    }
}
