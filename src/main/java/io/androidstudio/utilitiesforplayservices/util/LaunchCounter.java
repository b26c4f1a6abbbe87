/*
 * Increments a persisted launch count stored under the key app_visited and returns the new value;
 * with no stored value the default 0 makes the first call return 1.
 */
package io.androidstudio.utilitiesforplayservices.util;

import android.content.Context;

import io.androidstudio.utilitiesforplayservices.prefs.PrefsHelper;

public class LaunchCounter {
    public static int recordVisit(Context context) {
        int visits = PrefsHelper.getInt(context, "app_visited", 0) + 1;
        PrefsHelper.setInt(context, "app_visited", visits);
        return visits;
    }
}
