/*
 * Shows a list of friends in a RecyclerView, each row a name and a photo that Picasso loads at 200
 * by 200 pixels. getItemViewType is not overridden, so every row has type 0 and uses the
 * friendnamelist layout.
 */
package com.TalriTix.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.model.FriendItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {
    List<FriendItem> list;
    Context context;
    public static final int IMAGE_TYPE = 0;

    public FriendAdapter(List<FriendItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View itemView;
        // Only type 0 is handled; any other view type would leave vh null.
        switch (viewType) {
            case IMAGE_TYPE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.friendnamelist, parent, false);
                vh = new MyviewHolder(itemView);
                break;

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyviewHolder) holder).txt_friendName.setText(list.get(position).Name);
        // Each bind starts a new Picasso request for the row's photo URL into the holder's image
        // view.
        Picasso.with(context).load(list.get(position).PicUrl).resize(200, 200).into(((MyviewHolder) holder).img_photo);


    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the caller must notify the adapter after changing it.
        return list.size();
    }

    public static class MyviewHolder extends RecyclerView.ViewHolder {
        public TextView txt_friendName;
        public ImageView img_photo;

        public MyviewHolder(View itemView) {
            super(itemView);
            txt_friendName = (TextView) itemView.findViewById(R.id.txt_name);
            img_photo = (ImageView) itemView.findViewById(R.id.img_photo);

        }
    }

}
