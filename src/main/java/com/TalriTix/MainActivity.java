/*
 * Acts as the entry screen: it gathers account emails and the device identifier, then routes
 * either to a license check or straight to HomeActivity. Online, getDeviceDetail settles
 * Global.sImei and calls LicenseProcess.checkLicense with its last argument true. Offline, the
 * days since the stored last update date decide the route: 30 or more shows a no-internet dialog
 * whose OK runs the license check anyway, and fewer opens HomeActivity and finishes this activity.
 */
package com.TalriTix;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TalriTix.interfaces.NoInternetInterface;
import com.TalriTix.utils.GetPhoneDetails;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.PreferenceData;

import java.util.List;

public class MainActivity extends AppCompatActivity {


    /**
     * Installed versionCode passed to checkLicense; it stays 0 if the package lookup throws.
     */
    int verCode = 0;
    ConnectionDetector connectionDetector;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        connectionDetector = new ConnectionDetector(MainActivity.this);


        getEmail();

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (connectionDetector.isNetworkAvailable()) {

            getDeviceDetail();
        } else {

            String currentDate = GetPhoneDetails.getDateYMD();
            long totalday = LicenseProcess.daysDiff(PreferenceData.getLastUpdateDate(MainActivity.this), currentDate);
            // For example, if daysDiff returns 35 the dialog is shown, and if it returns 10 the
            // home screen opens directly. Cancel only dismisses the dialog and leaves this screen
            // showing.
            if (totalday >= 30) {

                LicenseProcess.NoInternetDialog(MainActivity.this, new NoInternetInterface() {
                    @Override
                    public void ok(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                        LicenseProcess.checkLicense(MainActivity.this, Global.sImei, HomeActivity.class.getName(), "", verCode, false);
                    }

                    @Override
                    public void cancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                });


            } else {

                Intent intentHome = new Intent(MainActivity.this, HomeActivity.class);
                startActivity(intentHome);
                finish();
            }
        }


    }

    /**
     * Joins the account emails into Global.getAllGoogleEmail, separated by commas with no trailing
     * comma: ["a", "b"] builds "a,b," and the substring trims it to "a,b". A null or empty list
     * leaves the field empty.
     */
    private void getEmail() {
        List<String> emailList = Global.getEmailList(MainActivity.this);

        if (emailList != null) {

            if (emailList.size() > 0) {


                Global.getAllGoogleEmail = "";
                for (int i = 0; i < emailList.size(); i++) {
                    String email = emailList.get(i);
                    Global.getAllGoogleEmail = Global.getAllGoogleEmail + email + ",";
                }
                Global.getAllGoogleEmail = Global.getAllGoogleEmail.substring(0, Global.getAllGoogleEmail.length() - 1);
            } else {
                Global.getAllGoogleEmail = "";
            }
        } else {
            Global.getAllGoogleEmail = "";
        }

    }

    public void getDeviceDetail() {
        if (Global.sImei == null) {
            Global.sImei = "";
        }

        // A value that is already set and is neither "" nor "null" is kept, so the lookup runs
        // once per process. The "" + concatenation turns a null IMEI into the text "null", which
        // is why that string is checked too.
        if (Global.sImei.equals("") || Global.sImei.equals("null")) {
            try {
                Global.sImei = "" + GetPhoneDetails.getIMEI(getApplicationContext());
                if (Global.sImei.equals("") || Global.sImei.equals("null")) {
                    Global.sImei = GetPhoneDetails.getMacAddress(getApplicationContext());
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            // The fallback order is IMEI, then MAC, then Android ID, and a null is reset to ""
            // between steps so the equals calls cannot throw.
            if (Global.sImei == null) {
                Global.sImei = "";
            }

            // "02:00:00:00:00:00" is the placeholder MAC returned on newer Android versions
            if (Global.sImei.equals("") || Global.sImei.equals("null") || Global.sImei.equals("02:00:00:00:00:00")) {
                Global.sImei = GetPhoneDetails.getAndroidId(getApplicationContext());
            }

            if (Global.sImei == null) {
                Global.sImei = "";
            }
            // sDevice is rebuilt only when the identifier was looked up in this call.
            Global.sDevice = "Device: " + GetPhoneDetails.getDEVICE() + "  Manufacturer: " + GetPhoneDetails.getMANUFACTURER() + "  Api Level: " + GetPhoneDetails.getAPILEVEL();



        }
        // The application open count is reset to 0 before the license check runs with its last
        // argument true.
        PreferenceData.setApplicationOpenCount(this, 0);
        LicenseProcess.checkLicense(MainActivity.this, Global.sImei, HomeActivity.class.getName(), "", verCode, true);
    }
}
