/*
 * Callback that receives a downloaded size and a progress value as they change.
 */
package com.ixteto.modelb.view.firmwareupgrade.interfaces;

public interface OnProgressListener {

    void progressChange(int downLoadSize, float progress);

}
