/*
 * Feeds a list of strings into a RecyclerView as spinner rows, styling each row from adapter-wide
 * settings: text size, text color, an optional fixed row height and an arrow icon on the first
 * row. The row at currentIndex is drawn in a highlight blue. Row taps are reported by adapter
 * position to an OnItemClickListener. None of the setters calls a notify method, so rows change on
 * screen only when the adapter is next notified or the rows are rebound.
 */
package com.ixteto.modelb.view.aircraft.widget.general;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonSpinnerAdapter extends RecyclerView.Adapter<CommonSpinnerAdapter.SpinnerViewHolder> {

    /**
     * The adapter's own list: the constructor and setDataList copy elements into it, so later
     * changes to the caller's list do not show; a null list makes addAll throw
     * NullPointerException.
     */
    private final List<String> dataList = new ArrayList<>();
    /**
     * A size in pixels, applied with COMPLEX_UNIT_PX.
     */
    private float textSize = ResourcesUtils.getDimension(R.dimen.mission_setting_title_text_size);
    /**
     * Color.WHITE marks the default; any other value is treated as a color resource id and
     * resolved through ResourcesUtils.getColor.
     */
    private int textColor = Color.WHITE;
    private boolean showArrow;
    /**
     * 0 keeps the height set in the row layout.
     */
    private int itemHeight;

    private int currentIndex;

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public CommonSpinnerAdapter(List<String> data) {
        dataList.addAll(data);
    }

    @Override
    public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_spinner_item_view, parent, false);
        SpinnerViewHolder holder = new SpinnerViewHolder(view);
        // The size is applied only when a holder is created, so setTextSize affects only holders
        // made afterwards.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return holder;
    }

    @Override
    public void onBindViewHolder(SpinnerViewHolder holder, int position) {
        // A nonzero height is written into the row's existing layout params.
        if (itemHeight != 0){
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = itemHeight;
        }
        holder.textView.setText(dataList.get(position));
        holder.arrowImg.setVisibility(position == 0 && showArrow ? View.VISIBLE : View.GONE);
        // The highlight takes precedence over textColor: with currentIndex 2, row 2 is blue
        // whatever textColor holds.
        if (currentIndex == holder.getAdapterPosition())
            holder.textView.setTextColor(ResourcesUtils.getColor(R.color.blue_0091ff));
        else if (textColor == Color.WHITE) {
            holder.textView.setTextColor(ResourcesUtils.getColor(R.color.white));
        } else {
            holder.textView.setTextColor(ResourcesUtils.getColor(textColor));
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class SpinnerViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView arrowImg;

        SpinnerViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.common_spinner_item_tv);
            arrowImg = itemView.findViewById(R.id.common_spinner_item_arrow_icon);
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder has
                    // no current position, and that value is passed on as it is.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void showArrow(boolean show) {
        showArrow = show;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setDataList(List<String> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
