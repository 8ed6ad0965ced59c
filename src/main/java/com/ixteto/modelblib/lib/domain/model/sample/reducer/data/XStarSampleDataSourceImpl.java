/*
 * Supplies sample media for X_STAR products by reading the product's album through its reactive
 * wrapper. The constructor casts the product to XStarAircraft, so any other product type throws
 * ClassCastException there. getMediaInfoList asks the album for media with the fixed arguments 0
 * and 20 and returns that observable directly.
 */
package com.ixteto.modelblib.lib.domain.model.sample.reducer.data;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.modelblib.lib.presenter.state.SampleState;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.XStarAircraft;

import io.reactivex.Observable;

import java.util.List;

public class XStarSampleDataSourceImpl implements SampleDataSource {
    private final XStarAircraft currentProduct;
    private final RxIxtetoAlbum ixtetoAlbum;
    @SuppressWarnings("unused")
    private final SampleState mSampleState;

    public XStarSampleDataSourceImpl(BaseProduct product, SampleState sampleState) {
        this.currentProduct = (XStarAircraft) product;
        this.ixtetoAlbum = currentProduct.getAlbum().toRx();
        this.mSampleState = sampleState;
    }

    @Override
    public Observable<List<MediaInfo>> getMediaInfoList() {
        return ixtetoAlbum.getMedia(0, 20);
    }
}
