package com.ixteto.IxtetoNet2.ablum.infc;

import com.ixteto.IxtetoNet2.ablum.bean.MediaListRequestBean;
import com.ixteto.IxtetoNet2.ablum.bean.json.DeleteAblumJsonBean;
import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.album.MediaInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *
 * 相册UDP接口
 */
public interface AblumUdpControl {

    /**
     * 	获取文件信息接口
     * @param  requestBean, json 要请求的参数，如果太大了是需要分隔分多次请求
     */
    void getFileInfo(MediaListRequestBean requestBean,String json, CallbackWithOneParam<List<MediaInfo>> callback);

    /**
     * 	删除相册文件接口
     * @param ablumList
     */
    void deleteAlbumMedia(List<DeleteAblumJsonBean> ablumList,CallbackWithOneParam<CopyOnWriteArrayList<String>> callback);
}
