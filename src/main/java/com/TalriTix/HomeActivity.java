/*
 * Builds the home screen: an eight-cell grid where the clicked position picks an action, a footer
 * with privacy and terms links, a banner ad and an options menu. onCreate fills ImageList in a
 * fixed order, and the click handler relies on that order by index, so the list and the position
 * branches must change together. onCreate also reads the versionCode into V_Code, which the
 * referral and version checks pass to LicenseProcess.checkLicense. It then runs the startup steps
 * in this order: update check, rating prompt, privacy dialog, what's-new dialog, and a one-time
 * Global.showAdd call guarded by the static flagads. Back presses open an exit dialog.
 */
package com.TalriTix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TalriTix.Adapter.GridViewAdapter;
import com.TalriTix.dialog.Back_Dialog;
import com.TalriTix.dialog.CustomDialog;
import com.TalriTix.dialog.RatingDialog;
import com.TalriTix.dialog.WhatsNewsDialog;
import com.TalriTix.interfaces.OnClickWIthOneButton;
import com.TalriTix.model.DeviceDetailModel;
import com.TalriTix.model.Item;
import com.TalriTix.utils.GetPhoneDetails;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.MyApplication;
import com.TalriTix.utils.PreferenceData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    GridView gridView;
    ArrayList<Item> ImageList;
    GridViewAdapter gridViewAdapter;
    /**
     * Installed versionCode, filled in onCreate; it stays 0 if the package lookup throws.
     */
    int V_Code = 0;
    DisplaySmartBanner displaySmartBanner;
    RelativeLayout rel;
    TextView privacy, term;

    ConnectionDetector connectionDetector;
    /**
     * Static, so it outlives this activity instance: once it is set, recreating HomeActivity in
     * the same process does not repeat the startup Global.showAdd call.
     */
    public static boolean flagads = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        rel = (RelativeLayout) findViewById(R.id.footer);
        privacy=(TextView) findViewById(R.id.txt_privacy);
        term=(TextView) findViewById(R.id.txt_term);

        displaySmartBanner = new DisplaySmartBanner(HomeActivity.this, rel);
        displaySmartBanner.setLayoutForSmartBanner();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        connectionDetector = new ConnectionDetector(HomeActivity.this);

        gridView = (GridView) findViewById(R.id.gridView);

        ImageList = new ArrayList<Item>();

        // The first five items carry package names from string resources, and callSpecificPackage
        // uses ItemName as the package to check and launch. The index here equals the grid
        // position in the click handler; for example, index 3 is handled by the position 3 branch.
        ImageList.add(new Item(getResources().getString(R.string.WhatsAppPackageName), R.drawable.whatapp));
        ImageList.add(new Item(getResources().getString(R.string.FacebookPackageName), R.drawable.fb));
        ImageList.add(new Item(getResources().getString(R.string.TwitterPackageName), R.drawable.tweet));
        ImageList.add(new Item(getResources().getString(R.string.InstaPackageName), R.drawable.insta));
        ImageList.add(new Item(getResources().getString(R.string.YoutubePackageName), R.drawable.youtube));

        // These three items use plain tags instead of package names; their ItemName only goes to
        // Global.showAdd.
        ImageList.add(new Item("share", R.drawable.share_icn));
        ImageList.add(new Item("contact", R.drawable.contact_icn));
        ImageList.add(new Item("refer", R.drawable.refer_earn));

        gridViewAdapter = new GridViewAdapter(HomeActivity.this, ImageList);

        gridView.setAdapter(gridViewAdapter);

        getVersionDetail();
        LicenseProcess.CallListReferenceProduct(HomeActivity.this, getResources().getString(R.string.productcode));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 opens the in-app WhatsApp tools screen instead of launching
                    // WhatsApp itself.
                    if (position == 0) {
                            Global.showAdd(HomeActivity.this, ImageList.get(position).ItemName);
                            Intent intent=new Intent(HomeActivity.this,WhatsAppUtilsActivity.class);
                            startActivity(intent);
                    } else if (position == 1) {

                        // Positions 1 to 4 launch the app named by the item, or send the user to
                        // the Play Store when it is not installed.
                        callSpecificPackage(position);

                    } else if (position == 2) {

                        callSpecificPackage(position);

                    } else if (position == 3) {

                        callSpecificPackage(position);

                    } else if (position == 4) {
                        callSpecificPackage(position);
                    }
                    else if (position == 5) {
                        Global.showAdd(HomeActivity.this, ImageList.get(position).ItemName);

                        // The positive button sends this app's APK file through shareApplication,
                        // and the negative button shares through Utility.ShareApp.
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setTitle(R.string.app_name);
                        builder.setMessage("Click below Option");
                        builder.setPositiveButton(getResources().getString(R.string.ShareApk), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                shareApplication(HomeActivity.this);


                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.ShareLink), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Utility.ShareApp(HomeActivity.this);
                            }
                        });
                        builder.show();
                    }
                    else if (position == 6) {
                        Global.showAdd(HomeActivity.this, ImageList.get(position).ItemName);

                        showContactUs();

                    }
                    else if (position == 7) {
                        Global.showAdd(HomeActivity.this, ImageList.get(position).ItemName);

                        // A referral code that is non-blank after trim opens the referral screen
                        // directly; otherwise a license check runs first, and that check needs a
                        // network connection.
                        if (PreferenceData.getRefCode(HomeActivity.this).trim().length() > 0) {
                            Intent intent = new Intent(HomeActivity.this, Activity_Reference.class);
                            startActivity(intent);
                        }
                        else {
                            if (connectionDetector.isNetworkAvailable()) {
                                String date = GetPhoneDetails.DateAdd(GetPhoneDetails.getCurrentDateYMD(), -1, 0, 0);

                                LicenseProcess.checkLicense(HomeActivity.this, Global.sImei, HomeActivity.class.getName(), date, V_Code, false);
                            } else {
                                Utility.showNetworkDilaog(HomeActivity.this);
                            }
                        }
                    }
            }
        });

        // V_Code is read after the listener is registered, but clicks arrive on the main thread
        // only after onCreate returns, so the handler sees the filled value.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            V_Code = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer link opens the policy only after it has been accepted, and it uses
                // mode 1; before acceptance, the startup dialog further down shows it with mode 0.
                if(PreferenceData.getShare_Privacy(HomeActivity.this)==true) {


                    PrivacypolicyDialog privacypolicyDialog = new PrivacypolicyDialog(HomeActivity.this, getResources().getString(R.string.privacy_desc), 1);
                    privacypolicyDialog.show();
                }
            }
        });

        term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacypolicyDialog privacypolicyDialog = new PrivacypolicyDialog(HomeActivity.this, getResources().getString(R.string.diaclamerdetail), 1);
                privacypolicyDialog.show();
            }
        });

        // The update check comes before the rating, privacy and what's-new steps below.
        if (LicenseProcess.isUpdateApp(HomeActivity.this)) {
            LicenseProcess.UpdateApp(HomeActivity.this);
        }

        // Each open below the threshold increments the stored count, so starting from 0, opens one
        // to five store 1 to 5 and the sixth open shows RatingDialog. At 5 the count is no longer
        // incremented, so the dialog appears on every open until getIsRated returns true.
        if (PreferenceData.getIsRated(this) == false) {
            if(PreferenceData.getRateScreenOpenCount(this)>=5) {
                RatingDialog ratingDialog = new RatingDialog();
                FragmentManager fragmentManager = getSupportFragmentManager();
                ratingDialog.show(fragmentManager, "");
            }
            else
            {
                int count=PreferenceData.getRateScreenOpenCount(this);
                PreferenceData.setRateScreenOpenCount(this,count+1);
            }
        }
        PreferenceData.getVersionCode(HomeActivity.this);
        // The versionCode is read again for the what's-new check; if the lookup throws,
        // currentversion stays 0 and is compared as "0".
        int currentversion = 0;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
             currentversion = info.versionCode;

            Log.d("TABG","version code is : "+currentversion);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Until the privacy policy is accepted, it is shown with mode 0 every time this screen is
        // created.
        if(PreferenceData.getShare_Privacy(this)==false) {


            PrivacypolicyDialog privacypolicyDialog = new PrivacypolicyDialog(this, getResources().getString(R.string.privacy_desc), 0);
            privacypolicyDialog.show();
        }
        // The stored previous version is compared as text, ignoring case; for example, a stored
        // "12" with currentversion 13 shows WhatsNewsDialog.
        if(PreferenceData.getPreviousAppVesionCode(HomeActivity.this).equalsIgnoreCase(String.valueOf(currentversion))==false)
        {
            WhatsNewsDialog whatsNewsDialog = new WhatsNewsDialog(this);
            whatsNewsDialog.show();
        }

        // flagads is set only when the network is available, so an offline start leaves it false
        // and a later onCreate tries again.
        if (!flagads) {
            if (connectionDetector.isNetworkAvailable()) {

                flagads = true;
                Global.showAdd(this,"");

            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the version item's title from versionName, for example "Check Version ( 2.1)". Any
        // failure, including a missing item, is swallowed and leaves the title unchanged.
        try {
        MenuItem versionmenu = menu.findItem(R.id.action_version);
        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        int verCode = pInfo.versionCode;
        versionmenu.setTitle("Check Version" + " ( " + pInfo.versionName + ")");
        } catch (Exception ex) {

        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }


        // Online, the license check uses the first device detail's imei and names
        // ClientInfoActivity as the target. Offline, a CustomDialog reports no internet, and its
        // one button only dismisses it.
        if (item.getItemId() == R.id.action_version) {

            if (connectionDetector.isNetworkAvailable()) {
                List<DeviceDetailModel> deviceDetailModel = LicenseProcess.getDeviceDetail(this);
                String date = GetPhoneDetails.DateAdd(GetPhoneDetails.getCurrentDateYMD(), -1, 0, 0);

                LicenseProcess.checkLicense(HomeActivity.this, deviceDetailModel.get(0).imei, ClientInfoActivity.class.getName(), date, V_Code, false);
            } else {

                final CustomDialog dialog = new CustomDialog();
                dialog.setOnClickWIthOneButton(new OnClickWIthOneButton() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                Bundle args = new Bundle();
                args.putString("title", getResources().getString(R.string.app_name));
                args.putString("message", getResources().getString(R.string.no_internet));
                args.putString("positive", getResources().getString(R.string.ok));
                args.putString("negative", getResources().getString(R.string.cancel));
                dialog.setArguments(args);

                FragmentManager fragmentManager = getSupportFragmentManager();
                dialog.show(fragmentManager, "");
            }
        }

        if (item.getItemId() == R.id.action_facebook_tools) {
            startActivity(new Intent(this, FaceBookUtility.class));
        }
        if (item.getItemId() == R.id.action_instagram_tools) {
            startActivity(new Intent(this, InstaUtility.class));
        }

        // Returns true for every item, including IDs not handled above, so every selection counts
        // as consumed.
        return true;
    }

    public void shareApplication(final Context context) {


        // onPreExecute and onPostExecute run on the main thread and doInBackground runs on a
        // worker, so the URI list is handed between them through the arrayListapkFilepath field.
        class ShareApkAsync extends AsyncTask<String, String, String> {

            ProgressDialog progressDialog;
            ArrayList<Uri> arrayListapkFilepath;

            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(HomeActivity.this);
                progressDialog.setMessage("Preparing Apk....");
                progressDialog.show();


                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                arrayListapkFilepath = new ArrayList<Uri>();
                // Utility.shareAPK builds the URI list for this package off the main thread while
                // the progress dialog is showing.
                arrayListapkFilepath = Utility.shareAPK(context, context.getPackageName());
                return null;
            }

            @Override
            protected void onPostExecute(String s) {

                progressDialog.dismiss();

                // ACTION_SEND_MULTIPLE with an ArrayList of stream URIs lets every file that
                // shareAPK returned go out in one share.
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("application/vnd.android.package-archive");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListapkFilepath);
                startActivity(Intent.createChooser(intent, "Share Apk File Via"));
                super.onPostExecute(s);
            }
        }

        ShareApkAsync shareApkAsync = new ShareApkAsync();
        shareApkAsync.execute();
    }

    @Override
    protected void onResume() {

        // Records a "Home" screen view through the application's tracker each time the activity
        // resumes.
        MyApplication.getInstance().trackScreenView("Home");
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The default back handling is replaced, so leaving from this screen goes through
        // Back_Dialog.
        OpenExitDialog();
    }

    public void OpenExitDialog() {
        Back_Dialog back_Dialog = new Back_Dialog(this);
        back_Dialog.show();

    }

    public void showContactUs() {
        String AppName = "Application  : " + getString(R.string.app_name);
        String CompanyName = getString(R.string.company_name_text) + " " + getString(R.string.company_name) + "\n";
        String Email = getString(R.string.company_email_text) + " " + getString(R.string.company_email);

        // CompanyName already ends with a newline, so the message reads: the application line, a
        // blank line, the company line, a blank line, then the email line.
        String info = AppName + "\n\n" + CompanyName + "\n" + Email;

        new AlertDialog.Builder(HomeActivity.this)
                .setTitle("Contact Us")
                .setMessage(info)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void getVersionDetail() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int verCode = pInfo.versionCode;
            if (PreferenceData.getIsLicense(HomeActivity.this).equalsIgnoreCase("true")) {
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Requests the version code through LicenseProcess for the identifier in Global.sImei,
        // which MainActivity.getDeviceDetail fills when it runs.
        LicenseProcess.getVersionCode(Global.sImei, HomeActivity.this);
    }



    /**
     * position must be 1 to 4, where ItemName holds a package name; that name is used for both the
     * install check and the launch intent.
     */
    public void callSpecificPackage(int position) {
        boolean isAppInstalled = Utility.appInstalledOrNot(HomeActivity.this, ImageList.get(position).ItemName);
        if (isAppInstalled) {
            // getLaunchIntentForPackage returns null for an installed app with no launcher
            // activity; nothing is started then.
            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(ImageList.get(position).ItemName);
            if (LaunchIntent != null) {
                startActivity(LaunchIntent);
            }
            // Global.showAdd runs after the launch attempt, with the package name passed as both
            // arguments.
            Global.showAdd(HomeActivity.this, ImageList.get(position).ItemName, ImageList.get(position).ItemName);

        } else {
            // When the app is not installed, the package name goes to Utility.openAppWithPlay
            // instead.
            Utility.openAppWithPlay(HomeActivity.this, ImageList.get(position).ItemName);
        }
    }


}
