/*
 * Shows the mode choices as a RecyclerView list of icon-and-title cards. getItemViewType hands
 * each module's itemType to onCreateViewHolder, which picks the start, end or middle card layout.
 * onBindViewHolder fills the card and reports taps to the child listener with the module's type.
 */
package com.ixteto.modelb.view.modelchoice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.modelchoice.engine.ModelChoiceModule;
import com.ixteto.modelb.view.modelchoice.engine.ModelItemType;
import com.ixteto.modelb.view.modelchoice.interfaces.OnModelChoiceChildListener;
import com.ixteto.modelb.view.personalcenter.userinfo.interfaces.OnNoContinuousClickListener;

import java.util.List;

/**
 * 类描述:模式选择列表。每项的 itemType(ModelItemType)决定它用开头、中间还是结尾的卡片布局。
 */
public class ModelChoiceAdapter extends RecyclerView.Adapter<ModelChoiceAdapter.ModelChoiceViewHolder> {

    private final List<ModelChoiceModule> mModelList;
    /**
     * Read at tap time, so a listener set after binding still receives clicks.
     */
    private OnModelChoiceChildListener onModelChoiceChildListener;

    public ModelChoiceAdapter(List<ModelChoiceModule> mModelList) {
        this.mModelList = mModelList;
    }

    public void setOnModelChoiceListener(OnModelChoiceChildListener onModelChoiceListener) {
        this.onModelChoiceChildListener = onModelChoiceListener;
    }

    @Override
    public ModelChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // START_BORDER and END_BORDER pick the edge layouts; every other type, including unknown
        // values, gets the content layout.
        switch (viewType) {
            case ModelItemType.START_BORDER:
                layoutId = R.layout.item_model_choice_start_border;
                break;
            case ModelItemType.END_BORDER:
                layoutId = R.layout.item_model_choice_end_border;
                break;
            default:
                layoutId = R.layout.item_model_choice_content;
                break;
        }
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        return new ModelChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ModelChoiceViewHolder holder, int position) {
        ModelChoiceModule module = mModelList.get(position);
        holder.ivModelIcon.setImageResource(module.getImageId());
        holder.tvModel.setText(module.getTitle());
        // A new click listener is set on each bind, replacing the one from the row's previous
        // module, so a recycled row reports its current module.
        holder.rlClickRange.setOnClickListener(new OnNoContinuousClickListener() {
            @Override
            public void onNoContinuousClick(View v) {
                if (onModelChoiceChildListener != null) {
                    // Sends false and then true as the two flags, whatever the module.
                    onModelChoiceChildListener.onModuleTypeSelect(module.getModuleType(), false, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the bind and view-type methods are not asked for any
        // position.
        return mModelList == null ? 0 : mModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mModelList.get(position).getItemType();
    }

    static class ModelChoiceViewHolder extends RecyclerView.ViewHolder {
        final View rlClickRange;
        final ImageView ivModelIcon;
        final TextView tvModel;

        ModelChoiceViewHolder(View itemView) {
            super(itemView);
            // These three ids must exist in all three item layouts, because one holder class
            // serves every view type.
            rlClickRange = itemView.findViewById(R.id.rl_click_range);
            ivModelIcon = itemView.findViewById(R.id.model_choice_icon);
            tvModel = itemView.findViewById(R.id.model_choice_txt);
        }
    }
}
