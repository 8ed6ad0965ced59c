/*
 * Lists megaphone files, each row showing name and duration with play and loop buttons; a file
 * whose play state is NORMAL hides loop and shows play level 0, while any other state shows loop
 * and level 1. Clicks go to an ItemOnClick with the row position. Loop selection is kept as a
 * position plus a flag, and the button currently showing that position is tracked so
 * updateLoopStatus can change it directly while rebinding restores it on recycled rows.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneFile;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneStateType;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.ArrayList;
import java.util.List;

public class MegaphoneLocalVideoAdapter extends RecyclerView.Adapter<MegaphoneLocalVideoAdapter.ViewHolder> {

    private List<MegaphoneFile> megaphoneFiles = new ArrayList<>();

    /**
     * Keeps the given list itself, not a copy, and redraws all rows, which also refreshes the
     * positions captured by click listeners.
     */
    public void updateList(List<MegaphoneFile> fileDates){
        megaphoneFiles = fileDates;
        notifyDataSetChanged();
    }

    @Override
    public MegaphoneLocalVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_megaphone_play, parent, false);
        return new MegaphoneLocalVideoAdapter.ViewHolder(view);
    }
    /**
     * The loop button of the row clicked most recently, while that row is bound.
     * updateLoopStatus only affects this one.
     */
    private ImageView loopView;
    /**
     * NO_POSITION (-1) matches no row until the first loop click.
     */
    private int loopPosition = RecyclerView.NO_POSITION;
    private boolean loopSelected;
    @Override
    public void onBindViewHolder(MegaphoneLocalVideoAdapter.ViewHolder holder, final int position) {

        holder.fileTitleTv.setText(megaphoneFiles.get(position).getFileName());

        holder.fileDataTv.setText(megaphoneFiles.get(position).getFileDuration());

        if(megaphoneFiles.get(position).getPlayState()==MegaphoneStateType.NORMAL){
            holder.iv_loop.setVisibility(View.GONE);
            holder.iv_play.setImageLevel(0);
        }else {
            holder.iv_loop.setVisibility(View.VISIBLE);
            holder.iv_play.setImageLevel(1);
        }
        // Set on every bind, so a recycled button that showed another row's selection is reset;
        // only the row at loopPosition with loopSelected true appears selected.
        holder.iv_loop.setSelected(position == loopPosition && loopSelected);
        if(position == loopPosition){
            loopView = holder.iv_loop;
        }else if(loopView == holder.iv_loop){
            loopView = null;
        }



        // Toggles only when a listener is set, and records this row and its new selection so
        // rebinding and updateLoopStatus follow it.
        holder.iv_loop.setOnClickListener(v -> {
            if(itemOnClick!=null){
                loopView = holder.iv_loop;
                loopPosition = position;
                holder.iv_loop.setSelected(!holder.iv_loop.isSelected());
                loopSelected = holder.iv_loop.isSelected();
                itemOnClick.loop(position);
            }
        });

        holder.iv_play.setOnClickListener(v -> {

            if(itemOnClick!=null){
                itemOnClick.play(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return megaphoneFiles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        IxtetoTextView fileTitleTv;
        @BindView(R.id.tv_date)
        IxtetoTextView fileDataTv;

        @BindView(R.id.iv_loop)
        ImageView iv_loop;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        public final View contentView;
        public Unbinder unbinder;


        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    private ItemOnClick itemOnClick;

    public void setItemOnClick(ItemOnClick itemOnClick){
        this.itemOnClick = itemOnClick;
    }
    public interface ItemOnClick{
        void play(int position);
        void loop(int position);
    }

    /**
     * The flag is stored even when no button is tracked, so the row at loopPosition takes it on
     * its next bind.
     */
    public void updateLoopStatus(boolean isLoop) {
        loopSelected = isLoop;
        if(loopView!=null){

            loopView.setSelected(isLoop);
        }
    }
}
