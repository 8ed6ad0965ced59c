/*
 * Turns a flat list of downloadable album media into RecyclerView rows, with a date title row
 * (type 0) before each run of items that share a date and a thumbnail row (type 1) for every item.
 * setItemList, appendItemList and refreshData each rebuild adapterItems from itemList and then
 * redraw everything, and each rebuild carries the selection over by the item's index in itemList.
 * onBindViewHolder reads adapterItems by position, loads the thumbnail with Glide and chooses
 * badges from the media type, encoding, download state and file name. Clicks report the row
 * position to the registered listener, and notifyItemDataChange redraws the single row that holds
 * a given media object.
 */
package com.ixteto.modelb.view.album.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.album.engine.AlbumListRecyclerAdapterItem;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.ixteto.modelblib.util.PanoramicUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class ModelcAlbumListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * setItemList stores the caller's list reference, and appendItemList adds into that same list;
     * after setItemList(null) an append throws NullPointerException.
     */
    private List<AlbumMediaWithDownload> itemList = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Every holder constructor overwrites this field, so it only ever holds the binding of the
     * holder created most recently.
     */
    private Unbinder unbinder;

    /**
     * Set to 1 by setItemList and by getListAdapters once it reaches the list size; no other code
     * in this class reads it.
     */
    public int curAdapterIndex;//index是位置

    /**
     * One entry per RecyclerView row, title rows included, so adapter positions index straight
     * into this list.
     */
    public final List<AlbumListRecyclerAdapterItem> adapterItems = new ArrayList<>();
    /**
     * Holds the selected content rows; every rebuild empties it and fills it again with the newly
     * created row objects.
     */
    public final Queue<AlbumListRecyclerAdapterItem> selectedItems = new LinkedBlockingQueue<>();

    public ModelcAlbumListRecyclerAdapter(Context context) {
        mContext = context;
        curAdapterIndex = 1;
    }

    public ModelcAlbumListRecyclerAdapter(Context context, int curAdapterIndex) {
        mContext = context;
        this.curAdapterIndex = curAdapterIndex;
    }

    /**
     * Replacing the list keeps any selection, because selected indices are matched against the new
     * list by position in getListAdapters.
     */
    public void setItemList(List<AlbumMediaWithDownload> media) {
        itemList = media;
        curAdapterIndex = 1;
        getListAdapters();
        notifyDataSetChanged();
    }

    public void appendItemList(List<AlbumMediaWithDownload> media) {
        itemList.addAll(media);
        getListAdapters();
        notifyDataSetChanged();
    }

    public void refreshData() {
        getListAdapters();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds adapterItems in a single pass over itemList, adding a title row whenever the date
     * changes and counting photos and videos per title. It must run before any notify call,
     * because getItemCount and onBindViewHolder read only adapterItems.
     */
    private void getListAdapters() {
        adapterItems.clear();
        if (itemList == null) {
            return;
        }
        if (curAdapterIndex >= itemList.size()) {
            curAdapterIndex = 1;
        }
        if (itemList.size() > 0) {
            //保留已选择状态
            int selectSize = itemList.size();
            // Selected indices that are now past the end are dropped; for example, if the list
            // shrinks from 10 items to 5, a selection at index 7 is lost.
            boolean[] isAdapterSelectedArray = new boolean[selectSize];
            if (selectedItems.size() > 0) {
                //建立选择位置数组
                for (AlbumListRecyclerAdapterItem albumListRecyclerAdapterItem : selectedItems) {
                    if (albumListRecyclerAdapterItem.contentItem.itemIndex < selectSize) {
                        isAdapterSelectedArray[albumListRecyclerAdapterItem.contentItem.itemIndex] = true;
                    }
                }
                //清空已选择项
                selectedItems.clear();
            }

            /**
             * 按日期分组生成标题项和内容项
             */
            AlbumListRecyclerAdapterItem albumListRecyclerAdapterItem = null;
            // The first ten characters of the time string are the group key, and a shorter string
            // throws StringIndexOutOfBoundsException. If the first item has no time string, no
            // title is ever created and the loop below adds no rows, so the list shows empty.
            if (itemList.get(0).mAlbumMediaItem.getFileTimeString() != null) {
                albumListRecyclerAdapterItem=new AlbumListRecyclerAdapterItem(0,
                        new AlbumListRecyclerAdapterItem.TitleItem(itemList.get(0).mAlbumMediaItem.getFileTimeString().substring(0, 10), ""), null);
                adapterItems.add(albumListRecyclerAdapterItem);
            }
            for (int i = 0; i < itemList.size(); i++) {
                AlbumMediaWithDownload albumMediaWithDownload = itemList.get(i);

                // Only a change from the previous item's date opens a new group. The same date
                // appearing again later gets a second title, and an item with a null time string
                // joins the current group.
                if (albumMediaWithDownload.mAlbumMediaItem.getFileTimeString() != null && albumListRecyclerAdapterItem != null && !albumMediaWithDownload.mAlbumMediaItem.getFileTimeString().substring(0, 10).equals(albumListRecyclerAdapterItem.titleItem.date)) {
                    albumListRecyclerAdapterItem = new AlbumListRecyclerAdapterItem(0,
                            new AlbumListRecyclerAdapterItem.TitleItem(albumMediaWithDownload.mAlbumMediaItem.getFileTimeString().substring(0, 10), ""), null);
                    adapterItems.add(albumListRecyclerAdapterItem);
                }

                if (albumListRecyclerAdapterItem != null) {
                    // The content item keeps i, its index in itemList, which is what selection is
                    // restored by, plus a reference to its title row.
                    AlbumListRecyclerAdapterItem.ContentItem contentItem = new AlbumListRecyclerAdapterItem.ContentItem(albumMediaWithDownload, i, albumListRecyclerAdapterItem);
                    AlbumListRecyclerAdapterItem adapterItem = new AlbumListRecyclerAdapterItem(1, null, contentItem);
                    if (i < selectSize && isAdapterSelectedArray[i]) {
                        contentItem.isSelected = true;
                        selectedItems.add(adapterItem);
                    }
                    adapterItems.add(adapterItem);
                    albumListRecyclerAdapterItem.titleItem.itemItems.add(adapterItem);
                    // Every type other than VIDEO is counted as a photo.
                    if (albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO) {
                        albumListRecyclerAdapterItem.titleItem.videoCount++;
                    } else {
                        albumListRecyclerAdapterItem.titleItem.photoCount++;
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Any type other than 0, including the 2 returned for an out-of-range position, uses the
        // content layout.
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_list_title_modelc, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_list_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tv_date.setText(adapterItems.get(position).titleItem.date);
        } else {
            ContentViewHolder item = (ContentViewHolder) holder;
            // Holders are recycled, so the optional cover and encoding label are reset before this
            // item decides whether to show them.
            item.vf_panoramic_cover.setVisibility(View.GONE);
            item.tv_encoding.setVisibility(View.INVISIBLE);
            AlbumMediaWithDownload albumMediaWithDownload = adapterItems.get(position).contentItem.itemInfoHttp;
            // The thumbnail path is treated as a local file; if it is missing, a default
            // background is shown instead of loading.
            if (new File(albumMediaWithDownload.mAlbumMediaItem.getSmallThumbnail()).exists()) {
                // With disk caching off, the signature built from file size plus time string makes
                // Glide treat a changed file as a new image; the request times out after 6000 ms.
                Glide.with(mContext).load(albumMediaWithDownload.mAlbumMediaItem.getSmallThumbnail())
                        .diskCacheStrategy(DiskCacheStrategy.NONE).timeout(6000).signature(new ObjectKey(albumMediaWithDownload.mAlbumMediaItem.getFileSize() + albumMediaWithDownload.mAlbumMediaItem.getFileTimeString())).into(item.iv_thumb);
            } else {
                item.iv_thumb.setImageResource(R.mipmap.icon_album_default_bottom_bg);
            }
            item.iv_local.setVisibility(albumMediaWithDownload.getDownloadState() == FileDownloadState.DOWN_SUCCESS ? View.VISIBLE : View.INVISIBLE);
            item.iv_select.setVisibility(adapterItems.get(position).contentItem.isSelected ? View.VISIBLE : View.INVISIBLE);

            //视频类型处理
            if (albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.VIDEO) {

                // HD badge only when resolution info exists and is judged HD; other videos get the
                // plain video badge.
                if (albumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps() != null && IxtetoTypeInfo.isVideoHD(albumMediaWithDownload.mAlbumMediaItem.getVideoResolutionAndFps().resolution)) {
                    item.iv_sign.setImageResource(R.mipmap.icon_album_type_hd);
                } else {
                    item.iv_sign.setImageResource(R.mipmap.icon_album_type_video);
                }
                if (albumMediaWithDownload.mAlbumMediaItem.getVideoEncodeFormat() == VideoEncodeFormat.H265) {
                    item.tv_encoding.setVisibility(View.VISIBLE);
                }
            } else if (albumMediaWithDownload.getAlbumMediaType() == AlbumMediaType.PHOTO) {
                // Looks up the panorama type icon from the local file name; -1 means no type
                // matched and is replaced by a transparent drawable.
                int resId = getPanoramaId(albumMediaWithDownload.getLocalPath());
                if (resId == -1) {
                    resId = R.color.transparent;
                }
                // Panoramas show the cover with their type icon and clear the sign badge. Other
                // photos get the raw badge for DNG files, otherwise the icon from getPanoramaId,
                // which is usually transparent.
                if (PanoramicUtils.isPanorama(albumMediaWithDownload.getLocalPath())) {
                    item.vf_panoramic_cover.setVisibility(View.VISIBLE);
                    item.lpanoramic_icon.setImageResource(resId);
                    item.iv_sign.setImageResource(R.color.transparent);
                } else {
                    item.iv_sign.setImageResource(IxtetoTypeInfo.isDNG(albumMediaWithDownload.getLocalPath()) ? R.mipmap.icon_album_type_raw :
                            resId);
                }
            } else {
                item.iv_sign.setImageResource(R.color.transparent);
            }
        }
    }

    /**
     * Checks the types in a fixed order, horizontal, vertical, wide-angle and then spherical, and
     * returns the first whose enum name appears in the string; the match is case-sensitive, so a
     * name containing both HORIZONTAL and VERTICAL yields the horizontal icon.
     */
    private int getPanoramaId(String name) {
        int resId = -1;
        if (TextUtils.isEmpty(name)) {
            return resId;
        }
        if (name.contains(PanoramicType.HORIZONTAL.name())) {
            resId = R.mipmap.icon_panoramic_horizontal;
        } else if (name.contains(PanoramicType.VERTICAL.name())) {
            resId = R.mipmap.icon_panoramic_vertical;
        } else if (name.contains(PanoramicType.WIDEANGLE.name())) {
            resId = R.mipmap.icon_panoramic_wide_angle;
        } else if (name.contains(PanoramicType.SPHERICAL.name())) {
            resId = R.mipmap.icon_panoramic_spherical;
        }

        return resId;
    }

    @Override
    public int getItemCount() {
        return adapterItems.size();
    }

    /**
     * Returns 0 for a title and 1 for content as stored in each row; 2 only for a position outside
     * adapterItems.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < adapterItems.size()) {
            return adapterItems.get(position).type;
        }
        return 2;
    }


    /**
     * Returns the live list, so changes the caller makes show up on the next rebuild.
     */
    public List<AlbumMediaWithDownload> getItemList() {
        return itemList;
    }

    /**
     * 内容布局
     */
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
        @BindView(R.id.vf_panoramic_cover)
        View vf_panoramic_cover;
        @BindView(R.id.lv_panoramic_icon)
        ImageView lpanoramic_icon;

        ContentViewHolder(View itemView) {
            super(itemView);
            // Overwrites the adapter-wide unbinder, so earlier holders' bindings are no longer
            // reachable through it.
            unbinder = ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position counts title rows, so it indexes adapterItems, not itemList. A listener
            // must be set before any content row is tapped, or this throws NullPointerException.
            mOnItemClickListener.onItemClick(getLayoutPosition());
        }
    }


    /**
     * 日期标题布局
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_list_title_date)
        TextView tv_date;
        @BindView(R.id.tv_list_title_photo_count)
        TextView tv_photo_count;
        @BindView(R.id.tv_list_title_video_count)
        TextView tv_video_count;

        TitleViewHolder(View itemView) {
            super(itemView);
            // Like content holders, this replaces the adapter-wide unbinder with its own binding.
            unbinder = ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Item的监听事件接口
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the adapter position of the tapped content row; title rows have no click
         * handler.
         */
        void onItemClick(int position);
    }

    /**
     * 设置监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Clears only the most recently created holder's views, and a second call throws, because the
     * binding has already been cleared and the field is not reset.
     */
    public void onAdapterDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Compares by reference, so only the exact object placed in itemList matches; the counter
     * includes title rows, so it equals the adapter position. With no match, nothing is redrawn.
     */
    public void notifyItemDataChange(AlbumMediaWithDownload mediaWithDownload) {
        int item = 0;
        for (AlbumListRecyclerAdapterItem adapterItem : adapterItems) {
            if (adapterItem.contentItem != null && adapterItem.contentItem.itemInfoHttp == mediaWithDownload) {
                notifyItemChanged(item);
                break;
            }
            item++;
        }
    }
}
