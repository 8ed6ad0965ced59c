/*
 * Album access whose operations are all reached through the Rx form returned by toRx.
 */
package com.ixteto.sdk.album;

import com.ixteto.sdk.album.rx.RxIxtetoAlbum;

public interface IxtetoAlbum {

    RxIxtetoAlbum toRx();
}
