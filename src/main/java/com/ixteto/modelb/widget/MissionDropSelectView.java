package com.ixteto.modelb.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AdvancedItemEnum;
import com.ixteto.modelb.view.aircraft.adpater.MissionDropViewAdapter;

import java.util.List;

/**
 * A drop-down selector for a mission setting: one row shows the selected label (and icon); a tap
 * opens the list of choices below it. Picking a choice selects it, closes the list and reports
 * the position.
 */
public class MissionDropSelectView extends FrameLayout {

    public interface OnPressViewShowListener {
        void onPressViewShow();
    }

    private final TextView mTitle;
    private final ImageView mIcon;
    private final ImageView mArrow;
    private final MissionDropViewAdapter mAdapter = new MissionDropViewAdapter();
    private PopupWindow mPopupWindow;
    private RecyclerView mListView;
    private AdvancedItemEnum mItemEnum;
    private int mCurSelect;
    private MissionDropViewAdapter.OnItemClickListener mOnItemClickListener;
    private OnPressViewShowListener mOnPressViewShowListener;

    public MissionDropSelectView(Context context) {
        this(context, null);
    }

    public MissionDropSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionDropSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sliding_drop_item_view, this, true);
        mTitle = findViewById(R.id.mission_drop_item_title);
        mIcon = findViewById(R.id.mission_item_indicate_iv);
        mArrow = findViewById(R.id.mission_item_arrow);
        setOnClickListener(v -> togglePressView());
        mAdapter.setOnItemClickListener(position -> {
            select(position);
            dismissPressView();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    public void setDatas(List<String> datas) {
        mAdapter.setDatas(datas);
    }

    public void setImgData(List<Integer> imgData) {
        mAdapter.setImgData(imgData);
    }

    /** Shows the data set for item, keeping the current selection. */
    public void notifyDataChange(AdvancedItemEnum item) {
        notifyDataChange(item, mCurSelect);
    }

    /** Shows the data set for item with select as the selected position. */
    public void notifyDataChange(AdvancedItemEnum item, int select) {
        mItemEnum = item;
        select(select);
    }

    public AdvancedItemEnum getItemEnum() {
        return mItemEnum;
    }

    /** Selects a position and shows its label and icon; positions outside the list are ignored. */
    public void select(int position) {
        List<String> datas = mAdapter.getDatas();
        if (position < 0 || position >= datas.size()) {
            return;
        }
        mCurSelect = position;
        mAdapter.setCurrentIndex(position);
        mAdapter.notifyDataSetChanged();
        mTitle.setText(datas.get(position));
        int img = mAdapter.getImg(position);
        if (img != 0) {
            mIcon.setVisibility(VISIBLE);
            mIcon.setImageResource(img);
            mIcon.setSelected(true);
        } else {
            mIcon.setVisibility(GONE);
        }
    }

    public int getCurSelect() {
        return mCurSelect;
    }

    public void setOnItemClickListener(MissionDropViewAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnPressViewShowListener(OnPressViewShowListener listener) {
        mOnPressViewShowListener = listener;
    }

    private void togglePressView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            dismissPressView();
            return;
        }
        if (mAdapter.getItemCount() == 0) {
            return;
        }
        if (mPopupWindow == null) {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.sliding_drop_press_view, null);
            mListView = content.findViewById(R.id.mission_drop_rv);
            mListView.setLayoutManager(new LinearLayoutManager(getContext()));
            mListView.setAdapter(mAdapter);
            mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setOnDismissListener(() -> mArrow.setRotation(0));
        }
        mPopupWindow.setWidth(getWidth());
        mPopupWindow.showAsDropDown(this);
        mArrow.setRotation(180);
        if (mOnPressViewShowListener != null) {
            mOnPressViewShowListener.onPressViewShow();
        }
    }

    private void dismissPressView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /** The height of the open list: one row per choice, each as tall as this view. */
    private int pressViewHeight() {
        return getHeight() * mAdapter.getItemCount();
    }

    /** Whether the open list reaches past the bottom of the visible window. */
    public boolean isCover() {
        return getNeedMoveScrollView() > 0;
    }

    /** How far the content must scroll up for the open list to fit in the visible window (0 if it fits). */
    public int getNeedMoveScrollView() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        getLocationOnScreen(location);
        int listBottom = location[1] + getHeight() + pressViewHeight();
        return Math.max(0, listBottom - visible.bottom);
    }
}
