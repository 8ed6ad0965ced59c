package com.ixteto.modelblib.lib.domain.model.album.reducer.data;

import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumMediaWithDownload;
import com.ixteto.modelblib.lib.domain.model.album.bean.AlbumVideoResolution;

import io.reactivex.Observable;

import java.util.List;

/**
 * provide album information
 */
public interface AlbumDataSource {

    /**
     * Paged fetch that also passes albumType to the underlying query. startIndex and count mean
     * the same as in the two-argument overload. The FMC methods below have the same set of fetch
     * and delete overloads, but for FMC media.
     */
    Observable<List<MediaInfo>> fetchMediaList(int startIndex, int count, AlbumType albumType);

    /**
     * get resource media list
     * @param startIndex 下标开始
     * @param count 获取数量
     * @return MediaInfo List
     */
    Observable<List<MediaInfo>> fetchMediaList(int startIndex, int count);


    /**
     * delete list
     * @param deleteMediaList list to delete
     * @return deleted media info list(with download status)
     */
    Observable<List<AlbumMediaWithDownload>> deleteMediaList(List<AlbumMediaWithDownload> deleteMediaList);

    /**
     * delete list with delay
     * @param deleteMediaList list to delete
     * @return deleted media info list(with download status)
     */
    Observable<List<AlbumMediaWithDownload>> deleteMediaList(List<AlbumMediaWithDownload> deleteMediaList, long delay);

    /**
     * fetch video resolution
     * @param mediaInfo media info to fetch
     * @return video resolution
     */
    Observable<AlbumVideoResolution> fetchVideoResolution(AlbumMediaWithDownload mediaInfo);

    /**
     * 获取FMC媒体文件列表。
     *
     * @param startIndex 下标开始
     * @param count      获取数量
     * @return FMC文件列表
     */
    Observable<List<MediaInfo>> fetchFMCMediaList(int startIndex, int count, AlbumType albumType);

    /**
     * 获取FMC媒体文件列表。
     *
     * @param startIndex 下标开始
     * @param count      获取数量
     * @return FMC文件列表
     */
    Observable<List<MediaInfo>> fetchFMCMediaList(int startIndex, int count);

    /**
     * delete FMC List
     * @param mediaList FMC list to delete
     * @return deleted FMC file list
     */
    Observable<List<AlbumMediaWithDownload>> deleteFMCMediaList(List<AlbumMediaWithDownload> mediaList);

    /**
     * 删除媒体文件
     * @param mediaList 要删除的媒体文件列表
     * @param delay 时间间隔
     * @return 媒体文件列表
     */
    Observable<List<AlbumMediaWithDownload>> deleteFMCMediaList(List<AlbumMediaWithDownload> mediaList, long delay);

}
