/*
 * Gson target for the HTTP media list response. pathlist stays null when the JSON has no such key,
 * so toString then throws NullPointerException.
 */
package com.ixteto.IxtetoNet2.ablum.bean;

import com.ixteto.internal.sdk.album.AlbumMediaItem;

import java.util.List;

public class AlbumMediaInfo {

    public int total;
    public int result;
    public List<AlbumMediaItem> pathlist;

    @Override
    public String toString() {
        return "AlbumMediaInfo{" +
                "total=" + total +
                ", result=" + result +
                ", pathlist.size=" + pathlist.size() +
                '}';
    }
}
