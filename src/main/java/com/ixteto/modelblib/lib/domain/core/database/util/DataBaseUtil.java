/*
 * Copies a database file packaged in the app's assets to the app's database path under the same
 * name, replacing any existing file. getDataBaseName resolves the target path through the
 * context's getDatabasePath. On any failure the partial file is deleted and the error is only
 * printed.
 */
package com.ixteto.modelblib.lib.domain.core.database.util;

import android.content.Context;

import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 从assets目录下把数据库文件复制到目录databases下面
 */
public class DataBaseUtil {

    /**
     * 复制assets目录下指定数据库文件到databases下面
     */
    public static void copyAsset2File(String databaseName){
        Context context = IxtetoConfigManager.instance().getAppContext();
        File databaseFile = new File(getDataBaseName(databaseName));
        InputStream is = null;
        RandomAccessFile fos = null;
        BufferedInputStream bis = null;
        try {
            boolean flag = false;
            if(databaseFile.exists()){
                databaseFile.delete();
                // The copy runs only if createNewFile returns true. If the old file could not be
                // deleted, createNewFile returns false and nothing is copied, with no error
                // reported.
                flag = databaseFile.createNewFile();
            }else{
                flag = databaseFile.createNewFile();
            }
            if(flag){
                // Mode "rwd" writes file content synchronously to storage. The file was just
                // recreated empty, so no stale bytes remain past the copied length.
                fos = new RandomAccessFile(databaseFile,"rwd");
                is = context.getAssets().open(databaseName);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len = 0;
                while((len = bis.read(buffer)) != -1){
                    // Only len bytes are written, so a final chunk shorter than 1024 bytes copies
                    // correctly.
                    fos.write(buffer, 0, len);
                }
                fos.close();
                bis.close();
                is.close();
            }
        }catch (Exception e){
            e.printStackTrace();
            // Removes the half-written file so an incomplete database is not left in place; the
            // caller is not told of the failure.
            databaseFile.delete();
        } finally {
            try {
                if (fos != null){
                    fos.close();
                }
                if (bis != null){
                    bis.close();
                }
                if (is != null){
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getDataBaseName(String databaseName) {
        File file = IxtetoConfigManager.instance().getAppContext().getDatabasePath(databaseName);
        return file.getAbsolutePath();
    }

}
