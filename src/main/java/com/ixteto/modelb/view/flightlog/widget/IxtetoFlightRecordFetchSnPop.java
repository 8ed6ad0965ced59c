/*
 * Shows a full-screen, dimmed popup that lists serial-number strings in a ListView, where a tap
 * anywhere on the content dismisses it. A caller fills it with setData and, optionally, an alias
 * map through setAliasData, then registers an item click listener and calls show with an anchor
 * view. The popup keeps its own copy of the entries in dataList. getCount and show read that copy
 * to size the list. setSelectDevicesSN passes the current serial to the adapter and redraws the
 * rows.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.adapter.IxtetoFlightRecordFetchAdapter;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.utils.ScreenRealSizeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class IxtetoFlightRecordFetchSnPop {
    private Context mContext;
    private PopupWindow popupWindow;
    private IxtetoFlightRecordFetchAdapter mAdapter;
    private ListView flightSnList;
    private ArrayList<String> dataList = new ArrayList<>();

    public IxtetoFlightRecordFetchSnPop(Context context) {
        mContext = context;
        // The layout is inflated and scaled against a 1920x1080 design size; the same design size
        // is used again in show for the row height.
        View viewHp = ScreenAdapterUtils.getInstance(context, 1920, 1080).adapterViewW(R.layout.flight_record_filter_device_pop);
        flightSnList = (ListView) viewHp.findViewById(R.id.flight_record_filter_device_listView);
        mAdapter = new IxtetoFlightRecordFetchAdapter(mContext, dataList, flightSnList);
        flightSnList.setAdapter(mAdapter);
        // The popup covers the whole real screen so that its translucent background dims
        // everything. Taps outside it and taps on the root view both close it.
        popupWindow = new PopupWindow(viewHp, ScreenRealSizeUtils.getScreenRealWidth(), ScreenRealSizeUtils.getScreenRealHeight());
        popupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.black_20));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);
        viewHp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * dataList receives a copy of the entries, while the adapter is handed the caller's list
     * itself rather than dataList.
     */
    public void setData(ArrayList<String> data) {
        dataList.clear();
        dataList.addAll(data);
        mAdapter.setList(data);
    }

    public void setAliasData(HashMap<String, String> data) {
        mAdapter.setAliasMap(data);
    }

    public ArrayList<String> getData() {
        return dataList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        flightSnList.setOnItemClickListener(onItemClickListener);
    }

    public int getCount() {
        return dataList.size();
    }

    public void show(View pop) {
        int count = getCount();
        // The list shows at most four rows. Each row is 110 design pixels times the minimum scale,
        // so 6 entries at scale 0.5 give 4*110*0.5 = 220 px, and no entries give a height of 0.
        if (count > 4) {
            count = 4;
        }
        if (!popupWindow.isShowing()) {
            ViewGroup.LayoutParams param;
            param = flightSnList.getLayoutParams();
            param.height = (int) (110 * count * ScreenAdapterUtils.getInstance(mContext,
                    1920, 1080).getMinScale());
            flightSnList.setLayoutParams(param);
            // The drop-down is shifted right by the popup's own width and up by the anchor's
            // height.
            int toX = popupWindow.getWidth();
            int toY = -pop.getHeight();
            popupWindow.showAsDropDown(pop, toX, toY);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setSelectDevicesSN(String deviceSN) {
        if (null == mAdapter) return;
        mAdapter.setCurSnStr(deviceSN);
        mAdapter.notifyDataSetChanged();

    }
}
