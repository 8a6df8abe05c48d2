/*
 * Referral screen that shows the user's own reference code and wallet points from PreferenceData,
 * and lets a user without a referrer enter the code of whoever referred them. The layout depends
 * on whether a parent reference ID is stored. If one is, the entry field is locked and only Exit
 * is shown; otherwise the field is editable, with Save and Skip. Save, Share and History all
 * require a stored own reference code. Without one, Save and History start a license check through
 * LicenseProcess, using the versionCode read once in onCreate. A valid Save passes the field, the
 * buttons and the wallet view to LicenseProcess.CallSaveRefCodeClient.
 */
package com.TalriTix;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.TalriTix.dialog.RefHistoryListDialog;
import com.TalriTix.dialog.RefProductListDialog;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.PreferenceData;

public class Activity_Reference extends AppCompatActivity implements View.OnClickListener {

    TextView txt_ref_code,txt_own_refrence_code,txt_wallet;
    Button btn_show_history, btn_share,btn_save,btn_exit,btn_skip;
    ConnectionDetector connectionDetector;
    EditText edt_my_code;
    /**
     * Stays 0 if the package lookup fails, and that 0 is then passed to checkLicense.
     */
    int verCode = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference);
        connectionDetector = new ConnectionDetector(Activity_Reference.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Html.fromHtml(getResources().getString(R.string.title_activity_refer_friend)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txt_ref_code = (TextView) findViewById(R.id.txt_ref_code);
        txt_own_refrence_code = (TextView) findViewById(R.id.txt_own_refrence_code);
        txt_wallet=(TextView)findViewById(R.id.txt_wallet);
        btn_show_history = (Button) findViewById(R.id.btn_show_history);
        btn_share = (Button) findViewById(R.id.btn_share);
        edt_my_code=(EditText)findViewById(R.id.edt_my_code);
        btn_save=(Button)findViewById(R.id.btn_save);

        btn_exit=(Button)findViewById(R.id.btn_exit);
        btn_skip=(Button)findViewById(R.id.btn_skip);

        btn_save.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        txt_ref_code.setOnClickListener(this);
        btn_show_history.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_share.setText(Html.fromHtml(getResources().getString(R.string.Refer_to_friend)));
        // A non-empty parent ID means a referrer was already saved, so the code is shown read-only
        // on a dashed background with white text, and Save and Skip give way to Exit.
        if(PreferenceData.getRefParentID(Activity_Reference.this).trim().length()>0)
        {
            edt_my_code.setText(PreferenceData.getRefParentID(Activity_Reference.this));
            edt_my_code.setEnabled(false);
            edt_my_code.setBackgroundResource(R.drawable.dot_dash_bg);
            edt_my_code.setTextColor(Color.parseColor("#ffffff"));
            btn_exit.setVisibility(View.VISIBLE);
            btn_skip.setVisibility(View.GONE);
            btn_save.setVisibility(View.GONE);
        }
        else
        {
            // No referrer yet: the field is editable, with dark text on the normal field
            // background, and Save and Skip are offered instead of Exit.
            edt_my_code.setBackgroundResource(R.drawable.field);
            edt_my_code.setTextColor(Color.parseColor("#000000"));
            btn_exit.setVisibility(View.GONE);
            btn_skip.setVisibility(View.VISIBLE);
            btn_save.setVisibility(View.VISIBLE);
        }
        txt_ref_code.setText(PreferenceData.getRefCode(Activity_Reference.this));
        // The same own code appears twice: on its own in txt_ref_code, and under a localized label
        // on a new line in txt_own_refrence_code.
        txt_own_refrence_code.setText(getResources().getString(R.string.Reference_code)+"\n"+PreferenceData.getRefCode(Activity_Reference.this));
        txt_wallet.setText(getResources().getString(R.string.Wallet)+" : "+PreferenceData.getRewardPoint(Activity_Reference.this));

        try {
            // Flag 0 asks only for basic package info; only versionCode is read from it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
           verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LicenseProcess.getDeviceDetail1(Activity_Reference.this);
    }

    @Override
    public void onClick(View v) {

        // The handlers are separate if blocks rather than else-if, but a clicked view matches at
        // most one of them, so only one branch runs per click.
        if(v== btn_save)
        {
            // Save needs the user's own code first; without it the click becomes a license check
            // that targets HomeActivity with an empty extra argument.
            if(PreferenceData.getRefCode(Activity_Reference.this).trim().length()>0)
            {
                if(edt_my_code.getText().toString().trim().length()>0)
                {
                    // The comparison trims both sides and ignores case, so "abc " entered against
                    // an own code of "ABC" is rejected as self-referral. The raw, untrimmed field
                    // text is what gets sent when they differ.
                    if(!PreferenceData.getRefCode(Activity_Reference.this).trim().equalsIgnoreCase(edt_my_code.getText().toString().trim())) {
                        LicenseProcess.CallSaveRefCodeClient(Activity_Reference.this, getResources().getString(R.string.productcode), PreferenceData.getRefCode(Activity_Reference.this), edt_my_code.getText().toString(), edt_my_code, btn_save, btn_skip, btn_exit, txt_wallet);
                    }
                    else
                    {
                        Utility.showResponseErrorDilaog(Activity_Reference.this, "Reference Code And Referency Same,Please Try Again.");
                    }
                }
                else
                {
                    // An empty or whitespace-only entry shows the localized prompt and sends
                    // nothing.
                    Utility.showResponseErrorDilaog(Activity_Reference.this, getResources().getString(R.string.Referency_code));
                }
            }
            else
            {
                LicenseProcess.checkLicense(Activity_Reference.this, Global.sImei, HomeActivity.class.getName(), "", verCode , false);
            }
        }
        // Skip and Exit both just go back; onCreate never shows them together.
        if(v==btn_skip )
        {
            onBackPressed();
        }

        if (v == btn_share) {
            // Without an own code, Share does nothing at all, unlike Save and History.
            if(PreferenceData.getRefCode(Activity_Reference.this).trim().length()>0) {

                RefProductListDialog refProductListDialog= new RefProductListDialog(Activity_Reference.this);
                refProductListDialog.show();
            }
        }

        if (v == btn_show_history) {
            if(PreferenceData.getRefCode(Activity_Reference.this).trim().length()>0) {
               // Only History checks connectivity; the Share dialog opens even when offline.
               if(connectionDetector.isNetworkAvailable()) {
                   RefHistoryListDialog refHistoryListDialog = new RefHistoryListDialog(Activity_Reference.this);
                   refHistoryListDialog.show();
               }else{
                   Utility.showNetworkDilaog(Activity_Reference.this);
               }

            }
            else
            {
                // Same fallback as Save: with no own code, History triggers the license check
                // instead of opening the dialog.
                LicenseProcess.checkLicense(Activity_Reference.this, Global.sImei, HomeActivity.class.getName(), "", verCode , false);
            }
        }
        if (v == btn_exit) {
            onBackPressed();
        }
    }
}
