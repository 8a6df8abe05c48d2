package com.TalriTix.Adapter;

import android.content.Context;

import com.TalriTix.model.Item;
import com.TalriTix.model.ItemforWhatsapp;

import java.util.ArrayList;

/**
 * Tool grid: one tile per item showing its name, in list order.
 */
public class GridViewForWhatappAdapter extends GridViewAdapter {

    public GridViewForWhatappAdapter(Context context, ArrayList<ItemforWhatsapp> items) {
        super(context, new ArrayList<Item>());
        for (ItemforWhatsapp item : items) {
            this.items.add(new Item(item.ItemName, 0));
        }
    }
}
