package com.ixteto.modelb.view.aircraft.widget.codec;

/**
 * A tap on the video mask: where it lies on the screen (raw coordinates) and inside the mask view.
 */
public class CodecMaskTapPoint {

    public float screen_x;

    public float screen_y;

    public float container_x;

    public float container_y;
}
