/*
 * Gson target for the camera's reply before a file transfer: status, total size, package size and
 * count, checksum text, file number, id and window. Serializable so it can be passed as a whole.
 */
package com.ixteto.IxtetoNet2.ablum.bean.json;

import java.io.Serializable;

/**
 *
 * 媒体文件传输前响应json bean
 */
public class FileResponseStatusJsonBean implements Serializable{

    public int status;

    public int size;

    public int packsize;

    public int packnumber;

    public String checknums;

    public int fileno;

    public int id;

    public int window;

    /**
     * window is not included in this output.
     */
    @Override
    public String toString() {
        return "FileResponseStatusBean{" +
                "status=" + status +
                ", size=" + size +
                ", packsize=" + packsize +
                ", packnumber=" + packnumber +
                ", checknums='" + checknums + '\'' +
                ", fileno=" + fileno +
                ", id=" + id +
                '}';
    }
}
