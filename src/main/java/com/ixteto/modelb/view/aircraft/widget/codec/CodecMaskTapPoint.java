package com.ixteto.modelb.view.aircraft.widget.codec;

/**
 * 类描述:图传画面上的点击点,屏幕坐标(raw)和容器内坐标
 */
public class CodecMaskTapPoint {
    public float screen_x;
    public float screen_y;
    public float container_x;
    public float container_y;
}
