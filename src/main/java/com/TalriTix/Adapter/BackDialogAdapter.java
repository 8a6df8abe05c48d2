/*
 * Shows a list of app entries, each a title, description and image resource, as rows of a list
 * view. The rows come from the list passed to the constructor, not from the ArrayAdapter's own
 * storage, so getCount reports that list's size and getView reads each entry from it by position.
 * getView inflates a new row on every call.
 */
package com.TalriTix.Adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.model.backdialogmodel;

import java.util.ArrayList;

public class BackDialogAdapter extends ArrayAdapter<ArrayList<backdialogmodel>>
{
    private Context context;
    private ArrayList<backdialogmodel> listapp;

    public BackDialogAdapter( @NonNull Context context,  @LayoutRes int resource, ArrayList<backdialogmodel> listapp) {
        // The superclass is given no items; the row count comes only from listapp through the
        // getCount override.
        super(context, resource);
        this.context=context;
        this.listapp=listapp;
    }

    @Override
    public int getCount() {
        return listapp.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not used, so each call inflates and fills a new row from
        // custom_product_item.
        LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View row=layoutInflater.inflate(R.layout.custom_product_item,parent,false);
        TextView txt_App_title= (TextView)row.findViewById(R.id.txt_app_title);
        TextView txt_App_desc= (TextView)row.findViewById(R.id.txt_app_desc);
        ImageView App_Image=(ImageView)row.findViewById(R.id.app_img);
        txt_App_title.setText(listapp.get(position).getApp_title());
        txt_App_desc.setText(listapp.get(position).getApp_desc());
        // getApp_image supplies a drawable resource id, not a URL, so the image is set straight
        // from resources.
        App_Image.setImageResource(listapp.get(position).getApp_image());
        return row;
    }

}
