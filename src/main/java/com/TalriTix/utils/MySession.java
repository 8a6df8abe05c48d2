/*
 * Persists the mobile number, the server base URL and the date that URL was last stored, all in
 * the private "Session" preferences file. Each accessor reloads the preferences from the context
 * it is given and keeps them in the static field. Most accessors also keep that context in
 * mContext. setUrlUpdate extracts the URL from a ';'-delimited string and also sets
 * URLString.WebURL. getUrlUpdate copies the stored URL back into WebURL, so calling it restores
 * the address saved by the last update.
 */
package com.TalriTix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySession {

    public static SharedPreferences sharedpreferences_Session;
    public static final String PREFERENCES_Session = "Session";

    public static final String Share_MobileNo = "MobileNo";
    public static final String Share_UrlUpdate = "UrlUpdate";
    public static final String Share_UrlUpdateDate = "UrlUpdateDate";
    public static Context mContext = null;

    public static void setMobileNo(final Context context, String uid) {
        sharedpreferences_Session = context.getSharedPreferences(PREFERENCES_Session, Context.MODE_PRIVATE);
        mContext = context;
        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_MobileNo, uid);
        editor.commit();
    }

    /**
     * Returns an empty string when no number has been stored.
     */
    public static String getMobileNo(final Context context) {

        String S = "";
        sharedpreferences_Session = context.getSharedPreferences(PREFERENCES_Session, Context.MODE_PRIVATE);
        if (sharedpreferences_Session.contains(Share_MobileNo)) {
            S = sharedpreferences_Session.getString(Share_MobileNo, "");
        }
        return S;
    }

    public static void setUrlUpdateDate(final Context context, String date) {
        mContext = context;
        sharedpreferences_Session = context.getSharedPreferences(PREFERENCES_Session, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences_Session.edit();
        editor.putString(Share_UrlUpdateDate, date);
        editor.commit();
    }

    public static String getUrlUpdateDate(final Context context) {

        String S = "";
        mContext = context;
        sharedpreferences_Session = context.getSharedPreferences(PREFERENCES_Session, Context.MODE_PRIVATE);
        if (sharedpreferences_Session.contains(Share_UrlUpdateDate)) {
            S = sharedpreferences_Session.getString(Share_UrlUpdateDate, "");
        }
        return S;
    }


    public static void setUrlUpdate(final Context context, String data) {
        mContext = context;
        // The server address is the text between the first and second ';'; other text is ignored
        if (!data.equalsIgnoreCase("") && data.indexOf(";") < data.lastIndexOf(";")) {
            data = data.substring(data.indexOf(";") + 1, data.length());
            data = data.substring(0, data.indexOf(";"));
            // A value containing "http" anywhere, including "https", is kept unchanged.
            if (!data.contains("http")) {
                data = "http://" + data;
            }
            sharedpreferences_Session = context.getSharedPreferences(PREFERENCES_Session, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences_Session.edit();
            editor.putString(Share_UrlUpdate, data);
            editor.commit();
            // The date is stamped only when a URL was actually stored, so rejected input leaves
            // both values as they were.
            setUrlUpdateDate(context, GetPhoneDetails.getDateYMD());
            URLString.WebURL = data;
        }
    }

    public static String getUrlUpdate(final Context context) {

        String S = "";
        mContext = context;
        sharedpreferences_Session = context.getSharedPreferences(PREFERENCES_Session, Context.MODE_PRIVATE);
        if (sharedpreferences_Session.contains(Share_UrlUpdate)) {
            // When nothing is stored, WebURL keeps its current value and the method returns an
            // empty string.
            URLString.WebURL = sharedpreferences_Session.getString(Share_UrlUpdate, "");
            S = sharedpreferences_Session.getString(Share_UrlUpdate, "");
        }

        return S;
    }
}
