/*
 * Holds app-wide static state and helpers: license and demo flags, app version lookup, Google
 * account email discovery and interstitial ad display. CheckNewGoogleEmail compares the
 * comma-separated emails in getAllGoogleEmail with the list saved through PreferenceData and
 * returns the ones not yet saved. Both showAdd overloads write the same static ad, request,
 * preference and page-list fields, so each call replaces what the previous call set up. The ad is
 * shown from its load callback according to the stored ad type, the demo date and, for the "one"
 * type, a persisted list of pages that already showed an ad.
 */
package com.TalriTix.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Patterns;

import com.TalriTix.R;
import com.TalriTix.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Global {


    public static boolean IsLicenseOk = false;

    public static boolean IsDemo = true;

    public static boolean IsLicense = false;

    /**
     * Comma-separated Google account emails read by CheckNewGoogleEmail. The empty default still
     * splits into one empty entry, not zero entries.
     */
    public static String getAllGoogleEmail = "";

    public static String sImei = "";
    public static String sDevice = "";


    /**
     * matches() requires the whole sequence to fit Android's EMAIL_ADDRESS pattern, so text with a
     * leading or trailing space fails.
     */
    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Looks up this app's own package. If the lookup throws NameNotFoundException, the trace is
     * printed and 0 is returned.
     */
    public static int getVersionCode(Context context) {
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Same lookup as getVersionCode, but returns an empty string when the package is not found.
     */
    public static String getVersionName(Context context) {
        String v = "";
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Keeps only the "com.google" accounts whose name fully matches the email pattern, in the
     * order AccountManager returns them. Returns an empty list when none qualify.
     */
    public static List<String> getEmailList(Context mContext) {
        List<String> emailLst = new ArrayList<String>();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        AccountManager accountManager = AccountManager.get(mContext);
        Account[] accounts = accountManager.getAccountsByType("com.google");

        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String possibleEmail = account.name;
                emailLst.add(possibleEmail);
            }
        }
        return emailLst;
    }

    /**
     * Returns each current entry that equals no saved entry, compared case-sensitively, with a
     * comma after each one. For example, saved "a@x,b@x" and current "b@x,c@x" give "c@x,". A
     * repeated current entry is appended once per occurrence.
     */
    public static String CheckNewGoogleEmail(Context mContext) {
        String NewEmail = "";
        String preferenceEmail = PreferenceData.getEmailGoogle(mContext);
        String[] preferenceEmailArray = preferenceEmail.split(",");
        String[] googleEmailArray = Global.getAllGoogleEmail.split(",");
        if (googleEmailArray.length > 0) {
            for (int googleemail = 0; googleemail < googleEmailArray.length; googleemail++) {
                String gEmail = googleEmailArray[googleemail];
                if (preferenceEmailArray.length > 0) {
                    // emailCount reaches the array length only when the inner loop ends without a
                    // break, that is, when no saved entry matched.
                    int emailCount = 0;
                    for (int prefEmail = 0; prefEmail < preferenceEmailArray.length; prefEmail++) {
                        String pEmail = preferenceEmailArray[prefEmail];
                        if (gEmail.equals(pEmail)) {
                            break;
                        }
                        emailCount++;
                    }
                    if (emailCount == preferenceEmailArray.length) {
                        NewEmail += gEmail + ",";
                    }
                }
            }
        }
        return NewEmail;
    }

    // Shows a full page ad and checks the ad type.
    // Call in onCreate: Global.showAdd(activity, "Page Name");
    public static InterstitialAd mInterstitialAd;

    /**
     * Replaced on every showAdd call. The listeners call show() through this field, so they act on
     * whichever ad the latest call created.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Page names that already showed an ad under the "one" type. They are stored as a JSON array
     * in the default shared preferences under the key held in TAG.
     */
    public static ArrayList<String> adPageList;
    public static AdRequest adRequest;
    public static SharedPreferences sharedPrefs;
    public static SharedPreferences.Editor editor;
    public static Gson gson;
    public static String TAG = "APPADARRAY";
    /**
     * Static result of the most recent page lookup, assigned only inside the load callbacks.
     */
    public static boolean IsExistsAds = false;

    /**
     * Reloads the page list, creates a new interstitial from the interstitial_ad_unit_id string
     * resource, starts loading it and attaches the listener that decides whether to show it.
     * Showing happens later, in onAdLoaded, after this method has returned.
     */
    public static void showAdd(final Activity activity, final String PageName) {

        adPageList = new ArrayList<>();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = sharedPrefs.edit();
        gson = new Gson();
        try {
            // When the key is missing or the JSON cannot be parsed, control ends in the catch
            // block and the list is empty.
            String json = sharedPrefs.getString(TAG, null);
            if (!json.equals(null)) {
                // The anonymous TypeToken subclass carries the generic type ArrayList<String>, so
                // Gson builds a list of strings.
                Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                adPageList = gson.fromJson(json, type);
            } else {
                adPageList = new ArrayList<>();
            }
        } catch (Exception ex) {
            adPageList = new ArrayList<>();
        }


        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        interstitialAd.loadAd(adRequest);


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


                // An empty page name shows the ad at once and skips the ad-type, date and
                // page-list checks.
                if (PageName.equalsIgnoreCase("")) {
                    interstitialAd.show();
                } else {
                    // Both dates pass through Utility.datevalue; i < j means today's value is
                    // below the stored demo date's value.
                    int i = Utility.datevalue(Utility.getDateYMD());
                    int j = Utility.datevalue(PreferenceData.getDemoDate(activity));
                    if (i < j) {
                        // Before the demo date, "with" always shows the ad and "without" never
                        // does. "one" shows it only the first time a page name is seen. Any other
                        // stored value shows nothing.
                        if (PreferenceData.getAdType(activity).equalsIgnoreCase("with")) {
                            interstitialAd.show();
                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("without")) {

                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("one")) {
                            // The loop stops at the first case-insensitive match; with an empty
                            // list or no match, IsExistsAds ends false. For example, list ["Home"]
                            // with PageName "home" gives true, so no ad is shown.
                            if (Global.adPageList.size() > 0) {
                                for (String aa : Global.adPageList) {
                                    if (aa.equalsIgnoreCase(PageName)) {
                                        IsExistsAds = true;
                                        break;
                                    } else {
                                        IsExistsAds = false;
                                    }
                                }
                            } else {
                                IsExistsAds = false;
                            }

                            // Recording the page and committing the list at once makes later calls
                            // skip this page, including after the app restarts.
                            if (!IsExistsAds) {
                                interstitialAd.show();
                                Global.adPageList.add(PageName);
                                String json = gson.toJson(Global.adPageList);
                                editor.putString(TAG, json);
                                editor.commit();
                            }
                        }
                    } else {
                        // On or after the demo date, "with" and "one" both show the ad on every
                        // load, "without" shows nothing, and any other value also shows nothing.
                        if (PreferenceData.getAdType(activity).equalsIgnoreCase("with")
                                || PreferenceData.getAdType(activity).equalsIgnoreCase("one")) {
                            interstitialAd.show();
                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("without")) {

                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("one")) {
                            if (Global.adPageList.size() > 0) {
                                for (String aa : Global.adPageList) {
                                    if (aa.equalsIgnoreCase(PageName)) {
                                        IsExistsAds = true;
                                        break;
                                    } else {
                                        IsExistsAds = false;
                                    }
                                }
                            } else {
                                IsExistsAds = false;
                            }

                            if (!IsExistsAds) {
                                interstitialAd.show();
                                Global.adPageList.add(PageName);
                                String json = gson.toJson(Global.adPageList);
                                editor.putString(TAG, json);
                                editor.commit();
                            }
                        }
                    }

                }


            }

            // These callbacks do nothing, so closing, failing to load, leaving the app or opening
            // the ad has no effect here.
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

    }


    /**
     * Loads and shows the ad by the same rules as the two-argument overload. The only difference
     * is that closing the ad launches the app whose package name is activityPackage.
     */
    public static void showAdd(final Activity activity, final String activityPackage, final String PageName) {

        adPageList = new ArrayList<>();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = sharedPrefs.edit();
        gson = new Gson();
        try {
            String json = sharedPrefs.getString(TAG, null);
            if (!json.equals(null)) {
                Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                adPageList = gson.fromJson(json, type);
            } else {
                adPageList = new ArrayList<>();
            }
        } catch (Exception ex) {
            adPageList = new ArrayList<>();
        }


        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        interstitialAd.loadAd(adRequest);


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


                if (PageName.equalsIgnoreCase("")) {
                    interstitialAd.show();
                } else {
                    int i = Utility.datevalue(Utility.getDateYMD());
                    int j = Utility.datevalue(PreferenceData.getDemoDate(activity));
                    if (i < j) {
                        if (PreferenceData.getAdType(activity).equalsIgnoreCase("with")) {
                            interstitialAd.show();
                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("without")) {

                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("one")) {
                            if (Global.adPageList.size() > 0) {
                                for (String aa : Global.adPageList) {
                                    if (aa.equalsIgnoreCase(PageName)) {
                                        IsExistsAds = true;
                                        break;
                                    } else {
                                        IsExistsAds = false;
                                    }
                                }
                            } else {
                                IsExistsAds = false;
                            }

                            if (!IsExistsAds) {
                                interstitialAd.show();
                                Global.adPageList.add(PageName);
                                String json = gson.toJson(Global.adPageList);
                                editor.putString(TAG, json);
                                editor.commit();
                            }
                        }
                    } else {
                        if (PreferenceData.getAdType(activity).equalsIgnoreCase("with")
                                || PreferenceData.getAdType(activity).equalsIgnoreCase("one")) {
                            interstitialAd.show();
                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("without")) {

                        } else if (PreferenceData.getAdType(activity).equalsIgnoreCase("one")) {
                            if (Global.adPageList.size() > 0) {
                                for (String aa : Global.adPageList) {
                                    if (aa.equalsIgnoreCase(PageName)) {
                                        IsExistsAds = true;
                                        break;
                                    } else {
                                        IsExistsAds = false;
                                    }
                                }
                            } else {
                                IsExistsAds = false;
                            }

                            if (!IsExistsAds) {
                                interstitialAd.show();
                                Global.adPageList.add(PageName);
                                String json = gson.toJson(Global.adPageList);
                                editor.putString(TAG, json);
                                editor.commit();
                            }
                        }
                    }

                }

            }

            @Override
            public void onAdClosed() {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity; in that case nothing starts.
                Intent LaunchIntent = activity.getPackageManager().getLaunchIntentForPackage(activityPackage);
                if (LaunchIntent != null) {
                    activity.startActivity(LaunchIntent);
                }
            }

            // Because this callback is empty, an ad that never loads is never closed, so the other
            // app is not launched either.
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    /**
     * Kept only in memory, so both fields return to their initial values whenever the process
     * starts.
     */
    public static boolean isAppRated = false;
    public static int RatingScreenOpenCount = 0;


}
