/*
 * Robolectric tests for cases that JobsTest does not reach. They cover reading the Android ID
 * through PackageEntry, an info list with nothing installed, disabled and installed components,
 * and the neutral path of the rate prompt. They reuse the helpers of Host and JobsTest in the same
 * start, tap and settle order.
 */
package io.androidstudio.utilitiesforplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.google.android.gsf.GservicesProvider;

import io.androidstudio.utilitiesforplayservices.util.item.PackageEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The branches and error paths that the jobs rest on and that JobsTest does not reach.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void androidIdIsNullWithoutProviderKeyOrNumber() {
        // Before any provider is registered, getAndroidId gives null rather than throwing.
        PackageEntry services = new PackageEntry(RuntimeEnvironment.getApplication(), Host.SERVICES);
        assertNull(services.getAndroidId());

        // The provider is registered but holds no android_id key, so the query finds no row and
        // the result is still null.
        GservicesProvider provider = Host.gservices(null);
        assertNull(services.getAndroidId());
        // A value that does not parse as a number also gives null.
        provider.put("android_id", "not a number");
        assertNull(services.getAndroidId());
    }

    @Test
    public void infoListWithNothingInstalledHoldsOnlyArticlesAndAccount() {
        RecyclerView list = Host.showTab(Host.start().get(), 0);

        // With no packages there are no package sections, so the three troubleshooting rows and
        // the two account rows make 5.
        assertEquals(5, list.getAdapter().getItemCount());
        String[] titles = {"Troubleshooting", "What are Google Play services?", "Fixing Play Store problems",
                "Google account", "Account settings"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], JobsTest.text(Host.row(list, i), android.R.id.title));
        }
    }

    @Test
    public void disabledComponentOffersEnableThroughAppSettings() {
        // The package is installed but disabled, so the button reads Enable and opens the app
        // details screen.
        Host.install("com.google.android.music", "1", 1, 0L, false);
        RecyclerView list = Host.showTab(Host.start().get(), 1);

        Button music = Host.row(list, 2).findViewById(android.R.id.button1);
        assertEquals("Enable", music.getText().toString());
        music.performClick();
        JobsTest.assertOpensAppDetails("com.google.android.music");
    }

    @Test
    public void installedConsoleLaunchesItsAppInfo() {
        Host.install("com.google.android.apps.playconsole", "1", 1, 0L, true);
        RecyclerView list = Host.showTab(Host.start().get(), 2);

        Button console = Host.row(list, 1).findViewById(android.R.id.button1);
        // The installed console's button reads Launch and opens its app details screen.
        assertEquals("Launch", console.getText().toString());
        console.performClick();
        JobsTest.assertOpensAppDetails("com.google.android.apps.playconsole");
    }

    @Test
    public void rateNoThanksKeepsAskingAndRateThisAppFalseStopsIt() {
        // The first start shows no prompt and the second does. The second prompt's neutral button
        // dismisses it, starts nothing and leaves rate_this_app true or unset, so a third start
        // asks again.
        Host.start();
        MainActivity second = Host.start().get();
        ((AlertDialog) Host.dialog(second, MainActivity.class)).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Host.settle();
        assertNull(Host.dialog(second, MainActivity.class));
        assertNull(JobsTest.nextStarted());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(second).getBoolean("rate_this_app", true));
        assertTrue(Host.dialog(Host.start().get(), MainActivity.class).isShowing());

        // commit writes synchronously, so the next start already reads false and shows no prompt.
        PreferenceManager.getDefaultSharedPreferences(second).edit().putBoolean("rate_this_app", false).commit();
        assertNull(Host.dialog(Host.start().get(), MainActivity.class));
    }
}
