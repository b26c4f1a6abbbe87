/*
 * Shows a RecyclerView list whose rows are produced by an InfoLoader and rendered by a
 * MixedListAdapter. Clicks come back through two callbacks: row taps open account settings or a
 * help dialog, and button taps on a row open an app's settings or its Play Store page. onCreate
 * builds the context and the adapter first, onCreateView attaches that adapter to the list, and
 * onActivityCreated starts the loader whose result replaces the adapter's items.
 */
package io.androidstudio.utilitiesforplayservices.fragments;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.decoration.DividerItemDecoration;
import io.androidstudio.utilitiesforplayservices.loader.InfoLoader;
import io.androidstudio.utilitiesforplayservices.model.ListItem;
import io.androidstudio.utilitiesforplayservices.ui.adapter.MixedListAdapter;
import io.androidstudio.utilitiesforplayservices.util.ExternalNavigator;
import io.androidstudio.utilitiesforplayservices.util.PackageUtils;
import io.androidstudio.utilitiesforplayservices.util.VersionUtils;

import java.util.List;

public class AccountListFragment extends Fragment implements LoaderManager.LoaderCallbacks, MixedListAdapter.MixedClickListener
{
    /**
     * Identifies the InfoLoader to this fragment's LoaderManager, so initLoader reuses an existing
     * loader rather than starting a new one.
     */
    final int  loaderId = 1;
    Context           context;
    RecyclerView      recyclerView;
    MixedListAdapter  adapter;

    public AccountListFragment()
    {
    }

    public static AccountListFragment newInstance()
    {
        return new AccountListFragment();
    }


    /**
     * Starts from AccountSettingsActivity and replaces it when the platform reports a newer
     * dashboard. The user-and-account dashboard is checked first and wins over the account
     * dashboard when both are present.
     */
    private void openAccountSettings()
    {
        String className = "com.android.settings.Settings$AccountSettingsActivity";

        if (VersionUtils.hasUserAccountDashboard())
        {
            className = "com.android.settings.Settings$UserAndAccountDashboardActivity";
        }
        else if (VersionUtils.hasAccountDashboard())
        {
            className = "com.android.settings.Settings$AccountDashboardActivity";
        }
        PackageUtils.launchApp(context, "com.android.settings", className);
    }

    /**
     * Each loader result replaces the adapter's entire item list.
     */
    public void onLoadResult(Loader<List<ListItem>> loader, List<ListItem> data)
    {
        adapter.setItems(data);
    }

    @Override
    public void onItemClick(View view, int position)
    {
        final ListItem item = adapter.getItem(position);

        // Only rows of type 5 respond to a tap, and the row's id then selects the action. Id 102
        // opens the system account settings. Any other id opens HelpDialogFragment with the row
        // title, and the id is passed as the help type: 100 and 101 load a help page, and other
        // values show only the title.
        if (item.type == 5)
        {
            final String title = item.title;
            final int type = item.id;

            if (type == 102)
            {
                openAccountSettings();
            }
            else
            {
                final HelpDialogFragment dialog = HelpDialogFragment.newInstance(title, type);

                // Links the dialog back to this fragment with request code 1, so the dialog can
                // find the fragment that opened it.
                dialog.setTargetFragment(this, 1);
                dialog.show(getFragmentManager(), getClass().getName());
            }
        }
    }

    @Override
    public void onValueClick(String packageName, int id)
    {
        // button1 opens the package's settings screen and button2 opens its Play Store page. Any
        // other view id is ignored.
        switch (id)
        {
            case android.R.id.button1:
                ExternalNavigator.openAppSettings(context, packageName);
                break;

            case android.R.id.button2:
                ExternalNavigator.openPlayStore(context, packageName);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Started here rather than in onCreate, once the activity exists. The arguments are
        // forwarded, but onCreateLoader does not use them.
        getLoaderManager().initLoader(loaderId, getArguments(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The adapter must exist before onCreateView, which runs after onCreate and attaches it to
        // the RecyclerView.
        context = getActivity();
        adapter = new MixedListAdapter(context);
        adapter.setItemClickListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<List<ListItem>> onCreateLoader(int id, Bundle args)
    {
        return new InfoLoader(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.pager_info, container, false);

        recyclerView = (RecyclerView)view.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        // The callbacks interface is implemented raw, so the result arrives as Object and is cast
        // to the list type that InfoLoader produces.
        onLoadResult(loader, (List<ListItem>)data);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Hands the adapter null once the loader's data is no longer valid.
        adapter.setItems(null);
    }
}
