/*
 * Shows one of two WhatsApp tools, picked by the "type" intent extra: a form that opens a WhatsApp
 * chat with a typed number, or a list of status images and videos read from a fixed WhatsApp
 * folder. onCreate compares the extra with the DirectMessage string; a match shows the form, and
 * any other value shows the status list and loads it at once. The send button saves the prefix,
 * checks the field lengths, then builds the send link. Opening WhatsApp from the status button or
 * the refresh item sets isRefresh, so onResume reloads the list once when the user comes back.
 */
package com.TalriTix;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TalriTix.Adapter.StatusDownloaderAdapter;
import com.TalriTix.model.statusItem;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.PreferenceData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class WhatsAppOptionPage extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView;
    /**
     * Text of the "type" extra; it decides the mode both in onCreate and in onCreateOptionsMenu.
     */
    String Type = "";
    LinearLayout layout_status, layout_senddirect;
    /**
     * Holds whichever file refreshListStatus examined last; it is overwritten on each loop pass.
     */
    File Otherfile;
    /**
     * Raw listing of the status folder; it is reset to null at the start of each refresh and left
     * null when the folder cannot be listed, which selects the error message in refreshListStatus.
     */
    File[] fileArrayList;
    StatusDownloaderAdapter statusDownloaderAdapter;
    ArrayList<statusItem> statusItemArrayList;
    EditText edt_mobile, edt_pref;
    Button btnSend, txt_whatsappstatus;
    File filestatus;
    TextView txt_nofound, txt_feature;
    Uri statusUri;
    /**
     * Folder path handed to the adapter along with the item list.
     */
    String StatusPath = "";
    DisplaySmartBanner displaySmartBanner;
    RelativeLayout rel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_option_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);
        layout_status = (LinearLayout) findViewById(R.id.layout_status);
        txt_whatsappstatus = (Button) findViewById(R.id.txt_btn_whatsapp);
        txt_nofound = (TextView) findViewById(R.id.txt_nofound);
        txt_feature = (TextView) findViewById(R.id.txt_feature);
        layout_senddirect = (LinearLayout) findViewById(R.id.layout_directmsg);
        btnSend = (Button) findViewById(R.id.btn_send);
        edt_mobile = (EditText) findViewById(R.id.mobile_number);
        edt_pref = (EditText) findViewById(R.id.number_pref);
        recyclerView.setNestedScrollingEnabled(false);
        rel = (RelativeLayout) findViewById(R.id.footer);
        displaySmartBanner = new DisplaySmartBanner(WhatsAppOptionPage.this, rel);
        displaySmartBanner.setLayoutForSmartBanner();


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Refills the prefix last saved by onClick, so the user need not retype it.
        edt_pref.setText(PreferenceData.getShare_Prefix(WhatsAppOptionPage.this));

        statusItemArrayList = new ArrayList<>();
        Type = getIntent().getStringExtra("type");
        setTitle(Type);
        btnSend.setOnClickListener(this);
        txt_whatsappstatus.setOnClickListener(this);
        // The match ignores case, so any capitalisation of the DirectMessage text selects the
        // form.
        if (Type.equalsIgnoreCase(getResources().getString(R.string.DirectMessage))) {
            layout_status.setVisibility(View.GONE);
            layout_senddirect.setVisibility(View.VISIBLE);
            txt_feature.setVisibility(View.VISIBLE);
        } else {
            layout_status.setVisibility(View.VISIBLE);
            layout_senddirect.setVisibility(View.GONE);
            txt_feature.setVisibility(View.GONE);
            refreshListStatus();

        }
        edt_mobile.requestFocus();

    }

    @Override
    public void onClick(View view) {
        if (view == btnSend) {
            // Saved before senddirect validates, so even a prefix rejected there is stored and
            // shown on the next visit.
            PreferenceData.setShare_Prefix(WhatsAppOptionPage.this, edt_pref.getText().toString());
            senddirect(getIntent());
        }

        if (view == txt_whatsappstatus) {
            // When WhatsApp is installed it is launched so statuses can be fetched, and isRefresh
            // makes onResume reload the list on return; when it is missing, its store page opens
            // and this screen closes.
            boolean isAppInstalled = Utility.appInstalledOrNot(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName));
            if (isAppInstalled) {
                isRefresh = true;
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(getResources().getString(R.string.WhatsAppPackageName));
                if (LaunchIntent != null) {
                    startActivity(LaunchIntent);
                }
                Global.showAdd(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName));
            } else {
                Utility.openAppWithPlay(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName));
                finish();
            }
        }
    }

    // Set when WhatsApp is opened, so the status list is reloaded on return
    boolean isRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once per launch of WhatsApp, then clears the flag so ordinary resumes do not
        // rescan the folder.
        if (isRefresh) {
            refreshListStatus();
            isRefresh = false;
        }

    }

    /**
     * Checks the prefix first and then the number, and shows one dialog for the first field that
     * fails; only when both pass is the chat link opened.
     */
    private void senddirect(Intent intent) {
        intent.getAction();
        intent.getType();
        intent.getData();
        PhoneNumberUtils.getNumberFromIntent(intent, this);
        // Length is measured after trimming the ends only, so spaces inside a field count; a
        // one-character prefix such as "9" fails, while "91" passes.
        if (edt_pref.getText().toString().trim().length() < 2) {
            Utility.showResponseErrorDilaog(WhatsAppOptionPage.this, "Please enter prefix");
        } else if (edt_mobile.getText().toString().trim().length() < 10) {
            Utility.showResponseErrorDilaog(WhatsAppOptionPage.this, "Please enter mobile number");
        } else {
            sendWhatapp();
        }

    }


    public void sendWhatapp() {
        try {
            // Opens the send link pinned to the WhatsApp package; if that app cannot handle it,
            // its store page opens.
            Intent i = new Intent("android.intent.action.VIEW");

            i.setPackage("com.whatsapp");
            // Prefix and number are joined without spaces, e.g. prefix "91" and number "98765 43210"
            // give phone=919876543210.
            i.setData(Uri.parse
                    ("https://api.whatsapp.com/send?phone=" + (edt_pref.getText().toString() + edt_mobile.getText().toString()).replace(" ", "")));

            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.d("ERRRR", e.getMessage().toString());
            Utility.openAppWithPlay(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName));


        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.works, menu);
        MenuItem item = menu.findItem(R.id.action_refresh);

        // The refresh item is shown only in status mode.
        if (!Type.equalsIgnoreCase(getResources().getString(R.string.DirectMessage))) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // Same launch as the status button, except that when WhatsApp is missing nothing happens
        // and the screen stays open.
        if (item.getItemId() == R.id.action_refresh) {
            boolean isAppInstalled = Utility.appInstalledOrNot(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName));
            if (isAppInstalled) {
                isRefresh = true;
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(getResources().getString(R.string.WhatsAppPackageName));
                if (LaunchIntent != null) {
                    startActivity(LaunchIntent);
                }
                Global.showAdd(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName));
            }
        }
        // Returns true for every item, whether or not it was handled.
        return true;
    }

    /**
     * Rebuilds the list from scratch each call; files are classed by the type GetExstation
     * reports, with mp4 items tagged as videos and jpeg items as images, and all other files skipped.
     */
    public void refreshListStatus() {
        statusItemArrayList = new ArrayList<>();
        fileArrayList = null;
        // Without WhatsApp installed, the screen closes and the store page opens instead of a
        // list.
        if (Utility.appInstalledOrNot(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName))) {

            // Fixed folder under the external storage root where this code looks for status media.
            StatusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
            filestatus = new File(StatusPath);
            statusUri = Uri.fromFile(filestatus);
            String state = Environment.getExternalStorageState();
            List fileList = new ArrayList<>();
            // The folder is listed only when storage is mounted and the path is a directory;
            // otherwise fileArrayList stays null.
            if (Environment.MEDIA_MOUNTED.equals(state) && filestatus.isDirectory()) {
                fileArrayList = filestatus.listFiles();
                if (fileArrayList != null) {
                    for (File f : fileArrayList) {
                        Otherfile = f;
                        fileList.add(Otherfile.getName());
                        // A file matching neither type adds no item, and items keep the order
                        // listFiles returns them in.
                        if (StatusDownloaderAdapter.GetExstation(Otherfile.getAbsolutePath()).contains("video/mp4")) {
                            statusItemArrayList.add(new statusItem(Otherfile, StatusDownloaderAdapter.VEDIO_TYPE));
                        }
                        if (StatusDownloaderAdapter.GetExstation(Otherfile.getAbsolutePath()).contains("image/jpeg")) {
                            statusItemArrayList.add(new statusItem(Otherfile, StatusDownloaderAdapter.IMAGE_TYPE));
                        }
                    }
                    fileList.addAll(Arrays.asList(fileArrayList));
                }
            }
            // fileArrayList stays null when the folder could not be listed.
            if (fileArrayList != null) {
                if (Environment.MEDIA_MOUNTED.equals(state) && filestatus.isDirectory()) {
                    // A folder with no image or video shows the no-items view and returns without
                    // attaching an adapter.
                    if (statusItemArrayList.size() > 0) {
                        txt_nofound.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        Utility.showResponseErrorDilaog(WhatsAppOptionPage.this, "No items to display");
                        txt_nofound.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                }
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager llm = new LinearLayoutManager(WhatsAppOptionPage.this);
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(llm);
                // A new adapter is built on each refresh over the fresh list, replacing the one
                // from the previous load.
                statusDownloaderAdapter = new StatusDownloaderAdapter(WhatsAppOptionPage.this, statusItemArrayList, StatusPath, recyclerView);
                recyclerView.setAdapter(statusDownloaderAdapter);

            } else {
                Utility.showResponseErrorDilaog(WhatsAppOptionPage.this, "Please view status in Whatsapp than see here");
            }
        } else {
            // finish only marks the activity to close; the method goes on and the store page still
            // opens.
            finish();
            Utility.openAppWithPlay(WhatsAppOptionPage.this, getResources().getString(R.string.WhatsAppPackageName));
        }


    }

    /**
     * Orders directories ahead of plain files; two directories or two files compare equal, so
     * their relative order is left to the sort.
     */
    public class SortFolder implements Comparator<File> {
        @Override
        public int compare(File file, File t1) {
            if ((file.isDirectory() == t1.isDirectory()))
                return 0;
            if ((file.isDirectory() && !t1.isDirectory()))
                return -1;
            else
                return 1;

        }

    }

    /**
     * Sorts items by file name in descending order because f2 is compared with f1, so "b.jpg"
     * comes before "a.jpg".
     */
    public class SortFileName implements Comparator<statusItem> {
        @Override
        public int compare(statusItem f1, statusItem f2) {
            return f2.StatusItemFile.getName().compareTo(f1.StatusItemFile.getName());
        }
    }
}
