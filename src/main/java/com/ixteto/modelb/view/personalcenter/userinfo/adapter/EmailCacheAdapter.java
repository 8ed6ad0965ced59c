/*
 * Lists cached email addresses in a RecyclerView, one text row each. setDatas replaces the data
 * with a CopyOnWriteArrayList copy and redraws, and getEmailString reads an entry back by
 * position. A row click reports both the row view and the position stored in its tag.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.lib.domain.model.personalcenter.userinfo.bean.EmailCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EmailCacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    private List<EmailCache> emailCacheList = new ArrayList<>();
    /**
     * The tag is set in onBindViewHolder before any click can happen; the cast unboxes the Integer
     * position stored there.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(view, (int) view.getTag());
            }
        }
    };

    public void setDatas(List<EmailCache> list) {
        // Copied, so later changes to the caller's list do not reach the adapter until setDatas is
        // called again.
        this.emailCacheList = new CopyOnWriteArrayList<>(list);
        notifyDataSetChanged();
    }

    public String getEmailString(int position) {

        // Positions past the end give an empty string: with three entries, position 3 needs a size
        // of 4, so "" is returned.
        return emailCacheList.size() >= (position + 1) ? emailCacheList.get(position).getEmail() : "";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_email_cache, parent, false);

        return new EmailCacheViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmailCacheViewHolder) {

            ((EmailCacheViewHolder) holder).tvEmail.setText(emailCacheList.get(position).getEmail());

            // Rebound on each bind, so a recycled row always reports its current position.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return emailCacheList.size();
    }

    class EmailCacheViewHolder extends RecyclerView.ViewHolder {

        IxtetoTextView tvEmail;

        public EmailCacheViewHolder(View itemView) {
            super(itemView);
            tvEmail = (IxtetoTextView) itemView.findViewById(R.id.tv_email);

            itemView.setOnClickListener(onClickListener);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }
}
