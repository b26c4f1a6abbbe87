/*
 * Shows a rating prompt with the app's icon and name and two buttons. The rate button opens this
 * app's Play Store listing, sets the rate_this_app preference to false and then closes the dialog.
 * The no-thanks button only closes the dialog.
 */
package io.androidstudio.utilitiesforplayservices.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.prefs.PrefsHelper;
import io.androidstudio.utilitiesforplayservices.util.ExternalNavigator;

public class RateDialogFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Captured as a final local so the positive-button listener can use it.
        final Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AboutDialog);

        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setMessage(R.string.rate_message).setNeutralButton(R.string.rate_no_thanks, new DialogInterface.OnClickListener()
             {
                 @Override
                 public void onClick(DialogInterface dialog, int which)
                 {
                     // Dismisses without touching the rate_this_app preference.
                     dismiss();
                 }
             }).setPositiveButton(R.string.rate_this_app, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ExternalNavigator.openPlayStore(context, context.getPackageName());
                // Storing false under rate_this_app marks that the user chose to rate the app.
                PrefsHelper.setBoolean(context, "rate_this_app", false);
                dismiss();
            }
        });

        return builder.create();
    }
}
