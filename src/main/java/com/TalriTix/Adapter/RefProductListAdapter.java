/*
 * Shows a list of RefProductDetailList records, each with its name, its description rendered from
 * HTML and an image taken from a parallel list of drawable resource ids at the same position.
 * Tapping an item hands its position to the RecycleItemClick callback. The item count comes from
 * the record list, so ImageArray needs at least as many entries.
 */
package com.TalriTix.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.interfaces.RecycleItemClick;
import com.TalriTix.model.RefProductDetailList;

import java.util.ArrayList;

public class RefProductListAdapter extends RecyclerView.Adapter<RefProductListAdapter.MyViewHolder> {
    Context context;
    ArrayList<RefProductDetailList> refProductDetailLists;
    RecycleItemClick recycleItemClick;
    ArrayList< Integer> ImageArray;


    public RefProductListAdapter(Context context, ArrayList< Integer> imageArray,ArrayList<RefProductDetailList> refProductDetailLists, RecycleItemClick recycleItemClick) {
        this.context = context;
        this.refProductDetailLists = refProductDetailLists;
        this.recycleItemClick = recycleItemClick;
        ImageArray=imageArray;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_refproduct_listitem, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type makes each row a distinct type, so holders are not
        // reused across positions.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtProductName.setText(refProductDetailLists.get(position).ProductName);
        // Html.fromHtml turns markup in ProductDesc into styled text instead of showing the tags
        // literally.
        holder.txtProductDesc.setText(Html.fromHtml(refProductDetailLists.get(position).ProductDesc));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is reported, so the callback sees the index
                // this row was last bound with.
                recycleItemClick.Click(position);
            }
        });

        // The image is chosen by the same index as the record; a shorter ImageArray throws
        // IndexOutOfBoundsException here.
        holder.img.setImageResource(ImageArray.get(position));

    }
    @Override
    public int getItemCount() {
        return refProductDetailLists.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
           TextView txtProductName,txtProductDesc,txtRefCode;
        ImageView img;
        public MyViewHolder(View itemView) {
            super(itemView);

            txtProductName=itemView.findViewById(R.id.txt_productName);
            txtProductDesc=itemView.findViewById(R.id.txt_productDesc);
            img=itemView.findViewById(R.id.app_img);
        }
    }

}
