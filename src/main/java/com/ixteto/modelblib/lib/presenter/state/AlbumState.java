package com.ixteto.modelblib.lib.presenter.state;

import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import java.util.List;

/**
 * The camera album as loaded: its media, the one being previewed, and download lookups.
 */
public interface AlbumState {

    void setMediaList(List<AlbumMediaWithDownload> mediaList);

    List<AlbumMediaWithDownload> getMediaList();

    AlbumMediaWithDownload getMediaByDownloadId(int id);

    boolean isTaskExist(int id);

    void setPreviewMedia(AlbumMediaWithDownload media);

    AlbumMediaWithDownload getPreviewMedia();

    void destroy();
}
