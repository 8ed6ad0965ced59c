/*
 * Serializable holder for one school document entry, filled through setters and read by the
 * download-aware subclass. Two members derive values: getUrl falls back to downurl, and
 * initLocalPath builds the on-disk path from the school directory and the file name. Several
 * getters are package-private, so only classes in this package can read them.
 */
package com.ixteto.modelblib.lib.domain.model.school.bean;

import com.ixteto.modelblib.lib.domain.core.network.NetworkConstant;

import java.io.File;
import java.io.Serializable;

public class SchoolCommonBean implements Serializable {

    private int iconRes;
    private String type;
    private String filename;
    private String localPath;
    private String version;
    /**
     * Defaults to "0" rather than null.
     */
    private String uploadDateTime = "0";
    private String url;
    private String downurl;
    private String md5;
    /**
     * Stored as text, but the subclass parses it as an int byte count when checking the file on
     * disk; with the "0" default, only an empty file would match.
     */
    private String file_size = "0";
    private String summaryZh;
    private String summaryEN;
    private String language;

    public int getIconRes() {

        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns the stored path, so a caller can assign it and use it in one expression.
     */
    public String setLocalPath(String localPath) {
        this.localPath = localPath;
        return localPath;
    }

    String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Falls back to downurl when no separate url was set; if both are unset the result is null.
     */
    String getUrl() {
        return url == null ? downurl : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getFileSize() {
        return file_size;
    }

    public void setFileSize(String fileSize) {
        file_size = fileSize;
    }

    String getSummaryZh() {
        return summaryZh;
    }

    public void setSummaryZh(String summaryZh) {
        this.summaryZh = summaryZh;
    }

    String getSummaryEN() {
        return summaryEN;
    }

    public void setSummaryEN(String summaryEN) {
        this.summaryEN = summaryEN;
    }

    String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    /**
     * Only entries with a download url get a path, built as schoolDirPath plus the separator plus
     * filename. When downurl is null, localPath keeps whatever value it already had.
     */
    void initLocalPath() {
        if (downurl != null) {
            localPath = NetworkConstant.schoolDirPath + File.separator + this.getFilename();
        }
    }

    public String getUploadDateTime() {
        return uploadDateTime;
    }

    public void setUploadDateTime(String uploadDateTime) {
        this.uploadDateTime = uploadDateTime;
    }

    /**
     * Prints the raw fields, so url shows null when unset, unlike getUrl.
     */
    @Override
    public String toString() {
        String sb = "SchoolCommonBean{" + '\n'
                + "filename=           " + filename + '\n'
                + "localPath=          " + localPath + '\n'
                + "type=               " + type + '\n'
                + "version=            " + version + '\n'
                + "url=                " + url + '\n'
                + "downurl=            " + downurl + '\n'
                + "md5=                " + md5 + '\n'
                + "fileSize=           " + file_size + '\n'
                + "summaryZh=          " + summaryZh + '\n'
                + "summaryEN=          " + summaryEN + '\n'
                + "language=           " + language + '\n'
                + '}';
        return sb;
    }
}
