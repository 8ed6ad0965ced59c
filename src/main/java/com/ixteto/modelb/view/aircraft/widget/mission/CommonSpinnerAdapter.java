/*
 * Shows a list of strings as selectable rows and colors the row at the current index apart from
 * the others. Tapping a row reports that row's adapter position to the registered listener. Text
 * size, row height, data and current index are plain fields that only take effect when rows are
 * created or bound, so callers must refresh the adapter after changing them.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonSpinnerAdapter extends RecyclerView.Adapter<CommonSpinnerAdapter.SpinnerViewHolder> {
    /**
     * Holds a copy of the caller's entries, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final List<String> dataList = new ArrayList<>();
    private int currentIndex;
    private float textSize;
    private OnItemClickListener mOnItemClickListener;
    private int itemHeight;

    public CommonSpinnerAdapter(List<String> dataList) {
        this.textSize = ResourcesUtils.getDimension(R.dimen.text_view_size_sp_16);
        this.dataList.addAll(dataList);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @NonNull
    @Override
    public SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_spinner_item_view, parent, false);
        SpinnerViewHolder holder = new SpinnerViewHolder(view);
        // The size is read as pixels, and it is applied only here, so a later setTextSize reaches
        // new holders only.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpinnerViewHolder holder, int position) {
        // Zero keeps the height from the item layout.
        if (itemHeight != 0) {
            holder.itemView.getLayoutParams().height = itemHeight;
        }
        holder.textView.setText(dataList.get(position));
        // Both branches set a color because holders are recycled: a row that was highlighted
        // earlier must be reset to white.
        if (currentIndex == holder.getAdapterPosition()) {
            holder.textView.setTextColor(ResourcesUtils.getColor(R.color.blue_00_ff_de));
        } else {
            holder.textView.setTextColor(ResourcesUtils.getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setDataList(List<String> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    class SpinnerViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        SpinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.common_spinner_item_tv);
            itemView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // If the holder is no longer bound, getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1), and the listener receives that value.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
