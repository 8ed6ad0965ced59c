/*
 * Records raw video bytes into a new millisecond-timestamped .mp4 file under the app directory,
 * using only static state shared by all callers. setRecrodPath(true) opens the file stream and
 * closes any stream held before; writeData then appends bytes, and close flushes and closes.
 * setRecrodPath(true) must come first, since the other two calls act only while recording is on.
 */
package com.ixteto.internal.video.core.decoder2;

import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the raw video stream to an .mp4 file in the app directory.
 */

public class RecordVideoUtil {
    /**
     * Gates writeData and close; set by setRecrodPath and cleared again if the file cannot be
     * opened.
     */
    private static Boolean mRecord=false;
    private static FileOutputStream fos;
    private static String mRecordPath;

    /**
     * Passing false only turns recording off and leaves any open stream as it is.
     */
    public static void setRecrodPath(boolean flag){
        mRecord=flag;
        if(mRecord==false){
            return;
        }
        // The app directory string is joined directly with the current milliseconds, so any path
        // separator between them must come from that string.
        String recordPath = IxtetoDirPathUtils.getAppDir()+System.currentTimeMillis()+".mp4";
        //保存路径
        File file = new File(recordPath);
        File dir = file.getParentFile();
        if(!dir.exists()){
            boolean isCreate = dir.mkdirs();
            IxtetoLog.d("RecordVideo", "create "+dir.getAbsolutePath()+" "+isCreate);
        }
        if(file.exists()){
            boolean isDelete =   file.delete();
            IxtetoLog.d("RecordVideo", "delete "+dir.getAbsolutePath()+" "+isDelete);

        }
        try {
            if (fos != null) {
                fos.close();
            }
        } catch (IOException e) {
            IxtetoLog.d("RecordVideo", "close "+e.toString());
        }
        try {
            fos = new FileOutputStream(recordPath);
        } catch (FileNotFoundException e) {
            // Turning recording off here makes writeData and close return early instead of using a
            // stream that never opened.
            mRecord=false;
            IxtetoLog.d("RecordVideo", "FileOutputStream "+e.toString());
            e.printStackTrace();
        }
    }
    /**
     * @Title: writeData
     * @Description:写数据流到文件
     */
    public static void writeData(byte[] buffer,int sizeRead) {
        if (mRecord==false) {
            return;
        }
        try {
            // Writes the first sizeRead bytes of buffer, so sizeRead must be within the buffer's
            // length.
            fos.write(buffer, 0, sizeRead);
        } catch (IOException e) {
            IxtetoLog.d("RecordVideo", "writeData "+e.toString());
            e.printStackTrace();
        }
    }
    /**
     * @Title: close
     * @Description: 关闭文件
     */
    public static void close() {
        if (mRecord==false) {
            return;
        }
        try {
            fos.flush();
            fos.close();

        } catch (IOException e) {
            IxtetoLog.d("RecordVideo", "close "+e.toString());
            e.printStackTrace();
        }
    }
}
