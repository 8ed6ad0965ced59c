/*
 * Gives the file selector a folder icon for directories and a file icon for anything else.
 */
package com.ixteto.modelb.view.newMission.home.widget.fileselector;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ixteto.modelb.R;

import java.io.File;

/**
 * The selector's own icons: one for a folder, one for any other file.
 */
public class DefaultFileIconCreator implements FileSelectorAdapter.FileIconCreator {

    private final Context mContext;

    public DefaultFileIconCreator(Context context) {
        mContext = context;
    }

    @Override
    public Drawable getIcon(File file) {
        // A null file, or one that is not a directory, gets the file icon.
        return ContextCompat.getDrawable(mContext, file != null && file.isDirectory()
                ? R.drawable.ic_file_selector_folder : R.drawable.ic_file_selector_file);
    }
}
