/*
 * Shows a title-less message box with one or two buttons that the user cannot cancel, and forwards
 * each button tap to the ClickInterface given at construction. The constructor only stores the
 * texts and the callback. Views are looked up and filled in onCreate, so the button fields stay
 * null until the dialog is first shown.
 */
package com.TalriTix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.interfaces.ClickInterface;

public class AskUserDialog extends Dialog implements android.view.View.OnClickListener {


    private Context context;
    private ClickInterface clickInterface;
    private TextView txtMsg;
    public Button btn1Positive;
    public Button btn2Nagative;

    String btn1Name, btn2Name, txtmsgtext;

    /**
     * btnname2 must not be null, because onCreate calls equalsIgnoreCase on it. Passing "" gives a
     * dialog with a single positive button.
     */
    public AskUserDialog(@NonNull Context context, String txtMsg, String btnname1,
                         String btnname2, ClickInterface clickInterface) {
        super(context);
        this.btn1Name = btnname1;
        this.btn2Name = btnname2;
        this.txtmsgtext = txtMsg;
        this.context = context;
        this.clickInterface = clickInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.askuserdilaog);

        // Back presses and outside taps are ignored, and onClick never dismisses, so the
        // ClickInterface callbacks must close the dialog.
        setCancelable(false);

        txtMsg = (TextView) findViewById(R.id.txt_msg);
        btn1Positive = (Button) findViewById(R.id.btn_positive);
        btn2Nagative = (Button) findViewById(R.id.btn_nagative);

        btn1Positive.setOnClickListener(this);
        btn2Nagative.setOnClickListener(this);

        txtMsg.setText(txtmsgtext);

        // An empty second label hides the negative button entirely. Its click listener is still
        // set but can never fire.
        if (btn2Name.equalsIgnoreCase(""))
            btn2Nagative.setVisibility(View.GONE);

        btn1Positive.setText(btn1Name);
        btn2Nagative.setText(btn2Name);
    }

    @Override
    public void onClick(View v) {
        // The views are matched by identity against the buttons found in onCreate, so each tap
        // triggers at most one callback.
        if (v == btn1Positive) {
            clickInterface.OK();
        }
        if (v == btn2Nagative) {
            clickInterface.Cancel();
        }
    }

}
