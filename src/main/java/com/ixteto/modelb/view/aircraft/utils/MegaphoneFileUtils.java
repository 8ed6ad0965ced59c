/*
 * Manages recorded mp3 files in one folder on external storage. It creates new files named by
 * timestamp, deletes and renames them, and lists them as MegaphoneFile entries with a display
 * name, size and duration. Listing also deletes any mp3 that is too small or shorter than one
 * second, so it changes the folder's contents. The remaining static helpers format byte counts and
 * durations for display.
 */
package com.ixteto.modelb.view.aircraft.utils;

import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;

import com.ixteto.modelb.view.aircraft.engine.MegaphoneFile;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MegaphoneFileUtils {
    /**
     * Ends with a slash, so file names are appended directly to it.
     */
    private static final String DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/audio_recoder/";
    private static final String MP3_FILE = ".mp3";

    /**
     * Names the file with the current epoch milliseconds, which getAllMp3File later shows as a
     * yyyy-MM-dd date. The file is returned even if creating it failed, since such failures are
     * only logged.
     */
    public static File newMp3File() {
        String fileName = System.currentTimeMillis() + ".mp3";
        return makeFilePath(DIR_PATH, fileName);
    }

    /**
     * Returns true when the file is already absent, so true means the file is gone; false only
     * when an existing file could not be deleted.
     */
    public static boolean deleteMp3File(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    /**
     * Same rule as the path version, with a null file counted as absent.
     */
    public static boolean deleteMp3File(File file) {
        if (file != null && file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    /**
     * Returns entries newest first, and an empty list when the folder is missing, is not a
     * directory, or cannot be listed.
     */
    public static List<MegaphoneFile> getAllMp3File() {
        List<MegaphoneFile> fileList = new ArrayList<>();
        File root = new File(DIR_PATH);
        if (root.exists() && root.isDirectory()) {
            File[] files = root.listFiles();
            if (files != null) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File lhs, File rhs) {
                        // Returns the sign of the long difference instead of casting it to int,
                        // which could overflow for times far apart.
                        long diff = lhs.lastModified() - rhs.lastModified();
                        if (diff > 0) {
                            return -1;
                        } else if (diff == 0) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }

                    @Override
                    public boolean equals(Object object) {
                        return true;
                    }
                });
                for (File file : files) {
                    IxtetoLog.debug_i("Megaphone","name:"+file.getName());
                    // Files without the .mp3 suffix are skipped and left on disk.
                    if (file.getName().endsWith(MP3_FILE)) {
                        MegaphoneFile megaphoneFile = new MegaphoneFile();
                        megaphoneFile.setFilePath(file.getPath());
                        // Strips the suffix, so "memo.mp3" becomes "memo".
                        String name = file.getName().substring(0,file.getName().length() - MP3_FILE.length());
                        //判断文件名称是否是时间戳
                        boolean isTime = isNumber(name);
                        // A name that Long.valueOf accepts, signed ones included, is read as epoch
                        // milliseconds and shown as a local date; any other name is shown as it
                        // stands.
                        if(isTime){
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            Date date = new Date(Long.parseLong(name));
                            String timeName = format.format(date);
                            if(TextUtils.isEmpty(timeName)) {
                                megaphoneFile.setFileName(name);
                            }else {
                                megaphoneFile.setFileName(timeName);

                            }
                        }else{
                            megaphoneFile.setFileName(name);
                        }

                        Long fileSize = file.length();
                        megaphoneFile.setFileSize(getLongFileSize(fileSize));

                        MediaPlayer player = new MediaPlayer();

                        try {
                            // If the file can't be prepared, the exception is only printed and the
                            // durations below are read from the unprepared player.
                            player.setDataSource(megaphoneFile.getFilePath());
                            player.prepare();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Integer division, so 800 ms becomes 0 s and the file counts as empty in
                        // the check below.
                        long fileDuration = player.getDuration() / 1000;//mp3文件时长s


                        megaphoneFile.setFileDuration(formatDateTime(player.getDuration()));
                        // Resets and releases the player for each file, so no player is left held
                        // once the loop moves on.
                        player.reset();
                        player.release();
                        // Keeps only files over 502 bytes with at least one whole second of audio;
                        // the rest are deleted from disk, not just left out of the list.
                        if((file.length() > 502L && fileDuration > 0l) || !file.exists() )
                            //添加到list
                            fileList.add(megaphoneFile);
                        else {
                            file.delete();
                        }
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * 重命名文件名
     *
     * @param filePath：文件路径
     * @param oldName:文件原来的名称
     * @param newName:文件修改后的名称
     * @return
     */
    public static boolean renameMp3File(String filePath, String oldName, String newName) {
        IxtetoLog.debug_i("gss",oldName+"="+"renameFile="+newName);
        // Stays false when the names match, or when a file with the new name already exists.
        boolean renamed = false;
        //新的文件名和以前文件名不同时,才有必要进行重命名
        if (!oldName.equals(newName)) {
            // The new path keeps filePath's folder: "/a/b/old.mp3" with newName "x" gives
            // "/a/b/x.mp3". filePath must contain a slash, or substring throws. oldName is only
            // compared with newName and is never read from filePath.
            int index = filePath.lastIndexOf("/");
            File oldFile = new File(filePath);
            File newFile = new File(filePath.substring(0,index)+"/"+newName+MP3_FILE);
            IxtetoLog.debug_i("gss",oldFile+"="+"File="+newFile);
            if (!oldFile.exists()) {
                return false;//重命名文件不存在
            }
            if (newFile.exists()){//若在该目录下已经有一个文件和新文件名相同，则不允许重命名
                IxtetoLog.debug_i("gss","new file exits");
            }else {
                renamed = oldFile.renameTo(newFile);
            }

        }
        IxtetoLog.debug_i("gss","renameTo:"+newName);
        return renamed;

    }

    /**
     * Creates the folder, then the file if it is absent. Any failure is logged or printed, and the
     * File object is still returned.
     */
    private static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    IxtetoLog.e("createNewFile fail", filePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last folder level, so the parent directory must already
                // exist.
                if (!file.mkdir()) {
                    IxtetoLog.e("mkdir fail", filePath);
                }
            }
        } catch (Exception e) {
            IxtetoLog.e("error:", e + "");
        }
    }

    //判断一个字符串是否都为数字
    private static boolean isNumber(String value){
    // Any value Long.valueOf rejects, including digits too large for a long, returns false.
    try {
        Long.valueOf(value);
        return true;
    } catch (Exception e) {
        return false;
    }
}
    /**
     * Integer division truncates: 1536 gives "1KB", 3,000,000 gives "2MB" and 1023 gives "1023B".
     */
    private static String getLongFileSize(Long fileSize) {
        if (fileSize >= 1024 * 1024) {
            return (fileSize / (1024 * 1024)) + "MB";
        }
        if (fileSize >= 1024) {
            return (fileSize / (1024)) + "KB";
        }

        return fileSize  + "B";
    }

    /**
     * Takes a count of seconds and returns minutes:seconds with at least two digits each. Minutes
     * are not capped, so 125 gives "02:05" and 6000 gives "100:00".
     */
    public static String getTimeForLong(Long StringTime) {
        Long StringTimeHour = StringTime / 60;
        Long StringTimeSecond= StringTime % 60;
        String str = StringTimeHour < 10 ? "0" + StringTimeHour : StringTimeHour + "";
        str += ":";
        str += StringTimeSecond < 10 ? "0" + StringTimeSecond : StringTimeSecond + "";
        return str;
    }

    /**
     * Takes milliseconds, drops any remainder under a second, and prints mm:ss, or hh:mm:ss once
     * an hour is reached. Whole days are never printed, so hours wrap at 24. For example 3,725,000
     * gives "01:02:05" and 65,000 gives "01:05".
     */
    public static String formatDateTime(long mss) {
        StringBuffer dateTimes = new StringBuffer();
        long s = mss / 1000;
        long days = s / (60 * 60 * 24);
        long hours = (s % (60 * 60 * 24)) / (60 * 60);
        long minutes = (s % (60 * 60)) / 60;
        long seconds = s % 60;
        DecimalFormat df = new DecimalFormat("00");
        if (days > 0 || hours > 0) {
            dateTimes  .append(df.format(hours)).append(":").append(df.format(minutes)).append(":").append(df.format(seconds));
        } else {
            dateTimes.append(df.format(minutes)).append(":").append(df.format(seconds));
        }
        return dateTimes.toString();
    }

}
