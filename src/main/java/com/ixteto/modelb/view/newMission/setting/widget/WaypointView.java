/*
 * Shows a horizontal strip of numbered waypoint chips inside a ConstraintLayout that absorbs
 * touches. The constructor inflates the layout, binds child views with ButterKnife and narrows the
 * strip on small screens. It then installs an adapter whose rows highlight the selected index and
 * report clicks to an OnItemClickListener. setList replaces the data and selection, scrolls to the
 * selection and schedules a refresh of the left and right arrows. The arrows are also refreshed
 * whenever scrolling stops, and tapping one scrolls the list by a fixed step.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import java.util.List;

public class WaypointView extends ConstraintLayout {

    /**
     * Index of the highlighted waypoint; -1 highlights no row until setList or a click sets it.
     */
    private int curIndex = -1;
    private OnItemClickListener listener;
    private BaseRecyclerAdapter<WaypointModel> adapter;

    public WaypointView(Context context) {
        this(context, null);
    }

    public WaypointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaypointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_recycleview, this);

        // Binding has to come before the width check and the adapter setup below, since both use
        // parentLayout and recyclerView.
        ButterKnife.bind(this, contentView);

        // When the 560dp width does not fit the real screen width, the strip becomes 20dp narrower
        // than the screen and 40dp tall. For example, at density 2 on a 1080px screen, 1120px does
        // not fit, so the width becomes 1080 - 40 = 1040px.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()) {
            LayoutParams params = new LayoutParams((int)(ScreenUtils.getScreenRealWidth() - ResourcesUtils.getDimension(R.dimen.common_20dp)), (int) ResourcesUtils.getDimension(R.dimen.common_40dp));
            parentLayout.setLayoutParams(params);
        }

        adapter = new BaseRecyclerAdapter<WaypointModel>(R.layout.item_mission_action) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, WaypointModel model, int position) {
                // Labels are 1-based and padded to two digits below ten: position 0 shows 01,
                // position 8 shows 09 and position 9 shows 10.
                holder.text(R.id.id_item_mission_action_value, position < 9 ? "0" + (position + 1) : (position + 1) + "");
                View view = holder.itemView.findViewById(R.id.id_item_edit_layout);
                    if (position == curIndex) {
                        view.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                    } else {
                        view.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                    }
                // A click stores the new index and rebinds every row, so the old highlight is
                // cleared before the listener is told.
                view.setOnClickListener(tempView -> {
                    curIndex = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                });
            }
        };
        // Orientation 0 is horizontal, and false keeps the normal left-to-right order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is idle, so the arrows are rechecked only once a drag or fling has
                // settled.
                if(newState == 0){
                    refreshScrollIcon();
                }
            }
        });
    }

    @BindView(R.id.id_action_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.id_parent_layout)
    View parentLayout;

    @BindView(R.id.id_left_arrow_img)
    ImageView leftArrow;

    @BindView(R.id.id_right_arrow_img)
    ImageView rightArrow;


    public void setList(List<WaypointModel> list, int position) {
        if (list == null) {
            return;
        }
        // A null list returns above and leaves the old data and selection in place; otherwise the
        // given position becomes the highlighted row.
        this.curIndex = position;
        adapter.refresh(list);

        recyclerView.scrollToPosition(curIndex);
        // The 100ms delay gives the new data and scroll time to lay out, so that
        // canScrollHorizontally reflects the new content.
        ThreadUtils.postDelayedOnUiThread(() -> {
            refreshScrollIcon();
        }, 100);
    }

    private void refreshScrollIcon(){
        // Direction -1 checks for content to the left and 1 checks for content to the right.
        // Hidden arrows become invisible rather than gone, so they keep their space in the layout.
        leftArrow.setVisibility(recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.id_left_arrow_img)
    void scrollLeft(){
        // Each arrow tap scrolls by the 70dp dimension, using a negative offset to move left.
        recyclerView.smoothScrollBy(-(int)ResourcesUtils.getDimension(R.dimen.common_70dp), 0);
    }

    @OnClick(R.id.id_right_arrow_img)
    void scrollRight(){
        recyclerView.smoothScrollBy((int)ResourcesUtils.getDimension(R.dimen.common_70dp), 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    // Consume all touches so they do not pass through to views below.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
