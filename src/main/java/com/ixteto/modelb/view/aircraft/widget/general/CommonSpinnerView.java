/*
 * A drop-down selector: a title row with an arrow that, when tapped, opens a PopupWindow holding a
 * RecyclerView of string items. setItemList refills mItemList, the list the adapter is also given,
 * and the chosen string is shown in the title while the adapter is told which index to highlight.
 * Tapping a row dismisses the popup, updates title and highlight, then notifies the
 * SpinnerViewListener and OnItemSelectedListener in that order. The popup's height is the row
 * count times the row height, capped at a maximum that starts at five rows. With isCover set, the
 * popup is laid over the title and moved up if it would run past the visible frame.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.MissionDropViewListItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The same mItemList instance is handed to the adapter at construction and again in setItemList,
 * which clears and refills it in place.
 */
public class CommonSpinnerView extends FrameLayout {
    @BindView(R.id.common_spinner_title)
    TextView mTitleTv;
    @BindView(R.id.spinner_view_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.arrow_icon)
    ImageView mArrowIcon;

    private final List<String> mItemList = new ArrayList<>();
    private CommonSpinnerAdapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Written only by selectIndex, which a row tap also calls; setSelectedIndex and setText leave
     * it as is, so it can differ from the shown title.
     */
    private int mSelectedIndex = 0;
    private View mRecyclerContainerView;
    private SpinnerViewListener mSpinnerViewListener;
    /**
     * True places the popup at the title row's own window position; false drops it below the row
     * with showAsDropDown.
     */
    private boolean isCover = true;
    private boolean mEnableSelect = true;
    private int mItemWidth;
    private int mItemHeight;
    /**
     * Last requested popup height before capping; calculatePopupWindowHeight compares it against
     * mPopupWindowMaxHeight, where a cap of zero or less means no cap.
     */
    private int mPopupWindowHeight;
    private int mPopupWindowMaxHeight;
    private OnItemSelectedListener mItemSelectedListener;
    /**
     * While true, tapping the title shows a toast instead of opening the list.
     */
    private boolean isInterrupt;

    public CommonSpinnerView(Context context) {
        this(context, null);
    }

    public CommonSpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSpinnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.common_spinner_view, this, true);
        ButterKnife.bind(this);
        // The maximum is five rows, e.g. 40 px rows give a 200 px cap.
        mItemHeight = (int) context.getResources().getDimension(R.dimen.aircraft_setting_spinner_height);
        mPopupWindowMaxHeight = mItemHeight * 5;
        // Creates mAdapter and mPopupWindow here, because setters such as setItemHeight,
        // setTextSize and setBackGroundRes call into them without null checks.
        initPopupWindow();
    }

    /**
     * Resets the cap to five of the new rows, replacing any earlier setDropdownMaxHeight value, so
     * a custom cap must be set after this call.
     */
    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
        mPopupWindowMaxHeight = itemHeight * 5;
        mAdapter.setItemHeight(itemHeight);
        // The title's LayoutParams are edited in place; the new height takes effect at the next
        // layout pass.
        mTitleTv.getLayoutParams().height = mItemHeight;
    }

    public void setItemWidth(int width) {
        mItemWidth = width;
        mMainLayout.setMinimumWidth(width);
    }

    /**
     * Unlike setItemWidth, which sets only a minimum, this fixes the row's width through its
     * LayoutParams.
     */
    public void setItemWidth2(int width) {
        ViewGroup.LayoutParams layoutParams = mMainLayout.getLayoutParams();
        layoutParams.width = width;
        mMainLayout.setLayoutParams(layoutParams);
    }

    /**
     * Both the title and the arrow route here; nothing happens while mEnableSelect is false, and a
     * second tap closes an open popup.
     */
    @OnClick({R.id.common_spinner_title, R.id.arrow_icon})
    void onTitleClick() {
        if (mEnableSelect) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                if(isInterrupt){
                    ToastUtils.showWhiteToast(ResourcesUtils.getString(R.string.dps_setting_refresh_transmission_panorama_mission));
                }else {
                    showPopupView();
                }
            }
        }
    }

    public void setBackGroundRes(int res) {
        mMainLayout.setBackgroundResource(res);
        mRecyclerContainerView.setBackgroundResource(res);
    }

    /**
     * Uses the row's measured width, so it gives a useful width only after the view has been laid
     * out.
     */
    public void showPopupView() {
        int width = mMainLayout.getMeasuredWidth();
        int height = mItemList.size() * mItemHeight;
        mPopupWindow.setWidth(width);
        // Stores the uncapped height; calculatePopupWindowHeight applies the cap when sizing the
        // popup.
        setDropdownHeight(height);
        // This capped local value is used for the overflow test and placement below.
        height = Math.min(height, mPopupWindowMaxHeight);
        Rect rect = new Rect();
        // The visible display frame is the window area not covered by system decorations; its
        // bottom is the limit for the overflow test.
        getWindowVisibleDisplayFrame(rect);
        if (isCover) {
            int[] locationS = new int[2];
            mMainLayout.getLocationOnScreen(locationS);
            int[] location = new int[2];
            mMainLayout.getLocationInWindow(location);
            // If the list would pass the bottom of the visible frame, it is shifted up so its
            // lower edge meets this view's bottom. The shift is the capped list height, e.g. 6
            // items, 40 px rows, a 200 px cap and a 40 px view: y = top - 200 + 40. The test uses screen
            // coordinates and the placement uses window coordinates.
            if (locationS[1] + height > rect.bottom) {
                int size = mItemList.size() <= 4 ? mItemList.size() : 4;
                mPopupWindow.showAtLocation(mMainLayout, Gravity.NO_GRAVITY, location[0] , location[1]  -height+getHeight());
            } else {
                mPopupWindow.showAtLocation(mMainLayout, Gravity.NO_GRAVITY, location[0], location[1]);
            }
        } else {
            // Anchored below mMainLayout; the overflow test and shift above apply only to the
            // cover mode.
            mPopupWindow.showAsDropDown(mMainLayout);
        }
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    /**
     * Re-applies the title for the stored mSelectedIndex; if that index is out of range for the
     * new list, the title is left unchanged.
     */
    public void setItemList(List<String> items) {
        mItemList.clear();
        mItemList.addAll(items);
        mAdapter.setDataList(mItemList);
        mAdapter.notifyDataSetChanged();
        setSelectedIndex(mSelectedIndex);
    }

    /**
     * Stores the index even when it is out of range, but updates the title and highlight only for
     * a valid index.
     */
    public void selectIndex(int index){
        mSelectedIndex = index;
        if (index >= 0 && index < mItemList.size()) {
            setText(mItemList.get(index));
        }
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItemList.size()) {
            setText(mItemList.get(index));
        }
    }

    /**
     * The highlight comes from indexOf, so a duplicated string highlights its first occurrence and
     * text not in the list gives -1.
     */
    public void setText(String text) {
        mTitleTv.setText(text);
        mAdapter.setCurrentIndex(mItemList.indexOf(text));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The resource string is resolved so it can be looked up among the items by value.
     */
    public void setText(int textId) {
        mTitleTv.setText(textId);
        mAdapter.setCurrentIndex(mItemList.indexOf(ResourcesUtils.getString(textId)));
        mAdapter.notifyDataSetChanged();
    }

    public void setTextSize(float size) {
        // The size is taken in pixels for the title and also passed to the adapter.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mAdapter.setTextSize(size);
    }

    /**
     * colorId is a resource id: it is resolved here for the title, while the adapter receives the
     * raw id.
     */
    public void setTextColor(int colorId) {
        mTitleTv.setTextColor(ResourcesUtils.getColor(colorId));
        mAdapter.setTextColor(colorId);
    }

    public void showArrow(boolean show) {
        mArrowIcon.setVisibility(show ? VISIBLE : GONE);
        mAdapter.showArrow(show);
    }

    public void setArrowRes(int arrowRes) {
        mArrowIcon.setImageResource(arrowRes);
    }

    public int getSelectIndex() {
        return mSelectedIndex;
    }

    public String getText() {
        return mTitleTv.getText().toString().trim();
    }

    /**
     * Changes only the title text; the adapter's highlight and mSelectedIndex are not touched.
     */
    public void updateTitle(String title){
        mTitleTv.setText(title);
    }

    /**
     * Also recolours the title, replacing any colour set earlier through setTextColor.
     */
    public void setEnableSelect(boolean enableSelect) {
        mEnableSelect = enableSelect;
        mTitleTv.setTextColor(ResourcesUtils.getColor(enableSelect?R.color.blue_0091ff:R.color.gray_979797));
    }

    /**
     * Builds the popup holding the drop-down item list.
     */
    private void initPopupWindow() {
        // Inflated without a parent; the popup receives this view as its content below.
        mRecyclerContainerView = LayoutInflater.from(getContext()).inflate(R.layout.sliding_drop_press_view, null);
        mRecyclerContainerView.setBackgroundResource(R.drawable.setting_spinner_bg);
        RecyclerView rv = mRecyclerContainerView.findViewById(R.id.mission_drop_rv);
        rv.addItemDecoration(new MissionDropViewListItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonSpinnerAdapter(mItemList);
        // The position checks skip NO_POSITION and any position past the end of a list that has
        // shrunk since binding.
        mAdapter.setOnItemClickListener(position -> {
            if (position != RecyclerView.NO_POSITION && position < mItemList.size()) {
                mPopupWindow.dismiss();
                mTitleTv.setText(mItemList.get(position));
                mAdapter.setCurrentIndex(position);
                mAdapter.notifyDataSetChanged();
                if (mSpinnerViewListener != null) {
                    mSpinnerViewListener.onSelectPosition(position);
                }
                if (mItemSelectedListener != null) {
                    mItemSelectedListener.onItemSelected(position, mItemList.get(position));
                }
                // Runs after both listeners, so a listener calling getSelectIndex still sees the
                // previous index.
                selectIndex(position);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        mPopupWindow = new PopupWindow(mRecyclerContainerView);
        // Taps outside the popup dismiss it; the empty BitmapDrawable supplies the background that
        // outside-touch handling uses.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setInterrupt(boolean interrupt) {
        isInterrupt = interrupt;
    }

    /**
     * Fired only from a row tap, not from setText, selectIndex or setSelectedIndex.
     */
    public interface SpinnerViewListener {
        void onSelectPosition(int position);
    }

    /**
     * Fired after SpinnerViewListener on a row tap, with the tapped index and its string.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String selectedItem);
    }

    public void setSpinnerViewListener(SpinnerViewListener spinnerViewListener) {
        mSpinnerViewListener = spinnerViewListener;
    }

    /**
     * Recomputes with the last requested height, so an already-stored height is re-capped at once.
     */
    public void setDropdownMaxHeight(int maxHeight) {
        mPopupWindowMaxHeight = maxHeight;
        mPopupWindow.setHeight(calculatePopupWindowHeight());
    }

    public void setDropdownHeight(int height) {
        mPopupWindowHeight = height;
        mPopupWindow.setHeight(calculatePopupWindowHeight());
    }

    /**
     * Worked example: requested 240 with a cap of 200 gives 200; requested 120 gives 120; a
     * requested WRAP_CONTENT or MATCH_PARENT gives WRAP_CONTENT, as does a null adapter. An empty
     * list requests 0 and gets 0.
     */
    private int calculatePopupWindowHeight() {
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (mAdapter != null) {
            if (mPopupWindowMaxHeight > 0 && mPopupWindowHeight > mPopupWindowMaxHeight) {
                height = mPopupWindowMaxHeight;
            } else if (mPopupWindowHeight == ViewGroup.LayoutParams.MATCH_PARENT
                    || mPopupWindowHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                height = mPopupWindowHeight;
            }
        }
        return height;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        mItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Only the title view is enabled or disabled; the arrow keeps its click listener and
     * mEnableSelect is not changed.
     */
    public void enableClick(boolean b) {
        if (mTitleTv != null) {
            mTitleTv.setEnabled(b);
        }

    }

}
