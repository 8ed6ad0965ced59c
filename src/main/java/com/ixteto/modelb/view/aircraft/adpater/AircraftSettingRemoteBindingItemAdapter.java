/*
 * Backs a ListView or GridView style AdapterView with one cell per string, reusing the convertView
 * it is handed or inflating item_binding_setting_common_pop when there is none, then writing the
 * string into that cell's tv_item_value.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixteto.modelb.R;

import java.util.List;

/**
 * 类描述:遥控器配对成功后显示的配对码格子,每格一个字符
 */
public class AircraftSettingRemoteBindingItemAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mItems;

    public AircraftSettingRemoteBindingItemAdapter(Context context, List<String> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list shows no cells, so getItem and getView are not asked for any.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_binding_setting_common_pop, parent, false);
        }
        // Looked up on every call, as no holder is cached on the view.
        TextView value = convertView.findViewById(R.id.tv_item_value);
        value.setText(mItems.get(position));
        return convertView;
    }
}
