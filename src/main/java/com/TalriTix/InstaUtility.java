/*
 * Shows a grid of Instagram actions with a banner ad and an up button. Every click first checks
 * the network, and offline clicks only get an error dialog. Position 0 launches the installed
 * Instagram app or sends the user to its Play Store page. Positions 1 and 2 open
 * InstagramWebviewActivity, with an insta_type extra that picks the media type.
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

import com.TalriTix.Adapter.CustomInstaviewAdapter;
import com.TalriTix.Adapter.GridViewForWhatappAdapter;
import com.TalriTix.model.ItemforWhatsapp;
import com.TalriTix.utils.Global;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class InstaUtility extends AppCompatActivity {

    GridView gridView;
    ArrayList<ItemforWhatsapp> ImageList;
    GridViewForWhatappAdapter gridViewAdapter;


    DisplaySmartBanner displaySmartBanner;
    RelativeLayout rel;
    ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_utility);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rel = (RelativeLayout) findViewById(R.id.footer);
        displaySmartBanner = new DisplaySmartBanner(InstaUtility.this, rel);
        displaySmartBanner.setLayoutForSmartBanner();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        gridView = (GridView) findViewById(R.id.gridView);
        connectionDetector = new ConnectionDetector(InstaUtility.this);
        // Item order matches the position branches below: index 0 is the Instagram app entry and
        // index 1 is the video entry.
        ImageList = new ArrayList<ItemforWhatsapp>();

        ImageList.add(new ItemforWhatsapp(getResources().getString(R.string.InstaApplication)));
        ImageList.add(new ItemforWhatsapp(getResources().getString(R.string.InstaVideo)));

        gridViewAdapter = new GridViewForWhatappAdapter(InstaUtility.this, ImageList);

        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The network check wraps every branch, including launching the already installed
                // app at position 0.
                if (connectionDetector.isNetworkAvailable()) {
                    if (position == 0) {
                        // The package name comes from a string resource, not from the grid item,
                        // whose ItemName is passed only to Global.showAdd.
                        boolean isAppInstalled = Utility.appInstalledOrNot(InstaUtility.this, getResources().getString(R.string.InstaPackageName));
                        if (isAppInstalled) {
                            Global.showAdd(InstaUtility.this, getResources().getString(R.string.InstaPackageName), ImageList.get(position).ItemName);
                            Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(getResources().getString(R.string.InstaPackageName));
                            if (LaunchIntent != null) {
                                startActivity(LaunchIntent);
                            }


                        } else {
                            // Without Instagram installed, the package name goes to
                            // Utility.openAppWithPlay.
                            Utility.openAppWithPlay(InstaUtility.this, getResources().getString(R.string.InstaPackageName));
                        }
                    } else if (position == 1) {

                        // Global.showAdd is called before the webview screen starts.
                        Global.showAdd(InstaUtility.this, ImageList.get(position).ItemName);
                        Intent intent = new Intent(InstaUtility.this, InstagramWebviewActivity.class);
                        // insta_type selects the media shown: videos here, images for the
                        // position 2 branch.
                        intent.putExtra("insta_type", CustomInstaviewAdapter.VEDIO_TYPE);
                        startActivity(intent);
                    } else if (position == 2) {

                        Global.showAdd(InstaUtility.this, ImageList.get(position).ItemName);
                        Intent intent = new Intent(InstaUtility.this, InstagramWebviewActivity.class);
                        intent.putExtra("insta_type", CustomInstaviewAdapter.IMAGE_TYPE);
                        startActivity(intent);

                    }


                } else {
                    Utility.showResponseErrorDilaog(InstaUtility.this, getResources().getString(R.string.intenetconnection));
                }
            }
        });




    }

}
