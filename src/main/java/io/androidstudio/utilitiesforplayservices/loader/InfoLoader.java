/*
 * Assembles the info tab list off the main thread from four package checkers built in the
 * constructor. The troubleshooting articles and the Google account article always appear. Each
 * package section (a header, a status row and property rows) is added only when its checker
 * reports the package installed. The sections follow a fixed order: Play services, Play Store,
 * services framework, then download manager. Each start forces a fresh build, since no result is
 * kept.
 */
package io.androidstudio.utilitiesforplayservices.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.model.ListItem;
import io.androidstudio.utilitiesforplayservices.util.item.PackageEntry;

import java.util.ArrayList;
import java.util.List;

public class InfoLoader
        extends AsyncTaskLoader {

    Context context;

    /**
     * One checker per package; each is bound to its package name in the constructor and queried on
     * every getInfoItems call.
     */
    PackageEntry vendingChecker;
    PackageEntry gmsChecker;
    PackageEntry gsfChecker;
    PackageEntry downloadManagerChecker;

    // Item types: 0 is a section header, 1 a property, 4 a package status, 5 an article
    public List<ListItem> getInfoItems() {
        // The row constructors differ by type: a header takes the type and a title, an article an
        // id and a title, a property id -1 with a label and a value, and a status row adds an
        // icon, a package name and a flag.
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(
                0,
                context.getString(R.string.info_section_troubleshooting))
        );
        // Article ids 100, 101 and 102 give each article row a distinct id, unlike the -1 used by
        // the other rows that carry an id.
        items.add(new ListItem(
                5,
                100,
                context.getString(R.string.title_what_is_play_services))
        );
        items.add(new ListItem(
                5,
                101,
                context.getString(R.string.title_fix_play_store))
        );

        // Adds seven rows: the header, the status row, then the gsf_id row filled from
        // gmsChecker.getAndroidId(), the package name, version name, version code and last update
        // date.
        if (gmsChecker.isInstalled()) {
            items.add(new ListItem(
                    0,
                    context.getString(R.string.info_section_play_services))
            );
            // The title formats R.string.status with the package label; the final flag is true
            // here and for the Play Store, and false for the services framework and download
            // manager.
            items.add(new ListItem(
                    4,
                    -1,
                    context.getString(R.string.status,
                            gmsChecker.getLabel()),
                            gmsChecker.getIcon(),
                            gmsChecker.getPackageName(),
                            true)
            );
            items.add(new ListItem(
                    1,
                    -1,
                    context.getString(R.string.gsf_id),
                            gmsChecker.getAndroidId())
            );
            // The package name is a literal matching the one given to gmsChecker in the
            // constructor; the other sections follow the same pattern.
            items.add(new ListItem(
                    1,
                    -1,
                    context.getString(R.string.package_name),
                            "com.google.android.gms")
            );
            items.add(new ListItem(
                    1,
                    -1,
                    context.getString(R.string.version_name),
                            gmsChecker.getVersionName())
            );
            items.add(new ListItem(
                    1,
                    -1,
                    context.getString(R.string.version_code),
                    gmsChecker.getVersionCode())
            );
            items.add(new ListItem(
                    1,
                    -1,
                    context.getString(R.string.updated),
                    gmsChecker.getLastUpdateDate())
            );
        }

        // Adds six rows, the same shape as the Play services section but without the gsf_id row.
        if (vendingChecker.isInstalled()) {
            items.add(new ListItem(
                    0,
                    context.getString(R.string.info_section_play_store))
            );
            items.add(new ListItem(
                    4,
                    -1,
                    context.getString(R.string.status,
                            vendingChecker.getLabel()),
                    vendingChecker.getIcon(),
                    vendingChecker.getPackageName(),
                    true)
            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.package_name),
                    "com.android.vending")

            );
            items.add(new ListItem(
                    1,
                    -1,
                    context.getString(R.string.version_name),
                    vendingChecker.getVersionName())
            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.version_code),
                    vendingChecker.getVersionCode())

            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.updated),
                    vendingChecker.getLastUpdateDate())
            );
        }

        // Adds five rows with no update date row; the download manager section below has the same
        // shape.
        if (gsfChecker.isInstalled()) {
            items.add(new ListItem(0,
                    context.getString(R.string.info_section_services_framework))
            );
            items.add(new ListItem(
                    4,
                    -1,
                    context.getString(R.string.status,
                            gsfChecker.getLabel()),
                            gsfChecker.getIcon(),
                            gsfChecker.getPackageName(),
                            false)
            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.package_name),
                    "com.google.android.gsf")

            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.version_name),
                    gsfChecker.getVersionName())

            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.version_code),
                    gsfChecker.getVersionCode())

            );
        }

        if (downloadManagerChecker.isInstalled()) {

            items.add(new ListItem(0,
                    context.getString(R.string.info_section_download_manager))
            );
            items.add(new ListItem(4,
                    -1,
                    context.getString(R.string.status,
                            downloadManagerChecker.getLabel()),
                            downloadManagerChecker.getIcon(),
                            downloadManagerChecker.getPackageName(),
                            false)
            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.package_name),
                    "com.android.providers.downloads")
            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.version_name),
                    downloadManagerChecker.getVersionName())
            );
            items.add(new ListItem(1,
                    -1,
                    context.getString(R.string.version_code),
                    downloadManagerChecker.getVersionCode())

            );
        }

        // Google account section
        items.add(new ListItem(0,
                context.getString(R.string.info_section_google_account))
        );
        items.add(new ListItem(
                5,
                102,
                context.getString(R.string.title_google_account_info)));

        // With nothing installed the list has 5 rows; with every package installed it has 3
        // troubleshooting + 7 + 6 + 5 + 5 package rows + 2 account rows = 28.
        return items;
    }

    /**
     * Sets all four checkers, which getInfoItems then uses without null checks, so none may be
     * left unset here.
     */
    public InfoLoader(Context context) {
        super(context);
        this.context = context;
        gmsChecker = new PackageEntry(context, "com.google.android.gms");
        gsfChecker = new PackageEntry(context, "com.google.android.gsf");
        downloadManagerChecker = new PackageEntry(context, "com.android.providers.downloads");
        vendingChecker = new PackageEntry(context, "com.android.vending");

    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        return getInfoItems();
    }
}
