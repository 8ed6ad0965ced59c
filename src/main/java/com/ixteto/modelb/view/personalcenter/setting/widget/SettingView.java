/*
 * Shows a vertical list of setting rows plus a terms link, and relays row switch toggles and terms
 * taps to one OnSettingViewListener. Every constructor inflates the layout and builds the list,
 * but the switch and click handlers are only wired in onAttachedToWindow. Rows come from
 * setSettingDatas, which replaces the adapter's list and rebinds it. The outer listener is read
 * when each event fires, so it can be set before or after attachment.
 */
package com.ixteto.modelb.view.personalcenter.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.personalcenter.setting.adapter.SettingAdapter;
import com.ixteto.modelb.view.personalcenter.setting.bean.SettingBean;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

public class SettingView extends FrameLayout {

    RecyclerView rvSetting;
    SettingAdapter adapter;
    private OnSettingViewListener mOnSettingViewListener;
    private TextView tvTerms;

    public interface OnSettingViewListener{
        /**
         * The position argument is passed through unchanged from the adapter's switch callback,
         * together with the switch and its new state.
         */
        void onCheckChanged(IxtetoSlidingSwitch ixtetoSlidingSwitch, int postion, boolean enable);

        void onTermsClick(View view);
    }

    public SettingView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with no parent and later added by addView without params, so FrameLayout gives
        // it its default match_parent width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center_setting, null);
        tvTerms = view.findViewById(R.id.tv_terms);
        rvSetting = view.findViewById(R.id.rv_setting_list);
        rvSetting.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        // Dividers of size 1 in the black_20 colour, built with showLastDivider enabled.
        rvSetting.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(ResourcesUtils.getColor(R.color.black_20))
                .size(1)
                .showLastDivider()
                .build());
        adapter=new SettingAdapter();
        rvSetting.setAdapter(adapter);
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Wiring happens here rather than in initViews, so handlers are installed on every attach,
        // and a later attach replaces the terms click handler with a new one.
        setListener();
    }

    private void setListener() {
        adapter.setSlidingSwitchListener(new SettingAdapter.SlidingSwitchListener() {
            @Override
            public void onCheckChanged(IxtetoSlidingSwitch ixtetoSlidingSwitch, int position, boolean isShow) {
                // Checked when the event fires: toggles that happen while no listener is set are
                // dropped.
                if (mOnSettingViewListener != null){
                    mOnSettingViewListener.onCheckChanged(ixtetoSlidingSwitch, position, isShow);
                }
            }
        });

        tvTerms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSettingViewListener != null){
                    mOnSettingViewListener.onTermsClick(view);
                }
            }
        });
    }

    public void setSettingDatas(List<SettingBean> datas){
        // Hands the list to the adapter, then rebinds every row with notifyDataSetChanged instead
        // of computing per-item changes.
        adapter.setDataList(datas);
        adapter.notifyDataSetChanged();
    }

    public void setSettingViewListener(OnSettingViewListener onSettingViewListener){
        this.mOnSettingViewListener = onSettingViewListener;
    }
}
