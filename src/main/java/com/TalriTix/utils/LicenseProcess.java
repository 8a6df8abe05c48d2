/*
 * The network calls run through ServerCall, an AsyncTask. On a background thread it refreshes the
 * stored server address, packs name/value pairs into a JSON array of one-key objects and posts it
 * with GetDataFromServer. It then hands the "ECOUNT" rows to a callback on the main thread. The
 * callbacks store results through PreferenceData, open screens or update the views passed in.
 * getDeviceDetail1 fills Global.sImei and Global.sDevice only while no id is set, and checkLicense
 * reads the id from there when it gets none.
 */
package com.TalriTix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.TalriTix.ActivityAddShow;
import com.TalriTix.ClientInfoActivity;
import com.TalriTix.MainActivity;
import com.TalriTix.R;
import com.TalriTix.RegisterActivity;
import com.TalriTix.Utility;
import com.TalriTix.dialog.BankDialog;
import com.TalriTix.dialog.CustomMSGDialog;
import com.TalriTix.interfaces.NoInternetInterface;
import com.TalriTix.interfaces.OnClickInterface;
import com.TalriTix.model.DeviceDetailModel;
import com.TalriTix.model.RefProductDetailList;
import com.google.gson.Gson;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        // Non-lenient parsing rejects an impossible month or day instead of rolling it over. In
        // UTC every day is exactly 24 hours long, so a daylight-saving day of 23 hours cannot make
        // toDays round a one-day gap down to 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // toDays truncates toward zero, so a last date later than the current one gives a
            // negative count.
            long millis = format.parse(currentDate).getTime() - format.parse(lastDate).getTime();
            return TimeUnit.MILLISECONDS.toDays(millis);
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Both buttons pass the dialog to the caller's interface, and because the dialog cannot be
     * cancelled, one of them has to be tapped to close it.
     */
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
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // settings screen; without it such a context cannot start activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The device id as the start screen resolves it: IMEI, else MAC address, else Android ID.
     */
    static String resolveDeviceId(Context context) {
        // Each fallback applies on null, on empty text, and on the literal text "null".
        String id = GetPhoneDetails.getIMEI(context);
        if (id == null || id.equals("") || id.equals("null")) {
            id = GetPhoneDetails.getMacAddress(context);
        }
        // Android reports 02:00:00:00:00:00 when it withholds the real MAC address, so that value
        // is treated as missing too.
        if (id == null || id.equals("") || id.equals("null") || id.equals("02:00:00:00:00:00")) {
            id = GetPhoneDetails.getAndroidId(context);
        }
        // Never returns null: when all three sources are missing, the id is empty.
        return id == null ? "" : id;
    }

    static String deviceDescription() {
        return "Device: " + GetPhoneDetails.getDEVICE() + "  Manufacturer: " + GetPhoneDetails.getMANUFACTURER() + "  Api Level: " + GetPhoneDetails.getAPILEVEL();
    }

    public static List<DeviceDetailModel> getDeviceDetail(Context context) {
        List<DeviceDetailModel> list = new ArrayList<DeviceDetailModel>();
        // A new one-item list on each call, resolved fresh and without reading or changing Global.
        list.add(new DeviceDetailModel(resolveDeviceId(context), deviceDescription()));
        return list;
    }

    /**
     * Fills Global.sImei and Global.sDevice when no device id is known yet.
     */
    public static void getDeviceDetail1(Context context) {
        // Once an id is set, later calls keep it and leave Global.sDevice unchanged.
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
            // toString escapes quotes and backslashes in the value, so any text stays valid JSON.
            // A null value removes the key, giving {}; a null key makes put throw, which gives "".
            return new JSONObject().put(key, value).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The text at url (a GET), or "" when it cannot be read.
     */
    public static String UploadDataToServer(String url) {
        try {
            // Reads the body as UTF-8 with a 15 s connect and 30 s read timeout. Any failure,
            // including an error status that makes getInputStream throw, gives "".
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            return IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs a procedure (URLString's names) on the company's server at URLString.WebURL: posts the
     * request type, the procedure and its parameters (a JSON array of {"name":"value"} objects).
     * Returns the answer, {"ECOUNT":[rows]}, or "" when there is none.
     */
    public static String GetDataFromServer(String type, String data, String procedure, boolean logResponse) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(URLString.WebURL).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Each field is URL-encoded so the JSON's brackets, quotes and colons survive form
            // encoding; for example, [{"IMEI":"1"}] is sent as %5B%7B%22IMEI%22%3A%221%22%7D%5D.
            String body = "Type=" + URLEncoder.encode(type, "UTF-8") + "&ProcName=" + URLEncoder.encode(procedure, "UTF-8")
                    + "&Data=" + URLEncoder.encode(data, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            String response = IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8);
            // When logResponse is true the whole answer goes to the debug log, tagged with the
            // procedure name; ServerCall passes false every time.
            if (logResponse) {
                Log.d(procedure, response);
            }
            return response;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fetches the server address again once a day, or when none is stored, and loads the stored
     * one into URLString.WebURL.
     */
    public static void refreshServerUrl(Context context) {
        // Fetches again when the stored update date is not today or when the stored address is
        // empty. A failed fetch stores "", which makes the next call fetch again.
        if (!GetPhoneDetails.getDateYMD().equals(MySession.getUrlUpdateDate(context)) || MySession.getUrlUpdate(context).equals("")) {
            MySession.setUrlUpdate(context, "" + UploadDataToServer(URLString.updateUrl));
        }
        MySession.getUrlUpdate(context);
    }

    /**
     * One procedure call off the main thread; the answer's rows reach onRows on the main thread,
     * null when the server gave no readable answer. Parameters come as name, value pairs.
     */
    abstract static class ServerCall extends AsyncTask<String, Void, String> {
        final Context context;
        final String procedure;

        ServerCall(Context context, String procedure) {
            this.context = context;
            this.procedure = procedure;
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs on the background thread, so the address fetch lengthens each call but
            // does not block the UI.
            refreshServerUrl(context);
            List<String> data = new ArrayList<String>();
            // Reads the parameters two at a time; a trailing name with no value after it is
            // dropped.
            for (int i = 0; i + 1 < params.length; i += 2) {
                data.add(convertDataToJSON(params[i], params[i + 1]));
            }
            // List.toString joins the objects as [{"A":"1"}, {"B":"2"}], which is itself a JSON
            // array.
            return GetDataFromServer("ED", data.toString(), procedure, false);
        }

        @Override
        protected void onPostExecute(String result) {
            JSONArray rows;
            try {
                // An empty answer, unreadable JSON or a missing ECOUNT array all give null, so
                // every onRows must handle null.
                rows = new JSONObject(result).getJSONArray("ECOUNT");
            } catch (Exception e) {
                rows = null;
            }
            // onPostExecute runs on the main thread, so onRows may touch views and start
            // activities.
            onRows(rows);
        }

        abstract void onRows(JSONArray rows);
    }

    static boolean isTrue(JSONObject row) {
        // The match ignores case, so "True" passes; a JSON boolean true also passes, because
        // optString turns it into "true".
        return row.optString("Result").equalsIgnoreCase("true");
    }

    /**
     * The error dialog for a refused call: the row's own error, or the server being unreachable.
     */
    static void showError(Activity activity, JSONArray rows) {
        // With no rows, or a first row with an empty Error, the generic unreachable message shows
        // instead.
        String error = rows == null || rows.length() == 0 ? "" : rows.optJSONObject(0).optString("Error");
        Utility.showResponseErrorDilaog(activity, error.length() > 0 ? error : "Server not reachable. Please try again later.");
    }

    /**
     * The first row when the call succeeded; otherwise shows the error and gives null.
     */
    static JSONObject acceptedRow(Activity activity, JSONArray rows) {
        // Only the first row decides; any further rows are ignored.
        JSONObject row = rows == null ? null : rows.optJSONObject(0);
        if (row != null && isTrue(row)) {
            return row;
        }
        showError(activity, rows);
        return null;
    }

    /**
     * Asks the server whether this device holds an active licence. Accepted: stores the client's
     * details and the date, then opens targetScreen. Refused and not registered: the Register screen
     * prefilled from what is stored. Refused and registered: the refusal with the bank details to pay
     * into. finishCaller closes the calling screen when another opens.
     */
    public static void checkLicense(final Activity activity, String imei, final String targetScreen, String date, final int versionCode, final boolean finishCaller) {
        // With no id given, the stored device id is used, resolved first if it is not yet set.
        if (imei == null || imei.equals("")) {
            getDeviceDetail1(activity);
            imei = Global.sImei;
        }
        new ServerCall(activity, URLString.strCheckDetailsOnServer) {
            @Override
            void onRows(JSONArray rows) {
                JSONObject row = rows == null ? null : rows.optJSONObject(0);
                // If the screen is closing by the time the answer arrives, nothing is stored or
                // shown, so no dialog or screen starts from a closing activity.
                if (activity.isFinishing()) {
                    return;
                }
                if (row == null) {
                    showError(activity, rows);
                } else if (isTrue(row)) {
                    licenseAccepted(activity, row, targetScreen, versionCode, finishCaller);
                } else if (row.optString("IsRegister").equalsIgnoreCase("true")) {
                    // Refused but registered: the row's bank fields are stored before the server's
                    // error and the BankDialog show.
                    PreferenceData.setBankName(activity, row.optString("BankName"));
                    PreferenceData.setBankACName(activity, row.optString("BankAcName"));
                    PreferenceData.setBankACType(activity, row.optString("BankAcType"));
                    PreferenceData.setBankACNumber(activity, row.optString("BankAcNumber"));
                    PreferenceData.setBankIFSC(activity, row.optString("BankIFSC"));
                    PreferenceData.setBankBranch(activity, row.optString("BankBranch"));
                    PreferenceData.setBankNotes(activity, row.optString("BankNotes"));
                    showError(activity, rows);
                    // The cast works only when the caller is a FragmentActivity, such as an
                    // AppCompatActivity; any other activity type throws ClassCastException here.
                    new BankDialog().show(((FragmentActivity) activity).getSupportFragmentManager(), "BankDialog");
                } else {
                    // Not registered: the form is filled from the stored details of earlier
                    // answers or earlier sign-ups.
                    Intent intent = new Intent(activity, RegisterActivity.class);
                    intent.putExtra("name", PreferenceData.getName(activity));
                    intent.putExtra("mobile", PreferenceData.getMobile(activity));
                    intent.putExtra("city", PreferenceData.getCity(activity));
                    intent.putExtra("email", PreferenceData.getEmail(activity));
                    intent.putExtra("ClientType", PreferenceData.getShare_ClientType(activity));
                    intent.putExtra("ClientCode", PreferenceData.getShare_Code(activity));
                    intent.putExtra("state", PreferenceData.getShare_State(activity));
                    intent.putExtra("designation", PreferenceData.getShare_Designation(activity));
                    open(activity, intent, finishCaller);
                }
            }
        }.execute("IMEI", imei, "ProductCode", activity.getResources().getString(R.string.productcode),
                "VersionCode", String.valueOf(versionCode), "Date", date, "GoogleEmail", Global.getAllGoogleEmail);
    }

    /**
     * Opens the screen of the intent, closing the calling one when asked.
     */
    static void open(Activity activity, Intent intent, boolean finishCaller) {
        activity.startActivity(intent);
        if (finishCaller) {
            activity.finish();
        }
    }

    static void licenseAccepted(Activity activity, JSONObject row, String targetScreen, int versionCode, boolean finishCaller) {
        // Every stored client field is overwritten from the row, with "" wherever a key is
        // missing, since optString defaults to "".
        PreferenceData.setAll(activity, row.optString("ClientId"), row.optString("Name"), row.optString("MobileNo"),
                row.optString("EmailId"), row.optString("City"));
        PreferenceData.setProductName(activity, row.optString("ProductName"));
        PreferenceData.setIsShare_AppType(activity, row.optString("AppType"));
        PreferenceData.setAdType(activity, row.optString("AdType"));
        PreferenceData.setDemoDate(activity, row.optString("DemoDate"));
        PreferenceData.setIsShare_ClientType(activity, row.optString("ClientType"));
        PreferenceData.setIsShare_Code(activity, row.optString("ClientCode"));
        PreferenceData.setShare_State(activity, row.optString("State"));
        PreferenceData.Set_RefCode(activity, row.optString("RefCode"));
        PreferenceData.Set_RefParentID(activity, row.optString("RefParentID"));
        PreferenceData.Set_RewardPoint(activity, row.optString("RewardPoint"));
        PreferenceData.setIsLicense(activity, "true");
        // The date of this successful check is stored as the last update date.
        PreferenceData.setLastUpdateDate(activity, GetPhoneDetails.getDateYMD());
        // When the caller already is the target screen, nothing opens, and the caller stays open
        // even when finishCaller is true.
        if (activity.getClass().getName().equals(targetScreen)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, targetScreen);
        // Only ClientInfoActivity gets the client's details as extras; any other target gets an
        // intent with no extras.
        if (targetScreen.equals(ClientInfoActivity.class.getName())) {
            intent.putExtra("name", row.optString("Name"));
            intent.putExtra("mobile", row.optString("MobileNo"));
            intent.putExtra("city", row.optString("City"));
            intent.putExtra("clientId", row.optString("ClientId"));
            intent.putExtra("version", String.valueOf(versionCode));
            intent.putExtra("productName", row.optString("ProductName"));
        }
        open(activity, intent, finishCaller);
    }

    /**
     * Registers the client; on success stores the details and goes through the ad screen back to
     * the start, whose licence check then runs for the registered client.
     */
    public static void CallSignup(final Activity activity, final String name, final String clientType, final String clientCode, final String mobile, final String city,
                                  final String email, String imei, String device, String fcmKey, String productCode, String versionCode,
                                  String googleEmails, String registerDetail, final String state) {
        new ServerCall(activity, URLString.strClientSignUp) {
            @Override
            void onRows(JSONArray rows) {
                JSONObject row = acceptedRow(activity, rows);
                if (row == null) {
                    return;
                }
                // The stored name, mobile, email and city are the ones sent with the sign-up; only
                // ClientId and RefCode come from the answer.
                PreferenceData.setAll(activity, row.optString("ClientId"), name, mobile, email, city);
                PreferenceData.setIsShare_ClientType(activity, clientType);
                PreferenceData.setIsShare_Code(activity, clientCode);
                PreferenceData.setShare_State(activity, state);
                PreferenceData.Set_RefCode(activity, row.optString("RefCode"));
                // The main screen is reached through the ad screen by way of "moveToScreen", and
                // the calling screen always closes, unlike in open.
                Intent intent = new Intent(activity, ActivityAddShow.class);
                intent.putExtra("moveToScreen", MainActivity.class.getName());
                activity.startActivity(intent);
                activity.finish();
            }
        }.execute("Name", name, "ClientType", clientType, "ClientCode", clientCode, "MobileNo", mobile, "City", city,
                "EmailId", email, "IMEI", imei, "Device", device, "FCMKey", fcmKey, "ProductCode", productCode,
                "VersionCode", versionCode, "GoogleEmail", googleEmails, "RegisterDetail", registerDetail, "State", state);
    }

    /**
     * Stores the products a client can refer, and the referral benefit of this product.
     */
    public static void CallListReferenceProduct(final Activity activity, final String productCode) {
        new ServerCall(activity, URLString.strRewardRefList) {
            @Override
            void onRows(JSONArray rows) {
                // A failed call leaves the stored product list and benefit as they were.
                if (rows == null) {
                    return;
                }
                ArrayList<RefProductDetailList> products = new ArrayList<RefProductDetailList>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.optJSONObject(i);
                    // Rows whose Result is not true are skipped. The benefit is stored for each
                    // row whose code equals productCode, so if the code repeats, the last such row
                    // wins.
                    if (isTrue(row)) {
                        products.add(new RefProductDetailList(row.optString("ProductName"), row.optString("ProductCode"),
                                row.optString("ProductDesc"), row.optString("ProductLink"), row.optString("RefBenefit")));
                        if (row.optString("ProductCode").equals(productCode)) {
                            PreferenceData.SetProductBanifit(activity, row.optString("RefBenefit"));
                        }
                    }
                }
                // Replaces the stored list with Gson JSON; an answer with no accepted rows stores
                // "[]".
                PreferenceData.Set_RefProductList(activity, new Gson().toJson(products));
            }
        }.execute("ProductCode", productCode);
    }

    /**
     * Saves the referrer's code for this client; on success the field locks, Exit replaces Save
     * and Skip, and the wallet shows the server's points.
     */
    public static void CallSaveRefCodeClient(final Activity activity, String productCode, String refCode, final String refParentCode, final EditText edtCode,
                                             final Button btnSave, final Button btnSkip, final Button btnExit, final TextView txtWallet) {
        new ServerCall(activity, URLString.strCheckRef) {
            @Override
            void onRows(JSONArray rows) {
                JSONObject row = acceptedRow(activity, rows);
                if (row == null) {
                    return;
                }
                PreferenceData.Set_RefParentID(activity, row.optString("RefParentID"));
                PreferenceData.Set_RewardPoint(activity, row.optString("RewardPoint"));
                // The field shows the server's RefParentID rather than the text that was typed.
                edtCode.setText(row.optString("RefParentID"));
                edtCode.setEnabled(false);
                edtCode.setBackgroundResource(R.drawable.dot_dash_bg);
                edtCode.setTextColor(Color.WHITE);
                btnSave.setVisibility(View.GONE);
                btnSkip.setVisibility(View.GONE);
                btnExit.setVisibility(View.VISIBLE);
                // The wallet reads back the points stored just above, so it shows this answer's
                // points.
                txtWallet.setText(activity.getResources().getString(R.string.Wallet) + " : " + PreferenceData.getRewardPoint(activity));
            }
        }.execute("ProductCode", productCode, "RefCode", refCode, "RefParentID", refParentCode.trim());
    }

    /**
     * Stores the server's version code of this product and the address of its APK.
     */
    public static void getVersionCode(String imei, final Activity activity) {
        new ServerCall(activity, URLString.strVersionCode) {
            @Override
            void onRows(JSONArray rows) {
                // Failures are silent: the stored version and link stay as they were.
                JSONObject row = rows == null ? null : rows.optJSONObject(0);
                if (row != null && isTrue(row)) {
                    // optInt gives 0 for a missing or non-numeric code, which isUpdateApp then
                    // treats as not newer.
                    PreferenceData.setVersionCode(activity, row.optInt("VersionCode"));
                    PreferenceData.setProductLink(activity, row.optString("DownloadUrl"));
                }
            }
        }.execute("IMEI", imei, "ProductCode", activity.getResources().getString(R.string.productcode));
    }

    /**
     * True when the server's version code is newer than the installed one.
     */
    public static boolean isUpdateApp(Activity activity) {
        // For example, a stored 12 against an installed 11 gives true, while equal codes or a
        // stored 0 give false.
        return PreferenceData.getVersionCode(activity) > Global.getVersionCode(activity);
    }

    /**
     * Offers the update; yes downloads the APK through DownFile.
     */
    public static void UpdateApp(final Activity activity) {
        final CustomMSGDialog dialog = new CustomMSGDialog();
        dialog.setOnclickWithTwoButton(new OnClickInterface() {
            @Override
            public void positive() {
                dialog.dismiss();
                Intent intent = new Intent(activity, DownFile.class);
                // The address is the one getVersionCode last stored; if that call never succeeded,
                // it is whatever was stored before.
                intent.putExtra("DownloadUrl", PreferenceData.getProductLink(activity));
                activity.startActivity(intent);
            }

            @Override
            public void negative() {
                dialog.dismiss();
            }
        });
        Bundle args = new Bundle();
        args.putString("title", activity.getResources().getString(R.string.app_name));
        args.putString("message", "A new version is available. Do you want to update now?");
        args.putString("positive", "Update");
        args.putString("negative", activity.getResources().getString(R.string.cancel));
        // CustomMSGDialog takes its title, message and both button labels from these argument
        // keys.
        dialog.setArguments(args);
        // The same FragmentActivity cast as in checkLicense applies here.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }
}
