/*
 * Platform version checks tied to Settings screens and to a date formatting API.
 */
package io.androidstudio.utilitiesforplayservices.util;

import android.os.Build;

public class VersionUtils {
    /**
     * Android 8.0 and 8.1 (API 26 and 27), where Settings has UserAndAccountDashboardActivity.
     */
    public static boolean hasUserAccountDashboard() {
        // Both bounds are inclusive, so this holds for exactly API 26 and 27. hasAccountDashboard
        // starts at 28, so the two never hold together, and below 26 neither holds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1;
    }

    /**
     * API 28 and up, where Settings has AccountDashboardActivity.
     */
    public static boolean hasAccountDashboard() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * API 18 and up, where DateFormat.getBestDateTimePattern exists.
     */
    public static boolean supportsBestDateTimePattern() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
