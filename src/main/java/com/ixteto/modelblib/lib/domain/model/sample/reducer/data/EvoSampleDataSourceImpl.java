/*
 * Supplies sample media for premium products by reading the product's album through its reactive
 * wrapper. The constructor casts the product to XStarPremiumAircraft, so any other product type
 * throws ClassCastException there. getMediaInfoList asks the album for media with the fixed
 * arguments 0 and 20 and returns that observable as it is.
 */
package com.ixteto.modelblib.lib.domain.model.sample.reducer.data;

import com.ixteto.common.album.MediaInfo;
import com.ixteto.modelblib.lib.presenter.state.SampleState;
import com.ixteto.sdk.album.rx.RxIxtetoAlbum;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.sdk.product.XStarPremiumAircraft;

import io.reactivex.Observable;

import java.util.List;

public class EvoSampleDataSourceImpl implements SampleDataSource {
    private final XStarPremiumAircraft currentProduct;
    private final RxIxtetoAlbum ixtetoAlbum;
    @SuppressWarnings("unused")
    private final SampleState mSampleState;

    public EvoSampleDataSourceImpl(BaseProduct product, SampleState sampleState) {
        this.currentProduct = (XStarPremiumAircraft) product;
        this.ixtetoAlbum = currentProduct.getAlbum().toRx();
        this.mSampleState = sampleState;
    }

    @Override
    public Observable<List<MediaInfo>> getMediaInfoList() {
        return ixtetoAlbum.getMedia(0, 20);
    }
}
