/*
 * Holds the drawing settings for a circle on the map: radius, fill and stroke colours and
 * opacities, blur, stroke width, centre, drag flag and z-index. Every with* setter stores its
 * value and returns this so calls can be chained, while setZIndex returns nothing and ends a
 * chain. Colours are kept as ARGB ints. String setters parse them with Color.parseColor, and
 * string getters format them through ColorUtils.colorToRgbaString, so the text read back can
 * differ in form from the text given. The Float settings are boxed and stay null until set.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import android.graphics.Color;

import com.ixteto.modelb.ixtetoMap.utils.ColorUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public class IxtetoCircleOptions {
    private Float circleRadius;
    /**
     * Stays 0, a fully transparent ARGB value, until a colour setter runs; circleStrokeColor
     * behaves the same way.
     */
    private int circleColor; // 填充色
    private Float circleBlur; // 模糊
    private Float circleOpacity; // 不透明度
    private Float circleStrokeWidth;
    private int circleStrokeColor;
    private Float circleStrokeOpacity;
    /**
     * Final and created here, so the centre is never null; withLatLng copies values into it
     * instead of replacing it.
     */
    private final IxtetoLatLng centerLatlng = new IxtetoLatLng();// 圆心
    private boolean isDraggable;// 是否可以拖动
    private float zIndex;

    /**
     * 填充圆圈半径。
     */
    public IxtetoCircleOptions withCircleRadius(Float circleRadius) {
        this.circleRadius = circleRadius;
        return this;
    }

    /**
     * get circle radius
     */
    public Float getCircleRadius() {
        return circleRadius;
    }

    /**
     * 设置圆的填充色，整型。
     */
    public IxtetoCircleOptions withCircleColor(int circleColor) {
        this.circleColor = circleColor;
        return this;
    }

    /**
     * 设置圆的填充色，颜色字符串。
     */
    public IxtetoCircleOptions withCircleColor(String circleColor) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on text it cannot parse, which leaves the old colour in place.
        this.circleColor = Color.parseColor(circleColor);
        return this;
    }

    /**
     * 返回圆的填充色。
     *
     * @return 返回圆的填充色
     */
    public int getCircleColorAsInt() {
        return circleColor;
    }

    /**
     * 返回圆的填充色，rgba字符串。
     *
     * @return 返回圆的填充色
     */
    public String getCircleColor() {
        // Builds the string from the stored int on each call rather than keeping the text that was
        // passed to the setter.
        return ColorUtils.colorToRgbaString(circleColor);
    }

    /**
     *填充模糊。
     */
    public IxtetoCircleOptions withCircleBlur(Float circleBlur) {
        this.circleBlur = circleBlur;
        return this;
    }

    /**
     * get circle blur
     */
    public Float getCircleBlur() {
        return circleBlur;
    }

    /**
     * 圆圈的不透明度。
     */
    public IxtetoCircleOptions withCircleOpacity(Float circleOpacity) {
        this.circleOpacity = circleOpacity;
        return this;
    }

    /**
     * get circle opacity
     */
    public Float getCircleOpacity() {
        return circleOpacity;
    }

    /**
     * 圆圈笔触的宽度。
     */
    public IxtetoCircleOptions withCircleStrokeWidth(Float circleStrokeWidth) {
        this.circleStrokeWidth = circleStrokeWidth;
        return this;
    }

    /**
     * get circle stroke width
     */
    public Float getCircleStrokeWidth() {
        return circleStrokeWidth;
    }

    /**
     * 圆的笔触颜色。
     */
    public IxtetoCircleOptions withCircleStrokeColor(int circleStrokeColor) {
        this.circleStrokeColor = circleStrokeColor;
        return this;
    }

    /**
     * 返回圆的线型颜色，整型
     *
     * @return 返回圆的线型颜色，整型
     */
    public int getCircleStrokeColorAsInt() {
        return circleStrokeColor;
    }

    /**
     * 圆的笔触颜色。颜色字符串
     */
    public IxtetoCircleOptions withCircleStrokeColor(String circleStrokeColor) {
        this.circleStrokeColor =  Color.parseColor(circleStrokeColor);
        return this;
    }

    /**
     * 返回圆的线型颜色
     * @return 返回圆的线型颜色
     */
    public String getCircleStrokeColor() {
        return ColorUtils.colorToRgbaString(circleStrokeColor);
    }

    /**
     * 圆圈笔触的不透明度。
     */
    public IxtetoCircleOptions withCircleStrokeOpacity(Float circleStrokeOpacity) {
        this.circleStrokeOpacity = circleStrokeOpacity;
        return this;
    }

    /**
     * get circle stroke opacity
     */
    public Float getCircleStrokeOpacity() {
        return circleStrokeOpacity;
    }

    /**
     * 设置圆圈中心的坐标
     *
     * @param center 圆圈中心的坐标
     */
    public IxtetoCircleOptions withLatLng(IxtetoLatLng center) {
        // Copies only latitude and longitude, so later changes to center do not reach these
        // options; a null center throws NullPointerException here.
        this.centerLatlng.setLatitude(center.getLatitude());
        this.centerLatlng.setLongitude(center.getLongitude());
        return this;
    }

    /**
     * 获取当前圆心位置坐标
     *
     * @return 当前圆心位置坐标
     */
    public IxtetoLatLng getLatLng() {
        // Returns the internal object itself, so changing its coordinates changes the centre held
        // by these options.
        return centerLatlng;
    }

    /**
     * 获取圆是否可拖动。
     */
    public boolean getDraggable() {
        return isDraggable;
    }

    /**
     * 设置圆是否可拖动。
     *
     * @param draggable 圆是否可拖动
     */
    public IxtetoCircleOptions withDraggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    /**
     * 设置此圆圈z高度。
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

}
