/*
 * Fetches, deletes and inspects album media over HTTP through one OkHttpManager held by a lazily
 * created singleton. Each call is asynchronous: a ResponseCallBack's convert step parses the raw
 * response, then onSuccess or onFailure forwards to the caller's CallbackWithOneParam, wrapping
 * failures as album HTTP fetch errors. Storage type, scan parameters and resolution parsing come
 * from the base class.
 */
package com.ixteto.IxtetoNet2.ablum.manager;

import com.ixteto.IxtetoNet2.ablum.bean.AlbumMediaInfo;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.internal.sdk.album.AlbumMediaItem;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;
import com.ixteto.internal.sdk.camera.base.IxtetoCameraDevice;
import com.ixteto.internal.sdk.camera.base.IxtetoVideoResolutionInternal;
import com.ixteto.internal.sdk.error.IxtetoErrorUtil;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.OkHttpManager;
import com.ixteto.util.okhttp.callback.ResponseCallBack;
import com.ixteto.util.okhttp.callback.ResponseInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Http相册请求
 */
public class AblumRequestManagerHttp extends AbsAblumRequestManager {
    private IxtetoCameraDevice curIxtetoCameraDevice;
    private Gson albumGson;
    private OkHttpManager mOkHttpManager;
    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile AblumRequestManagerHttp instance;

    private AblumRequestManagerHttp(){
        IxtetoLog.debug_i(TAG_C,"  init~~~~");
        this.curIxtetoCameraDevice = new IxtetoCamProCamera();
        this.albumGson = new Gson();
        mOkHttpManager = new OkHttpManager.Builder()
                .build();
    }

    /**
     * First check skips locking once created; the second check inside the lock stops two racing
     * threads from each building one.
     */
    public static AblumRequestManagerHttp getInstance() {
        if (instance == null) {
            synchronized (AblumRequestManagerHttp.class) {
                if (instance == null) {
                    instance = new AblumRequestManagerHttp();
                }
            }
        }
        return instance;

    }

    @Override
    public void requestMediaList(final AlbumType albumType, final String source, int start, int count, final CallbackWithOneParam<List<MediaInfo>> responseCallBack) {

        // source is the URL itself; offset, count and album type go as form parameters built by
        // the base class.
        mOkHttpManager.get(source, null, buildScanParams(start, count, albumType), new ResponseCallBack<List<MediaInfo>>() {
            @Override
            public List<MediaInfo> convert(ResponseInterface response) throws Exception {
                IxtetoLog.d(TAG_C, "source:" + source + " convert:" + response.getString());
                // The body is parsed into AlbumMediaInfo; only pathlist is used, total and result
                // are ignored.
                AlbumMediaInfo mediaInfo =  albumGson.fromJson(response.getString(), AlbumMediaInfo.class);

                List<MediaInfo> tempList = new ArrayList<MediaInfo>();
                // A response without pathlist gives an empty list rather than null, so onSuccess
                // can call size safely.
                if (mediaInfo.pathlist == null) {
                    return tempList;
                }

                for (AlbumMediaItem item : mediaInfo.pathlist) {
                    // Each item resolves its paths for the storage implied by source: any source
                    // other than the SD card list URL counts as FMC.
                    item.initPath(isFmc(source));
                    tempList.add(item);
                }
                return tempList;
            }

            @Override
            public void onSuccess(List<MediaInfo> mediaItems) {

                IxtetoLog.d(TAG_C, "source:" + source + " onSuccess:" + mediaItems.size());

                responseCallBack.onSuccess(mediaItems);

            }

            @Override
            public void onFailure(Throwable error) {
                IxtetoLog.d(TAG_C, "source:" + source + " onFailure:" + error.getMessage());
                // The error message text is kept, but the Throwable itself is not passed on.
                responseCallBack.onFailure(IxtetoErrorUtil.createAlbumHttpFetchError(error.getMessage()));
            }
        });
    }



    @Override
    public void deleteAlbumMedia(final List<MediaInfo> mediaInfos, final String source, final CallbackWithOneParam<List<MediaInfo>> callback) {
        // Stays empty if building the JSON throws, and the post is still sent with an empty body.
        String formParamString="";

        try {
            JSONObject jsonObject=new JSONObject();
            JSONArray jsonArray=new JSONArray();
            // Every item must be an AlbumMediaItem; any other MediaInfo makes the cast throw
            // ClassCastException before the request is sent.
            for(MediaInfo item:mediaInfos){
                JSONObject jsonObjectTmp=new JSONObject();
                jsonObjectTmp.put("path",((AlbumMediaItem)item).getPath());
                // index and count are sent as strings, e.g. index 3 becomes "3".
                jsonObjectTmp.put("index",((AlbumMediaItem)item).index +"");
                jsonArray.put(jsonObjectTmp);
            }
            jsonObject.put("count",mediaInfos.size()+"");
            jsonObject.put("pathlist",jsonArray);

            // Produces a body like
            // DelInfo={"count":"2","pathlist":[{"path":...,"index":"3"},...]}.
            formParamString+="DelInfo="+jsonObject.toString();


        } catch (JSONException e) {
            e.printStackTrace();
        }

        mOkHttpManager.post(source,null,"application/json;charset=utf-8",formParamString, new ResponseCallBack<List<MediaInfo>>() {
            @Override
            public List<MediaInfo> convert(ResponseInterface response) throws Exception {
                // Any status other than 200 raises an exception carrying the response body; a 200
                // yields null because no list is parsed.
                if(response.getCode()!=200){
                    throw  new Exception(response.getString());
                }
                return null;
            }

            @Override
            public void onSuccess(List<MediaInfo> medias) {
                if (callback != null) {
                    // Reports the caller's own list as deleted, since the response carries no
                    // per-item result.
                    callback.onSuccess(mediaInfos);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(IxtetoErrorUtil.createAlbumHttpFetchError(error.getMessage()));
                }

            }
        });
    }

    @Override
    public void getVideoResolutionInfo(MediaInfo videoInfo, final CallbackWithOneParam<VideoResolutionAndFps> callback) {

        // Requests the video's small thumbnail URL only to read its FileInfo header; the body is
        // not used.
        mOkHttpManager.get(videoInfo.getSmallThumbnail(), null, new ResponseCallBack<IxtetoVideoResolutionInternal>() {
            @Override
            public IxtetoVideoResolutionInternal convert(ResponseInterface response) throws Exception {
                IxtetoVideoResolutionInternal videoResolution=new IxtetoVideoResolutionInternal();
                String resolutionInfoStr=response.getHead("FileInfo");
                if(resolutionInfoStr==null){
                    throw new Exception("no resolution data can find");
                }
                // The header must be a JSON object with a string resolution field; a missing field
                // or other type throws inside convert.
                JSONObject jsonObject=new JSONObject(resolutionInfoStr);
                String resolutionWithFps=(String)jsonObject.get("resolution");
                // E.g. {"resolution":"1080p30"} becomes resolution "1080" and fps "p30"; a value
                // without one p leaves the defaults.
                initResolution(videoResolution, resolutionWithFps);
                return videoResolution;
            }


            @Override
            public void onSuccess(IxtetoVideoResolutionInternal videoResolution) {

                // callback must not be null here or in onFailure, unlike the delete path.
                callback.onSuccess(videoResolution.getResolutionAndFps());
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onFailure(IxtetoErrorUtil.createAlbumHttpFetchError(e.getMessage()));
            }
        });

    }

}
