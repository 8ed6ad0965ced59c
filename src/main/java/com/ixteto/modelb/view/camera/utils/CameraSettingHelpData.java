package com.ixteto.modelb.view.camera.utils;

/** One entry of the camera settings help: its title, its text and its place in the list. */
public class CameraSettingHelpData {
    public String title;
    public String info;
    public int index;
}
