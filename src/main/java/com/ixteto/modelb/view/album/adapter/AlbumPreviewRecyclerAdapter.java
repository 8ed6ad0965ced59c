/*
 * Shows album media thumbnails in a RecyclerView whose rows include three invisible placeholder
 * rows before and after the real items, so adapter position p holds item p minus 3. Callers set
 * the local flag, then the item list, which is sorted newest first for local media. They then move
 * the highlighted row with setCurIndex. Each bound row loads its thumbnail through Glide and picks
 * a badge from the media type, HD resolution, H.265 encoding or DNG path. A click on a real row
 * reports the zero-based item index to the registered listener.
 */
package com.ixteto.modelb.view.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.util.log.IxtetoLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumPreviewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private List<AlbumMediaWithDownload> itemList = new ArrayList<>();
    /**
     * Zero-based index into itemList; the highlighted row sits at adapter position curIndex + 3.
     */
    private int curIndex;
    /**
     * Every new ContentViewHolder overwrites this, so it holds only the most recently created
     * holder's binding.
     */
    private Unbinder unbinder;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    /**
     * Must be set before setItemList, because sorting happens only inside that call.
     */
    private boolean isLocalMedia;

    public AlbumPreviewRecyclerAdapter(Context context){
        this.mContext = context;
    }

    public void setLocalMedia(boolean isLocalMedia) {
        this.isLocalMedia = isLocalMedia;
    }

    public void setItemList(List<AlbumMediaWithDownload> itemList){
        // The caller's list is kept by reference, and when sorted it is reordered in place.
        this.itemList = itemList;
        // Local media is shown newest first
        if(isLocalMedia) Collections.sort(itemList, (media1, media2) -> {
            // A null time string sorts after a non-null one: null vs "x" gives 1 - 0 = 1, and two
            // nulls give 0.
            if(media1.mAlbumMediaItem.getFileTimeString() == null || media2.mAlbumMediaItem.getFileTimeString() == null  ) return (media1.mAlbumMediaItem.getFileTimeString() == null ? 1 : 0) - (media2.mAlbumMediaItem.getFileTimeString() == null ? 1 : 0);
            // Operands are swapped, so larger time strings come first.
            return media2.mAlbumMediaItem.getFileTimeString().compareTo(media1.mAlbumMediaItem.getFileTimeString());
        });
        this.notifyDataSetChanged();
    }

    public void setCurIndex(int curIndex){
        this.curIndex  = curIndex;
        // Rebinds the item rows from position 3 so the highlight bar moves to the new index.
        this.notifyItemRangeChanged(3,itemList.size(),true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                item_album_preview_bottom,
                parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 5 items the count is 11: positions 3 through 7 are items, while 0 to 2 and 8 to 10
        // are blank rows.
        if(position >= 3 && position <= itemList.size() + 2){
            holder.itemView.setVisibility(View.VISIBLE);
            ContentViewHolder  contentViewHolder = (ContentViewHolder) holder;
            // Holders are recycled, so the badge is hidden first and shown again only for H.265
            // video.
            contentViewHolder.tv_encoding_sign.setVisibility(View.INVISIBLE);
            final AlbumMediaWithDownload albumMediaWithDownload =
                    itemList.get(position - 3);
            IxtetoLog.debug_i("preview", "position : " + position + "  thumb : " + albumMediaWithDownload
                    .mAlbumMediaItem.getSmallThumbnail());
            // There is no disk cache and the timeout is 6 seconds. The signature combines file
            // size and time string, so a changed file gets a new cache key.
            Glide.with(mContext).load(albumMediaWithDownload.mAlbumMediaItem
                    .getSmallThumbnail())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .timeout(6000)
                    .signature(new ObjectKey(albumMediaWithDownload.mAlbumMediaItem
                            .getFileSize() + albumMediaWithDownload.mAlbumMediaItem
                            .getFileTimeString()))
                    .into(contentViewHolder.iv_content);
            // For example, curIndex 0 highlights position 3.
            contentViewHolder.vf_selected.setVisibility( curIndex + 3 == position  ? View
                    .VISIBLE : View.INVISIBLE);
            if(albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO){
                if(albumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps() != null
                        && IxtetoTypeInfo.isVideoHD(albumMediaWithDownload.mAlbumMediaItem
                        .getVideoResolutionAndFps().resolution)){
                    contentViewHolder.iv_sign.setImageResource(R.mipmap.icon_album_type_hd);
                } else {
                    contentViewHolder.iv_sign.setImageResource(R.mipmap.icon_album_type_video);
                }

                if(albumMediaWithDownload.mAlbumMediaItem.getVideoEncodeFormat() == VideoEncodeFormat
                        .H265)
                    contentViewHolder.tv_encoding_sign.setVisibility(View.VISIBLE);

            } else if(albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.PHOTO &&
                    IxtetoTypeInfo.isDNG(albumMediaWithDownload.getLocalPath())) {
                contentViewHolder.iv_sign.setImageResource(R.mipmap.icon_album_type_raw);
            } else {
                // Loading a color resource clears any badge left from a previous bind.
                contentViewHolder.iv_sign.setImageResource(R.color.transparent);
            }

        }else{
            holder.itemView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Adds the three leading and three trailing placeholder rows.
        return itemList.size() + 6;
    }

    public AlbumMediaWithDownload getItem(int position) {
        // An out-of-range index falls back to the last item. An empty list gives index -1, and get
        // then throws IndexOutOfBoundsException.
        if (position >= this.itemList.size() || position < 0) {
            position = this.itemList.size() - 1;

        }
        return this.itemList.get(position);
    }

    public List<AlbumMediaWithDownload> getItemList() {
        // Returns the adapter's own list, not a copy.
        return itemList;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public void onAdapterDestroy(){
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener{

        ContentViewHolder(View itemView) {
            super(itemView);
            // Overwrites the adapter's unbinder each time a holder is built.
            unbinder = ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @BindView(R.id.iv_preview_item)
        ImageView iv_content;

        @BindView(R.id.iv_bottom_item_sign)
        ImageView iv_sign;

        @BindView(R.id.tv_top_encoding_type)
        TextView tv_encoding_sign;


        @BindView(R.id.vf_preview_bottom_selected)
        View vf_selected;

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            // Only item rows respond. Position 4 reports item 1, and the listener must be set
            // before any click on an item row.
            if(position > 2 && position < itemList.size() + 3 ){
                mOnItemClickListener.onItemClick(position - 3);

            }
        }
    }


    public void notifyItemDataChange(AlbumMediaWithDownload albumMediaWithDownload){
        // position counts from 1, so the item at index i notifies row i + 3; for example, the
        // first item notifies row 3.
        int position = 0;
       for(AlbumMediaWithDownload item : itemList){
           position++;
           // Matches by identity rather than equals; if nothing matches, no row is notified.
           if(item == albumMediaWithDownload){
               // Items are shown after three leading placeholder rows
               notifyItemChanged(position + 2);
               break;
           }
       }

    }

    /**
     * Receives the zero-based index into itemList of the clicked item.
     */
    public interface OnRecyclerViewItemClickListener{
        public void onItemClick(int position);
    }

}
