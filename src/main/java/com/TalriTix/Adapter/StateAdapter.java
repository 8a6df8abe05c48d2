/*
 * Feeds an array of strings to a list-style view, one state_row per entry showing that string.
 * Rows are recycled through a tag-held ViewHolder, so findViewById runs only when a row is first
 * inflated.
 */
package com.TalriTix.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalriTix.R;

import java.util.List;

public class StateAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater mInflater;
    String[] stateArray;
    List<String> listState;

    public StateAdapter(Context context, String[] dataList) {
        this.context = context;
        stateArray = dataList;

    }


    @Override
    public int getCount() {
        // The row count is the array length, so the array must not be null.
        return stateArray.length;
    }

    @Override
    public Object getItem(int position) {
        return stateArray[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they stay stable only while the array keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder holder;

        //Check for null view
        if(v == null)
        {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout_ attributes on the root of state_row
            // are not applied.
            v = mInflater.inflate(R.layout.state_row, null);

            //Initializing view elements
            holder = new ViewHolder();
            holder.text = (TextView)v.findViewById(R.id.txtState);
            // Storing the holder as the tag lets a recycled row skip the view lookup.
            v.setTag(holder);
        }
        // Else use recycled view
        else
        {
            holder = (ViewHolder)v.getTag();
        }

        holder.text.setText(stateArray[position]);

        return v;

    }

    static class ViewHolder
    {
        TextView text;
    }
}
