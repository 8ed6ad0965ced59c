/*
 * Shows a horizontal, single-select RecyclerView of MissionActionItem names, inflated from
 * view_mission_edit_recycleview. Each row uses a row layout that can be chosen at construction
 * time. Tapping a row sends the item to the optional listener, then clears every item's selected
 * flag, marks the tapped item, and redraws. Callers supply and read back the list through setList
 * and getList, and can call refresh after changing items themselves. On screens narrower than
 * common_560dp, the parent layout is resized.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.model.MissionActionItem;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import java.util.List;

public class CommonRecycleView extends LinearLayout {


    @BindView(R.id.id_action_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.id_parent_layout)
    View parentLayout;

    private BaseRecyclerAdapter<MissionActionItem> adapter;
    /**
     * The default row layout. The four-argument constructor overrides it before the adapter is
     * created.
     */
    private int mItemLayout = R.layout.item_mission_action;
    private OnItemClickListener listener;

    public CommonRecycleView(Context context) {
        this(context, null);
    }

    public CommonRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommonRecycleView(Context context, int itemLayout) {
        this(context, null, 0, itemLayout);
    }

    /**
     * mItemLayout must be assigned before init, because initUi reads it when building the adapter.
     * The field initializer has already run after super(), so this assignment wins.
     */
    public CommonRecycleView(Context context, AttributeSet attrs, int defStyleAttr, int layout) {
        super(context, attrs, defStyleAttr);
        mItemLayout = layout;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_mission_edit_recycleview, this);
        ButterKnife.bind(this, view);
        initUi();
        // For example, if common_560dp is wider than the real screen width, the parent is sized to
        // that width minus common_20dp, with a height of common_40dp.
        if (ResourcesUtils.getDimension(R.dimen.common_560dp) > ScreenUtils.getScreenRealWidth()) {
            LayoutParams layoutParams = new LayoutParams((int) (ScreenUtils.getScreenRealWidth() - ResourcesUtils.getDimension(R.dimen.common_20dp)), (int) ResourcesUtils.getDimension(R.dimen.common_40dp));
            parentLayout.setLayoutParams(layoutParams);
        }
    }

    private void initUi() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<MissionActionItem>(mItemLayout) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, MissionActionItem data, int position) {
                holder.text(R.id.id_item_mission_action_value, data.getName());
                View layoutView = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if (data.isSelected()) {
                    layoutView.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    // Rows are recycled, so unselected items must reset the background explicitly
                    // to clear a leftover highlight.
                    layoutView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                // The listener sees the item before the selection changes. Afterwards exactly one
                // item in the adapter's data is selected, and notifyDataSetChanged repaints every
                // row.
                layoutView.setOnClickListener(v ->
                {
                    if (listener != null) {
                        listener.itemClick(data);
                    }

                    List<MissionActionItem> editBeans = adapter.getData();
                    for (MissionActionItem bean : editBeans) {
                        bean.setSelected(false);
                    }
                    data.setSelected(true);
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setList(List<MissionActionItem> list) {
        adapter.refresh(list);
    }

    /**
     * Returns whatever the adapter holds, including the selection flags set by taps.
     */
    public List<MissionActionItem> getList() {
        return adapter.getData();
    }


    /**
     * Repaints every row without replacing the data. Use it after changing item fields directly.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void itemClick(MissionActionItem item);
    }
}
