/*
 * Shared base for the HTTP and UDP album managers. It maps a source URL to a storage code, builds
 * scan form parameters, and parses resolution strings such as 1080p30 either from a header value
 * or from a fixed-layout local file header.
 */
package com.ixteto.IxtetoNet2.ablum.manager;

import android.util.Log;

import com.ixteto.IxtetoNet2.ablum.AblumRequestManager;
import com.ixteto.common.album.AlbumType;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.common.camera.media.VideoResolutionAndFps;
import com.ixteto.internal.sdk.camera.base.IxtetoCamProCamera;
import com.ixteto.internal.sdk.camera.base.IxtetoCameraDevice;
import com.ixteto.internal.sdk.camera.base.IxtetoVideoResolutionInternal;
import com.ixteto.util.log.IxtetoLog;
import com.ixteto.util.okhttp.model.FormParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 *
 * 相册请求管理基类(代码共用)
 */
public abstract class AbsAblumRequestManager implements AblumRequestManager {

    /**
     * Uses the runtime subclass name, e.g. tag_c AblumRequestManagerUdp.
     */
    protected final String TAG_C = "tag_c "+ this.getClass().getSimpleName();

    protected  IxtetoCameraDevice mIxtetoCameraDevice;
    public AbsAblumRequestManager(){
        // Supplies the SD card list URL that getStorageType compares against.
        mIxtetoCameraDevice= new IxtetoCamProCamera();
    }


    @Override
    public VideoResolutionAndFps getVideoResolutionInfo(File file) {
        IxtetoLog.debug_i(TAG_C , "  getVideoResolutionInfo file");
        IxtetoVideoResolutionInternal videoResolutionInternal=new IxtetoVideoResolutionInternal();
        if(file==null||(!file.exists())){
            return videoResolutionInternal.getResolutionAndFps();
        }
        FileInputStream fileInputStream=null;
        try {
           fileInputStream=new FileInputStream(file);
            // Only the first 40 bytes are read; a single read returning fewer skips parsing.
            byte[] buffer=new byte[40];
            int readLength=fileInputStream.read(buffer);
            if(readLength==40){
                int startIndex=20;
                // Byte 20 holds the text length and the text starts at byte 21, so lengths above
                // 19 overrun the buffer and negative bytes are invalid; both throw and are caught
                // below.
                byte resolutionLength=buffer[startIndex];
                // Decoded with the platform default charset.
                String resolutionWithFps=new String(buffer,startIndex+1,resolutionLength);
                initResolution(videoResolutionInternal, resolutionWithFps);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return videoResolutionInternal.getResolutionAndFps();
    }

    /**
     * Splits on p: 1080p30 gives 1080 and 30, looked up as 1080 and p30. 1080p yields one part and
     * p30 yields an empty resolution part; any count other than two leaves videoResolution
     * untouched.
     */
    protected void initResolution(IxtetoVideoResolutionInternal videoResolution,String resolutionWithFps){
        if(videoResolution!=null&&resolutionWithFps!=null){

            String[] resolutionFpsList=resolutionWithFps.split("p");
            if(resolutionFpsList.length==2){
                VideoResolutionAndFps videoResolutionAndFps=new VideoResolutionAndFps();
                videoResolutionAndFps.resolution=VideoResolution.find(resolutionFpsList[0]);
                videoResolutionAndFps.fps=VideoFps.find("p"+resolutionFpsList[1]);
                videoResolution.setResolutionAndFps(videoResolutionAndFps);
            }

        }
    }

    /**
     * Same codes as AblumConstant.StorageType.
     */
    private static final int STORAGE_TYPE_SDCARD = 0;
    private static final int STORAGE_TYPE_FMC = 1;

    protected int getStorageType(String source) {

        // Only an exact match with the SD card list URL gives 0; a null or any other source is
        // treated as FMC.
        if (mIxtetoCameraDevice.getUrlFileList().equals(source)) {
            return STORAGE_TYPE_SDCARD;
        }
        return STORAGE_TYPE_FMC;
    }

    protected boolean isFmc(String source) {
        return  STORAGE_TYPE_FMC==getStorageType(source);
    }

    /**
     * E.g. start 0, count 20 gives offset=0, count=20 and type set to the album type's numeric
     * value.
     */
    protected FormParams buildScanParams(int start, int count, AlbumType albumType){
        FormParams formParams = new FormParams();
        formParams.addForm("offset", "" + start);
        formParams.addForm("count", "" + count);
        formParams.addForm("type", "" + albumType.value());
        Log.d("Album","send msg----->>> :"+formParams.getParamString());
        return formParams;
    }
}
