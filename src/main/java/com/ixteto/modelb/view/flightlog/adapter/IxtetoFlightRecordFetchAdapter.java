/*
 * Lists device serial numbers for a ListView, showing an alias when the alias map holds a
 * non-blank one and colouring the row whose serial matches the current one in blue. Rows reuse
 * views through a ViewHolder kept in the view's tag. Each bound row also gets its own click
 * listener, which forwards to the ListView's item click listener with that row's position.
 */
package com.ixteto.modelb.view.flightlog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IxtetoFlightRecordFetchAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor copies the given items into this list, while setList later swaps in the
     * caller's list object itself.
     */
    private List<String> mList = new ArrayList<>();
    private HashMap<String, String> mAliasMap = new HashMap<>();
    private ListView mListview;
    private String curSnStr;
    public IxtetoFlightRecordFetchAdapter(Context mContext, List<String> list,ListView listView) {
        this.mContext = mContext;
         mList.addAll(list);
        this.mListview = listView;
    }

    public void setList(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();

    }

    /**
     * No notify call here or in setCurSnStr, so new aliases or a new current serial only appear
     * the next time rows are drawn.
     */
    public void setAliasMap( HashMap<String, String> aliasMap){
        this.mAliasMap = aliasMap;
    }

    public void setCurSnStr(String curSnStr){
        this.curSnStr = curSnStr;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // New rows are inflated through ScreenAdapterUtils with a 1920 by 1080 reference size;
            // the holder is stored as the tag so recycled views skip the lookup.
            convertView = ScreenAdapterUtils.getInstance(mContext,1920,1080).adapterViewW(R.layout.flight_record_filter_device_item);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.flight_record_filter_device_sn_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mList !=null && mList.size()>0){
            String sn = mList.get(position);

            // Show the alias when one is set, otherwise the serial number
            String nickName = mAliasMap.get(sn);
            if (nickName != null && !nickName.trim().equals("")) {
                holder.textView.setText(nickName);
            } else {
                holder.textView.setText(sn);
            }

            // Colour is set in both branches so a recycled row does not keep the blue of an
            // earlier match; TextUtils.equals also accepts a null current serial without throwing.
            if (TextUtils.equals(sn,curSnStr)){
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.blue_text));
            } else{
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
        if (mListview != null) {
            // A fresh listener replaces the previous one on each bind, so a recycled view reports
            // the position it now shows; onItemClick receives a null parent and an id of 0.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListview.getOnItemClickListener().onItemClick(null, v, position, 0);
                }
            });
        }
        return convertView;
    }

     class ViewHolder {
        public TextView textView;
    }
}
