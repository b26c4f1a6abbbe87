/*
 * Builds the main screen: a coloured status bar, a toolbar whose button opens an About dialog, and
 * a three-page ViewPager bound to a TabLayout with custom tab views. onCreate runs these steps in
 * a fixed order, because the adapter needs the tab list and the tabs need the pager to already
 * have its adapter. The selected page survives re-creation through the "activated" key, which
 * onSaveInstanceState writes and onRestoreInstanceState reads back. Each creation may also show a
 * rating dialog, depending on a visit count and a stored preference.
 */
package io.androidstudio.utilitiesforplayservices;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import io.androidstudio.utilitiesforplayservices.fragments.AboutDialogFragment;
import io.androidstudio.utilitiesforplayservices.fragments.RateDialogFragment;
import io.androidstudio.utilitiesforplayservices.decoration.ThemeUtils;
import io.androidstudio.utilitiesforplayservices.model.TabEntry;
import io.androidstudio.utilitiesforplayservices.prefs.PrefsHelper;
import io.androidstudio.utilitiesforplayservices.ui.adapter.TabPagerAdapter;
import io.androidstudio.utilitiesforplayservices.util.LaunchCounter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity
        extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    TabLayout tabs;
    ViewPager pager;
    TabPagerAdapter adapter;
    /**
     * Holds one entry per page; the adapter takes this list, so it must be filled before
     * setupPager runs.
     */
    List<TabEntry> tabItems;

    private void initTabItems() {
        tabItems = new ArrayList<>();
        tabItems.add(new TabEntry(R.drawable.ic_info, R.string.tab_info));
        tabItems.add(new TabEntry(R.drawable.ic_component, R.string.tab_component));
        tabItems.add(new TabEntry(R.drawable.ic_code, R.string.tab_developer));
    }

    private void setupTabs() {
        tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        // setupWithViewPager creates the tabs from the pager's adapter, so the custom views can
        // only be attached after it, one per tab index.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    private void setupPager() {
        adapter = new TabPagerAdapter(this, getFragmentManager(), tabItems);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
    }

    /**
     * recordVisit is evaluated first on every onCreate, including re-creation after a rotation,
     * and the preference is read only when the returned count exceeds 1. Example: a count of 1
     * never shows the dialog, while a count of 2 with "rate_this_app" unset (default true) shows
     * it.
     */
    private void showRateDialog() {
        if (LaunchCounter.recordVisit(this) > 1
                && PrefsHelper.getBoolean(this, "rate_this_app", true)) {
            (new RateDialogFragment()).show(getFragmentManager(), getClass().getName());
        }
    }

    /**
     * OnPageChangeListener requires these three page callbacks, and none of them acts.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void applyStatusBarColor() {
        ThemeUtils.setStatusBarColor(this, R.color.main_dark);
    }

    private void setupToolbar() {
        ((TextView) findViewById(android.R.id.home))
                .setTypeface(ThemeUtils.loadTypeface(this));
        findViewById(android.R.id.button1).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == android.R.id.button1) {
            (new AboutDialogFragment()).show(getFragmentManager(), getClass().getName());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        applyStatusBarColor();
        setupToolbar();
        initTabItems();
        setupPager();
        setupTabs();
        showRateDialog();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so pager is already set; getInt yields 0 when the key is
        // absent, which selects the first page.
        pager.setCurrentItem(savedInstanceState.getInt("activated"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("activated", pager.getCurrentItem());
    }
}
