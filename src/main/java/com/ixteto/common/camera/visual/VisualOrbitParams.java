/*
 * Holds orbit height, radius, speed and rotation direction as public fields.
 */
package com.ixteto.common.camera.visual;

import com.ixteto.common.mission.evo2.RotateDirect;

public class VisualOrbitParams {

    public float height;

    public float radius;

    public float speed;

    public RotateDirect direct;
}
