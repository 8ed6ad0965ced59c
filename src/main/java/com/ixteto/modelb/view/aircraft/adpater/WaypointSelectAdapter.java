/*
 * Lists mission files in a RecyclerView with one checkbox per row and keeps track of which files
 * are selected. Each MissionFileBean holds its own check state, and selectNames mirrors the
 * checked files by name. Binding wires both the checkbox and a tap on the row, so either one
 * toggles the bean. The host supplies rows through setNames and can select all, restore a
 * selection or delete the selected files. It learns the checked count through CheckChangeListener.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionFileBean;

import java.util.ArrayList;
import java.util.List;

public class WaypointSelectAdapter extends RecyclerView.Adapter<WaypointSelectAdapter.ViewHolder> {

    /**
     * Rows in display order. setNames replaces this list, and deleteItems removes entries from it
     * in place.
     */
    List<MissionFileBean> names = new ArrayList<>();

    /**
     * Names of the checked files. Entries are matched against bean names with equals.
     */
    List<String> selectNames = new ArrayList<>();

    private CheckChangeListener checkChangeListener;

    @NonNull
    @Override
    public WaypointSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.waypoint_select_item, parent, false);
        return new WaypointSelectAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WaypointSelectAdapter.ViewHolder holder, final int position) {
        // Shows the name up to its first dot, so "route.json" appears as "route". The name must
        // contain a dot, because indexOf otherwise returns -1, which substring rejects as an end
        // index.
        String text = names.get(position).getName();
        String substring = text.substring(0, text.indexOf("."));
        TextView textView = holder.view.findViewById(R.id.item_name_tv);
        textView.setText(substring);
        CheckBox checkBox = holder.view.findViewById(R.id.item_check_box);
        // The box is set from the bean before the new listener is attached, so this row's new
        // listener does not run for this call.
        checkBox.setChecked(names.get(position).isCheckState());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when the box differs from the bean. This skips callbacks that merely
                // echo the stored state, such as setChecked above reaching a listener left on this
                // recycled row by an earlier bind.
                if (isChecked != names.get(holder.getAdapterPosition()).isCheckState()) {
                    names.get(holder.getAdapterPosition()).setCheckState(isChecked);
                    // While a listener is registered, the name is added to or removed from
                    // selectNames to match the new state, and the recount is reported.
                    if (checkChangeListener != null) {
                        // Recounts checked beans across the whole list. For example, three checked
                        // rows give 3.
                        int sum = 0;
                        for (MissionFileBean fileBean : names) {
                            if (fileBean.isCheckState()) {
                                sum++;
                            }
                        }
                        if (isChecked) {
                            selectNames.add(names.get(holder.getAdapterPosition()).getName());
                        } else {
                            selectNames.remove(names.get(holder.getAdapterPosition()).getName());
                        }
                        checkChangeListener.onCheckChange(sum);
                    }
                }
            }
        });
        // Tapping anywhere on the row flips the checkbox, which then runs the listener above to
        // update the bean and the selection.
        holder.view.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (names.get(position).isCheckState()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Stores the given list itself, without copying it and without refreshing the view.
     */
    public void setNames(List<MissionFileBean> names) {
        this.names = names;
    }

    public void deleteItems() {
        // Loops over a copy so that removing from names inside the loop does not disturb the
        // iteration. The break means each selected name removes only the first bean with that
        // name.
        List<MissionFileBean> fileBeanList = new ArrayList<>(names);
        for (String s : selectNames) {
            for (MissionFileBean bean : fileBeanList) {
                if (bean.getName().equals(s)) {
                    names.remove(bean);
                    break;
                }
            }
        }
        // With the selection emptied, the listener is told 0.
        selectNames.clear();
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChange(selectNames.size());
        }
        notifyDataSetChanged();
    }

    /**
     * 全选或全不选
     */
    public void checkAll(boolean selectAll) {
        // Rebuilds the selection from scratch. Selecting all adds every name once, and deselecting
        // leaves the list empty, since remove finds nothing in the cleared list. No listener call
        // is made here.
        selectNames.clear();
        for (MissionFileBean bean : names) {
            bean.setCheckState(selectAll);
            if (selectAll) {
                selectNames.add(bean.getName());
            } else {
                selectNames.remove(bean.getName());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the names only. Beans keep their check state, and the view is not refreshed.
     */
    public void reset() {
        selectNames.clear();
    }

    //获取选中的航线
    public List<String> getSelectFiles() {
        // Returns the live list, so the caller and the adapter see each other's changes.
        return selectNames;
    }

    /**
     * Adopts the caller's list as the selection and checks each bean whose name appears in it.
     * Beans that are not named keep their current state.
     */
    public void setSelectFiles(List<String> selectNames) {
        this.selectNames = selectNames;
        for (String s : selectNames) {
            for (MissionFileBean bean : names) {
                if (bean.getName().equals(s)) {
                    bean.setCheckState(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    /**
     * Receives the number of checked files after a checkbox change or a deletion.
     */
    public interface CheckChangeListener {
        /**
         * 监听选中文件的数量
         */
        void onCheckChange(int sum);
    }

    /**
     * Holds the inflated row. Its children are looked up with findViewById on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

    }

}
