/*
 * Full-screen dialog that fetches the reference history for the stored referral code from a server
 * in an AsyncTask. It fills a RecyclerView with the returned rows and shows the total references
 * and reward points. onCreate wires the views and then starts the fetch. The background step may
 * refresh the stored server URL in MySession before calling LicenseProcess.GetDataFromServer.
 * onPostExecute parses the JSON on the UI thread, caches the list in PreferenceData, and switches
 * between the list and the not-found layout.
 */
package com.TalriTix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.TalriTix.Adapter.RefHistoryListAdapter;
import com.TalriTix.R;
import com.TalriTix.interfaces.RecycleItemClick;
import com.TalriTix.model.RefHistoryList;
import com.TalriTix.ConnectionDetector;
import com.TalriTix.utils.GetPhoneDetails;
import com.TalriTix.utils.LicenseProcess;
import com.TalriTix.utils.MySession;
import com.TalriTix.utils.PreferenceData;
import com.TalriTix.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefHistoryListDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * The host activity supplies resources, the layout manager context, the adapter context, and
     * the owner for error dialogs.
     */
    public Activity activity;
    Button btn_back;
    RefHistoryListAdapter refHistoryListAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Rows parsed from the response, shared between the adapter, the cached JSON and both totals.
     */
    ArrayList<RefHistoryList> refHistoryLists;
    LinearLayout notfound;
    ImageView img_back;
    ProgressBar progressBar;
    WebView web;
    TextView txt_header, txt_total_refer,txt_total_rewardpoint;
    RecycleItemClick recycleItemClick;
    SharedPreferences sharedPreferences;
    String Header = "";
    /**
     * The reward point total is added up in onPostExecute. Because it is a field, it starts at
     * zero only when the dialog object is created.
     */
    int sum = 0;

    public RefHistoryListDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ref_history_layout);
        // Unlike the other dialogs this one can be closed with back or an outside tap, as well as
        // with either back control.
        setCancelable(true);
        refHistoryLists = new ArrayList<>();
        progressBar = (ProgressBar) findViewById(R.id.progreshbar);
        // Both window dimensions are set to MATCH_PARENT, so the dialog fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) findViewById(R.id.ref_history_recycleview);
        btn_back = (Button) findViewById(R.id.btn_back);
        img_back = (ImageView) findViewById(R.id.img_back);
        notfound = (LinearLayout) findViewById(R.id.not_found_layout);
        txt_header = (TextView) findViewById(R.id.txt_header);
        txt_total_refer = (TextView) findViewById(R.id.txt_total_refer);
        txt_total_rewardpoint = (TextView) findViewById(R.id.txt_total_Reward);
        // The header is the ShowHistory string plus the code in brackets, for example "... (
        // ABC123 )" for the stored code ABC123.
        txt_header.setText(activity.getResources().getString(R.string.ShowHistory) +" ( "+ PreferenceData.getRefCode(activity) +  " )");
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        btn_back.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // The fetch starts only after every view is bound, because onPostExecute writes to
        // progressBar, recyclerView, notfound and both totals.
        RefHistoryCallFunction(activity, PreferenceData.getRefCode(activity));
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Without a network nothing is fetched or shown, and the progress bar stays visible because
     * only onPostExecute hides it.
     */
    public void RefHistoryCallFunction(final Context context, final String RefCode) {

        final ConnectionDetector connectionDetector = new ConnectionDetector(context);
        if (connectionDetector.isNetworkAvailable()) {
            // The local class reads context and RefCode from the enclosing method, and the
            // dialog's fields from the enclosing instance.
            class RefHistoryCallFunctionAsync extends AsyncTask<String, String, String> {


                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected String doInBackground(String... params) {

                    // Refresh the server URL once a day or when none is stored
                    if (!GetPhoneDetails.getDateYMD().equals(MySession.getUrlUpdateDate(context)) || MySession.getUrlUpdate(context).equals("")) {
                        // Concatenating with "" turns a null return into the text "null", so the
                        // stored value is never null.
                        String mUrl = "" + LicenseProcess.UploadDataToServer("https://server.example/SERVERURL2.TXT");

                        // The new URL is stored in MySession before the history request below,
                        // which runs in the same background call.
                        MySession.setUrlUpdate(context, mUrl);
                    }
                    // M holds a single JSON fragment. Its toString wraps it in square brackets,
                    // for example "[" + item + "]", which is sent as the request body text.
                    List<String> M = new ArrayList<String>();

                    M.add(LicenseProcess.convertDataToJSON("RefParentID", RefCode));
                    // The "" prefix makes Result non-null, which lets onPostExecute call length()
                    // without a null check.
                    String Result = "" + LicenseProcess.GetDataFromServer("ED", M.toString(), "storeA_RewardHistory", false);

                    return Result;

                }

                @Override
                protected void onPostExecute(final String result) {
                    // The progress bar is hidden for every completed fetch, including an empty
                    // response.
                    progressBar.setVisibility(View.GONE);
                    // An empty response skips all parsing, leaving the list, the layouts and the
                    // totals as the layout first showed them.
                    if (result.length() > 0) {


                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            if (jsonObject != null) {

                                // A response without "ECOUNT" is ignored. Each element of that
                                // array carries a "Result" flag that decides whether it becomes a
                                // row or an error.
                                if (jsonObject.has("ECOUNT")) {

                                    JSONArray jsonarray = jsonObject.getJSONArray("ECOUNT");


                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject jsonobjData = jsonarray.getJSONObject(i);

                                        String status_of_ref = jsonobjData.getString("Result");

                                        // Rows flagged "true" (in any letter case) are added.
                                        // Every other element opens a server error dialog and is
                                        // skipped, so several failing elements open several
                                        // dialogs.
                                        if (status_of_ref.equalsIgnoreCase("true")) {

                                            // The stored history error is cleared for each
                                            // successful row.
                                            PreferenceData.Set_RefHistoryError(context, "");


                                            // The constructor takes Name, ProductName, PostDate,
                                            // ExpiryDate, RefParentBenefit, MobileNo and EntryType
                                            // in that order. A missing key throws and ends parsing
                                            // at that element.
                                            refHistoryLists.add(new RefHistoryList(
                                                    jsonobjData.getString("Name"),
                                                    jsonobjData.getString("ProductName"),
                                                    jsonobjData.getString("PostDate"),
                                                    jsonobjData.getString("ExpiryDate"),
                                                    jsonobjData.getString("RefParentBenefit"),
                                                    jsonobjData.getString("MobileNo"),
                                                    jsonobjData.getString("EntryType")));


                                        } else {

                                            String error_info = jsonobjData.getString("Error");
                                            Utility.showResponseErrorDilaog(activity, error_info);

                                        }


                                    }
                                    // The whole list is cached as JSON, including an empty list
                                    // when every element failed.
                                    Gson gson = new Gson();
                                    String stringValue = gson.toJson(refHistoryLists);
                                    PreferenceData.Set_RefHistoryList(context, stringValue);

                                    // Exactly one of the list and the not-found layout is shown,
                                    // depending on whether any row was added.
                                    if (refHistoryLists.size() > 0) {

                                        recyclerView.setVisibility(View.VISIBLE);
                                        notfound.setVisibility(View.GONE);
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        notfound.setVisibility(View.VISIBLE);
                                    }

                                    // Tapping any row only dismisses the dialog; the position is
                                    // not used.
                                    refHistoryListAdapter = new RefHistoryListAdapter(activity, refHistoryLists, new RecycleItemClick() {
                                        @Override
                                        public void Click(int position) {
                                            dismiss();
                                        }
                                    });
                                    recyclerView.setAdapter(refHistoryListAdapter);

                                    // For example, three rows show "Total Reference \n 3".
                                    txt_total_refer.setText("Total Reference \n "+refHistoryLists.size());

                                    for (RefHistoryList refHistoryList:refHistoryLists){
                                        // The points are parsed as integers, for example "10" and
                                        // "25" add up to 35. A non-numeric value throws into the
                                        // catch below and leaves the reward total text unchanged.
                                        sum = sum + Integer.parseInt(refHistoryList.RewardPoint);
                                    }
                                    txt_total_rewardpoint.setText("Total Reward Point \n "+sum);
                                }
                            }
                        } catch (Exception e) {
                            // Any JSON or number error is only logged, and the views already
                            // updated before the error keep their new state.
                            Log.d("Errror", e.getMessage().toString());
                        }
                        super.onPostExecute(result);
                    }
                }

            }
            // A fresh task is created for each call, because an AsyncTask instance can be executed
            // only once.
            RefHistoryCallFunctionAsync GetRefHistoryCallFunctionAsync = new RefHistoryCallFunctionAsync();
            GetRefHistoryCallFunctionAsync.execute();

        }
    }

    @Override
    public void onClick(View v) {

        // The footer button and the header image both just close the dialog.
        if (v == btn_back) {
            dismiss();
        }
        if (v == img_back) {
            dismiss();
        }
    }
}
