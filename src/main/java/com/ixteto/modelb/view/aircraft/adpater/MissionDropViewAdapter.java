/*
 * Keeps its own copies of the row labels and of an optional parallel list of icon resources,
 * filled through setDatas and setImgData. onBindViewHolder pairs each label with the icon at the
 * same index, hides the icon where there is none, and marks the row matching currentIndex blue and
 * its icon selected. None of the setters notify the RecyclerView, so the caller must trigger a
 * refresh after changing data or the current index. Clicks go through a listener attached once per
 * holder.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a MissionDropSelectView's open list: each label with its icon when one is given,
 * the selected row in blue.
 */
public class MissionDropViewAdapter extends RecyclerView.Adapter<MissionDropViewAdapter.DropViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * A private copy; setDatas replaces its contents rather than keeping the caller's list.
     */
    private final List<String> datas = new ArrayList<>();
    /**
     * Matched to labels by index and may be shorter than them; rows past its end show no icon.
     */
    private final List<Integer> imgDatas = new ArrayList<>();
    /**
     * Starts at 0, so the first row is highlighted until set.
     */
    private int currentIndex;
    private OnItemClickListener onItemClickListener;

    /**
     * Clears first, so a null list empties the rows.
     */
    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void setImgData(List<Integer> list) {
        imgDatas.clear();
        if (list != null) {
            imgDatas.addAll(list);
        }
    }

    /**
     * Returns the live internal list, so edits to it change what the rows show.
     */
    public List<String> getDatas() {
        return datas;
    }

    /** The icon for a position, or 0 when none was given. */
    public int getImg(int position) {
        // With three labels and two icons, position 2 returns 0 and onBindViewHolder hides that
        // row's icon.
        return position >= 0 && position < imgDatas.size() ? imgDatas.get(position) : 0;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public DropViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sliding_drop_item_view, parent, false);
        return new DropViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DropViewHolder holder, int position) {
        holder.title.setText(datas.get(position));
        holder.title.setTextColor(ResourcesUtils.getColor(position == currentIndex ? R.color.blue_0091ff : R.color.white));
        int img = getImg(position);
        if (img != 0) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(img);
            // Sets the view's selected state so a selector image can show its chosen variant.
            holder.icon.setSelected(position == currentIndex);
        } else {
            // GONE rather than INVISIBLE so the label takes the icon's space.
            holder.icon.setVisibility(View.GONE);
        }
        // the arrow belongs to the closed view only
        holder.arrow.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Non-static so the click handler can reach the adapter's listener field.
     */
    class DropViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;
        final ImageView arrow;

        DropViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mission_drop_item_title);
            icon = itemView.findViewById(R.id.mission_item_indicate_iv);
            arrow = itemView.findViewById(R.id.mission_item_arrow);
            // Attached once per holder rather than per bind; position is read at tap time and
            // NO_POSITION, a row being removed, is skipped.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }
}
