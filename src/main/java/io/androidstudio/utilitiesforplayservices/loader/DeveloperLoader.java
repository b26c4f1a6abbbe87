/*
 * Builds the developer tab list off the main thread. The list holds a tools header with one Play
 * Console entry, whose icon, action label and flag depend on whether that app is installed, then a
 * second header with a fixed web entry. Each start forces a fresh load.
 */
package io.androidstudio.utilitiesforplayservices.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.model.ListEntry;
import io.androidstudio.utilitiesforplayservices.util.item.AppIconLoader;

import java.util.ArrayList;
import java.util.List;

public class DeveloperLoader
        extends AsyncTaskLoader {

    Context context;
    AppIconLoader developerChecker;

    // Item types: 0 is a section header (id -1), 2 a linkable entry
    public List<ListEntry> getDeveloperItems() {
        List<ListEntry> items = new ArrayList<>();
        items.add(new ListEntry(
                0,
                -1,
                context.getString(R.string.developer_section_tools))
        );
        // Used only when the console app is not installed.
        Drawable fallbackIcon = ContextCompat.getDrawable(context, R.drawable.ic_external);

        String packageName = "com.google.android.apps.playconsole";
        // This result drives three arguments at once: installed gives the app icon, the label for
        // true and the flag true; otherwise the entry gets the fallback icon, the label for false
        // and the flag false.
        boolean appInstalled = developerChecker.loadAppInfo(packageName);
        items.add(new ListEntry(
                2,
                100,
                "Google Play Developer Console",
                packageName,
                appInstalled ? developerChecker.getIcon() : fallbackIcon,
                AppIconLoader.getActionLabel(context, appInstalled),
                appInstalled));

        items.add(new ListEntry(
                0,
                -1,
                context.getString(R.string.developer_section_android_studio))
        );

        // A fixed entry with id 101; it uses a bundled icon and its flag is always false, with no
        // install check.
        items.add(new ListEntry(
                2,
                101,
                "Example Developer Site",
                "https://devsite.example",
                ContextCompat.getDrawable(context, R.drawable.ic_as),
                context.getString(R.string.visit),
                false));
        return items;
    }

    public DeveloperLoader(Context context) {
        super(context);
        this.context = context;
        this.developerChecker = new AppIconLoader(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        return getDeveloperItems();
    }
}
