/*
 * Holds one integer video transfer-quality level, read and written through a plain getter and
 * setter.
 */
package com.ixteto.bean.dsp;

/**
 *  视频传输质量
 */
public class VideoTransferModeInfo {


    /**
     * 1:流畅 2:普清 3:高清
     */
    private int TransfMode;

    public int getTransfMode() {
        return TransfMode;
    }

    public void setTransfMode(int transfMode) {
        TransfMode = transfMode;
    }
}
