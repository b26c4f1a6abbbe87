/*
 * Builds a device state from system properties and starts MainActivity under Robolectric through
 * Host. It then prints each tab's rows as title | summary | button text, followed by
 * MainActivity's dialog if one shows. The installs and the provider come before Host.start so the
 * lists built on start include them.
 */
package io.androidstudio.utilitiesforplayservices;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app with Robolectric as its host, as the README says; left out of the test run.
 * Installs the packages named in -Dpackages (comma-separated), puts -DandroidId into the Gservices
 * stand-in, starts MainActivity, shows each tab in turn and prints its rows and any dialog shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        String packages = System.getProperty("packages",
                "com.google.android.gms,com.android.vending,com.google.android.gsf,com.google.android.play.games");
        // Entries are trimmed, so a comma followed by a space also works. Each package gets
        // version name 1.0, code 1 and the current time as its update time.
        for (String name : packages.split(",")) {
            Host.install(name.trim(), "1.0", 1, System.currentTimeMillis(), true);
        }
        Host.gservices(System.getProperty("androidId", "3860719286372937000"));
        MainActivity activity = Host.start().get();

        String[] tabs = {"Info", "Components", "Developer"};
        for (int tab = 0; tab < tabs.length; tab++) {
            RecyclerView list = Host.showTab(activity, tab);
            System.out.println("== " + tabs[tab]);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = Host.row(list, i);
                System.out.println("  " + text(row, android.R.id.title) + " | " + text(row, android.R.id.summary)
                        + " | " + text(row, android.R.id.button1));
            }
        }
        Dialog dialog = Host.dialog(activity, MainActivity.class);
        // Prints none when no fragment carries MainActivity's class name as its tag.
        System.out.println("== Dialog: " + (dialog == null ? "none"
                : shadowOf((AlertDialog) dialog).getTitle() + ": " + shadowOf((AlertDialog) dialog).getMessage()));
    }

    /**
     * Unlike JobsTest.text, a row without the view gives an empty string, so rows that lack a
     * summary or button still print.
     */
    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
