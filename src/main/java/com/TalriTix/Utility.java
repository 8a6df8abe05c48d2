package com.TalriTix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.TalriTix.utils.GetPhoneDetails;
import com.TalriTix.utils.LicenseProcess;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared helpers for the screens: dialogs, app and store launching, sharing and date values.
 */
public class Utility {

    public static void showResponseErrorDilaog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.ok), null)
                .show();
    }

    /**
     * Offers the system settings to turn on a connection.
     */
    public static void showNetworkDilaog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(activity.getResources().getString(R.string.intenetconnection))
                .setCancelable(false)
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LicenseProcess.openInternetSetting(activity);
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.cancel), null)
                .show();
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of the package: the store app when there is one, else its web page.
     */
    public static void openAppWithPlay(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getResources().getString(R.string.package_name_for_playstore) + packageName)));
        }
    }

    /**
     * Shares a text with this app's store link.
     */
    public static void ShareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_name) + "\n"
                + activity.getResources().getString(R.string.package_name_for_playstore) + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.ShareLink)));
    }

    /**
     * Copies the installed APK of the package to the app's external cache and returns its Uri;
     * the list is empty when the APK cannot be read.
     */
    public static ArrayList<Uri> shareAPK(Context context, String packageName) {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        try {
            File apk = new File(context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir);
            File copy = new File(context.getExternalCacheDir(), context.getResources().getString(R.string.app_name) + ".apk");
            FileUtils.copyFile(apk, copy);
            uris.add(Uri.fromFile(copy));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uris;
    }

    public static String getDateYMD() {
        return GetPhoneDetails.getDateYMD();
    }

    /**
     * A date such as "2024-05-31" or "2024/05/31" as the number 20240531; 0 when it is not a date.
     */
    public static int datevalue(String date) {
        String digits = date == null ? "" : date.substring(0, Math.min(10, date.length())).replaceAll("[^0-9]", "");
        return digits.length() == 8 ? Integer.parseInt(digits) : 0;
    }

    /**
     * "yyyy-MM-dd" to "dd-MM-yyyy".
     */
    public static String ConvertDateDDMMYYYYformat(String date) {
        return GetPhoneDetails.YMD_TO_DMY(date);
    }
}
