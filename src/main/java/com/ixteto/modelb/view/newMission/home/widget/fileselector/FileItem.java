/*
 * Wraps a File for the selector list, with a flag marking an entry that stands for going back up a
 * level; the flag defaults to false.
 */
package com.ixteto.modelb.view.newMission.home.widget.fileselector;

import java.io.File;

public class FileItem{
    private File file;
    private boolean isBackFileItem = false;

    FileItem(File file) {
        this.file = file;
    }

    FileItem(File file, boolean isBackFileItem){
        this.file = file;
        this.isBackFileItem = isBackFileItem;
    }



    String getFileName(){
        return file.getName();
    }


    boolean isBackFileItem(){
        return this.isBackFileItem;
    }

    public File getFile() {
        return file;
    }
}
