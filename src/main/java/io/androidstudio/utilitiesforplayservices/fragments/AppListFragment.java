/*
 * Lists apps produced by an AppsLoader in a RecyclerView through an AppListAdapter. A tap on a row
 * opens either the Play Store or the app's settings, depending on the app's state. It follows the
 * same lifecycle order as the other list fragments: the adapter is built in onCreate, attached in
 * onCreateView, and filled once the loader started in onActivityCreated delivers its list.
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
import io.androidstudio.utilitiesforplayservices.loader.AppsLoader;
import io.androidstudio.utilitiesforplayservices.model.AppItem;
import io.androidstudio.utilitiesforplayservices.ui.adapter.AppListAdapter;
import io.androidstudio.utilitiesforplayservices.util.ExternalNavigator;

import java.util.List;

public class AppListFragment extends Fragment implements LoaderManager.LoaderCallbacks, AppListAdapter.ItemClickListener
{
    /**
     * Identifies the AppsLoader within this fragment's LoaderManager.
     */
    final int   loaderId  = 2;
    Context           context;
    RecyclerView      recyclerView;
    AppListAdapter adapter;

    public AppListFragment()
    {
    }

    public static AppListFragment newInstance()
    {
        return new AppListFragment();
    }

    @Override
    public void onItemClick(int position)
    {
        final AppItem app = adapter.getItem(position);
        // The package name is taken from the item's summary field.
        final String packageName = app.summary;

        // NOT_INSTALLED apps open in the Play Store, and APP_INFO and DISABLED apps open their
        // settings screen. Any other state falls outside the switch, so the tap does nothing.
        switch (app.state)
        {
            case NOT_INSTALLED:
                ExternalNavigator.openPlayStore(context, packageName);
                break;

            case APP_INFO:
            case DISABLED:
                ExternalNavigator.openAppSettings(context, packageName);
                break;
        }
    }

    public void onLoadResult(Loader<List<AppItem>> loader, List<AppItem> data)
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
        // The context and adapter are created before super.onCreate, and before onCreateView needs
        // the adapter.
        context = getActivity();
        adapter = new AppListAdapter(context);
        adapter.setItemClickListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Loader<List<AppItem>> onCreateLoader(int id, Bundle args)
    {
        return new AppsLoader(context);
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
        // This is an unchecked cast from the raw callback to the List<AppItem> that AppsLoader
        // returns.
        onLoadResult(loader, (List<AppItem>)data);
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // Clears the adapter by passing it null when the loader resets.
        adapter.setItems(null);
    }
}
