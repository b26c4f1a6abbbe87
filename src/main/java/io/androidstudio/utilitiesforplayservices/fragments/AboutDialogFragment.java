/*
 * Builds the About dialog, whose message embeds the app's own version name, with three buttons.
 * Rate opens the app's Play Store listing, home opens a web page, and OK closes the dialog. The
 * dialog is created in onCreateDialog from an AlertDialog builder themed with the AboutDialog
 * style.
 */
package io.androidstudio.utilitiesforplayservices.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.util.ExternalNavigator;
import io.androidstudio.utilitiesforplayservices.util.PackageUtils;

public class AboutDialogFragment extends DialogFragment
{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Captured as a final local so the anonymous click listeners below can reach it after
        // onCreateDialog returns.
        final Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AboutDialog);

        builder.setIcon(R.drawable.icon);
        builder.setTitle(R.string.about);
        // The versionName is read from this app's own package info and fills the about_content
        // format string, so the text always shows the installed build.
        builder.setMessage(getString(R.string.about_content, PackageUtils.getPackageInfo(context.getPackageManager(),
                context.getPackageName()
        ).versionName)).setNeutralButton(R.string.rate_this_app, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ExternalNavigator.openPlayStore(context, context.getPackageName());
            }
        }).setNegativeButton(R.string.home, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The URL is joined from protocol_prefix, the android string and the literal
                // "studio", and the result is then substituted into the home_url format.
                final StringBuffer url = new StringBuffer(getText(R.string.protocol_prefix));

                url.append(getText(R.string.android)).append("studio");
                ExternalNavigator.openUrl(context, getString(R.string.home_url, url.toString()));
            }
        }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Closing the dialog is done explicitly here.
                dismiss();
            }
        });

        return builder.create();
    }
}
