package com.ixteto.modelb.view.camera.interfaces;

/** Told when the switch of a general camera setting row changes (position in the list, new state). */
public interface OnCameraGeneralSettingSwitchListener {
    void checkChange(int position, boolean enable);
}
