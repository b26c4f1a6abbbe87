package io.androidstudio.utilitiesforplayservices.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.model.TabEntry;
import io.androidstudio.utilitiesforplayservices.fragments.AccountListFragment;
import io.androidstudio.utilitiesforplayservices.fragments.AppListFragment;
import io.androidstudio.utilitiesforplayservices.fragments.ServiceListFragment;

import java.util.List;

/**
 * Three fixed tabs. The order of the tabs list must match the order in which fragments are chosen
 * by position.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    Context context;
    LayoutInflater inflater;
    List<TabEntry> tabs;
    int iconSize;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, List<TabEntry> tabs) {
        super(fragmentManager);

        this.context = context;
        this.tabs = tabs;

        inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();
        // Converted to whole pixels for the screen density, e.g. 24dp at density 2.0 gives 48.
        iconSize = resources.getDimensionPixelSize(R.dimen.tab_icon_size);
    }

    // Number of tabs
    @Override
    public int getCount() {
        return tabs.size();
    }

    // Fragment shown for the given tab position
    @Override
    public Fragment getItem(int position) {
        // Position 0 is accounts, 1 is apps and 2 is services. Each call builds a new fragment,
        // and a tab list longer than three throws here for the extra positions.
        switch (position) {
            case 0:
                return AccountListFragment.newInstance();
            case 1:
                return AppListFragment.newInstance();
            case 2:
                return ServiceListFragment.newInstance();
        }
        throw new IllegalStateException("bad position");
    }

    /**
     * Get the view to be displayed in the tab row for a given fragment
     *
     * @param position          Position of the target fragment
     * @return                  View to be placed in the tab row
     */
    public View getTabView(int position) {
        // Inflate the tab item
        View view = inflater.inflate(R.layout.tab_item, null);
        // setCompoundDrawables draws the icon at the bounds set below, not at its own size. A
        // drawable with no bounds set would draw at zero size.
        TextView tabTitle = (TextView) view.findViewById(android.R.id.title);
        // Add the label
        tabTitle.setText(tabs.get(position).labelRes);
        // Load the icon
        Drawable drawable = ContextCompat.getDrawable(context, tabs.get(position).iconRes);
        // Set the icon's size based on the size defined in resources
        drawable.setBounds(0, 0, iconSize, iconSize);
        // Add icon to the left of the text
        tabTitle.setCompoundDrawables(drawable, null, null, null);
        // Only the title view found in the inflated layout is returned and placed in the tab row.
        return tabTitle;
    }
}
