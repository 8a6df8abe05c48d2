package com.TalriTix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalriTix.R;
import com.TalriTix.model.Item;

import java.util.ArrayList;

/**
 * A grid of tiles, one per item in list order: its icon, if it has one, over its name.
 */
public class GridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<Item> items;

    public GridViewAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        Item item = items.get(position);
        ImageView image = view.findViewById(R.id.img_grid);
        TextView text = view.findViewById(R.id.txt_grid);
        // Home tiles show their icon over their name; tool tiles, which have no icon, their name alone.
        if (item.ImageItem != 0) {
            image.setImageResource(item.ImageItem);
        }
        image.setVisibility(item.ImageItem != 0 ? View.VISIBLE : View.GONE);
        text.setText(item.ItemName);
        return view;
    }
}
