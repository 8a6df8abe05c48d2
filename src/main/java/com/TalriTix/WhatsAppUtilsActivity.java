/*
 * Shows a grid menu of four WhatsApp tools and routes each tap by its position in ImageList.
 * Position 0 launches WhatsApp or opens its store page. Positions 1 and 2 open WhatsAppOptionPage
 * with the item's name as the "type" extra, which that page compares with the DirectMessage string
 * to choose the status list or the direct message form. Position 3 opens WebActivity only when a
 * network is available. The order of the list entries must therefore match the position checks in
 * the click listener.
 */
package com.TalriTix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.TalriTix.Adapter.GridViewForWhatappAdapter;
import com.TalriTix.model.ItemforWhatsapp;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class WhatsAppUtilsActivity extends AppCompatActivity {

    GridView gridView;
    GridViewForWhatappAdapter gridViewAdapter;
    ArrayList<ItemforWhatsapp>ImageList;
    ConnectionDetector connectionDetector;
    DisplaySmartBanner displaySmartBanner;
    RelativeLayout rel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_utils);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rel=(RelativeLayout)findViewById(R.id.footer);
        displaySmartBanner=new DisplaySmartBanner(WhatsAppUtilsActivity.this,rel);
        displaySmartBanner.setLayoutForSmartBanner();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        gridView = (GridView)findViewById(R.id.gridView);
        // Used only for the network check on the fourth item.
        connectionDetector=new ConnectionDetector(WhatsAppUtilsActivity.this);
        ImageList = new ArrayList<>();
        // The order of these entries sets the positions the click listener tests, and each name is
        // also what gets passed as the type extra.
        ImageList.add(new ItemforWhatsapp(getResources().getString(R.string.WhatsApplication)));
        ImageList.add(new ItemforWhatsapp(getResources().getString(R.string.StatusDownloader)));
        ImageList.add(new ItemforWhatsapp(getResources().getString(R.string.DirectMessage)));
        ImageList.add(new ItemforWhatsapp(getResources().getString(R.string.secWhatapp)));


        gridViewAdapter = new GridViewForWhatappAdapter(WhatsAppUtilsActivity.this,ImageList);
        gridView.setAdapter(gridViewAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()

        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    boolean isAppInstalled = Utility.appInstalledOrNot(WhatsAppUtilsActivity.this, getResources().getString(R.string.WhatsAppPackageName));
                    if (isAppInstalled) {
                        // Called before the launch with both the package name and the item name;
                        // if the launch intent is null, nothing opens after it.
                        Global.showAdd(WhatsAppUtilsActivity.this, getResources().getString(R.string.WhatsAppPackageName), ImageList.get(position).ItemName);
                        Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(getResources().getString(R.string.WhatsAppPackageName));
                        if (LaunchIntent != null) {
                            startActivity(LaunchIntent);
                        }
                    } else {
                        Utility.openAppWithPlay(WhatsAppUtilsActivity.this, getResources().getString(R.string.WhatsAppPackageName));

                    }

                }else if(position==1)
                {
                    // The status downloader name differs from the DirectMessage string, so the
                    // opened page shows the status list.
                    Global.showAdd(WhatsAppUtilsActivity.this,ImageList.get(position).ItemName);

                    Intent intent = new Intent(WhatsAppUtilsActivity.this,WhatsAppOptionPage.class);
                    intent.putExtra("type",ImageList.get(position).ItemName);
                    startActivity(intent);
                }else if(position==2)
                {
                    // This name is the DirectMessage string itself, so the opened page shows the
                    // direct message form.
                    Global.showAdd(WhatsAppUtilsActivity.this,ImageList.get(position).ItemName);

                    Intent intent = new Intent(WhatsAppUtilsActivity.this,WhatsAppOptionPage.class);
                    intent.putExtra("type",ImageList.get(position).ItemName);
                    startActivity(intent);
                }else if(position==3)
                {

                    // Without a network, only an error dialog shows; neither the ad call nor the
                    // navigation happens.
                    if(connectionDetector.isNetworkAvailable()){
                        Global.showAdd(WhatsAppUtilsActivity.this,ImageList.get(position).ItemName);
                        Intent intent = new Intent(WhatsAppUtilsActivity.this,WebActivity.class);
                        intent.putExtra("type",ImageList.get(position).ItemName);
                        startActivity(intent);
                    }else
                    {
                        Utility.showResponseErrorDilaog(WhatsAppUtilsActivity.this,getResources().getString(R.string.intenetconnection));
                    }
                }
            }

        });
    }

    @Override
    protected void onResume() {
        // Logs the screen name on every resume, including each return from the tools opened here.
        MyApplication.getInstance().trackScreenView("whatsapputility");
        super.onResume();
    }
}
