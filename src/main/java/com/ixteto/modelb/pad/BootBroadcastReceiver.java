/*
 * Broadcast receiver whose onReceive does nothing on any broadcast. Its private helper deletes
 * update.zip under /data/media/0 on a non-UI thread when the file exists, ignoring the delete
 * result.
 */
package com.ixteto.modelb.pad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;

import java.io.File;

public class BootBroadcastReceiver  extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

    }

    /**
     * 删除系统升级文件
     */
    private void deleteSystemUpdateFile() {
        ThreadUtils.runOnNonUIThread(() -> {
            File file = new File("/data/media/0/update.zip");
            if (file.exists()) {
                file.delete();
            }
        });
    }
}
