/*
 * Frame layout listing three fixed gender options, secret, woman and man, built with the values
 * "0", "1" and "2" in a vertical RecyclerView. The list is built during construction, so it exists
 * before setGender can be called. setGender marks the row whose getGenderTag equals the argument
 * and clears the others. A tapped row's String tag goes to
 * OnGenderSelectViewListener.onGenderListClick. The click listener is set each time the view
 * attaches.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelb.view.personalcenter.userinfo.adapter.GenderSelectAdapter;
import com.ixteto.modelb.view.personalcenter.userinfo.adapter.UserInfoAdapter;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.GenderBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别选择视图
 */
public class GenderSelectView extends FrameLayout {

    private static final String TAG = "GenderSelectView";
    private OnGenderSelectViewListener mOnGenderSelectViewListener;
    private GenderSelectAdapter adapter;
    /**
     * Owned by this view and shared with the adapter; setGender changes its flags in place and
     * hands it back.
     */
    private List<GenderBean> dataList;

    public GenderSelectView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public GenderSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GenderSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setListener();
    }

    /**
     * 初始化views
     * @param context
     */
    private void initViews(Context context) {
        // The null parent drops the XML root's layout params; addView then applies FrameLayout
        // defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center_user_info_content, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                                    .color(ResourcesUtils.getColor(R.color.black_20))
                                    .size(1)
                                    .showLastDivider()
                                    .build());
        adapter = new GenderSelectAdapter();
        recyclerView.setAdapter(adapter);
        // Built before addView, so the adapter already has all three rows when the view first
        // appears.
        initDatas();
        addView(view);
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Every option starts unselected; a selection appears only after setGender is called.
        dataList = new ArrayList<>();
        dataList.add(new GenderBean(ResourcesUtils.getString(R.string.user_gender_secret), "0", false));
        dataList.add(new GenderBean(ResourcesUtils.getString(R.string.user_gender_woman), "1", false));
        dataList.add(new GenderBean(ResourcesUtils.getString(R.string.user_gender_man), "2", false));
        adapter.setDataList(dataList);
    }

    private void setListener() {
        adapter.setOnItemClickListener(new UserInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                if(mOnGenderSelectViewListener != null) {
                    // Only String tags are forwarded; a tap is dropped when no listener is set or
                    // the tag has another type.
                    if (v.getTag() instanceof String) {
                        mOnGenderSelectViewListener.onGenderListClick((String) v.getTag());
                    }
                }
            }
        });
    }

    /**
     * 设置选中性别
     * @param gender
     */
    public void setGender(String gender) {
        for (int i = 0; i < dataList.size(); i++) {
            try {
                // Example: setGender("1") selects the row whose tag is "1" and clears the other
                // two. A null gender clears every row unless a row's tag is also null.
                if (TextUtils.equals(gender, dataList.get(i).getGenderTag())) {
                    dataList.get(i).setSelected(true);
                } else {
                    dataList.get(i).setSelected(false);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The same list is passed again so that the adapter receives the changed flags.
        adapter.setDataList(dataList);
    }

    public void setGenderSelectViewListener(OnGenderSelectViewListener mOnGenderSelectViewListener) {
        this.mOnGenderSelectViewListener = mOnGenderSelectViewListener;
    }

    public interface OnGenderSelectViewListener {
        /**
         * 选择性别
         * @param genderTag
         */
        void onGenderListClick(String genderTag);
    }
}
