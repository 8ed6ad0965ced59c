/*
 * Deletes flight record files from the record directory on one background thread: empty
 * subfolders, files and folders that match no database record, records belonging to other users,
 * and temp files past a size budget. Each public method only queues its work on that one-thread
 * pool, so jobs run one at a time in the order they were queued and never overlap. Which entries
 * survive is decided by matching names against database rows: a record's file by its file name,
 * its folder by the MD5 of file name plus serial number.
 */
package com.ixteto.modelblib.lib.domain.model.flightlog.manager;

import android.text.TextUtils;

import com.ixteto.modelblib.lib.domain.core.database.IxtetoDatabaseManager;
import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordBean;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightLogPathUtils;
import com.ixteto.modelblib.lib.domain.model.flightlog.utils.FlightRecordCompareTools;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.util.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Describe: { file manager }
 */
public class FlightRecordFileManager {
    private static final String TAG = "FlightRecordFileManager";
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, the running total past which temp files are deleted.
     */
    private static final long TEMP_MAX_SIZE = 1024 * 1024 * 20;//临时目录最大文件,20m;
    private static volatile FlightRecordFileManager instance;
    private ExecutorService clearPool;

    private FlightRecordFileManager(){
        clearPool = Executors.newFixedThreadPool(1);
    }

    public static FlightRecordFileManager getInstance() {
        if (instance == null)
            synchronized (FlightRecordFileManager.class) {
                if (instance == null) {
                    instance = new FlightRecordFileManager();
                }
            }
        return instance;
    }

    public void clear(){
        // The three jobs are queued in this order, and with a single thread they also run in this
        // order.
        clearEmptyFile();
        clearNoDbData();
        clearTempFile();
    }

    public void clearOtherDir(String userId){
        //清除其他用户的文件
        clearPool.execute(new Runnable() {
            @Override
            public void run() {
                // clearOtherFile queues yet another task, so the actual deletion runs as a second
                // job, after anything queued in between.
                clearOtherFile(userId);
            }
        });
    }

    public void clearNoDbData(){
        clearPool.execute(new Runnable() {
            @Override
            public void run() {
                clearNoDbFile();
            }
        });
    }

    public void clearEmptyFile(){
        clearPool.execute(new Runnable() {
            @Override
            public void run() {
                clearEmptyFileDir();
            }
        });
    }

    public void clearTempFile(){
        clearPool.execute(new Runnable() {
            @Override
            public void run() {
                clearOldTempFile();
            }
        });
    }

    /**
     * 执行清除空文件夹动作
     */
    private void clearEmptyFileDir(){
        File parent = new File(FlightLogPathUtils.getFlightRecordPath());
        //删除空文件夹
        if(parent.exists()){
            File[] childFiles = parent.listFiles();
            if(childFiles == null){
                return;
            }
            if(childFiles.length <= 0){
                return;
            }
            for(File file:childFiles){
                if(file.isDirectory()){
                    if(file.listFiles() == null){
                        continue;
                    }
                    // Only direct children with no entries at all are removed; nothing below them
                    // is visited, so a folder holding just an empty folder stays.
                    if(file.listFiles().length == 0){
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * @param userId 清除其他用户记录文件
     */
    private void clearOtherFile(String userId){
        clearPool.execute(new Runnable() {
            @Override
            public void run() {
                //获取自己的记录
                List<FlightRecordBean> selfDatas =  IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByUserId(userId);
                List<FlightRecordBean> allDatas = IxtetoDatabaseManager.instance().getFlightRecordTable().findAll();
                List<FlightRecordBean> defaultDatas = IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByUserId("user_default");
                // removeAll matches by the bean's equals, leaving only rows that belong neither to
                // this user nor to the default user.
                allDatas.removeAll(selfDatas);//获取其他用户的数据
                allDatas.removeAll(defaultDatas);

                if(allDatas.size() > 0){
                    for(FlightRecordBean recordBean:allDatas){
                        if(TextUtils.isEmpty(recordBean.getFlightRecordId())){//没有um数据时不删除
                            continue;
                        }
                        String fileName = recordBean.getFileName();
                        String sn = recordBean.getProSN();
                        // The record's folder is named by the MD5 of file name followed by serial
                        // number, the same rule clearNoDbFile uses to recognise known folders.
                        String md5Name = Md5Utils.getMD5String(fileName + sn);
                        String recordDir = FlightLogPathUtils.getFlightRecordPath();
                        File file = new File(recordDir + fileName);
                        File dir = new File(recordDir + md5Name);
                        FileUtils.deleteFile(file);
                        FileUtils.deleteFile(dir);
                    }
                }
            }
        });
    }

    /**
     * clear record files without database data
     */
    private void clearNoDbFile(){
        File parent = new File(FlightLogPathUtils.getFlightRecordPath());
        if(!parent.exists() || !parent.isDirectory()){
            return;
        }
        List<FlightRecordBean> allDatas = IxtetoDatabaseManager.instance().getFlightRecordTable().findAll();
        File[] files = parent.listFiles();
        List<String> fileNames = new ArrayList<>();
        List<String> dirNames = new ArrayList<>();
        if(allDatas.size() > 0){
            for(FlightRecordBean recordBean:allDatas){
                String sn = recordBean.getProSN();
                String fileName = recordBean.getFileName();
                // Builds the two keep-lists from every database row. With no rows both lists stay
                // empty, so every entry except .nomedia and the two temp folders is deleted.
                dirNames.add(Md5Utils.getMD5String(fileName + sn));
                fileNames.add(fileName);
            }
        }
        if(files != null && files.length > 0){
            for(File fileItem:files){
                String name = fileItem.getName();
                if(name.equalsIgnoreCase(".nomedia")){
                    continue;
                }
                // Temp and Record_Temp fall to the else branch, where the isDirectory check keeps
                // them from being deleted.
                if(fileItem.isDirectory() && !name.equalsIgnoreCase("Temp") && !name.equalsIgnoreCase("Record_Temp")){
                    if(!dirNames.contains(name)){
                        FileUtils.deleteFile(fileItem);
                    }
                }else{
                    // List.contains compares exactly, so a loose file is kept only if some row has
                    // the same file name with the same case, unlike the case-insensitive .nomedia
                    // and temp-folder checks.
                    if(!fileNames.contains(name) && !fileItem.isDirectory()){
                        FileUtils.deleteFile(fileItem);
                    }
                }
            }
        }
    }

    private void clearOldTempFile(){
        File parent = new File(FlightLogPathUtils.getFlightRecordPath() +"Temp");
        if(!parent.exists() || !parent.isDirectory()){
            return;
        }
        File[] files = parent.listFiles();
        if(files == null || files.length <= 0){
            return;
        }
        int lengthCount = 0;
        ArrayList<File> fileList = new ArrayList<>();
        fileList.addAll(Arrays.asList(files));
        // The walk follows the comparator's order, so that order decides which files are counted
        // first and kept while the total stays within the limit.
        Collections.sort(fileList, new FlightRecordCompareTools.ComparatorByFileTime());///对文件集合按照最后修改时间进行排序
        for(File itemFile:fileList){
            try {
                FileInputStream inputStream = new FileInputStream(itemFile);
                // available() on a freshly opened stream is taken as the file's size.
                int length = inputStream.available();
                inputStream.close();
                lengthCount += length;
                // Example: sizes of 8, 8 and 8 MB in sorted order give totals of 8, 16 and 24 MB,
                // so only the third is deleted; deleted files still count toward the total, so
                // every file after the first one over the limit is deleted as well.
                if(lengthCount > TEMP_MAX_SIZE){//超过20m的文件进行删除动作
                    itemFile.delete();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
    }

    private void clearOtherTempFile(String userId,File[] files){
        if(TextUtils.isEmpty(userId)){
            List<FlightRecordBean> records = IxtetoDatabaseManager.instance().getFlightRecordTable().findAllByUserId(userId);
            if(records.size() > 0){
                ArrayList<String> names = new ArrayList<>();
                for(FlightRecordBean bean:records){
                    names.add(bean.getFileName());
                }
                for(File tempFile:files){
                    if(!names.contains(tempFile.getName())){
                        tempFile.delete();
                    }
                }
            }
        }
    }
}
