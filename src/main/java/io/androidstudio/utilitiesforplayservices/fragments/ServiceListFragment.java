/*
 * Shows entries from a DeveloperLoader in a RecyclerView through an ItemListAdapter and acts on
 * taps. A tap either opens an app's info screen or its Play Store page, or opens the home web
 * page. The adapter is built in onCreate and attached in onCreateView, and onActivityCreated
 * starts the loader whose result replaces the list.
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
import io.androidstudio.utilitiesforplayservices.loader.DeveloperLoader;
import io.androidstudio.utilitiesforplayservices.model.ListEntry;
import io.androidstudio.utilitiesforplayservices.ui.adapter.ItemListAdapter;
import io.androidstudio.utilitiesforplayservices.util.ExternalNavigator;

import java.util.List;

public class ServiceListFragment extends Fragment implements LoaderManager.LoaderCallbacks, ItemListAdapter.ItemClickListener
{
    /**
     * Identifies the DeveloperLoader within this fragment's LoaderManager.
     */
    final int         loaderId = 3;
    Context           context;
    RecyclerView      recyclerView;
    ItemListAdapter   adapter;

    public ServiceListFragment()
    {
    }

    public static ServiceListFragment newInstance()
    {
        return new ServiceListFragment();
    }

    @Override
    public void onItemClick(int position)
    {
        final ListEntry item = adapter.getItem(position);

        // Id 100 is an app entry: installed apps open their app info, others open the Play
        // Store. Id 101 opens the home URL. Any other id ignores the tap.
        if (item.id == 100)
        {
            if (item.installed)
            {
                // For app entries, the subtitle holds the package name that is passed to both the
                // app info screen and the Play Store.
                ExternalNavigator.openAppInfo(context, item.subtitle);
            }
            else
            {
                ExternalNavigator.openPlayStore(context, item.subtitle);
            }
        }
        else if (item.id == 101)
        {
            // The URL is assembled the same way as the About dialog's home button:
            // protocol_prefix, then the android string, then "studio", all formatted into
            // home_url.
            final StringBuffer url = new StringBuffer(getText(R.string.protocol_prefix));

            url.append(getText(R.string.android)).append("studio");
            ExternalNavigator.openUrl(context, getString(R.string.home_url, url.toString()));
        }
    }

    /**
     * Each result replaces the adapter's whole list.
     */
    public void onLoadResult(Loader<List<ListEntry>> loader, List<ListEntry> data)
    {
        adapter.setItems(data);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(loaderId, getArguments(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        context = getActivity();
        // Created in onCreate so the adapter already exists when onCreateView attaches it.
        adapter = new ItemListAdapter(context);
        adapter.setItemClickListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<List<ListEntry>> onCreateLoader(int id, Bundle args)
    {
        // The id and args are not used; every call returns a new DeveloperLoader bound to the
        // activity context.
        return new DeveloperLoader(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.pager_component, container, false);

        recyclerView = (RecyclerView)view.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        // This is an unchecked cast from the raw callback to the list type that DeveloperLoader
        // returns.
        onLoadResult(loader, (List<ListEntry>)data);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Gives the adapter null when the loader resets, so it no longer keeps the old results.
        adapter.setItems(null);
    }
}
