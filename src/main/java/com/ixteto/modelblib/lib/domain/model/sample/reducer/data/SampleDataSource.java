package com.ixteto.modelblib.lib.domain.model.sample.reducer.data;

import com.ixteto.common.album.MediaInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Album media of the connected product, for the sample screen.
 */
public interface SampleDataSource {

    Observable<List<MediaInfo>> getMediaInfoList();
}
