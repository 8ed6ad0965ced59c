/*
 * Shows a horizontal, scrollable row of Coordinate3D points labelled with two-digit numbers, and
 * lets at most one of them be selected at a time. Clicking an item clears every selection flag in
 * the adapter data, toggles the clicked item, redraws the list and reports the new state and
 * position to the listener. setList seeds the selection from the waypoint's POI index and scrolls
 * to it. The arrow images are shown only while the row can scroll that way, are refreshed whenever
 * scrolling stops, and scroll by 70dp when tapped.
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
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.Coordinate3D;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import java.util.List;

public class LinkPoiView extends ConstraintLayout {
    @BindView(R.id.id_action_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.id_left_arrow_img)
    ImageView leftArrow;

    @BindView(R.id.id_right_arrow_img)
    ImageView rightArrow;

    @BindView(R.id.id_parent_layout)
    View parentLayout;

    private OnItemClickListener listener;

    private BaseRecyclerAdapter<Coordinate3D> adapter;

    public LinkPoiView(Context context) {
        this(context, null);
    }

    public LinkPoiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkPoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_mission_edit_recycleview, this));

        // On screens narrower than the 560dp dimension, the row is resized to the screen width
        // minus 20dp and a fixed 40dp height.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()){
            LayoutParams layoutParams = new LayoutParams((int)(ScreenUtils.getScreenRealWidth() -  ResourcesUtils.getDimension(R.dimen.common_20dp)), (int)ResourcesUtils.getDimension(R.dimen.common_40dp));
            parentLayout.setLayoutParams(layoutParams);
        }

        adapter = new BaseRecyclerAdapter<Coordinate3D>(R.layout.item_mission_action) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Coordinate3D model, int position) {
                // Positions below 9 get a leading zero, so position 0 shows "01", 8 shows "09" and
                // 9 shows "10".
                holder.text(R.id.id_item_mission_action_value, position < 9 ? "0" + (position + 1) : "" + (position + 1));
                View view = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if (model.isSelected()) {
                    view.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    view.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                view.setOnClickListener(v -> {
                    // The state is read before the reset loop, so clicking the item that is
                    // already selected deselects it and the listener receives false.
                    boolean cacheSelected = model.isSelected();
                    //selected只有一个
                    for (Coordinate3D coordinate3D : adapter.getData()) {
                        coordinate3D.setSelected(false);
                    }
                    model.setSelected(!cacheSelected);
                    adapter.notifyDataSetChanged();
                    // The position is the one captured when this holder was last bound.
                    if (listener != null) listener.onItemClick(model.isSelected(), position);
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state, so the arrows update only once a scroll
                // has settled.
                if (newState == 0) {
                    refreshScrollIcon();
                }
            }
        });
    }

    /**
     * Changes the selection flags on the caller's Coordinate3D objects. A POI index of -1 means no
     * selection; any other index must lie inside the list, or get throws.
     */
    public void setList(List<Coordinate3D> list, WaypointModel model) {
        if (list == null) return;
        for (Coordinate3D coordinate3D : list) {
            coordinate3D.setSelected(false);
        }
        int index = model.getPoiIndex();
        if (index > -1) {
            list.get(index).setSelected(true);
        }
        adapter.refresh(list);
        recyclerView.scrollToPosition(index);
        // Deferred by 100 ms so the arrow check runs after the new items have had time to lay out.
        ThreadUtils.postDelayedOnUiThread(this::refreshScrollIcon, 100L);
    }

    private void refreshScrollIcon() {
        // Direction -1 checks whether the row can scroll toward its start and 1 toward its end;
        // INVISIBLE keeps the arrows' space in the layout.
        leftArrow.setVisibility(recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.INVISIBLE);
        rightArrow.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.id_left_arrow_img)
    void scrollLeft() {
        recyclerView.smoothScrollBy(-(int) ResourcesUtils.getDimension(R.dimen.common_70dp), 0);
    }

    @OnClick(R.id.id_right_arrow_img)
    void scrollRight() {
        recyclerView.smoothScrollBy((int) ResourcesUtils.getDimension(R.dimen.common_70dp), 0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(boolean newStatus, int pos);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
