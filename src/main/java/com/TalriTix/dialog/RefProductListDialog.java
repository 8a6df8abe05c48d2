/*
 * Shows a full-screen, cancelable dialog listing referral products stored as a JSON string in
 * PreferenceData, each paired with a bundled image whose name matches its product code. onCreate
 * binds the views, parses the list, and runs LoadImageDrawable to switch between the list and the
 * empty view and to collect images. It then hands both lists to RefProductListAdapter. Tapping a
 * row builds a share message from that product and the user's referral code, opens a plain-text
 * share chooser and closes the dialog; the OK button only closes it.
 */
package com.TalriTix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriTix.Adapter.RefProductListAdapter;
import com.TalriTix.R;
import com.TalriTix.interfaces.RecycleItemClick;
import com.TalriTix.model.RefProductDetailList;
import com.TalriTix.utils.PreferenceData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class RefProductListDialog extends Dialog
{

    WebView web;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    public Activity activity;
    SharedPreferences sharedPreferences;
    RecycleItemClick recycleItemClick;
    RefProductListAdapter refProductListAdapter;
    /**
     * Both are rebuilt from scratch on every row tap, so they only hold the last shared product.
     */
    String RefLink, Msg;
    ArrayList<RefProductDetailList> refProductDetailLists;
    int[] ImageArray;
    Button btn_ok;
    TextView txt_ref_benifit_header;
    LinearLayout notfound;


    /**
     * The activity is kept because resources, preferences and the share chooser are all reached
     * through it.
     */
    public RefProductListDialog(Activity a)
    {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ref_product_list_dialog);
        this.setCancelable(true);
        refProductDetailLists = new ArrayList<RefProductDetailList>();
        imageArrayList = new ArrayList<Integer>();
        TempArrayList = new ArrayList<Integer>();
        sharedPreferences = activity.getSharedPreferences("KEY", Context.MODE_PRIVATE);
        // Match-parent size plus the transparent window background below let the layout fill the
        // screen with its own background instead of the default dialog frame.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview_id);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn_ok = (Button) findViewById(R.id.btn_ok);
        txt_ref_benifit_header = (TextView) findViewById(R.id.txt_ref_benifit_header);
        notfound = (LinearLayout) findViewById(R.id.not_found_layout);
        layoutManager = new LinearLayoutManager(activity);
        txt_ref_benifit_header.setText("Refer Benifit :-\n" + PreferenceData.getProductBanifit(activity));

        Gson gson = new Gson();
        String ss = PreferenceData.getRefProductList(activity);
        try
        {
            // Any parse failure leaves an empty list, so the dialog shows its not-found view
            // instead of crashing. Gson returns null for null input, and the size call then throws
            // into the same catch.
            refProductDetailLists = gson.fromJson(ss, new TypeToken<ArrayList<RefProductDetailList>>()
            {
            }.getType());
            ImageArray = new int[refProductDetailLists.size()];
        } catch(Exception e)
        {
            refProductDetailLists = new ArrayList<RefProductDetailList>();
            ImageArray = new int[0];
        }

        // Must run before the adapter is built, since it fills imageArrayList and needs
        // recyclerView, notfound and TempArrayList already set above.
        LoadImageDrawable(refProductDetailLists);
        recyclerView.setLayoutManager(layoutManager);
        refProductListAdapter = new RefProductListAdapter(activity, imageArrayList, refProductDetailLists, new RecycleItemClick()
        {
            @Override
            public void Click(int position)
            {
                // The message is product name, description, the user's referral code, the referral
                // benefit and the product link, each followed by a blank line.
                RefLink = refProductDetailLists.get(position).ProductLink;
                Msg = refProductDetailLists.get(position).ProductName + "\n\n";
                Msg += refProductDetailLists.get(position).ProductDesc + "\n\n";
                Msg += "Refer Code :- " + PreferenceData.getRefCode(activity) + "\n\n";
                Msg += "Refer Benefit :- " + refProductDetailLists.get(position).RefBenefit + "\n\n";
                Msg += "*click on below link on play store \n";
                Msg += RefLink + "\n\n";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Msg);
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getText(R.string.share_ref_code)));
                // Dismissing right after starting the chooser closes the dialog whether or not the
                // user completes the share.
                dismiss();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(refProductListAdapter);
        btn_ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });


    }


    @Override
    public void show()
    {
        super.show();
    }

    /**
     * Filled only by LoadImageDrawable, one drawable id per product that found a match, so its
     * length is the match count rather than the product count.
     */
    ArrayList<Integer> imageArrayList;
    ArrayList<Integer> TempArrayList;

    /**
     * Shows the list when there is at least one product and the not-found layout otherwise. It
     * then matches each product to the first candidate drawable whose entry name, minus its
     * two-character prefix, equals the product code ignoring case.
     */
    public void LoadImageDrawable(ArrayList<RefProductDetailList> refProductDetailLists)
    {

        if(refProductDetailLists.size() > 0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            notfound.setVisibility(View.GONE);
        } else
        {
            recyclerView.setVisibility(View.GONE);
            notfound.setVisibility(View.VISIBLE);
        }
        // Candidates are checked in this order; a product with no matching name adds no image
        // entry.
        TempArrayList.add(R.drawable.b_1);
        TempArrayList.add(R.drawable.b_3);
        TempArrayList.add(R.drawable.b_4);
        TempArrayList.add(R.drawable.b_7);
        TempArrayList.add(R.drawable.b_10);
        TempArrayList.add(R.drawable.b_11);
        TempArrayList.add(R.drawable.b_12);
        TempArrayList.add(R.drawable.b_13);
        TempArrayList.add(R.drawable.b_14);
        TempArrayList.add(R.drawable.b_17);
        TempArrayList.add(R.drawable.b_26);
        TempArrayList.add(R.drawable.b_31);
        TempArrayList.add(R.drawable.b_34);
        TempArrayList.add(R.drawable.b_33);
        TempArrayList.add(R.drawable.b_36);
        TempArrayList.add(R.drawable.b_37);
        TempArrayList.add(R.drawable.b_39);
        TempArrayList.add(R.drawable.b_40);
        TempArrayList.add(R.drawable.b_41);
        TempArrayList.add(R.drawable.b_42);
        // match each product code against the drawable name without its "b_" prefix
        for (RefProductDetailList refPro : refProductDetailLists)
        {
            for(int img : TempArrayList)
            {
                String Image = activity.getResources().getResourceEntryName(img);
                // For example the resource named b_13 gives "13" after substring(2), so a product
                // with code 13 picks it and stops searching.
                if (refPro.ProductCode.equalsIgnoreCase(Image.substring(2)))
                {
                    imageArrayList.add(img);
                    break;
                }
            }
        }

    }


}
