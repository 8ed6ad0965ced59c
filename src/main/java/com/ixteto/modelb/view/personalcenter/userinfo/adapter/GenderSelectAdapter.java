/*
 * Lists gender choices and shows a check icon on the selected one. setDataList must run before the
 * list is shown, since the item count reads the list directly. Each row's tag holds its
 * GenderBean's gender tag rather than its position, and a click passes the row view to a
 * UserInfoAdapter.OnItemClickListener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.bean.GenderBean;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.List;

public class GenderSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private UserInfoAdapter.OnItemClickListener mOnItemClickListener;
    private List<GenderBean> dataList;

    /**
     * Shared by every row holder; the listener is looked up at click time, so it may be set after
     * rows are created.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(view);
            }
        }
    };

    public void setDataList(List<GenderBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_select_common, parent, false);

        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommonViewHolder) {

            boolean showSelectIcon = dataList.get(position).isSelected();

            ((CommonViewHolder) holder).tvLeftTitle.setText(dataList.get(position).getGenderTitle());
            // The listener receives only the view, so this tag is how it learns which gender was
            // chosen.
            holder.itemView.setTag(dataList.get(position).getGenderTag());

            // Both branches are needed because a recycled row may still show the icon from a
            // previously selected entry.
            if (showSelectIcon) {
                ((CommonViewHolder) holder).ivSuccess.setVisibility(View.VISIBLE);
            } else {
                ((CommonViewHolder) holder).ivSuccess.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so a list that was never set makes this throw.
        return dataList.size();
    }

    class CommonViewHolder extends RecyclerView.ViewHolder {

        IxtetoTextView tvLeftTitle;
        ImageView ivSuccess;

        CommonViewHolder(View itemView) {
            super(itemView);
            tvLeftTitle = (IxtetoTextView) itemView.findViewById(R.id.tv_name);
            ivSuccess = (ImageView) itemView.findViewById(R.id.iv_success_indicator);

            itemView.setOnClickListener(onClickListener);

        }
    }

    public void setOnItemClickListener(UserInfoAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view);
    }
}
