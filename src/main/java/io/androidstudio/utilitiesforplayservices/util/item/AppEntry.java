/*
 * Wraps one application's ApplicationInfo for display. loadAppInfo must succeed before isEnabled
 * or getIcon give real answers, because both return false or null while no info is held.
 * getStatusText is separate and maps an install state to a localized action label.
 */
package io.androidstudio.utilitiesforplayservices.util.item;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.model.InstallStates.InstallState;
import io.androidstudio.utilitiesforplayservices.util.PackageUtils;

public class AppEntry {
    ApplicationInfo appInfo;
    Context context;
    PackageManager packageManager;

    public AppEntry(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    public boolean isEnabled() {
        if (this.appInfo != null) {
            return this.appInfo.enabled;
        }
        return false;
    }

    /**
     * Each call replaces any earlier info, so a failed lookup clears an app that was loaded
     * before.
     */
    public boolean loadAppInfo(String packageName) {
        this.appInfo = PackageUtils.getApplicationInfo(this.packageManager, packageName);
        return this.appInfo != null;
    }

    public static String getStatusText(Context context, InstallState state) {
        int resId;
        switch (state) {
            case NOT_INSTALLED:

                resId = R.string.install;
                break;
            case DISABLED:

                resId = R.string.enable;
                break;
            case APP_INFO:

                resId = R.string.app_info;
                break;
            // Any state other than the three handled ones gets an empty label; a null state throws
            // before any case is reached.
            default:
                return "";
        }
        return context.getString(resId);
    }

    public Drawable getIcon() {
        if (this.appInfo != null) {
            return this.appInfo.loadIcon(this.packageManager);
        }
        return null;
    }
}
