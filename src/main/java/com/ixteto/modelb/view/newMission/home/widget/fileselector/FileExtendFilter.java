package com.ixteto.modelb.view.newMission.home.widget.fileselector;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.Locale;

/**
 * Lets the file selector show folders, to browse into, and files whose extension is one of the
 * given ones (without the dot, any letter case), e.g. "kml" and "kmz".
 */
public class FileExtendFilter implements FileFilter {

    private final List<String> mExtensions;

    public FileExtendFilter(List<String> extensions) {
        mExtensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        for (String allowed : mExtensions) {
            if (allowed.toLowerCase(Locale.US).equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
