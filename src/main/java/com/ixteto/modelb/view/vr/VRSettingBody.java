package com.ixteto.modelb.view.vr;

/** One row of the VR settings: its id (1 headset adjustment, 2 gimbal mode, 3 telemetry) and title. */
public class VRSettingBody {

    private final int id;
    private final String title;

    public VRSettingBody(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
