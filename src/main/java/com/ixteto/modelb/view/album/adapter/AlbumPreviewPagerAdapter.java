/*
 * Supplies one AlbumPreviewFragment per media item to a PinchImageViewPager, passing each item's
 * flags, thumbnails, time, size and play location as fragment arguments. setItemList copies the
 * given list, sorts it in descending time-string order only when local-media mode is on, and
 * refreshes the pager. getItemPosition makes every page be rebuilt on each refresh. As each page
 * becomes primary, its preview image view is handed to the pager.
 */
package com.ixteto.modelb.view.album.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.modelb.view.album.fragment.AlbumPreviewFragment;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaType;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoTypeInfo;
import com.ixteto.modelblib.lib.domain.model.base.download.FileDownloadState;
import com.handmark.pulltorefresh.library.widgets.PinchImageViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlbumPreviewPagerAdapter extends FragmentStatePagerAdapter {

    private List<AlbumMediaWithDownload> itemList = new ArrayList<>();
    private final PinchImageViewPager viewPager;
    /**
     * Read only by setItemList, so setLocalMedia must be called before it for the sort to apply.
     */
    private boolean isLocalMedia;
    //媒体文件存储设备类型
    private int mediaStorageType = 1;

    public AlbumPreviewPagerAdapter(FragmentManager fm, PinchImageViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public void setItemList(List<AlbumMediaWithDownload> itemList) {
        // Because this is a copy, later changes to the caller's list do not reach the pager until
        // setItemList is called again.
        this.itemList = new CopyOnWriteArrayList<>(itemList);
        if (isLocalMedia) {
            //按时间顺序倒序排序
            Collections.sort(((CopyOnWriteArrayList<AlbumMediaWithDownload>) this.itemList), (o1, o2) -> {
                // Items without a time are placed after all items that have one.
                if (o2.mAlbumMediaItem.getFileTimeString() == null || o1.mAlbumMediaItem.getFileTimeString() == null) {
                    if (o1.mAlbumMediaItem.getFileTimeString() == null) {
                        return o2.mAlbumMediaItem.getFileTimeString() == null ? 0 : 1;
                    }
                    return -1;
                }
                return o2.mAlbumMediaItem.getFileTimeString().compareTo(o1.mAlbumMediaItem.getFileTimeString());
            });
        }
        notifyDataSetChanged();
    }

    public void setLocalMedia(boolean localMedia) {
        isLocalMedia = localMedia;
    }

    public List<AlbumMediaWithDownload> getItemList() {
        return itemList;
    }

    public void setMediaStorageType(int mediaStorageType) {
        this.mediaStorageType = mediaStorageType;
    }

    @Override
    public Fragment getItem(int position) {
        AlbumPreviewFragment fragment = new AlbumPreviewFragment();
        AlbumMediaWithDownload itemInfo = itemList.get(position);
        Bundle bundle = new Bundle();
        // isHd needs a VIDEO type and non-null resolution data before isVideoHD is consulted;
        // isH265 below comes from the encode format alone, without a type check.
        boolean isHd = itemInfo.mAlbumMediaItem.getVideoResolutionAndFps() != null && itemInfo.getAlbumMediaType() == AlbumMediaType.VIDEO && IxtetoTypeInfo.isVideoHD(itemInfo.mAlbumMediaItem.getVideoResolutionAndFps().resolution);
        bundle.putBoolean("album_preview_large_is_hd", isHd);
        boolean isRaw = itemInfo.getAlbumMediaType() == AlbumMediaType.PHOTO && IxtetoTypeInfo.isDNG(itemInfo.getLocalPath());
        bundle.putBoolean("album_preview_large_is_raw", isRaw);
        boolean isH265 = itemInfo.mAlbumMediaItem.getVideoEncodeFormat() == VideoEncodeFormat.H265;
        bundle.putBoolean("album_preview_large_is_h265", isH265);
        boolean isLocal = itemInfo.getDownloadState() == FileDownloadState.DOWN_SUCCESS;
        bundle.putBoolean("album_preview_large_is_local", isLocal);
        boolean isVideo = itemInfo.getAlbumMediaType() == AlbumMediaType.VIDEO;
        bundle.putBoolean("album_preview_large_is_video", isVideo);
        bundle.putString("album_preview_large_thumbnail_url", itemInfo.mAlbumMediaItem.getLargeThumbnail());
        bundle.putString("album_preview_small_thumbnail_url", itemInfo.mAlbumMediaItem.getSmallThumbnail());
        bundle.putString("album_preview_large_file_time", itemInfo.mAlbumMediaItem.getFileTimeString());
        // Downloaded items play from the local path, and all others from the remote play URL.
        bundle.putString("album_preview_large_video_play_url", itemInfo.getDownloadState() == FileDownloadState.DOWN_SUCCESS ? itemInfo.getLocalPath() : itemInfo.mAlbumMediaItem.getVideoPlayUrl());
        bundle.putLong("album_preview_large_file_size", itemInfo.mAlbumMediaItem.getFileSize());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // With an empty list, both the call to super and the cast are skipped; otherwise the cast
        // holds because getItem creates only AlbumPreviewFragment pages.
        if (itemList.size() > 0) {
            super.setPrimaryItem(container, position, object);
            viewPager.setMainPinchImageView(((AlbumPreviewFragment) object).iv_preview);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so a
        // re-sorted or replaced list shows at the right positions.
        return POSITION_NONE;
    }
}
