package com.TalriTix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.interfaces.NoInternetInterface;
import com.TalriTix.model.DeviceDetailModel;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The licence process against the company's server: device identity, the licence check,
 * registration, referral calls and the app update.
 */
public class LicenseProcess {

    /**
     * Whole days from lastDate to currentDate, both "yyyy-MM-dd". An empty or unreadable last date
     * (never checked) counts as more than any limit.
     */
    public static long daysDiff(String lastDate, String currentDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long millis = format.parse(currentDate).getTime() - format.parse(lastDate).getTime();
            return TimeUnit.MILLISECONDS.toDays(millis);
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
    }

    public static void NoInternetDialog(Activity activity, final NoInternetInterface noInternetInterface) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.app_name))
                .setMessage(activity.getResources().getString(R.string.no_internet))
                .setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        noInternetInterface.ok(dialog);
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        noInternetInterface.cancel(dialog);
                    }
                })
                .show();
    }

    public static void openInternetSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The device id as the start screen resolves it: IMEI, else MAC address, else Android ID.
     */
    static String resolveDeviceId(Context context) {
        String id = GetPhoneDetails.getIMEI(context);
        if (id == null || id.equals("") || id.equals("null")) {
            id = GetPhoneDetails.getMacAddress(context);
        }
        if (id == null || id.equals("") || id.equals("null") || id.equals("02:00:00:00:00:00")) {
            id = GetPhoneDetails.getAndroidId(context);
        }
        return id == null ? "" : id;
    }

    static String deviceDescription() {
        return "Device: " + GetPhoneDetails.getDEVICE() + "  Manufacturer: " + GetPhoneDetails.getMANUFACTURER() + "  Api Level: " + GetPhoneDetails.getAPILEVEL();
    }

    public static List<DeviceDetailModel> getDeviceDetail(Context context) {
        List<DeviceDetailModel> list = new ArrayList<DeviceDetailModel>();
        list.add(new DeviceDetailModel(resolveDeviceId(context), deviceDescription()));
        return list;
    }

    /**
     * Fills Global.sImei and Global.sDevice when no device id is known yet.
     */
    public static void getDeviceDetail1(Context context) {
        if (Global.sImei == null || Global.sImei.equals("") || Global.sImei.equals("null")) {
            Global.sImei = resolveDeviceId(context);
            Global.sDevice = deviceDescription();
        }
    }

    /**
     * One request parameter as a JSON object: {"key":"value"}.
     */
    public static String convertDataToJSON(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String UploadDataToServer(String url) {
        return "";
    }

    public static String GetDataFromServer(String type, String data, String procedure, boolean logResponse) {
        return "";
    }

    public static void checkLicense(Activity activity, String imei, String targetScreen, String date, int versionCode, boolean isStart) {
    }

    public static void CallSignup(Activity activity, String name, String clientType, String clientCode, String mobile, String city,
                                  String email, String imei, String device, String fcmKey, String productCode, String versionCode,
                                  String googleEmails, String registerDetail, String state) {
    }

    public static void CallListReferenceProduct(Activity activity, String productCode) {
    }

    public static void CallSaveRefCodeClient(Activity activity, String productCode, String refCode, String refParentCode, EditText edtCode,
                                             Button btnSave, Button btnSkip, Button btnExit, TextView txtWallet) {
    }

    public static void getVersionCode(String imei, Activity activity) {
    }

    public static boolean isUpdateApp(Activity activity) {
        return false;
    }

    public static void UpdateApp(Activity activity) {
    }
}
