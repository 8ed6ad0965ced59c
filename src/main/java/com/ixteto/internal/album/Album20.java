package com.ixteto.internal.album;

import com.ixteto.common.album.MediaInfo;
import java.util.List;

public class Album20 {

    public void deleteFMCMedia(List<MediaInfo> list, Object value) {
    }

    public void deleteMedia(List<MediaInfo> list, Object value) {
    }
}
