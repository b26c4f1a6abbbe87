/*
 * Opens other screens through implicit intents: store and web pages through ACTION_VIEW, and a
 * package's details screen in the system settings.
 */
package io.androidstudio.utilitiesforplayservices.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class ExternalNavigator {
    public static void openPlayStore(Context context, String packageName) {
        // Builds a market details URI whose id parameter is the package name, which is the form
        // JobsTest expects.
        openUrl(context, "market://details?id=" + packageName);
    }

    public static void openAppSettings(Context context, String packageName) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + packageName)));
    }

    /**
     * The app's info is its app details screen in the system settings.
     */
    public static void openAppInfo(Context context, String packageName) {
        openAppSettings(context, packageName);
    }

    public static void openUrl(Context context, String url) {
        // No new-task flag is set and ActivityNotFoundException is not caught. The context should
        // therefore be an Activity, and a missing handler reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
