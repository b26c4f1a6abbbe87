/*
 * Shows a help dialog with a title and a WebView page chosen by an integer type. newInstance
 * stores the title and type in the fragment arguments, and onCreate reads them back. onCreateView
 * binds the views and button listeners, and onActivityCreated, which runs after the views exist,
 * fills in the title and loads the page. Type 100 loads what.html and type 101 loads fix.html from
 * the app assets; any other type leaves the WebView empty.
 */
package io.androidstudio.utilitiesforplayservices.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.util.ExternalNavigator;

public class HelpDialogFragment extends DialogFragment implements View.OnClickListener
{
    Button    closeButton;
    Button    okButton;
    String    title;
    TextView  titleView;
    WebView   webView;
    int       type;

    public HelpDialogFragment()
    {
    }

    /**
     * The values are placed in the arguments Bundle rather than in fields, so they reach onCreate
     * through getArguments.
     */
    public static HelpDialogFragment newInstance(String title, int type)
    {
        final HelpDialogFragment fragment = new HelpDialogFragment();
        final Bundle params = new Bundle();

        params.putString("title", title);
        params.putInt("type", type);
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Depends on onCreateView having run first; otherwise titleView and webView are still
        // null.
        titleView.setText(title);
        switch (type)
        {
            case 100:
                webView.loadUrl("file:///android_asset/what.html");
                break;

            case 101:
                webView.loadUrl("file:///android_asset/fix.html");
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Any other view id is ignored.
        switch (v.getId())
        {
            case android.R.id.button1:
                ExternalNavigator.openUrl(getActivity(), "https://developer-home.example");
                // falls through: the dialog closes after opening the page
            case android.R.id.closeButton:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The style is set here, in onCreate, before the dialog is built; the style removes the
        // system title, so the layout's own title view is the only one shown.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ContentDialog);
        // Missing keys fall back to a null title and type 0, and type 0 loads no page.
        title = getArguments().containsKey("title") ? getArguments().getString("title") : null;
        type = getArguments().containsKey("type") ? getArguments().getInt("type") : 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.pager_content, container, false);

        titleView = (TextView)view.findViewById(android.R.id.title);
        webView = (WebView)view.findViewById(android.R.id.content);
        okButton = (Button)view.findViewById(android.R.id.button1);
        okButton.setOnClickListener(this);
        closeButton = (Button)view.findViewById(android.R.id.closeButton);
        closeButton.setOnClickListener(this);

        return view;
    }
}
