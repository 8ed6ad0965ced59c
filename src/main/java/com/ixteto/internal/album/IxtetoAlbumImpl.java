package com.ixteto.internal.album;

import com.ixteto.IxtetoNet2.ablum.manager.AblumRequestManagerHttp;
import com.ixteto.IxtetoNet2.ablum.manager.AblumRequestManagerUdp;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.product.BaseComponent;
import com.ixteto.sdk.album.IxtetoAlbum;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;

/**
 * Album of the aircraft's camera. An EVO 2 sends it over the image link (the UDP album protocol);
 * the other aircraft's cameras serve it over HTTP.
 */
public class IxtetoAlbumImpl extends BaseComponent implements IxtetoAlbum {

    private final RxIxtetoAlbumImpl rx;

    public IxtetoAlbumImpl(IxtetoProductType type) {
        rx = new RxIxtetoAlbumImpl(type == IxtetoProductType.EVO_2
                ? AblumRequestManagerUdp.getInstance() : AblumRequestManagerHttp.getInstance());
    }

    @Override
    public RxIxtetoAlbum toRx() {
        return rx;
    }
}
