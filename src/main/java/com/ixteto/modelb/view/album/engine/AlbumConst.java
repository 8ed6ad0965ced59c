/*
 * String keys shared by the album screens. The ALBUM_PREVIEW_* keys name entries in the preview
 * fragment's arguments Bundle, and the ALBUM_MEDIA_* keys name the Intent extras that fragment
 * sends when it starts video playback.
 */
package com.ixteto.modelb.view.album.engine;

public class AlbumConst {
    public static final String ALBUM_PREVIEW_SMALL_THUMBNAIL_URL = "album_preview_small_thumbnail_url";
    public static final String ALBUM_PREVIEW_LARGE_THUMBNAIL_URL = "album_preview_large_thumbnail_url";
    public static final String ALBUM_PREVIEW_LARGE_VIDEO_PLAY_URL = "album_preview_large_video_play_url";
    /**
     * The preview fragment reads this with getString, so the time travels as text. It is joined
     * with the file size to form the image cache signature.
     */
    public static final String ALBUM_PREVIEW_LARGE_FILE_TIME = "album_preview_large_file_time";
    public static final String ALBUM_PREVIEW_LARGE_IS_VIDEO = "album_preview_large_is_video";
    public static final String ALBUM_PREVIEW_LARGE_IS_HD = "album_preview_large_is_hd";
    public static final String ALBUM_PREVIEW_LARGE_IS_RAW = "album_preview_large_is_raw";
    public static final String ALBUM_PREVIEW_LARGE_IS_H265 = "album_preview_large_is_h265";
    public static final String ALBUM_PREVIEW_LARGE_IS_LOCAL = "album_preview_large_is_local";
    /**
     * This is read with getLong, so a missing entry gives 0.
     */
    public static final String ALBUM_PREVIEW_LARGE_FILE_SIZE = "album_preview_large_file_size";
    /**
     * The keys from here down are written by the preview fragment's play button into the Intent
     * for AlbumMediaPlay2Activity.
     */
    public static final String ALBUM_MEDIA_PLAY_URL = "album_media_play_url";
    public static final String ALBUM_MEDIA_VIDEO_DEFAULT_PICTURE_URL = "album_media_video_default_picture_url";
    public static final String ALBUM_MEDIA_VIDEO_FILE_TIME_STRING = "album_media_video_file_time_string";
    public static final String ALBUM_MEDIA_VIDEO_FILE_SIZE = "album_media_video_file_size";

}
