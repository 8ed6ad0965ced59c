/*
 * Frame layout holding a vertical RecyclerView of countries, filled by setCountryInfo with the
 * country rows and index letters. A row tap reaches the adapter with the row position in the view
 * tag and is passed on to OnCountrySelectViewListener.onItemClick. Each scroll state change
 * reports the name of the first visible country. scrollToLetter and scrollToPosition pin a row to
 * the top, and notifyUpdateSelectItem marks a single row selected. Listeners are installed when
 * the view is attached.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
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
import com.ixteto.modelb.view.personalcenter.userinfo.adapter.CountrySelectAdapter;
import com.ixteto.modelb.view.personalcenter.userinfo.adapter.UserInfoAdapter;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.CountryLetter;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;

/**
 * 国家选择页(带上再右侧，对标Country code 页)
 */
public class CountrySelectView extends FrameLayout {

    private RecyclerView rvCountryList;
    private CountrySelectAdapter countrySelectAdapter;
    private OnCountrySelectViewListener mOnCountrySelectViewListener;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Same list the adapter shows; the scroll callback indexes it by adapter position, so it must
     * stay in step with the adapter's rows.
     */
    private List<CountryLetter> mCountryLetterList;
    /**
     * Kept so the previous scroll listener can be removed on re-attach; without it each attach
     * would add one more listener.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    public CountrySelectView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CountrySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CountrySelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with a null parent, so the XML root's layout params are dropped and addView
        // gives it FrameLayout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center_country_select, null);
        rvCountryList = view.findViewById(R.id.rv_country_list);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvCountryList.setLayoutManager(linearLayoutManager);
        rvCountryList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(ResourcesUtils.getColor(R.color.black_20))
                .size(1)
                .showLastDivider()
                .build());
        countrySelectAdapter = new CountrySelectAdapter(getContext());
        rvCountryList.setAdapter(countrySelectAdapter);
        addView(view);
    }

    /**
     * 设置数据
     * @param mCountryLetterList
     */
    public void setCountryInfo(List<CountryLetter> mCountryLetterList, List<String> list) {
        this.mCountryLetterList = mCountryLetterList;
        countrySelectAdapter.setCountryList(mCountryLetterList);
        countrySelectAdapter.setLetterList(list);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The item listener and the scroll listener are both replaced on each attach.
        setListener();
    }

    private void setListener() {
        countrySelectAdapter.setOnItemClickListener(new UserInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // Only Integer tags are forwarded; taps on rows with another tag, or before a
                // listener is set, are dropped.
                if (mOnCountrySelectViewListener != null && v.getTag() instanceof Integer) {
                    mOnCountrySelectViewListener.onItemClick((Integer) v.getTag());
                }
            }
        });

        if (mOnScrollListener != null) {
            rvCountryList.removeOnScrollListener(mOnScrollListener);
        }
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (mOnCountrySelectViewListener != null) {
                    // Runs on every state change, including idle. It needs setCountryInfo to have
                    // been called and at least one row laid out, because the first visible
                    // position indexes mCountryLetterList directly.
                    mOnCountrySelectViewListener.onScrollStateChanged(mCountryLetterList.get(linearLayoutManager.findFirstVisibleItemPosition()).getCountryName());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        rvCountryList.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 更新子项选中成功
     * @param position
     */
    public void notifyUpdateSelectItem(int position) {
        //设置选中,未选中
        for (CountryLetter data : mCountryLetterList) {
            // indexOf returns the first element equal to data, so a row is selected when its first
            // occurrence sits at position. Example: position 2 selects the third row and clears
            // the others; a position outside the list clears every row.
            if(mCountryLetterList.indexOf(data) == position) {
                data.setSelected(true);
            } else {
                data.setSelected(false);
            }
        }
        // The same list goes back to the adapter so that it receives the changed selection flags.
        countrySelectAdapter.setCountryList(mCountryLetterList);
    }

    public void scrollToLetter(String letter) {
        // The adapter maps the letter to a row index; that row is then placed at the top with zero
        // offset.
        int scrollPosition = countrySelectAdapter.getScrollPosition(letter);
        linearLayoutManager.scrollToPositionWithOffset(scrollPosition , 0);
    }

    public void scrollToPosition(int position) {
        linearLayoutManager.scrollToPositionWithOffset(position , 0);
    }

    public void setOnCountrySelectViewListener(OnCountrySelectViewListener mOnCountrySelectViewListener) {
        this.mOnCountrySelectViewListener = mOnCountrySelectViewListener;
    }

    public interface OnCountrySelectViewListener {
        void onItemClick(int position);

        void onScrollStateChanged(String country);
    }
}
