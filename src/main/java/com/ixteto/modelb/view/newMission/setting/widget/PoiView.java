/*
 * Shows a horizontal, numbered row of points of interest and tracks one selected entry by
 * position, drawn with a blue background. setList supplies the points and the selected position.
 * Tapping an entry selects it and reports its position to the listener. The left and right arrows
 * appear only while the row can scroll that way, and each nudges it by a fixed step.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import java.util.List;

public class PoiView extends ConstraintLayout {
    @BindView(R.id.id_action_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.id_parent_layout)
    View parentLayout;
    @BindView(R.id.id_left_arrow_img)
    ImageView leftArrow;
    @BindView(R.id.id_right_arrow_img)
    ImageView rightArrow;

    /**
     * Holds the points passed to setList; the models are only counted for labels, and selection
     * lives in curIndex.
     */
    private BaseRecyclerAdapter<Coordinate3D> adapter;

    public PoiView(Context context) {
        this(context, null);
    }

    public PoiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnItemClickListener listener;

    /**
     * Adapter position of the highlighted entry; -1 or any position outside the list highlights
     * nothing.
     */
    private int curIndex = -1;

    public PoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_recycleview, this);
        ButterKnife.bind(this, inflate);

        // Narrow screens shrink the bar to the screen width less 20dp, 40dp high; e.g. 720px at
        // density 2 makes 560dp 1120px, giving a bar 720-40=680px wide and 80px high.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()){
            LayoutParams view_params = new LayoutParams((int)(ScreenUtils.getScreenRealWidth() - ResourcesUtils.getDimension(R.dimen.common_20dp)), (int) ResourcesUtils.getDimension(R.dimen.common_40dp));
            parentLayout.setLayoutParams(view_params);
        }
    
        adapter = new BaseRecyclerAdapter<Coordinate3D>(R.layout.item_mission_action) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Coordinate3D model, int position) {
                // Labels are 1-based and zero-padded below ten: 0 shows 01 and 9 shows 10.
                holder.text(R.id.id_item_mission_action_value,position<9?"0"+(position+1):""+(position+1));
                View layout = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if (position == curIndex) {
                    // Both branches set the background, so a recycled row never keeps an earlier
                    // highlight.
                    layout.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                }else {
                    layout.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                // The click is taken on the inner layout rather than the whole row; selecting
                // redraws every row so the old highlight clears.
                layout.setOnClickListener(v -> {
                    curIndex = position;
                    notifyDataSetChanged();
                    if (listener != null){
                        listener.onItemClick(position);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollIcon();
                }
            }
        });
    }

    /**
     * Replaces the list and selection and scrolls to the selected entry; a null list is ignored.
     */
    public void setList(List<Coordinate3D> list,int curIdx) {
        if (null == list) {
            return;
        }
        this.curIndex = curIdx;
        adapter.refresh(list);
        recyclerView.scrollToPosition(curIndex);
        // The arrow state is rechecked after 100 ms so the new items are laid out first.
        ThreadUtils.postDelayedOnUiThread(() -> refreshScrollIcon(),100);
    }

    private void refreshScrollIcon() {
        // -1 tests scrolling toward the start and 1 toward the end; hidden arrows are INVISIBLE,
        // not GONE, so they keep their space in the layout.
        leftArrow.setVisibility(recyclerView.canScrollHorizontally(-1) ? VISIBLE : INVISIBLE);
        rightArrow.setVisibility(recyclerView.canScrollHorizontally(1) ? VISIBLE : INVISIBLE);
    }

    @OnClick(R.id.id_left_arrow_img)
    void scrollLeft() {
        // Both arrows move by the same 70dp step, negated for left; the scroll listener refreshes
        // the arrows when the motion stops.
        recyclerView.smoothScrollBy(-(int) ResourcesUtils.getDimension(R.dimen.common_70dp), 0);
    }

    @OnClick(R.id.id_right_arrow_img)
    void scrollRight() {
        recyclerView.smoothScrollBy((int) ResourcesUtils.getDimension(R.dimen.common_70dp), 0);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Consumes touches on the layout itself so they do not fall through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Receives the adapter position of the tapped entry.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
