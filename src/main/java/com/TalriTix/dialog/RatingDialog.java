/*
 * Prompt that the user cannot cancel, offering to rate the app later or right away. Creating its
 * view resets a stored open counter to zero. Rate Now with a network available marks the app as
 * rated and opens a URL built from a string resource followed by the app's package name. Without a
 * network it calls LicenseProcess.openInternetSetting and stays open.
 */
package com.TalriTix.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.TalriTix.ConnectionDetector;
import com.TalriTix.R;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.PreferenceData;

public class RatingDialog extends DialogFragment implements View.OnClickListener {
    TextView txtLater, txtRateNow;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rating_dialog, null);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        txtLater = (TextView) view.findViewById(R.id.txtLater);
        txtRateNow = (TextView) view.findViewById(R.id.txtRateNow);
        txtLater.setOnClickListener(this);
        txtRateNow.setOnClickListener(this);
        // Only the two text buttons can close the dialog; back presses and outside taps are
        // ignored.
        setCancelable(false);

        // The counter is cleared every time the view is created, including when the fragment
        // recreates its view.
        PreferenceData.setRateScreenOpenCount(getActivity(), 0);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Later only dismisses and leaves the rated flag untouched.
        if (v.getId() == R.id.txtLater){
            dismiss();
        }
        else if (v.getId() == R.id.txtRateNow){
            ConnectionDetector connectionDetector = new ConnectionDetector(getActivity());
            if (connectionDetector.isNetworkAvailable()) {
                // The rated flag is stored before the intent is started, so it is recorded even if
                // no app handles the link.
                PreferenceData.setIsRated(getActivity(), true);
                // The URI is the resource text with getPackageName() appended directly, with no
                // separator added.
                Intent play = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(getResources().getString(
                                R.string.package_name_for_playstore)
                                + getActivity().getPackageName())
                );
                play.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(play);
                dismiss();
            } else {
                // The dialog stays open here, so the user can tap Rate Now again after turning the
                // connection on.
                LicenseProcess.openInternetSetting(getActivity());
            }

        }
    }
}
