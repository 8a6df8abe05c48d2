/*
 * Shows a full-screen, non-cancelable dialog holding the given text, and in mode 0 makes the user
 * tick an acceptance checkbox before it will close. The constructor stores the text and mode, and
 * onCreate builds the view and wires the OK button. That button's handler is the only way to close
 * the dialog, since back and outside taps are disabled. Acceptance is recorded through
 * PreferenceData.setShare_Privacy only on the mode-0 path.
 */
package com.TalriTix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriTix.utils.PreferenceData;

public class PrivacypolicyDialog extends Dialog {
    public Activity activity;
    Button Btn_Ok_P;
    private CheckBox P_checkbox;
    TextView txt_Detail;

    LinearLayout checkboxlayout;
    String text;

    int TypeInfo = 0;

    //TypeInfo=0 requires accepting the terms via the checkbox, TypeInfo=1 only shows the text
    public PrivacypolicyDialog(Activity activity, String strText, int TypeInfoN) {
        super(activity);
        this.activity = activity;
        this.text = strText;
        TypeInfo = TypeInfoN;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.privacypolicylayout);


        // Without this the back key or an outside tap could close the dialog and skip acceptance.
        setCancelable(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        checkboxlayout = findViewById(R.id.checkboxlayout);
        P_checkbox = (CheckBox) findViewById(R.id.P_checkbox);
        txt_Detail = (TextView) findViewById(R.id.txt_detail);

        Btn_Ok_P = (Button) findViewById(R.id.Btn_Ok_P);
        txt_Detail.setText(text);



        // Only mode 1 hides the checkbox; any other value keeps it visible, but only mode 0 checks
        // it when OK is pressed.
        if (TypeInfo == 1) {
            checkboxlayout.setVisibility(View.GONE);
        }

        Btn_Ok_P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TypeInfo == 0) {
                    if (P_checkbox.isChecked()) {
                        PreferenceData.setShare_Privacy(activity, true);
                        dismiss();
                    } else {
                        // The dialog stays open here; the alert's OK closes only the alert, so the
                        // user must tick the box and press OK again.
                        new AlertDialog.Builder(getContext())
                                .setTitle("First Select - Accept Terms and Condition and then press OK button")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();


                                    }
                                }).show();
                    }
                } else {
                    dismiss();
                }
            }
        });


    }

    @Override
    public void show() {

        super.show();
    }


}
