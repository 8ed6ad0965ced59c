/*
 * Feeds a RecyclerView with the rows of an aircraft self-check list, pairing the module at each
 * position with the state entry at the same position of a second list. getItemViewType picks one
 * of three layouts from the module's type, onCreateViewHolder inflates it, and onBindViewHolder
 * fills title, state text and state colour, then shows or hides the action button and hint on
 * button rows. Clicks are passed to the registered OnItemClickListener with the clicked row's
 * module. notifyStateData swaps in new states and redraws, while removeLastItem trims a twelve-row
 * list by one.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.SelfCheckingStringUtil;
import com.ixteto.modelb.view.aircraft.engine.SelfCheckingModule;
import com.ixteto.modelb.view.aircraft.widget.HorizontalDividerItemDecoration;
import com.ixteto.modelblib.lib.domain.model.warn.data.SelfCheckingBean;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.List;
import java.util.Objects;

public class SelfCheckingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HorizontalDividerItemDecoration.MarginProvider {
    /**
     * Kept as passed in, not copied, so removeLastItem also shortens the caller's list.
     */
    private final List<SelfCheckingModule> moduleList;
    /**
     * Read by position alongside moduleList, so it needs an entry for every position the module
     * list has.
     */
    private List<SelfCheckingBean> stateList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Holds the binding of whichever holder was created most recently; each holder constructor
     * overwrites it.
     */
    private Unbinder unbinder;

    /**
     * 重要步骤，绑定数据
     *
     * @param selfCheckingList
     */
    public SelfCheckingAdapter(List<SelfCheckingModule> selfCheckingList, List<SelfCheckingBean> warnMsgList) {
        moduleList = selfCheckingList;
        stateList = warnMsgList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the state list wholesale and redraws every row; the module list stays unchanged.
     */
    public void notifyStateData(List<SelfCheckingBean> stateList){
        this.stateList = stateList;
        notifyDataSetChanged();
    }
    /**
     * 创建视图，绑定布局
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //依据不同状态加载不同View
        if (viewType == 1) {
            // Type 1 comes from getItemViewType for compass and storage rows, type 2 for mode and
            // remote ID rows; the default type 0 gets the plain row.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_self_checking_btn, parent, false);
            return new BtnViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_self_checking_next, parent, false);
            return new NextViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_self_checking, parent, false);
            return new NormalViewHolder(view);
        }
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds for all three types, since both other holders extend NormalViewHolder.
        NormalViewHolder viewHolder = (NormalViewHolder) holder;
        viewHolder.iv_item.setVisibility(View.GONE);
        /**
         * 设置TextView 标题颜色；
         */
        viewHolder.tv_title.setTextColor(ResourcesUtils.getColor(moduleList.get(position).color));
        /**
         * 标题和状态切换，第一个条目不显示状态
         */
        if (moduleList.get(position).titleID != 0) {
            // A titleID of 0 means no title, so the row shows empty text rather than looking up a
            // string.
            viewHolder.tv_title.setText(SelfCheckingStringUtil.getSelfContent(holder.itemView.getContext(), moduleList.get(position).titleID));
        } else {
            viewHolder.tv_title.setText("");
        }
        // Row 0 never shows a state text, but its state entry is still read below for the colour.
        if (position != 0) {
            //获取检测信息，展示状态
            viewHolder.tv_state.setText(stateList.get(position).getState());
        } else {
            viewHolder.tv_state.setText("");
        }
        /**
         * 检测状态分别展示
         */
        switch (stateList.get(position).getColor()) {
            // Colour codes 1, 2 and 3 map to red, grey and orange; any other code leaves whatever
            // colour the recycled view already had.
            case 1:
                viewHolder.tv_state.setTextColor(ResourcesUtils.getColor(R.color.warn_bean_red));
                break;
            case 2:
                viewHolder.tv_state.setTextColor(ResourcesUtils.getColor(R.color.gray_ad));
                break;
            case 3:
                viewHolder.tv_state.setTextColor(ResourcesUtils.getColor(R.color.warn_bean_orange));
                break;
            default:
                break;
        }
        /**
         * 为包含按键的ViewHolder设置监听、弹窗提示；
         */

        if (holder instanceof  BtnViewHolder) {
            ((BtnViewHolder) holder).tv_btn.setText(moduleList.get(position).btnString);
            ((BtnViewHolder) holder).btn_content.setVisibility(View.GONE);
            /**
             * 依据不同type，单独展示；
             */
            switch (moduleList.get(position).type) {
                // The SD card case falls through, so SD and flash rows share one rule: the button
                // is hidden when the state text is the no-card, card-protected or N/A string, and
                // shown otherwise.
                case REMAINING_SD_CAPACITY:
                    /**
                     * 内存卡格式化
                     */
                case REMAINING_FLASH_CAPACITY:
                    /**
                     * Flash 清除
                     */
                    if (Objects.equals(stateList.get(position).getState(), ResourcesUtils.getString(R.string.aircraft_self_check_no_sdcard))
                            || Objects.equals(stateList.get(position).getState(), ResourcesUtils.getString(R.string.aircraft_self_check_sdcard_protect))
                            || Objects.equals(stateList.get(position).getState(), ResourcesUtils.getString(R.string.self_checking_na))) {
                        ((BtnViewHolder) holder).tv_btn.setVisibility(View.GONE);
                    } else {
                        ((BtnViewHolder) holder).tv_btn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Compass rows hide the button only on N/A and show the hint text only when the
                // state is the abnormal string.
                case COMPASS:
                    // 状态为N/A时隐藏按钮
                    if(Objects.equals(stateList.get(position).getState(),ResourcesUtils.getString(R.string.self_checking_na))){
                        ((BtnViewHolder) holder).tv_btn.setVisibility(View.GONE);
                    }else{
                        ((BtnViewHolder) holder).tv_btn.setVisibility(View.VISIBLE);
                    }
                    // 状态异常时显示提示内容
                    if (Objects.equals(stateList.get(position).getState(), ResourcesUtils.getString(R.string.self_checking_abnormal))) {
                        ((BtnViewHolder) holder).btn_content.setVisibility(View.VISIBLE);
                        ((BtnViewHolder) holder).btn_content.setText(ResourcesUtils.getString(R.string.aircraft_self_check_compass_abnormal));
                    } else {
                        ((BtnViewHolder)holder).btn_content.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            /**
             * 点击不同Button 执行操作
             */
            ((BtnViewHolder) holder).tv_btn.setOnClickListener(view -> {
                // getLayoutPosition is read at click time, so the module passed matches the row
                // the holder shows now, not the position it was first bound at.
                mOnItemClickListener.onItemClick(view, moduleList.get(holder.getLayoutPosition()));
            });
        } else if (holder instanceof NextViewHolder) {
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(holder.getLayoutPosition())));
        }
        /**
         * 点击Item时，回调对应条目
         */
        holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, moduleList.get(holder.getLayoutPosition())));
    }

    @Override
    public int getItemCount() {
        // The module list alone sets the row count; stateList is not consulted.
        return moduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with an action button take type 1 and rows that open a further view take type 2;
        // every other row takes the plain layout.
        switch (moduleList.get(position).type) {
            case COMPASS:
            case REMAINING_SD_CAPACITY:
            case REMAINING_FLASH_CAPACITY:
                return 1;
            case RC_MODE:
            case REMOTE_ID:
            case REMOTE_ID_MISSION_MSG:
                return 2;
            default:
                // super returns 0, which onCreateViewHolder maps to the plain row layout.
                return super.getItemViewType(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SelfCheckingModule module);
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both margins are the same for every row; position and parent are ignored.
        return (int) ResourcesUtils.getDimension(R.dimen.self_checking_margin_start);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return (int) ResourcesUtils.getDimension(R.dimen.self_checking_margin_end);
    }

    /**
     * 条目数为12时，移除最后一个条目；
     */
    public void removeLastItem() {

        // With 12 modules, index 11 is removed; the size is then 11, which is exactly the removed
        // index passed to notifyItemRemoved. Other sizes leave the list unchanged.
        if (moduleList.size() == 12) {
            moduleList.remove(moduleList.size() - 1);
            notifyItemRemoved(moduleList.size());
        }
    }

    /**
     * 注销Adapter时解除ButterKnife绑定
     */
    public void onAdapterDestroy() {
        // unbinder is not cleared after unbinding, so a later call reaches the same binding again.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private class NextViewHolder extends NormalViewHolder {
        NextViewHolder(View view) {
            super(view);
            // Runs after the superclass constructor's own bind call, so unbinder ends up holding
            // this later binding.
            unbinder = ButterKnife.bind(this, view);
        }
    }

    class BtnViewHolder extends NormalViewHolder {
        @BindView(R.id.tv_self_checking_btn)
        TextView tv_btn;
        @BindView(R.id.tv_self_checking_btn_content)
        TextView btn_content;

        BtnViewHolder(View view) {
            super(view);
            unbinder = ButterKnife.bind(this, view);
            // A no-op listener; onBindViewHolder later replaces it with one that reports the row's
            // module.
            view.setOnClickListener(v->{});
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_item)
        ImageView iv_item;
        @BindView(R.id.tv_self_checking_title)
        TextView tv_title;
        @BindView(R.id.tv_self_checking_state)
        TextView tv_state;

        NormalViewHolder(View view) {
            super(view);
            unbinder = ButterKnife.bind(this, view);
            // Makes every row clickable from creation; the forwarding listener is attached in
            // onBindViewHolder.
            view.setOnClickListener(v->{});
        }
    }

}
