/*
 * Robolectric tests that drive MainActivity through Host as a user would. They tap tabs, rows,
 * buttons and dialog buttons, then check the intents started, the dialogs shown and the
 * preferences written. Each test installs only the packages it needs and calls Host.settle after
 * any tap that starts background work or shows a fragment. Intents are read one at a time from the
 * application's queue of started activities, so the nextStarted calls must follow the order of the
 * taps.
 */
package io.androidstudio.utilitiesforplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.androidstudio.utilitiesforplayservices.fragments.AccountListFragment;
import io.androidstudio.utilitiesforplayservices.util.PackageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * One test a job of the app, each starting from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * A fixed lastUpdateTime in milliseconds, so the last updated row can be compared with
     * PackageUtils.formatDate of the same value.
     */
    static final long UPDATED = 1700000000000L;

    static Intent nextStarted() {
        // Removes and returns the oldest started intent, or null when none is left, which lets
        // assertNull prove that a tap started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertOpensAppDetails(String packageName) {
        Intent intent = nextStarted();
        // Both the action and the package: data URI must match what
        // ExternalNavigator.openAppSettings builds.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + packageName, intent.getDataString());
    }

    /** Taps the title bar's about button and returns the dialog it shows. */
    static AlertDialog openAbout(MainActivity activity) {
        // Here button1 in the activity's title bar is the about button. Settling lets the dialog
        // fragment appear before it is looked up.
        activity.findViewById(android.R.id.button1).performClick();
        Host.settle();
        return (AlertDialog) Host.dialog(activity, MainActivity.class);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenShowsTitleStatusBarAndTabsAndKeepsTheChosenTab() {
        ActivityController<MainActivity> controller = Host.start();
        MainActivity activity = controller.get();

        TextView title = activity.findViewById(android.R.id.home);
        // Robolectric's shadow typeface records the asset path as its family name, which ties the
        // title to ThemeUtils.loadTypeface.
        assertEquals("fonts/DejaVuSans-Bold.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        // Holds only when Robolectric runs at API 21 or higher, since setStatusBarColor does
        // nothing below that.
        assertEquals(ContextCompat.getColor(activity, R.color.main_dark), activity.getWindow().getStatusBarColor());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] labels = {"Info", "Components", "Developer"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            TextView tab = (TextView) tabs.getTabAt(i).getCustomView();
            assertEquals(labels[i], tab.getText().toString());
            // Each tab's icon is its left compound drawable, bounded to tab_icon_size pixels wide.
            assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.tab_icon_size),
                    tab.getCompoundDrawables()[0].getBounds().width());
        }

        RecyclerView developer = Host.showTab(activity, 2);
        assertEquals(4, developer.getAdapter().getItemCount());
        // After tab 2 is selected, only its fragment has the hint; page 0 was primary before, and
        // setPrimaryItem cleared its hint.
        assertTrue(Host.page(activity, 2).getUserVisibleHint());
        assertFalse(Host.page(activity, 0).getUserVisibleHint());

        // recreate destroys and rebuilds the activity; the pager's saved state must bring back
        // position 2.
        controller.recreate();
        Host.settle();
        assertEquals(2, ((ViewPager) controller.get().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void ratePromptFromTheSecondStartOpensTheStoreAndStopsAsking() {
        // The first start shows no rate prompt.
        assertNull(Host.dialog(Host.start().get(), MainActivity.class));

        // A second start in the same test shares the app's preferences with the first, and this
        // time the prompt shows.
        MainActivity activity = Host.start().get();
        AlertDialog dialog = (AlertDialog) Host.dialog(activity, MainActivity.class);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();

        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
        // The default here is true, so this passes only if the positive button actually wrote
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("rate_this_app", true));
        assertNull(Host.dialog(activity, MainActivity.class));
    }

    @Test
    public void aboutDialogShowsTheVersionAndOpensStoreAndHome() {
        MainActivity activity = Host.start().get();

        AlertDialog about = openAbout(activity);
        // The about message carries the app's version name, which is expected to contain 1.0.
        assertTrue(shadowOf(about).getMessage().toString().contains("1.0"));
        about.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.settle();
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());

        // The dialog is opened afresh before each button is pressed.
        openAbout(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.settle();
        assertEquals("https://androidstudio.example", nextStarted().getDataString());

        openAbout(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.settle();
        assertNull(Host.dialog(activity, MainActivity.class));
        // The positive button only closes the dialog and queues no intent.
        assertNull(nextStarted());
    }

    @Test
    public void infoListShowsASectionForEachInstalledPackage() {
        for (String name : new String[]{Host.SERVICES, Host.STORE, Host.FRAMEWORK, Host.DOWNLOADS}) {
            // Each package gets version name v- plus its name and a version code equal to the
            // name's length, so each row traces to its package. For example,
            // com.google.android.gms has 22 characters, so row 8 expects 22.
            Host.install(name, "v-" + name, name.length(), UPDATED, true);
        }
        // Gives the services section an android_id to show.
        Host.gservices("1234567890");
        RecyclerView list = Host.showTab(Host.start().get(), 0);

        // The 28 rows are the troubleshooting header and two articles (rows 0–2), then four
        // package sections: services (3–9, 7 rows), store (10–15, 6 rows), framework (16–20, 5
        // rows) and downloads (21–25, 5 rows). The account header and settings row (26–27) close
        // the list, so 3 + 23 + 2 = 28.
        assertEquals(28, list.getAdapter().getItemCount());
        assertEquals("Troubleshooting", text(Host.row(list, 0), android.R.id.title));
        assertEquals("Google Play services", text(Host.row(list, 3), android.R.id.title));
        View services = Host.row(list, 4);
        assertEquals("com.google.android.gms is installed", text(services, android.R.id.title));
        // The store button shows on the services and store rows. On the framework and downloads
        // rows it is INVISIBLE, which keeps its space, rather than GONE.
        assertEquals(View.VISIBLE, services.findViewById(android.R.id.button2).getVisibility());
        assertEquals("499602d2", text(Host.row(list, 5), android.R.id.summary));
        assertEquals(Host.SERVICES, text(Host.row(list, 6), android.R.id.summary));
        assertEquals("v-" + Host.SERVICES, text(Host.row(list, 7), android.R.id.summary));
        assertEquals(String.valueOf(Host.SERVICES.length()), text(Host.row(list, 8), android.R.id.summary));
        // Compared with the app's own formatter, so the test does not depend on the locale's date
        // format.
        assertEquals(PackageUtils.formatDate(UPDATED), text(Host.row(list, 9), android.R.id.summary));
        assertTrue(text(Host.row(list, 9), android.R.id.summary).contains("2023"));
        assertEquals(View.VISIBLE, Host.row(list, 11).findViewById(android.R.id.button2).getVisibility());
        assertEquals("v-" + Host.STORE, text(Host.row(list, 13), android.R.id.summary));
        assertEquals("Last updated", text(Host.row(list, 15), android.R.id.title));
        assertEquals(View.INVISIBLE, Host.row(list, 17).findViewById(android.R.id.button2).getVisibility());
        assertEquals(Host.FRAMEWORK, text(Host.row(list, 18), android.R.id.summary));
        assertEquals("Download Manager", text(Host.row(list, 21), android.R.id.title));
        assertEquals(View.INVISIBLE, Host.row(list, 22).findViewById(android.R.id.button2).getVisibility());
        assertEquals("v-" + Host.DOWNLOADS, text(Host.row(list, 24), android.R.id.summary));
        assertEquals("Google account", text(Host.row(list, 26), android.R.id.title));
        assertEquals("Account settings", text(Host.row(list, 27), android.R.id.title));
    }

    @Test
    public void infoRowsOpenSettingsStoreArticlesAndAccounts() {
        Host.install(Host.SERVICES, "1", 1, UPDATED, true);
        MainActivity activity = Host.start().get();
        RecyclerView list = Host.showTab(activity, 0);

        // On the installed services row, button1 opens the app details screen and button2 the
        // store page.
        Host.row(list, 4).findViewById(android.R.id.button1).performClick();
        assertOpensAppDetails(Host.SERVICES);
        Host.row(list, 4).findViewById(android.R.id.button2).performClick();
        assertEquals("market://details?id=" + Host.SERVICES, nextStarted().getDataString());

        String[] pages = {"file:///android_asset/what.html", "file:///android_asset/fix.html"};
        // Rows 1 and 2 each open a help dialog fragment tagged with AccountListFragment's class
        // name. It is titled like the row and loads an asset page into a WebView. It is closed
        // before the next row so that the tag lookup finds the new one.
        for (int article = 1; article <= 2; article++) {
            Host.row(list, article).performClick();
            Host.settle();
            View help = activity.getFragmentManager().findFragmentByTag(AccountListFragment.class.getName()).getView();
            assertEquals(text(Host.row(list, article), android.R.id.title), text(help, android.R.id.title));
            assertEquals(pages[article - 1], shadowOf((WebView) help.findViewById(android.R.id.content)).getLastLoadedUrl());
            help.findViewById(android.R.id.closeButton).performClick();
            Host.settle();
        }

        Host.row(list, 11).performClick();
        // With only services installed, row 11 is expected to open the Settings account dashboard,
        // the screen that VersionUtils.hasAccountDashboard ties to API 28 and up.
        assertEquals("com.android.settings.Settings$AccountDashboardActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void helpDialogOpensTheDeveloperPageOrCloses() {
        MainActivity activity = Host.start().get();
        RecyclerView list = Host.showTab(activity, 0);

        Host.row(list, 1).performClick();
        Host.settle();
        Dialog help = Host.dialog(activity, AccountListFragment.class);
        // The first help dialog's button1 opens the developer page and dismisses the dialog; the
        // second dialog's close button only dismisses it.
        help.findViewById(android.R.id.button1).performClick();
        Host.settle();
        assertEquals("https://developer-home.example", nextStarted().getDataString());
        assertNull(Host.dialog(activity, AccountListFragment.class));

        Host.row(list, 2).performClick();
        Host.settle();
        Host.dialog(activity, AccountListFragment.class).findViewById(android.R.id.closeButton).performClick();
        Host.settle();
        assertNull(Host.dialog(activity, AccountListFragment.class));
        assertNull(nextStarted());
    }

    @Test
    public void componentsInstallOrShowAppInfo() {
        Host.install("com.google.android.play.games", "1", 1, UPDATED, true);
        RecyclerView list = Host.showTab(Host.start().get(), 1);

        // Six rows, with the header at 0, games at 1 and music at 2.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Google Play apps", text(Host.row(list, 0), android.R.id.title));
        View games = Host.row(list, 1);
        Button gamesButton = games.findViewById(android.R.id.button1);
        // An installed, enabled app gets App info, which opens its details screen. An app that is
        // not installed gets Install, which opens its store page, and it still shows an icon.
        assertEquals("App info", gamesButton.getText().toString());
        gamesButton.performClick();
        assertOpensAppDetails("com.google.android.play.games");

        Button musicButton = Host.row(list, 2).findViewById(android.R.id.button1);
        assertEquals("Install", musicButton.getText().toString());
        assertNotNull(((ImageView) Host.row(list, 2).findViewById(android.R.id.icon)).getDrawable());
        musicButton.performClick();
        assertEquals("market://details?id=com.google.android.music", nextStarted().getDataString());
    }

    @Test
    public void developerTabInstallsTheConsoleAndVisitsTheSite() {
        // Nothing is installed, so the console row offers Install and opens the store; RulesTest
        // covers the installed case.
        RecyclerView list = Host.showTab(Host.start().get(), 2);

        assertEquals("Developer tools", text(Host.row(list, 0), android.R.id.title));
        Button console = Host.row(list, 1).findViewById(android.R.id.button1);
        assertEquals("Install", console.getText().toString());
        console.performClick();
        assertEquals("market://details?id=com.google.android.apps.playconsole", nextStarted().getDataString());

        assertEquals("Developer website", text(Host.row(list, 2), android.R.id.title));
        Button site = Host.row(list, 3).findViewById(android.R.id.button1);
        assertEquals("Visit", site.getText().toString());
        site.performClick();
        // Visit opens the same site as the about dialog's negative button.
        assertEquals("https://androidstudio.example", nextStarted().getDataString());
    }
}
