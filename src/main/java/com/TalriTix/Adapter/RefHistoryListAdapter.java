/*
 * Shows a list of RefHistoryList records as cards in a RecyclerView, filling six text fields of
 * custom_ref_history_item from each record and reformatting its post and expiry dates through
 * Utility. Each card is coloured by the record's EntryType. An "Other" entry gets white text on
 * red once today's date value is past its ExpireDate, and black text on white otherwise. Every
 * other entry type gets white text on a medium green card.
 */
package com.TalriTix.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.interfaces.RecycleItemClick;
import com.TalriTix.model.RefHistoryList;
import com.TalriTix.Utility;

import java.util.ArrayList;

public class RefHistoryListAdapter extends RecyclerView.Adapter<RefHistoryListAdapter.MyViewHolder> {
    Context context;
    /**
     * The caller's list is kept by reference, so its size and order define the items, and changes
     * to it appear only after the usual RecyclerView notify calls.
     */
    ArrayList<RefHistoryList> refHistoryLists;
    RecycleItemClick recycleItemClick;

    public RefHistoryListAdapter(Context context, ArrayList<RefHistoryList> refHistoryLists, RecycleItemClick recycleItemClick) {
        this.context = context;
        this.refHistoryLists = refHistoryLists;
        this.recycleItemClick = recycleItemClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_ref_history_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type, so a holder is
        // only ever rebound to the position it was created for.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txt_lbl_Name.setText(refHistoryLists.get(position).Name);

        holder.txt_lbl_productName.setText(refHistoryLists.get(position).ProductName);
        // Only the displayed dates are reformatted; the expiry check below still reads the raw
        // ExpireDate string.
        holder.txt_lbl_postdate.setText(Utility.ConvertDateDDMMYYYYformat(refHistoryLists.get(position).PostDate));

        holder.txt_lbl_expirydate.setText(Utility.ConvertDateDDMMYYYYformat(refHistoryLists.get(position).ExpireDate));
        holder.txt_lbl_reward.setText(refHistoryLists.get(position).RewardPoint);

        holder.txt_lbl_mobile.setText(refHistoryLists.get(position).MobileNo);

        // EntryType is matched ignoring case, so "other" and "OTHER" take this branch too, and it
        // must not be null here.
        if(refHistoryLists.get(position).EntryType.equalsIgnoreCase("Other"))
        {
            // The record counts as expired only when today's value is strictly greater than the
            // expiry value; equal values fall through to the black-on-white branch.
            if (Utility.datevalue(Utility.getDateYMD())> Utility.datevalue(refHistoryLists.get(position).ExpireDate)) {

                // Each branch sets all six text colours and the card background, so a rebound
                // holder carries no colour over from an earlier record.
                Settextcolor(holder.txt_lbl_Name, Color.WHITE);
                Settextcolor(holder.txt_lbl_productName, Color.WHITE);
                Settextcolor(holder.txt_lbl_postdate, Color.WHITE);
                Settextcolor(holder.txt_lbl_expirydate, Color.WHITE);
                Settextcolor(holder.txt_lbl_reward, Color.WHITE);
                Settextcolor(holder.txt_lbl_mobile, Color.WHITE);
                holder.cardView.setCardBackgroundColor(Color.RED);
            } else {

                Settextcolor(holder.txt_lbl_Name, Color.BLACK);
                Settextcolor(holder.txt_lbl_productName, Color.BLACK);
                Settextcolor(holder.txt_lbl_postdate, Color.BLACK);
                Settextcolor(holder.txt_lbl_expirydate, Color.BLACK);
                Settextcolor(holder.txt_lbl_reward, Color.BLACK);
                Settextcolor(holder.txt_lbl_mobile, Color.BLACK);
                holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            }

        }
        else
        {
            Settextcolor(holder.txt_lbl_Name, Color.WHITE);
            Settextcolor(holder.txt_lbl_productName, Color.WHITE);
            Settextcolor(holder.txt_lbl_postdate, Color.WHITE);
            Settextcolor(holder.txt_lbl_expirydate, Color.WHITE);
            Settextcolor(holder.txt_lbl_reward, Color.WHITE);
            Settextcolor(holder.txt_lbl_mobile, Color.WHITE);
            holder.cardView.setCardBackgroundColor(Color.parseColor("#3CB371"));
        }
    }
    @Override
    public int getItemCount() {
        return refHistoryLists.size();
    }


    /**
     * Looks up the six text views and the card once per inflated row, so binding does no view
     * searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        LinearLayout lin_product_item;
        TextView txt_lbl_Name,txt_lbl_productName,txt_lbl_reward,txt_lbl_postdate,txt_lbl_expirydate,txt_lbl_mobile;
        CardView cardView;
        public MyViewHolder(View itemView) {
            super(itemView);

            txt_lbl_Name=itemView.findViewById(R.id.txt_lbl_Name);
            txt_lbl_productName=itemView.findViewById(R.id.txt_lbl_productName);
            txt_lbl_reward=itemView.findViewById(R.id.txt_lbl_reward);
            txt_lbl_postdate=itemView.findViewById(R.id.txt_lbl_postdate);
            txt_lbl_expirydate=itemView.findViewById(R.id.txt_lbl_expirydate);
            txt_lbl_mobile=itemView.findViewById(R.id.txt_lbl_mobile);
            cardView=itemView.findViewById(R.id.card_1);

        }
    }

    /**
     * Thin wrapper around setTextColor, used so each branch above reads as one call per field.
     */
    public  void  Settextcolor(TextView txtview,int color)
    {
        txtview.setTextColor(color);
    }
}
