/*
 * Lists megaphone files with a one-based number, an editable title kept unfocusable, and
 * duration-and-size text, plus air-play, phone-play, rename, upload and delete buttons. updateList
 * sets both the list and a tab tag; tag 1 shows air-play and rename and hides upload, any other
 * tag does the reverse, and phone-play and delete keep the visibility the layout gives them. Each
 * button forwards the bound position to an ItemOnClick, and rename also passes the title field.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.MegaphoneFile;
import com.ixteto.modelb.widget.IxtetoTextView;

import java.util.ArrayList;
import java.util.List;

public class MegaphoneSettingAdapter extends RecyclerView.Adapter<MegaphoneSettingAdapter.ViewHolder> {

    /**
     * Defaults to empty so getItemCount works before the first updateList.
     */
    private List<MegaphoneFile> fileDates = new ArrayList<>();
    /**
     * Chooses which action buttons show; only the value 1 is treated specially.
     */
    private int tabTag = 0;

    /**
     * Keeps the caller's list itself and redraws every row, so positions held by click listeners
     * are refreshed.
     */
    public void updateList(List<MegaphoneFile> fileDates,int tabTag) {
        this.fileDates = fileDates;
        this.tabTag=tabTag;
        notifyDataSetChanged();
    }

    @Override
    public MegaphoneSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_megaphone_list_title, parent, false);
        return new MegaphoneSettingAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MegaphoneSettingAdapter.ViewHolder holder, final int position) {

        // Row numbers start at 1: position 0 shows "1", position 4 shows "5".
        holder.fileNumTv.setText(String.valueOf(position + 1));

        if(tabTag==1) {
            holder.airPlayTv.setVisibility(View.VISIBLE);
            holder.renameTv.setVisibility(View.VISIBLE);
            holder.uploadTv.setVisibility(View.GONE);
        }else {
            holder.airPlayTv.setVisibility(View.GONE);
            holder.renameTv.setVisibility(View.GONE);
            holder.uploadTv.setVisibility(View.VISIBLE);
        }

        holder.fileTitleTv.setText(fileDates.get(position).getFileName());

        holder.fileDataTv.setText(fileDates.get(position).getFileDurationAndSize());

        // Reset on every bind so a recycled row's title cannot take keyboard focus; the rename
        // callback receives this same field.
        holder.fileTitleTv.setFocusable(false);

        // Listeners are replaced on each bind and read itemOnClick at click time, so clicks before
        // setItemOnClick are ignored.
        holder.airPlayTv.setOnClickListener(v -> {
            if(itemOnClick!=null){
                itemOnClick.airPlay(position);
            }
        });


        holder.phonePlayTv.setOnClickListener(v -> {
            if(itemOnClick!=null){
                itemOnClick.phonePlay(position);
            }
        });
        holder.renameTv.setOnClickListener(v -> {
            if(itemOnClick!=null){
                itemOnClick.rename(holder.fileTitleTv,position);
            }
        });
        holder.uploadTv.setOnClickListener(v -> {
            if(itemOnClick!=null){
                itemOnClick.upload(position);
            }
        });
        holder.deleteTv.setOnClickListener(v -> {
            if(itemOnClick!=null){
                itemOnClick.delete(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return fileDates.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_item_num)
        IxtetoTextView fileNumTv;
        @BindView(R.id.tv_list_title_name)
        EditText fileTitleTv;
        @BindView(R.id.tv_list_title_date)
        IxtetoTextView fileDataTv;

        @BindView(R.id.iv_list_air_play)
        ImageView airPlayTv;
        @BindView(R.id.iv_list_phone_play)
        ImageView phonePlayTv;
        @BindView(R.id.iv_list_rename)
        ImageView renameTv;
        @BindView(R.id.iv_list_upload)
        ImageView uploadTv;
        @BindView(R.id.iv_list_delete)
        ImageView deleteTv;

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
    /**
     * Every callback gets the adapter position captured at bind; rename also gets the row's title
     * field.
     */
    public interface ItemOnClick{
        void rename(EditText editText,int position);
        void upload(int position);
        void delete(int position);
        void airPlay(int position);
        void phonePlay(int position);
    }
}
