/*
 * Lists saved waypoint routes in a RecyclerView, with a shared title bar above and a create button
 * below. Every user action is reported to one listener rather than handled here, except that a
 * row's delete button also removes that row locally. showWaypointFileLists feeds the adapter and
 * swaps the content slot between the list and an empty-data tip. The adapter's own copy of the
 * beans is what deleteSelectFiles reads to collect checked names.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:已保存航线列表。点击一项载入并编辑,长按进入多选,左滑出重命名和删除。
 * 标题栏:返回(回到新手流程)、编辑菜单、关闭;底部按钮新建航线。没有航线时显示提示。
 */
public class WaypointLoadView extends FrameLayout {

    public interface WaypointLoadViewListener {
        void exitClick();

        void editClick(View view);

        void onBackConfirm();

        void onItemEditClick(String fileName);

        void onItemLongClick();

        void onItemNameEditClick(String name);

        void onItemDeleteClick(String fileName);

        void deleteSelectFile(List<String> stringList);

        void onCreateNewWaypointConfirm();
    }

    /**
     * Kept so that showWaypointFileLists can inflate the empty-data tip later.
     */
    private final LayoutInflater inflater;
    private final FrameLayout contentContainer;
    private final LoadAdapter adapter = new LoadAdapter();
    /**
     * The list view is inflated once and re-added to the content slot whenever files exist, so the
     * RecyclerView and its adapter survive switches to the empty tip and back.
     */
    private final View dataView;
    private WaypointLoadViewListener listener;

    public WaypointLoadView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.waypoint_file_load_container, this, false);
        FrameLayout titleContainer = root.findViewById(R.id.title_container);
        FrameLayout bottomContainer = root.findViewById(R.id.bottom_container);
        contentContainer = root.findViewById(R.id.content_container);
        addView(root);

        View titleView = inflater.inflate(R.layout.common_mission_title_with_close, titleContainer, false);
        ((TextView) titleView.findViewById(R.id.mission_title)).setText(R.string.fly_mode_waypoint);
        titleView.findViewById(R.id.iv_mission_back).setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackConfirm();
            }
        });
        titleView.findViewById(R.id.iv_mission_edit).setOnClickListener(v -> {
            if (listener != null) {
                // The tapped icon view itself is passed to the listener.
                listener.editClick(v);
            }
        });
        titleView.findViewById(R.id.mission_btn_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.exitClick();
            }
        });
        titleContainer.addView(titleView);

        dataView = inflater.inflate(R.layout.waypoint_load_view, contentContainer, false);
        RecyclerView loadRv = dataView.findViewById(R.id.load_rv);
        loadRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        loadRv.setAdapter(adapter);
        contentContainer.addView(dataView);

        View bottomView = inflater.inflate(R.layout.mission_route_load_bottom, bottomContainer, false);
        // The create button is the bottom layout's title view.
        View createBtn = bottomView.findViewById(R.id.bottom_title);
        createBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCreateNewWaypointConfirm();
            }
        });
        bottomContainer.addView(bottomView);
    }

    public void setWaypointLoadViewListener(WaypointLoadViewListener listener) {
        this.listener = listener;
    }

    public void showWaypointFileLists(List<MissionFileBean> files) {
        // The adapter is updated first, even for null or empty input, so its list never holds
        // beans from an earlier call.
        adapter.setFiles(files);
        // Clearing and re-adding keeps exactly one child in the content slot: the tip when there
        // are no files, otherwise the list view.
        contentContainer.removeAllViews();
        if (files == null || files.isEmpty()) {
            View noFileView = inflater.inflate(R.layout.waypoint_file_system_no_data_layout, contentContainer, false);
            ((TextView) noFileView.findViewById(R.id.tip_tv)).setText(R.string.waypoint_no_data_tip);
            contentContainer.addView(noFileView);
        } else {
            contentContainer.addView(dataView);
        }
    }

    /**
     * 多选删除:删除所有勾选的航线
     */
    public void deleteSelectFiles() {
        // Names are taken from the adapter's copy in list order. Nothing is sent when no bean is
        // checked or no listener is set, and no rows are removed here.
        List<String> selects = new ArrayList<>();
        for (MissionFileBean bean : adapter.files) {
            if (bean.isCheckState()) {
                selects.add(bean.getName());
            }
        }
        if (listener != null && !selects.isEmpty()) {
            listener.deleteSelectFile(selects);
        }
    }

    private class LoadAdapter extends RecyclerView.Adapter<LoadAdapter.Holder> {
        /**
         * The adapter's own list: it is filled by copying in setFiles and shrunk by the row delete
         * button.
         */
        private final List<MissionFileBean> files = new ArrayList<>();

        void setFiles(List<MissionFileBean> list) {
            files.clear();
            // A null list leaves the adapter empty, and notifyDataSetChanged redraws all rows
            // either way.
            if (list != null) {
                files.addAll(list);
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.waypoint_load_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MissionFileBean bean = files.get(position);
            holder.name.setText(bean.getName());
            // The check box is hidden on every bind, including binds of recycled holders.
            holder.checkBox.setVisibility(GONE);
            // Each lambda captures the bean bound here, so a recycled holder gets fresh listeners
            // on every bind.
            holder.content.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemEditClick(bean.getName());
                }
            });
            holder.content.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onItemLongClick();
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            });
            holder.rename.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemNameEditClick(bean.getName());
                }
            });
            holder.delete.setOnClickListener(v -> {
                // The position is read at tap time because earlier removals shift rows after this
                // one was bound. NO_POSITION means the holder is no longer tied to a row, and the
                // tap is dropped.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The row is removed from the list before the listener hears of it, so the list
                // updates at once; the name comes from the bean captured at bind time.
                files.remove(pos);
                notifyItemRemoved(pos);
                if (listener != null) {
                    listener.onItemDeleteClick(bean.getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final View content;
            final CheckBox checkBox;
            final TextView name;
            final View delete;
            final View rename;

            Holder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.content);
                checkBox = itemView.findViewById(R.id.item_check_box);
                name = itemView.findViewById(R.id.item_name_tv);
                delete = itemView.findViewById(R.id.btnDelete);
                // The rename action is the btnUnRead view.
                rename = itemView.findViewById(R.id.btnUnRead);
            }
        }
    }
}
