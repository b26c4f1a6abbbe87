/*
 * Sets up the device for the tests. It installs fake packages into Robolectric's package manager,
 * registers the Gservices provider class and starts MainActivity with AsyncTask work paused on a
 * separate executor. start must run before settle, showTab and the view helpers, since settle
 * drains the executor that start creates. showTab, page, row and dialog reach into the running
 * activity by the fragment tags that the app itself uses, so they must follow any change to those
 * tags.
 */
package io.androidstudio.utilitiesforplayservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gsf.GservicesProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Does the host's part for the tests and the start example: installs packages into Robolectric's
 * package manager, registers the Gservices stand-in, starts MainActivity and lets its loaders finish.
 */
final class Host {
    /**
     * Package names used by the tests for the services, store, framework and downloads sections.
     */
    static final String SERVICES = "com.google.android.gms";
    static final String STORE = "com.android.vending";
    static final String FRAMEWORK = "com.google.android.gsf";
    static final String DOWNLOADS = "com.android.providers.downloads";

    /**
     * Replaced on every start; settle throws NullPointerException if no start has run yet.
     */
    private static PausedExecutorService background;

    static void install(String packageName, String versionName, int versionCode, long updated, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the package name itself, so any code that reads the label sees that string.
        info.applicationInfo.nonLocalizedLabel = packageName;
        info.applicationInfo.enabled = enabled;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static GservicesProvider gservices(String androidId) {
        // Registered under this authority so that the app's queries to it reach this instance. A
        // null androidId leaves the provider empty.
        GservicesProvider provider = Robolectric.setupContentProvider(GservicesProvider.class, "com.google.android.gsf.gservices");
        if (androidId != null) {
            provider.put("android_id", androidId);
        }
        return provider;
    }

    static ActivityController<MainActivity> start() {
        background = new PausedExecutorService();
        // AsyncTasks started from now on wait in background until settle runs them, instead of
        // running on their own.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /**
     * Runs the loaders' background work off the main thread until none is left, idling the main
     * looper before and after each round.
     */
    static void settle() {
        // Each round idles the main looper and then runs every queued background task. Results
        // posted back need another idle, so the loop ends only after a round that ran nothing.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }

    /** Shows the tab and returns its list, laid out tall enough to hold every row. */
    static RecyclerView showTab(Activity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(position).select();
        settle();
        RecyclerView list = (RecyclerView) page(activity, position).getView();
        // Without this layout only rows on screen get view holders, and row fails for the rest.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        return list;
    }

    /** The fragment that the pager added for the tab at the position. */
    static Fragment page(Activity activity, int position) {
        // Matches the tag format of FragmentPagerAdapter.instantiateItem, with R.id.pager as the
        // container id.
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and then
        // this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog of the DialogFragment that the given class showed, or null when none shows. */
    static Dialog dialog(Activity activity, Class<?> owner) {
        // A missing tag gives null. A fragment under that tag that is not a DialogFragment throws
        // ClassCastException.
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(owner.getName());
        return fragment == null ? null : fragment.getDialog();
    }
}
