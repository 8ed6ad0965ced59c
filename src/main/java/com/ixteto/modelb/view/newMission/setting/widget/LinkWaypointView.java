/*
 * Shows a horizontal, numbered row of waypoints and lets the user link each one to the point of
 * interest whose index is given to setList. Links can be made one at a time or all at once through
 * the select-all toggle. A link is stored in each WaypointModel's poi index: it is set to the
 * current poiIndex when linked and to -1 when not. Each tap reports the new linked count to the
 * registered listener. The right arrow shows only while the row can still scroll right, and
 * tapping it nudges the row by a fixed step.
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
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.WaypointModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import java.util.List;

public class LinkWaypointView extends ConstraintLayout {
    @BindView(R.id.id_link_waypoint_rv)
    RecyclerView recyclerView;
    @BindView(R.id.id_item_link_waypoint_all_iv)
    ImageView allIv;
    @BindView(R.id.id_parent_layout)
    View parentLayout;
    @BindView(R.id.id_right_arrow_img)
    ImageView rightArrow;

    /**
     * Holds the list passed to setList; item taps and the select-all toggle edit its models in
     * place.
     */
    private BaseRecyclerAdapter<WaypointModel> adapter;

    public LinkWaypointView(Context context) {
        this(context, null);
    }

    public LinkWaypointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnItemClickListener listener;

    /**
     * Poi index that counts as linked; it stays -1 until setList supplies one, so before that any
     * tap sets a model to -1 and unlinks it.
     */
    private int poiIndex = -1;

    public LinkWaypointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_mission_edit_link_waypoint, this);
        ButterKnife.bind(this, inflate);

        // On screens narrower than the 560dp dimension, the bar shrinks to the screen width minus
        // 20dp and is 40dp high; e.g. a 1080px screen at density 3 makes 560dp 1680px, so the bar
        // becomes 1080-60=1020px wide and 120px high.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()){
            LayoutParams view_params = new LayoutParams((int)(ScreenUtils.getScreenRealWidth() - ResourcesUtils.getDimension(R.dimen.common_20dp)), (int) ResourcesUtils.getDimension(R.dimen.common_40dp));
            parentLayout.setLayoutParams(view_params);
        }

        adapter = new BaseRecyclerAdapter<WaypointModel>(R.layout.item_link_poi) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, WaypointModel model, int position) {
                // Labels are 1-based and zero-padded below ten: position 0 shows 01, position 8
                // shows 09 and position 9 shows 10.
                holder.text(R.id.id_item_link_poi_value_tv,position<9?"0"+(position+1):""+(position+1));
                if (model.getPoiIndex() == poiIndex) {
                    holder.image(R.id.id_item_link_poi_iv, R.drawable.shape_checkbox_checked);
                }else {
                    holder.image(R.id.id_item_link_poi_iv, R.drawable.shape_checkbox_default);
                }
                holder.itemView.setOnClickListener(v -> {
                    // Toggles this waypoint: a link to poiIndex becomes -1, and anything else,
                    // including a link to another poi, becomes poiIndex.
                    model.setPoiIndex(model.getPoiIndex() == poiIndex?-1:poiIndex);
                    adapter.notifyDataSetChanged();
                    if (listener != null){
                        // Recounts over the whole list rather than keeping a running total, so the
                        // count and the select-all state match whatever setList supplied.
                        int linkCount = 0;
                        for (WaypointModel waypointModel : adapter.getData()) {
                            if (waypointModel.getPoiIndex() == poiIndex){
                                linkCount++;
                            }
                        }
                        listener.onItemClick(linkCount);
                        // Select-all shows as checked only when every waypoint is linked.
                        if (linkCount < adapter.getData().size()) {
                            allIv.setSelected(false);
                        }else {
                            allIv.setSelected(true);
                        }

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
                // Arrow visibility is rechecked once scrolling stops, not on every scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshScrollIcon();
                }
            }
        });
    }

    /**
     * Records the poi, finds the first waypoint already linked to it and counts the linked ones,
     * then shows the list; a null list is ignored and the previous state stays.
     */
    public void setList(List<WaypointModel> list,int poiIdx) {
        if (null == list) {
            return;
        }
        this.poiIndex = poiIdx;
        int pos = -1;
        int size = list.size();
        int linkCount = 0;
        for (int i = 0; i < size; i++) {
            if (list.get(i).getPoiIndex() == poiIndex) {
                if (pos == -1){
                    pos = i;
                }
                linkCount++;
            }
        }
        adapter.refresh(list);
        // Brings the first linked waypoint into view, or the start when none is linked; e.g. links
        // at indices 3 and 5 give pos 3 and linkCount 2.
        recyclerView.scrollToPosition(pos == -1?0:pos);
        // An empty list gives 0 == 0, so select-all shows as checked.
        allIv.setSelected(linkCount == list.size() );
        // The arrow check is delayed 100 ms so it reads the scroll range after the new items are
        // laid out.
        ThreadUtils.postDelayedOnUiThread(() -> refreshScrollIcon(),100);
    }

    private void refreshScrollIcon() {
        rightArrow.setVisibility(recyclerView.canScrollHorizontally(1) ? VISIBLE : INVISIBLE);
    }

    /**
     * Scrolls right by a fixed 70dp step; the scroll listener updates the arrow when the motion
     * ends.
     */
    @OnClick(R.id.id_right_arrow_img)
    void scrollRight() {
        recyclerView.smoothScrollBy((int) ResourcesUtils.getDimension(R.dimen.common_70dp), 0);
    }

    @OnClick({R.id.id_item_link_waypoint_all_iv, R.id.id_item_link_waypoint_all_tv})
    void allClick() {
        // The icon's selected state drives the toggle: when checked it unlinks every waypoint and
        // reports 0, and when unchecked it links all to poiIndex and reports the full size.
        if (allIv.isSelected()) {
            allIv.setSelected(false);
            List<WaypointModel> data = adapter.getData();
            for (WaypointModel value : data) {
                value.setPoiIndex(-1);
            }
            adapter.notifyDataSetChanged();
            if (listener != null){
                listener.onItemClick(0);
            }
        } else {
            allIv.setSelected(true);
            List<WaypointModel> data = adapter.getData();
            for (WaypointModel value : data) {
                value.setPoiIndex(poiIndex);
            }
            adapter.notifyDataSetChanged();
            if (listener != null){
                listener.onItemClick(data.size());
            }
        }

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Consumes every touch that reaches this layout itself, so taps on its empty areas do not pass
     * through to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Receives the number of linked waypoints after each tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int link);
    }
}
