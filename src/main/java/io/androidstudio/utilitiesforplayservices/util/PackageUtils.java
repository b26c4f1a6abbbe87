/*
 * Static helpers around PackageManager and activity launching. Package lookups return null instead
 * of throwing when a package is absent, dates are formatted for the default locale, and launch
 * failures end quietly.
 */
package io.androidstudio.utilitiesforplayservices.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PackageUtils {
    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String formatDate(long dateTime) {
        // When the version gate allows it, the locale decides the order and separators of day,
        // short month and year; otherwise a fixed pattern puts the short month first, then the day
        // and year.
        if (VersionUtils.supportsBestDateTimePattern()) {
            return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "dMMMyyyy"),dateTime).toString();
        }
        return new SimpleDateFormat("MMM d yyyy", Locale.getDefault()).format(new Date(dateTime));
    }

    public static void launchApp(Context context, String packageName, String activityName) {
        try {
            Intent intent = new Intent();
            intent.setClassName(packageName, activityName);
            intent.setAction("android.intent.action.MAIN");
            // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TASK, which needs
            // NEW_TASK, replaces any existing task of that app; the launched task is also kept out
            // of recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Any exception, such as an unresolvable component, is caught, so the caller gets no
            // signal when nothing starts.
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
