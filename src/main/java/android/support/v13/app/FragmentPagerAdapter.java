/*
 * Supplies ViewPager pages as framework fragments and reuses any fragment that a recreated
 * activity's FragmentManager still holds. instantiateItem and destroyItem collect attach, add and
 * detach steps in one transaction. finishUpdate commits and runs that transaction, so the pager
 * must call finishUpdate after each batch. setPrimaryItem tracks the shown fragment in primary and
 * sets hints through FragmentCompat, so that only that fragment keeps true.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for support-v13's pager adapter over framework fragments (android.app.Fragment), written
 * for this app beside FragmentCompat because support-v13 is not served. Each page's fragment is
 * added to the pager's container under a tag made of the container id and the position, so that a
 * recreated activity finds it again.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Opened lazily by whichever of instantiateItem or destroyItem runs first, then shared until
     * finishUpdate clears it.
     */
    private FragmentTransaction transaction;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // For the pager R.id.pager at position 2, this gives android:switcher:, the pager's id, a
        // colon and 2. Host.page looks up the same tag, so the two formats must change together.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        // A new or reattached page starts hidden unless it is already primary; setPrimaryItem then
        // shows the right one.
        if (fragment != primary) {
            FragmentCompat.setUserVisibleHint(fragment, false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detach rather than remove keeps the fragment and its tag in the manager, so the attach
        // branch of instantiateItem can bring it back.
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                FragmentCompat.setUserVisibleHint(primary, false);
            }
            if (fragment != null) {
                FragmentCompat.setUserVisibleHint(fragment, true);
            }
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss lets a commit that comes after the activity has saved its
            // state go through instead of throwing.
            transaction.commitAllowingStateLoss();
            transaction = null;
            // Running the transaction now gives new fragments their views before the pager calls
            // isViewFromObject, which compares against getView.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
