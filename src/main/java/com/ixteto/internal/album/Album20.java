package com.ixteto.internal.album;

import com.ixteto.common.album.MediaInfo;
import java.util.List;

public class Album20 {

    public void deleteFMCMedia(List<MediaInfo> arg0, Object arg1) {
    }

    public void deleteMedia(List<MediaInfo> arg0, Object arg1) {
    }
}
