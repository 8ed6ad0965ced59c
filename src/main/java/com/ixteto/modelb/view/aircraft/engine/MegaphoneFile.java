/*
 * Holds one megaphone recording's path, name and already formatted size and duration text, plus
 * its playback state, which starts as NORMAL and is changed by whoever plays it.
 */
package com.ixteto.modelb.view.aircraft.engine;

/**
 * 类描述:喊话器录音文件(本地 mp3)
 */
public class MegaphoneFile {
    private String filePath;
    private String fileName;
    /**
     * Kept as display text, not a byte count.
     */
    private String fileSize;
    private String fileDuration;
    private MegaphoneStateType playState = MegaphoneStateType.NORMAL;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    /**
     * 时长和大小,例如 "01:15  2MB"
     */
    public String getFileDurationAndSize() {
        // A field never set shows as the text null, for example "null  2MB".
        return fileDuration + "  " + fileSize;
    }

    public MegaphoneStateType getPlayState() {
        return playState;
    }

    public void setPlayState(MegaphoneStateType playState) {
        this.playState = playState;
    }
}
