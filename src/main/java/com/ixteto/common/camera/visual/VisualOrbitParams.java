package com.ixteto.common.camera.visual;

import com.ixteto.common.mission.evo2.RotateDirect;

public class VisualOrbitParams {

    public int height;

    public int radius;

    public int speed;

    public RotateDirect direct;
}
