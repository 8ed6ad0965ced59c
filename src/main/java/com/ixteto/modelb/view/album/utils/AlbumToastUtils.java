/*
 * Shows an album toast with the given message and icon resource for 2000 through AlbumToastStyle.
 */
package com.ixteto.modelb.view.album.utils;

public class AlbumToastUtils {
    public static void showAlbumToast(String message, int resId) {
        AlbumToastStyle.makeText(message, resId, 2000).show();
    }
}
