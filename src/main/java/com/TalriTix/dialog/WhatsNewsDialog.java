/*
 * An alert dialog titled with the what's-new text and the version name, showing a message and a
 * plain OK button. show() displays it and then writes the current version code to preferences as a
 * string.
 */
package com.TalriTix.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.TalriTix.R;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.PreferenceData;

/**
 * Tells what this version brings; showing it stores the version, so it shows once per version.
 */
public class WhatsNewsDialog extends AlertDialog {

    Activity activity;

    public WhatsNewsDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setTitle(activity.getResources().getString(R.string.whats_new) + " " + Global.getVersionName(activity));
        setMessage(activity.getResources().getString(R.string.whats_new_detail));
        setButton(BUTTON_POSITIVE, activity.getResources().getString(R.string.ok), (OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        // The version is saved only when the dialog is actually shown, so a dialog that is built
        // but never shown leaves the stored version as it was.
        PreferenceData.setPreviousAppVesionCode(activity, String.valueOf(Global.getVersionCode(activity)));
    }
}
