/*
 * Facebook tools menu: a grid of two items, posts and friend list. Each item opens its screen
 * directly when PreferenceData reports a Facebook login, or opens FacebookLogin otherwise. In both
 * cases the destination class name is sent as the "facebook_type" extra, so the same extra reaches
 * either the tool screen or the login screen. A smart banner fills the footer, and a separate
 * AdView loads its own ad. Every tap first checks connectivity and, when online, calls
 * Global.showAdd with the tapped item's name before navigating.
 */
package com.TalriTix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.TalriTix.Adapter.GridViewForFacebookAdapter;
import com.TalriTix.model.ItemforFacebook;
import com.TalriTix.utils.Global;
import com.TalriTix.utils.PreferenceData;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FaceBookUtility extends AppCompatActivity {
    GridView gridView;
    ArrayList<ItemforFacebook> ImageList;
    GridViewForFacebookAdapter gridViewAdapter;
    RelativeLayout rel;
    DisplaySmartBanner displaySmartBanner;
    ConnectionDetector connectionDetector;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialized before the layout is set and before any Facebook screen
        // can be opened from here.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_facebook_utility);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rel = (RelativeLayout) findViewById(R.id.footer);


        // The smart banner is laid into the footer layout and is separate from the AdView loaded
        // below.
        displaySmartBanner = new DisplaySmartBanner(this, rel);
        displaySmartBanner.setLayoutForSmartBanner();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        gridView = (GridView) findViewById(R.id.gridView);

        connectionDetector = new ConnectionDetector(this);


        // Grid positions follow list order, with 0 for posts and 1 for friends. The click handler
        // depends on this order, so inserting an item shifts the mapping.
        ImageList = new ArrayList<>();
        ImageList.add(new ItemforFacebook(getResources().getString(R.string.FbPost)));
        ImageList.add(new ItemforFacebook(getResources().getString(R.string.FriendList)));


        gridViewAdapter = new GridViewForFacebookAdapter(this, ImageList);
        gridView.setAdapter(gridViewAdapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offline taps show an error dialog, make no ad call and open nothing.
                if(connectionDetector.isNetworkAvailable())
                {
                    if (position == 0) {
                        // The ad call comes before startActivity, so it runs on every online tap
                        // whatever the login state.
                        Global.showAdd(FaceBookUtility.this, ImageList.get(position).ItemName);

                        if(PreferenceData.getIsFbLogin(FaceBookUtility.this)){
                            Intent intent = new Intent(FaceBookUtility.this,FB_PostList.class);
                            // The extra is set even when already logged in, matching the login
                            // path.
                            intent.putExtra("facebook_type",FB_PostList.class.getName());
                            startActivity(intent);
                        }else{
                            // Not logged in: FacebookLogin opens instead, carrying the intended
                            // destination's class name in the extra.
                            Intent intent = new Intent(FaceBookUtility.this,FacebookLogin.class);
                            intent.putExtra("facebook_type",FB_PostList.class.getName());
                            startActivity(intent);
                        }


                    } else if (position == 1) {
                        // Same flow as position 0, but the destination is Facebook_FriendsList.
                        Global.showAdd(FaceBookUtility.this, ImageList.get(position).ItemName);

                        if(PreferenceData.getIsFbLogin(FaceBookUtility.this)){
                            Intent intent = new Intent(FaceBookUtility.this,Facebook_FriendsList.class);
                            intent.putExtra("facebook_type",Facebook_FriendsList.class.getName());
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(FaceBookUtility.this,FacebookLogin.class);
                            intent.putExtra("facebook_type",Facebook_FriendsList.class.getName());
                            startActivity(intent);
                        }

                    }
                }
                else{
                    // The message comes from a string resource, so it follows the device locale.
                    Utility.showResponseErrorDilaog(FaceBookUtility.this,getResources().getString(R.string.intenetconnection));
                }

            }
        });
    }
}
