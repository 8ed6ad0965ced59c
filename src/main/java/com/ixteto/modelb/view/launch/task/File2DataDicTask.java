/*
 * Copies the bundled asset video/videoCover.mp4 to a given file path on a background thread, and
 * only once, because an existing file at that path counts as done. The boolean result is only
 * logged when the task finishes.
 */
package com.ixteto.modelb.view.launch.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class File2DataDicTask extends AsyncTask<Void,Integer,Boolean> {
    private final Context context;
    private final String newPath;

    public File2DataDicTask(Context context, String path) {
        this.context= context;
        this.newPath= path;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return copyFileToDataDic(context,newPath);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        Log.d("File2DataDicTask", "onPostExecute: "+aBoolean);
    }

    private boolean copyFileToDataDic(Context context, String newPath) {
        File file = new File(newPath);
        // Any file already at the path is kept, whatever its content, and reported as success.
        if (file.exists()){
           return true;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open("video/videoCover.mp4");
            fos = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            is.close();
            fos.close();
        }  catch (IOException e) {
            // A failure to open or copy gives false; a partly written file is removed from the path.
            e.printStackTrace();
            // Either stream may still be null if opening failed, and closeQuietly skips a null.
            closeQuietly(is);
            closeQuietly(fos);
            file.delete();
            return false;
        }
        try {
            is.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Closes a stream if there is one and drops any error, so the cleanup cannot replace the
     * original failure.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

}
