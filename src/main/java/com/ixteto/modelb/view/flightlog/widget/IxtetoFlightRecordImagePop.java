/*
 * Shows a full-screen popup that pages through one or more image paths in a pager centred at half
 * the screen size. The single-path constructor wraps the path in a list and delegates to the list
 * constructor. That constructor builds the view, creates the popup and then attaches the image
 * adapter. Tapping the background layout or an image dismisses the popup. setData swaps the
 * adapter's images.
 */
package com.ixteto.modelb.view.flightlog.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.flightlog.adapter.IxtetoImageDisplayAdapter;
import com.ixteto.modelb.view.flightlog.utils.ScreenAdapterUtils;
import com.ixteto.modelb.view.flightlog.utils.ScreenRealSizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IxtetoFlightRecordImagePop {

    private PopupWindow popupWindow;
    private Context context;

    private IxtetoImageDisplayAdapter mIxtetoImageDisplayAdapter;
    private CustomViewPager mCustomViewPager;
    private String path;

    public IxtetoFlightRecordImagePop(Context context, String path) {
        // Collections.singletonList is immutable, so the path is copied into an ArrayList before
        // it is handed to the adapter.
        this(context, new ArrayList<>(Collections.singletonList(path)));
    }

    public IxtetoFlightRecordImagePop(Context context, List<String> datas) {
        this.context = context;
        View viewHp = ScreenAdapterUtils.getInstance(context, 1920, 1080).adapterViewW(R.layout.view_flight_record_map_image);
        // initView must run before setAdapter because it is what assigns mCustomViewPager.
        initView(viewHp);
        popupWindow = new PopupWindow(viewHp, ScreenRealSizeUtils.getScreenRealWidth(), ScreenRealSizeUtils.getScreenRealHeight());
        popupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The popup is neither focusable nor closed by outside touches. It closes only through the
        // background click or the image click callback.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);

        mIxtetoImageDisplayAdapter = new IxtetoImageDisplayAdapter(datas, new IxtetoImageDisplayAdapter.OnImageViewClick() {
            @Override
            public void onClick() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        mCustomViewPager.setAdapter(mIxtetoImageDisplayAdapter);
    }

    private void initView(View viewHp) {
        int winWidth = ScreenAdapterUtils.getInstance(context, 1920, 1080).getScreenWidth();
        int winHeight = ScreenAdapterUtils.getInstance(context, 1920, 1080).getScreenHeight();
        mCustomViewPager = (CustomViewPager) viewHp.findViewById(R.id.flight_record_map_view_pager);
        // The pager takes half of the screen in each direction, for example 960x540 on a 1920x1080
        // screen, and is centred.
        RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(winWidth / 2, winHeight / 2);
        rParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mCustomViewPager.setLayoutParams(rParams);
        RelativeLayout rl = (RelativeLayout) viewHp.findViewById(R.id.flight_record_map_image_pop_rl);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached before popupWindow is assigned, hence the null check.
                if (null != popupWindow && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    public void setData(List<String> data) {
        mIxtetoImageDisplayAdapter.setDta(data);
    }

    public void show(View pop) {
        // The popup is centred in the anchor's window with no offset.
        popupWindow.showAtLocation(pop, Gravity.CENTER, 0, 0);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }
}
