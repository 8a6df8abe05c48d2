/*
 * Shows a non-cancelable loading dialog, loads a banner ad and a shared interstitial ad, and
 * leaves this screen once the interstitial closes, fails to load, or Back is pressed. The
 * interstitial listener drives the flow. A finished load calls showInterstitial. Opening the ad,
 * or leaving the app from it, dismisses the dialog. Closing or failure calls moveToScreen.
 * moveToScreen compares the class name passed in the "moveToScreen" extra and restarts
 * MainActivity on a fresh task only when it matches. Any other value just finishes this activity.
 */
package com.TalriTix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.TalriTix.utils.Global;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityAddShow extends AppCompatActivity {

    /**
     * Target class name from the launching intent; stays empty when there are no extras, so
     * moveToScreen then only finishes.
     */
    String moveToScreen = "";
    ProgressDialog prgdialog;

    AdView adView;
    AdRequest adRequest;
    /**
     * When true, showInterstitial moves on immediately instead of showing the loaded interstitial.
     */
    boolean isAddShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_show);
        prgdialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays up until a listener callback or moveToScreen
        // dismisses it.
        prgdialog.setCancelable(false);
        prgdialog.setMessage(getString(R.string.loading));
        prgdialog.show();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            moveToScreen = extras.getString("moveToScreen");
        }

        adView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("").build();
        adView.loadAd(adRequest);

        // The interstitial is kept in Global and reused across launches; it is created with the
        // application as its context only the first time.
        if (Global.mInterstitialAd == null) {
            Global.mInterstitialAd = new InterstitialAd(getApplicationContext());
            Global.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        }
        Global.mInterstitialAd.loadAd(adRequest);
        // Setting the listener on every launch binds the callbacks to the current instance, so
        // moveToScreen finishes this activity rather than an earlier one.
        Global.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }

            public void onAdClosed() {
                moveToScreen();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                moveToScreen();
            }

            @Override
            public void onAdLeftApplication() {
                prgdialog.dismiss();
            }

            @Override
            public void onAdOpened() {
                prgdialog.dismiss();
            }
        });
    }

    private void showInterstitial() {
        if (isAddShow) {
            moveToScreen();
        } else {
            // show is called only once the ad reports it is loaded; otherwise nothing happens and
            // the dialog stays visible.
            if (Global.mInterstitialAd.isLoaded()) {
                Global.mInterstitialAd.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, but moveToScreen still runs, so Back also forwards to
        // MainActivity when that was requested.
        super.onBackPressed();
        moveToScreen();
    }

    private void moveToScreen() {
        prgdialog.dismiss();
        Intent intent = null;
        if (MainActivity.class.getName().equals(moveToScreen)) {
            intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK clears the existing back stack, so MainActivity becomes the
            // only activity and Back from it cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
