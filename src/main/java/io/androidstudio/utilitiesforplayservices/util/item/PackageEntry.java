/*
 * Gathers display details for one package name. The constructor fetches ApplicationInfo and
 * PackageInfo once, and each getter returns null when its source is missing. isInstalled refreshes
 * only the ApplicationInfo, so icon and label follow the refresh while the version and date
 * getters keep the constructor's data.
 */
package io.androidstudio.utilitiesforplayservices.util.item;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import io.androidstudio.utilitiesforplayservices.util.PackageUtils;

public class PackageEntry {
    Context context;
    String packageName;
    PackageManager packageManager;
    ApplicationInfo applicationInfo;
    PackageInfo packageInfo;

    public PackageEntry(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        this.packageManager = context.getPackageManager();
        this.applicationInfo = PackageUtils.getApplicationInfo(this.packageManager, packageName);
        this.packageInfo = PackageUtils.getPackageInfo(this.packageManager, packageName);
    }

    public boolean isInstalled() {
        this.applicationInfo = PackageUtils.getApplicationInfo(this.packageManager, this.packageName);
        return this.applicationInfo != null;
    }

    public Drawable getIcon() {
        if (this.applicationInfo != null) {
            return this.applicationInfo.loadIcon(this.packageManager);
        }
        return null;
    }

    public String getLabel() {
        if (this.applicationInfo != null) {
            return this.applicationInfo.loadLabel(this.packageManager).toString();
        }
        return null;
    }

    public String getVersionName() {
        if (this.packageInfo != null) {
            return this.packageInfo.versionName;
        }
        return null;
    }

    public String getVersionCode() {
        if (this.packageInfo != null) {
            return String.valueOf(this.packageInfo.versionCode);
        }
        return null;
    }

    public String getLastUpdateDate() {
        if (this.packageInfo != null) {
            // lastUpdateTime is in epoch milliseconds and goes through the locale-aware formatter.
            return PackageUtils.formatDate(this.packageInfo.lastUpdateTime);
        }
        return null;
    }

    // Reads the Google Services Framework android_id and returns it as hex.
    public String getAndroidId() {
        // The key is passed as a selection argument, with no projection or selection; the value is
        // read from column 1 of the first row.
        Cursor query = this.context.getContentResolver().query(Uri.parse("content://com.google.android.gsf.gservices"), null, null, new String[]{"android_id"}, null);
        if (query == null) {
            return null;
        }
        // An empty cursor, or one with fewer than two columns, has no value column, so it is
        // closed and null is returned.
        if (!query.moveToFirst() || query.getColumnCount() < 2) {
            query.close();
            return null;
        }
        try {
            // Example: "255" becomes "ff"; a negative value prints in two's-complement form. A
            // null or non-numeric value throws NumberFormatException, which gives null.
            return Long.toHexString(Long.parseLong(query.getString(1)));
        } catch (NumberFormatException e) {
            return null;
        } finally {
            // This closes the cursor on both the success and parse-failure paths.
            query.close();
        }
    }

    public String getPackageName() {
        return this.packageName;
    }
}
