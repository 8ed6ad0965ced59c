/*
 * A dropdown spinner: tapping the title TextView opens a PopupWindow whose RecyclerView lists
 * strings, and picking a row dismisses the popup, sets the title, highlights the row, stores its
 * index and notifies two optional listeners. mItemList is one list shared by the view and
 * CommonSpinnerAdapter, so setItemList refills it in place. The constructor must run
 * initPopupWindow before any setter, since most setters dereference mAdapter or mPopupWindow.
 * Popup height is capped by mPopupWindowMaxHeight, four item heights by default.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.ixteto.modelb.view.aircraft.widget.MissionDropViewListItemDecoration;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class WaypointCommonSpinnerView extends FrameLayout {
    /**
     * Filled by the binding class with the view whose id matches; its clicks call onTitleClick.
     */
    @BindView(R.id.common_spinner_title)
    TextView mTitleTv;
    @BindView(R.id.spinner_view_layout)
    LinearLayout mMainLayout;

    private int mItemHeight;
    private int mItemWidth;
    /**
     * Final and passed to the adapter, so clearing and refilling it updates the popup rows without
     * a new list.
     */
    private final List<String> mItemList = new ArrayList<>();
    private CommonSpinnerAdapter mAdapter;
    private PopupWindow mPopupWindow;
    // 是否覆盖TitleView
    private boolean isCover = true;

    private int mPopupWindowHeight;
    private int mPopupWindowMaxHeight;

    /**
     * Gates only title taps; showPopupView can still be called directly.
     */
    private boolean mEnableSelect = true;

    private SpinnerViewListener mSpinnerViewListener;
    private OnItemSelectedListener mItemSelectedListener;

    /**
     * selectIndex and item clicks write this. setSelectedIndex leaves it unchanged, so
     * getSelectIndex returns the last index selected by code or picked by the user.
     */
    private int mSelectedIndex = 0;

    public WaypointCommonSpinnerView(Context context) {
        this(context, null);
    }

    public WaypointCommonSpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaypointCommonSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.waypoint_common_spinner_view, this, true);
        ButterKnife.bind(this, view);

        // Default height
        mItemHeight = (int) context.getResources().getDimension(R.dimen.common_28dp);
        // The cap fits four rows, e.g. 28px items give a 112px cap.
        mPopupWindowMaxHeight = mItemHeight * 4;
        initPopupWindow();
    }

    public void setItemHeight(int itemHeight) {
        this.mItemHeight = itemHeight;
        // The cap is recomputed, but the popup height only follows on the next showPopupView or
        // setDropdown call.
        mPopupWindowMaxHeight = mItemHeight * 4;
        mAdapter.setItemHeight(itemHeight);
        mTitleTv.getLayoutParams().height = mItemHeight;
    }

    public void setItemWidth(int itemWidth) {
        this.mItemWidth = itemWidth;
        mMainLayout.setMinimumWidth(itemWidth);
    }


    @OnClick(R.id.common_spinner_title)
    void onTitleClick() {
        if (mEnableSelect) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else {
                showPopupView();
            }
        }
    }

    public void showPopupView() {
        // The measured width from the last layout pass, so the popup is exactly as wide as the
        // title.
        int mTitleWidth = mTitleTv.getMeasuredWidth();
        int itemCount = mItemList.size();
        int modHeight = mItemHeight * itemCount;
        mPopupWindow.setWidth(mTitleWidth);
        // The unclamped total goes to setDropdownHeight, while modHeight is clamped below only for
        // the fit check.
        setDropdownHeight(modHeight);
        if (modHeight > mPopupWindowMaxHeight) {
            modHeight = mPopupWindowMaxHeight;
        }

        Rect displayFrame = new Rect();
        getWindowVisibleDisplayFrame(displayFrame);

        if (isCover) {
            int[] point = new int[2];
            mTitleTv.getLocationOnScreen(point);
            int[] location = new int[2];
            mTitleTv.getLocationInWindow(location);
            // Not enough room below: show the popup above so that it ends at the title's bottom
            if (point[1] + modHeight > displayFrame.bottom) {
                int drawCount = 4;
                if (mItemList.size() <= 4) {
                    drawCount = mItemList.size();
                }
                mPopupWindow.showAtLocation(mTitleTv, Gravity.NO_GRAVITY, location[0], location[1] + getHeight() - drawCount * mItemHeight);
            } else {
                // Placed at the title's top-left so the list covers the title.
                mPopupWindow.showAtLocation(mTitleTv, Gravity.NO_GRAVITY, location[0], location[1]);
            }
        } else {
            mPopupWindow.showAsDropDown(mTitleTv);
        }
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public void setItemList(List<String> list) {
        mItemList.clear();
        mItemList.addAll(list);
        mAdapter.setDataList(mItemList);
        mAdapter.notifyDataSetChanged();
        // Reapplies the stored index to the new list; an index outside the new list leaves the
        // title unchanged.
        setSelectedIndex(mSelectedIndex);
    }

    public void selectIndex(int index) {
        // Stored even when out of range, so getSelectIndex can return an index with no item.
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

    public void setText(String text) {
        mTitleTv.setText(text);
        // indexOf gives -1 when the text is not in the list, which passes -1 to the adapter; with
        // duplicates the first match is highlighted.
        mAdapter.setCurrentIndex(mItemList.indexOf(text));
        mAdapter.notifyDataSetChanged();
    }

    public void setText(int stringId) {
        mTitleTv.setText(stringId);
        // The highlight matches the list against the string resolved for stringId, not the title's
        // text.
        mAdapter.setCurrentIndex(mItemList.indexOf(ResourcesUtils.getString(stringId)));
        mAdapter.notifyDataSetChanged();
    }

    public int getSelectIndex() {
        return mSelectedIndex;
    }

    public String getText() {
        // Trimmed, so it may differ from the list entry if that has surrounding spaces.
        return mTitleTv.getText().toString().trim();
    }

    public void updateTitle(String title) {
        // Changes only the shown text, not the stored index or the highlighted row.
        mTitleTv.setText(title);
    }


    public void setEnableSelect(boolean enableSelect) {
        this.mEnableSelect = enableSelect;
        mTitleTv.setTextColor(enableSelect ? ResourcesUtils.getColor(R.color.white) : ResourcesUtils.getColor(R.color.gray_979797));
        mMainLayout.setBackground(enableSelect ? ResourcesUtils.getDrawable(R.drawable.mission_btn_bg) : ResourcesUtils.getDrawable(R.drawable.waypoint_setting_spinner_bg));
        // Disabling while open closes the popup so no row can be picked.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void initPopupWindow() {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.waypoint_sliding_drop_press_view, null);
        itemView.setBackgroundResource(R.drawable.mission_pop_bg);
        RecyclerView recyclerView = itemView.findViewById(R.id.mission_drop_rv);
        recyclerView.addItemDecoration(new MissionDropViewListItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonSpinnerAdapter(mItemList);
        // Order: dismiss, store the index, update the title and highlight, then notify both
        // listeners with the clicked position.
        mAdapter.setOnItemClickListener(itemPosition -> {
            mPopupWindow.dismiss();
            mSelectedIndex = itemPosition;
            mTitleTv.setText(mItemList.get(itemPosition));
            mAdapter.setCurrentIndex(itemPosition);
            mAdapter.notifyDataSetChanged();
            if (null != mSpinnerViewListener) {
                mSpinnerViewListener.onSelectPosition(itemPosition);
            }
            if (null != mItemSelectedListener) {
                mItemSelectedListener.onItemSelected(itemPosition, mItemList.get(itemPosition));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mPopupWindow = new PopupWindow(itemView);
        mPopupWindow.setOutsideTouchable(true);
        // Outside touch plus a background drawable lets a tap outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setSpinnerViewListener(SpinnerViewListener spinnerViewListener) {
        this.mSpinnerViewListener = spinnerViewListener;
    }

    public void setDropdownMaxHeight(int height) {
        this.mPopupWindowMaxHeight = height;
        // Rechecks the item-based height against the new cap at once.
        mPopupWindow.setHeight(calculatePopupWindowHeight());

    }

    public void setDropdownHeight(int height) {
        this.mPopupWindowHeight = height;
        mPopupWindow.setHeight(calculatePopupWindowHeight());
    }


    /**
     * Row heights come from the fixed common_28dp dimension, not mItemHeight. With 6 rows of 28px
     * and a cap of 112px, 168 exceeds the cap and 112 is returned. With 3 rows, a requested 84
     * returns 84 and a requested 200 returns WRAP_CONTENT. A cap of zero or less turns the cap
     * off.
     */
    private int calculatePopupWindowHeight() {
        if (mAdapter == null) {
            // Only before initPopupWindow has created the adapter.
            return WRAP_CONTENT;
        }
        float calculateHeight = mAdapter.getItemCount() * getResources().getDimension(R.dimen.common_28dp);
        if (mPopupWindowMaxHeight > 0 && calculateHeight > mPopupWindowMaxHeight) {
            return mPopupWindowMaxHeight;
        } else {
            // MATCH_PARENT and WRAP_CONTENT are negative constants, so they must be caught before
            // the size comparison.
            if (mPopupWindowHeight == MATCH_PARENT || mPopupWindowHeight == WRAP_CONTENT) {
                return WRAP_CONTENT;
            } else {
                if (mPopupWindowHeight > calculateHeight) {
                    return WRAP_CONTENT;
                } else {
                    return mPopupWindowHeight;
                }
            }
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mItemSelectedListener = listener;
    }

    public void setTextSize(float size) {
        // The size is in raw pixels, and the adapter gets the same value for its rows.
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mAdapter.setTextSize(size);
    }

    public interface SpinnerViewListener {
        /**
         * Gets only the picked position, after the title and highlight are updated.
         */
        void onSelectPosition(int position);
    }

    public interface OnItemSelectedListener {
        /**
         * Called after SpinnerViewListener with the position and its string.
         */
        void onItemSelected(int itemPosition, String itemName);
    }
}
