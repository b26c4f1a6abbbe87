/*
 * Window and font helpers for activities: a status bar colour taken from a colour resource, and
 * the bundled bold font.
 */
package io.androidstudio.utilitiesforplayservices.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class ThemeUtils {
    /**
     * Only API 21 and up have a status bar colour; below that the call does nothing.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static Typeface loadTypeface(Context context) {
        // Reads the asset again and builds a new Typeface on every call; JobsTest checks that the
        // title uses this asset path.
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
    }
}
