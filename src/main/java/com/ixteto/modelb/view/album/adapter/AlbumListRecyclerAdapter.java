/*
 * Shows an album's media as a RecyclerView list of date title rows, each followed by the media
 * whose time strings share its first ten characters. getListAdapters sorts itemList and flattens
 * it into adapterItems, and each setter and refreshData call it before notifying the view. Row
 * counts, view types and bindings all read adapterItems, not itemList. Selection lives in
 * selectedItems and in each ContentItem's isSelected flag, and it is carried across rebuilds by
 * original media path. curIndex names one itemList position, and the row built for it,
 * curAdapterIndex, gets the vf_selected highlight.
 */
package com.ixteto.modelb.view.album.adapter;

import android.content.Context;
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

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.engine.AlbumListRecyclerAdapterItem;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class AlbumListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AlbumMediaWithDownload> itemList = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Row index in adapterItems of the media at curIndex; getListAdapters sets it and
     * onBindViewHolder reads it to show vf_selected.
     */
    public int curAdapterIndex;
    /**
     * Index into the sorted itemList of the highlighted media; getListAdapters resets it to 0 when
     * it is not below the list size.
     */
    private int curIndex;
    /**
     * Flattened rows in display order: type 0 entries carry a titleItem, and type 1 entries carry
     * a contentItem.
     */
    public final List<AlbumListRecyclerAdapterItem> adapterItems = new ArrayList<>();

    /**
     * Selected content rows; getListAdapters empties this queue and refills it with the new row
     * objects on every rebuild.
     */
    public final Queue<AlbumListRecyclerAdapterItem> selectedItems = new LinkedBlockingQueue<>();

    /**
     * Holds only the unbinder of the most recently created view holder, because each holder
     * constructor overwrites it.
     */
    private Unbinder unbinder;

    public AlbumListRecyclerAdapter(Context context) {
        mContext = context;
        curIndex = 0;
    }

    public AlbumListRecyclerAdapter(Context context, int index) {
        mContext = context;
        curIndex = index;
    }

    public void setItemList(List<AlbumMediaWithDownload> list) {
        // The caller's list is kept by reference, so the sort in getListAdapters reorders that
        // same list.
        itemList = list;
        getListAdapters();
        notifyDataSetChanged();
    }

    public void appendItemList(List<AlbumMediaWithDownload> list) {
        // The new items are sorted in among the existing ones during the rebuild rather than kept
        // at the end.
        itemList.addAll(list);
        getListAdapters();
        notifyDataSetChanged();
    }

    public void refreshData() {
        getListAdapters();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds adapterItems from itemList. Selection is carried over by original media path: the
     * selected paths are recorded before the sort and reapplied to the rows built after it.
     */
    private void getListAdapters() {
        // Rows are cleared first, so a null itemList leaves no rows while selectedItems stays as
        // it was.
        adapterItems.clear();
        if (itemList == null)
            return;

        // Keeps curIndex inside the list so that, for a non-negative index, the loop below sets
        // curAdapterIndex.
        if (curIndex >= itemList.size())
            curIndex = 0;

        if (itemList.isEmpty())
            selectedItems.clear();

        if (itemList.size() > 0) {

            int size = itemList.size();
            List<String> selectedMedia = new ArrayList<>();
            // Selected items no longer in the list are dropped, e.g. after a shorter list is
            // set.
            if (selectedItems != null && selectedItems.size() > 0) {
                for (AlbumListRecyclerAdapterItem item : selectedItems)
                    selectedMedia.add(item.contentItem.itemInfoHttp.mAlbumMediaItem.getOriginalMedia());

                selectedItems.clear();
            }

            //按时间顺序倒序排序
            Collections.sort(itemList, new Comparator<AlbumMediaWithDownload>() {
                @Override
                public int compare(AlbumMediaWithDownload o1, AlbumMediaWithDownload o2) {
                    // Compares the time strings as text with o2 first, giving descending order;
                    // the grouping below relies on equal date prefixes ending up next to each
                    // other.
                    return o2.mAlbumMediaItem.getFileTimeString().compareTo(o1.mAlbumMediaItem.getFileTimeString());
                }
            });

            // type 0: date title, type 1: media content
            AlbumListRecyclerAdapterItem curItem;
            // The first title takes the first ten characters of the first sorted item's time
            // string, and every time string needs at least ten characters or substring throws.
            // Example: three items where the first two share a prefix and the third differs give
            // the rows title, content, content, title, content; with curIndex 2 the loop sets
            // curAdapterIndex to 4.
            adapterItems.add(curItem = new AlbumListRecyclerAdapterItem(
                    0,
                    new AlbumListRecyclerAdapterItem.TitleItem(
                            itemList.get(0).mAlbumMediaItem.getFileTimeString().substring(0, 10), ""),
                    null));

            for (int i = 0; i < itemList.size(); i++) {
                AlbumMediaWithDownload albumMedia = itemList.get(i);

                // A new title starts whenever the prefix differs from the current title's date,
                // and the content rows that follow attach to it.
                if (!albumMedia.mAlbumMediaItem.getFileTimeString().substring(0, 10).equals(curItem.titleItem.date)) {
                    adapterItems.add(curItem = new AlbumListRecyclerAdapterItem(
                            0,
                            new AlbumListRecyclerAdapterItem.TitleItem(
                                    albumMedia.mAlbumMediaItem.getFileTimeString().substring(0, 10), ""),
                            null));
                }

                AlbumListRecyclerAdapterItem.ContentItem contentItem =
                        new AlbumListRecyclerAdapterItem.ContentItem(albumMedia, i, curItem);
                AlbumListRecyclerAdapterItem item = new AlbumListRecyclerAdapterItem(
                        1,
                        null,
                        contentItem);

                // A row is reselected when its original media path was among the recorded paths;
                // two items with the same path are both reselected.
                if (i < size && selectedMedia.contains(albumMedia.mAlbumMediaItem.getOriginalMedia())) {
                    contentItem.isSelected = true;
                    selectedItems.add(item);
                }

                adapterItems.add(item);
                curItem.titleItem.itemItems.add(item);

                // Any type other than VIDEO is counted as a photo.
                if (albumMedia.getAlbumMediaType() == AlbumMediaType.VIDEO)
                    curItem.titleItem.videoCount++;
                else
                    curItem.titleItem.photoCount++;

                if (curIndex == i)
                    curAdapterIndex = adapterItems.size() - 1;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_list_title, parent, false);
            return new TitleViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_list_content, parent, false);
            return new ContentViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.tv_date.setText(adapterItems.get(position).titleItem.date);
            titleViewHolder.tv_photo_count.setText(adapterItems.get(position).titleItem.photoCount + "");
            titleViewHolder.tv_video_count.setText(adapterItems.get(position).titleItem.videoCount + "");
        } else {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Holders are recycled, so the encoding badge is hidden first and shown again only for
            // H265 video below.
            contentViewHolder.tv_encoding.setVisibility(View.INVISIBLE);
            AlbumMediaWithDownload albumMedia = adapterItems.get(position).contentItem.itemInfoHttp;
            Glide.with(mContext).load(albumMedia.mAlbumMediaItem.getSmallThumbnail())
                    .timeout(6000)
                    .signature(new ObjectKey(albumMedia.mAlbumMediaItem.getFileSize() + albumMedia.mAlbumMediaItem.getFileTimeString()))
                    .into(contentViewHolder.iv_thumb);

            contentViewHolder.iv_local.setVisibility(albumMedia.getDownloadState() == FileDownloadState.DOWN_SUCCESS ? View.VISIBLE : View.INVISIBLE);
            contentViewHolder.iv_select.setVisibility(adapterItems.get(position).contentItem.isSelected ? View.VISIBLE : View.INVISIBLE);
            // When curAdapterIndex is outside adapterItems, for example after the list became
            // empty, vf_selected keeps whatever visibility the recycled holder last had.
            if (curAdapterIndex < adapterItems.size())
                contentViewHolder.vf_selected.setVisibility(adapterItems.get(curAdapterIndex).equals(adapterItems.get(position)) ? View.VISIBLE : View.INVISIBLE);
            if (albumMedia.getAlbumMediaType() == AlbumMediaType.VIDEO) {
                // A video gets the HD icon only when resolution data exists and passes isVideoHD;
                // otherwise it gets the plain video icon.
                if (albumMedia.mAlbumMediaItem.getVideoResolutionAndFps() != null
                        && IxtetoTypeInfo.isVideoHD(albumMedia.mAlbumMediaItem.getVideoResolutionAndFps().resolution)) {
                    contentViewHolder.iv_sign.setImageResource(R.mipmap.icon_album_type_hd);
                } else {
                    contentViewHolder.iv_sign.setImageResource(R.mipmap.icon_album_type_video);
                }
                //视频编码格式为H265时显示
                if (albumMedia.mAlbumMediaItem.getVideoEncodeFormat() == VideoEncodeFormat.H265) {
                    contentViewHolder.tv_encoding.setVisibility(View.VISIBLE);
                }
            } else if (albumMedia.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(albumMedia.getLocalPath())) {
                contentViewHolder.iv_sign.setImageResource(R.mipmap.icon_album_type_raw);
            } else {
                // Setting a transparent image clears any type icon left from a previous binding of
                // this holder.
                contentViewHolder.iv_sign.setImageResource(R.color.transparent);
            }
        }
    }

    @Override
    public int getItemCount() {
        return adapterItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < adapterItems.size()) {
            return adapterItems.get(position).type;
        }
        return 2;
    }

    public List<AlbumMediaWithDownload> getItemList() {
        return itemList;
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_title_date)
        TextView tv_date;
        @BindView(R.id.tv_list_title_photo_count)
        TextView tv_photo_count;
        @BindView(R.id.tv_list_title_video_count)
        TextView tv_video_count;

        TitleViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_list_content_thumb)
        ImageView iv_thumb;
        @BindView(R.id.iv_list_sign)
        ImageView iv_sign;
        @BindView(R.id.iv_list_content_select)
        ImageView iv_select;
        @BindView(R.id.iv_list_file_local)
        ImageView iv_local;
        @BindView(R.id.vf_list_selected)
        View vf_selected;
        @BindView(R.id.tv_list_top_encoding_type)
        TextView tv_encoding;

        ContentViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position passed is the row index in adapterItems, title rows included, not the
            // itemList index; setOnItemClickListener must be called before any content row is
            // clicked, since the listener is used without a null check.
            mOnItemClickListener.onItemClick(getLayoutPosition());
        }
    }

    public void onAdapterDestroy() {
        if (unbinder != null) {
            // Unbinds only the holder whose unbinder is currently stored in the field.
            unbinder.unbind();
        }
    }

    public void notifyItemDataChange(AlbumMediaWithDownload albumMediaWithDownload) {
        for (int i = 0; i < adapterItems.size(); i++) {
            AlbumListRecyclerAdapterItem item = adapterItems.get(i);
            // Matches by object identity, so the argument must be the same instance held in
            // itemList; only the first matching row is refreshed.
            if (item.contentItem != null && item.contentItem.itemInfoHttp == albumMediaWithDownload) {
                notifyItemChanged(i);
                break;
            }
        }
    }
}
