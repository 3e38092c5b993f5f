/*
 * Backs a ListView with a list of strings. It inflates item_text only when there is no recycled
 * row, and on every bind writes the string at that position into tv_text.
 */
package com.welbedex.shinephone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbedex.shinephone.R;

import java.util.List;

/** A ListView of strings, one row each (layout item_text). */
public class SNAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, so changes to the caller's list show up here once notifyDataSetChanged is
     * called.
     */
    private final List<String> list;

    public SNAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The false flag leaves the row unattached, because the ListView adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(list.get(position));
        return convertView;
    }
}
