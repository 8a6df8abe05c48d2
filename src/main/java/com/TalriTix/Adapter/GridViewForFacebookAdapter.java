package com.TalriTix.Adapter;

import android.content.Context;

import com.TalriTix.model.Item;
import com.TalriTix.model.ItemforFacebook;

import java.util.ArrayList;

/**
 * Facebook tool grid: one tile per item showing its name, in list order.
 */
public class GridViewForFacebookAdapter extends GridViewAdapter {

    public GridViewForFacebookAdapter(Context context, ArrayList<ItemforFacebook> items) {
        super(context, new ArrayList<Item>());
        for (ItemforFacebook item : items) {
            this.items.add(new Item(item.ItemName, 0));
        }
    }
}
