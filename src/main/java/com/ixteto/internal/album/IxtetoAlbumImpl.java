package com.ixteto.internal.album;

import com.google.gson.reflect.TypeToken;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.album.IxtetoAlbum;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;
import io.reactivex.Observable;

/**
 * Album of the aircraft. Generated over the parameter/command link of BaseComponent: setters write the parameter named after them, getters read it, listeners get what the aircraft reports under their name, other calls run as commands.
 */
public class IxtetoAlbumImpl extends BaseComponent implements IxtetoAlbum {

    private final RxIxtetoAlbumImpl rx = new RxIxtetoAlbumImpl();

    @Override
    public RxIxtetoAlbum toRx() {
        return rx;
    }
}
