package com.ixteto.modelb.view.camera.interfaces;

/**
 * A camera setting view driven from the remote controller: its custom button, its wheel turned
 * one step (direction -1 or 1) and the wheel pressed (false: the view had nothing to pick).
 */
public interface RemoteControllerEventListener {

    void rcCustomButtonClick();

    void rcWheelSlide(int direction);

    boolean rcWheelClick();
}
