/*
 * Holds album screen state in memory: the current media list and the one item chosen for preview.
 * Lookups by download task id scan the list from the start. Before any list is set, lookups return
 * null or false instead of failing.
 */
package com.ixteto.modelblib.lib.presenter.album;

import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.presenter.state.AlbumState;

import java.util.List;

public class AlbumStateImpl implements AlbumState {


    private List<AlbumMediaWithDownload> mMediaList;


    private AlbumMediaWithDownload previewItem;

    @Override
    public void setMediaList(List<AlbumMediaWithDownload> mMediaItemList) {
        mMediaList = mMediaItemList;
    }

    @Override
    public List<AlbumMediaWithDownload> getMediaList() {
        return mMediaList;
    }

    @Override
    public AlbumMediaWithDownload getMediaByDownloadId(int id) {
        // A null list means no list has been set yet, so null is returned instead of iterating.
        if (mMediaList == null) return null;

        for (AlbumMediaWithDownload item : mMediaList) {
            // The first match in list order wins, so if two entries share a task id, the later one
            // is never returned.
            if (id == item.getTaskId()) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean isTaskExist(int id) {
        if (mMediaList == null) return false;

        for (AlbumMediaWithDownload item : mMediaList) {
            if (id == item.getTaskId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPreviewMedia(AlbumMediaWithDownload media) {
        previewItem = media;
    }

    @Override
    public AlbumMediaWithDownload getPreviewMedia() {
        return previewItem;
    }

    /**
     * Leaves both the list and the preview item in place; nothing is cleared or released here.
     */
    @Override
    public void destroy() {

    }
}
