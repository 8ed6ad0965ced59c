/*
 * Album request manager that forwards media list and delete requests to a UDP control singleton
 * and maps the results back to MediaInfo lists. List requests are capped and turned into a
 * GetFileInfo JSON string plus a matching typed bean; deletes turn each item into a path-based
 * bean and match the paths the control reports back against the original items.
 */
package com.ixteto.IxtetoNet2.ablum.manager;

import com.ixteto.IxtetoNet2.ablum.bean.MediaListRequestBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteAblumJsonBean;
import com.ixteto.IxtetoNet2.ablum.infc.AblumUdpControl;
import com.ixteto.IxtetoNet2.ablum.utils.AblumJsonFactory;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.album.MediaInfo;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.internal.sdk.error.IxtetoErrorUtil;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * UDP和本地影像管理接口封装
 *
 */
public class AblumRequestManagerUdp extends AbsAblumRequestManager{

    /**
     * Set once in the constructor; every request goes through it.
     */
    private AblumUdpControl control;

    private AblumRequestManagerUdp(){
        IxtetoLog.debug_i(TAG_C,"  init~~~~");
        this.control = AlbumUdpControlImplV2.getInstance();
    }

    /**
     * Holder class idiom: the instance is built on first call, and the JVM's class initialization
     * makes that thread-safe without locks.
     */
    public static AblumRequestManagerUdp getInstance() {
        return Holder.instance;
    }

    private static final class Holder{
        public  static AblumRequestManagerUdp instance = new AblumRequestManagerUdp();
    }

    @Override
    public void requestMediaList(AlbumType albumType, String source, int start, int count, CallbackWithOneParam<List<MediaInfo>> callback) {

        IxtetoLog.debug_i(TAG_C , "start ---> requestMediaList albumType="+albumType+" source="+source+" start="+start+" count="+count);
        // Requests for more than 30 items fail at once through the callback with no message sent;
        // count 30 is accepted.
        if(count>30){
            callback.onFailure(IxtetoErrorUtil.createCommandFailedError("Maximum request length is 30"));
            return;
        }

        // getStorageType gives 0 for the SD card list URL and 1 for anything else.
        String json = AblumJsonFactory.createGetFileInfoJson(getStorageType(source), start , count,albumType.value());
        MediaListRequestBean requestBean = new MediaListRequestBean(getStorageType(source),start,count,albumType.value());

        this.control.getFileInfo(requestBean,json,callback);

    }



    @Override
    public void deleteAlbumMedia(List<MediaInfo> mediaInfos, String source, final CallbackWithOneParam<List<MediaInfo>> callback) {

        IxtetoLog.debug_i(TAG_C , "start --->  deleteAlbumMedia ");
        List<DeleteAblumJsonBean> list = new ArrayList<>();

        for(MediaInfo info : mediaInfos){
            // Each thumbnail must contain DCIM at index 1 or later; otherwise substring gets a
            // negative start and throws before any request is sent.
            int index = info.getSmallThumbnail().lastIndexOf("DCIM");
            String path = info.getSmallThumbnail().substring(index -1);
            list.add(new DeleteAblumJsonBean(getStorageType(source),path));
        }

        this.control.deleteAlbumMedia(list, new CallbackWithOneParam<CopyOnWriteArrayList<String>>() {
            @Override
            public void onSuccess(CopyOnWriteArrayList<String> strings) {
                IxtetoLog.debug_i(TAG_C ,  "deleteAlbumMedia, onSuccess: "+ (strings == null?0:strings.size()));
                // Copy-on-write list, so callers may iterate it while others add to it.
                List<MediaInfo> exeList = new CopyOnWriteArrayList<>();
                    if (strings != null && strings.size() != 0) {
                        // Each item searches all returned paths, so their order and any paths
                        // missing before it do not matter.
                        for (MediaInfo info : mediaInfos) {
                            Iterator<String> iterator = strings.iterator();
                            while (iterator.hasNext()) {
                                String next = iterator.next().toString();
                                // An item counts as deleted when its thumbnail URL contains a
                                // returned path; each item is added at most once because of the
                                // break.
                                if (info.getSmallThumbnail().contains(next)) {
                                    exeList.add(info);
                                    break;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onSuccess(exeList);
                        }
                    }else{
                        // A null or empty reply still succeeds, with an empty list meaning nothing
                        // was confirmed deleted.
                        if (callback != null) {
                            callback.onSuccess(exeList);
                        }
                    }


            }

            @Override
            public void onFailure(IxtetoError error) {
                IxtetoLog.debug_i(TAG_C , "deleteAlbumMedia, error: "+error.getDescription());
                if(callback!=null){
                    // The control's error is passed through unchanged.
                    callback.onFailure(error);
                }

            }
        });
    }

    @Override
    public void getVideoResolutionInfo(MediaInfo photoVideoInfo, CallbackWithOneParam<VideoResolutionAndFps> callback) {
        IxtetoLog.debug_i(TAG_C , "  getVideoResolutionInfo count=");
    }

}
