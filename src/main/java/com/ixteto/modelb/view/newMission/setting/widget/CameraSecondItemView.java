/*
 * Shows a horizontally scrolling, single-select list of CameraEditBean values in a RecyclerView
 * inflated from view_camera_edit_view. A tap on a row first hands that row's value string to the
 * optional click listener. It then clears the selected flag on every bean, marks the tapped bean,
 * and redraws the whole list. Data is supplied from outside through setDatas, and selection lives
 * in the beans themselves, so the caller's objects are changed by taps.
 */
package com.ixteto.modelb.view.newMission.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.presenter.newMission.model.CameraEditBean;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;

import java.util.List;

public class CameraSecondItemView extends ConstraintLayout {

    private BaseRecyclerAdapter<CameraEditBean> adapter;
    OnItemClickListener listener;

    public CameraSecondItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraSecondItemView(Context context) {
        super(context);
        initView(context);
    }


    @BindView(R.id.id_edit_recyclerview)
    RecyclerView recyclerView;

    /**
     * The layout is inflated into this view, so the binding can resolve recyclerView. It has to be
     * bound before the layout manager and adapter are attached.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_camera_edit_view, this);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<CameraEditBean>(R.layout.item_camera_params_edit) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, CameraEditBean data, int position) {
                holder.text(R.id.id_item_mission_edt_value, data.getValue());
                View layoutView = holder.itemView.findViewById(R.id.id_item_edit_layout);
                // Both branches set a background because holders are recycled: a row that once
                // showed the blue selection shape would otherwise keep it after being rebound to
                // an unselected bean.
                if (data.isSelected()) {
                    layoutView.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    layoutView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));

                }
                // The listener is called before the selection flags change. For example, in a list
                // of three, tapping the second row reports its value, then leaves only the second
                // bean selected. notifyDataSetChanged rebinds every row so the old highlight
                // disappears.
                layoutView.setOnClickListener(v ->
                {
                    if (listener != null) {
                        listener.OnClick(data.getValue());
                    }

                    List<CameraEditBean> editBeans = adapter.getData();
                    for (CameraEditBean bean : editBeans) {
                        bean.setSelected(false);
                    }


                    data.setSelected(true);
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * refresh receives the caller's list, and the click handler later changes selection flags on
     * the beans in it.
     */
    public void setDatas(List<CameraEditBean> datas) {
        if (adapter != null) {
            adapter.refresh(datas);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        public void OnClick(String value);
    }
}
