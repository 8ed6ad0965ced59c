/*
 * Collects a polygon's style and geometry through chainable with-methods, each of which returns
 * this. Colors are stored as ints, and the String overloads parse their input with
 * Color.parseColor, which throws IllegalArgumentException on text it cannot read. Geometry lives
 * in two lists that withLatLngs keeps linked and withLatLngList sets on its own.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import android.graphics.Color;

import com.ixteto.modelb.ixtetoMap.utils.ColorUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;
import java.util.List;

public class IxtetoPolygonOptions {

    /**
     * Boxed, so it stays null until withFillOpacity is called.
     */
    private Float fillOpacity;
    /**
     * Defaults to 0, which as an ARGB int is fully transparent.
     */
    private int fillColor;
    private int fillOutlineColor;
    private String fillPattern;
    /**
     * The flat ring; only withLatLngs fills it.
     */
    private final List<IxtetoLatLng> mLatLngList = new ArrayList<>();

    private final List<List<IxtetoLatLng>> mLatLngDoubleList = new ArrayList<>();

    private boolean isDraggable;
    private float zIndex = 0.0f;

    /**
     * 填充颜色不透明参数
     */
    public IxtetoPolygonOptions withFillOpacity(Float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    public Float getFillOpacity() {
        return fillOpacity;
    }

    /**
     * 填充颜色参数
     * @param fillColor 填充的颜色
     * @return IxtetoPolygonOptions
     */
    public IxtetoPolygonOptions withFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public IxtetoPolygonOptions withFillColor(String fillColor) {
        this.fillColor = Color.parseColor(fillColor);
        return this;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    /**
     * 多边形边缘颜色参数
     */
    public IxtetoPolygonOptions withFillOutlineColor(int fillOutlineColor) {
        this.fillOutlineColor = fillOutlineColor;
        return this;
    }

    public IxtetoPolygonOptions withFillOutlineColor(String fillOutlineColor) {
        this.fillOutlineColor = Color.parseColor(fillOutlineColor);
        return this;
    }

    public int getFillOutlineColorAsInt() {
        return fillOutlineColor;
    }

    /**
     * Built from the stored int, so a color given as text comes back in ColorUtils' format, not as
     * the text that was passed in.
     */
    public String getFillOutlineColor() {
        return ColorUtils.colorToRgbaString(fillOutlineColor);
    }

    /**
     * 填充图案参数
     */
    public IxtetoPolygonOptions withFillPattern(String fillPattern) {
        this.fillPattern = fillPattern;
        return this;
    }

    public String getFillPattern() {
        return fillPattern;
    }

    /**
     * 多边形轮廓路径参数
     */
    public IxtetoPolygonOptions withLatLngList(List<List<IxtetoLatLng>> latLngList) {
        // Copies the outer list only; the inner rings are still the caller's objects. mLatLngList
        // is left untouched, so getLatLngs may keep earlier points. A null argument throws
        // NullPointerException from addAll.
        mLatLngDoubleList.clear();
        mLatLngDoubleList.addAll(latLngList);
        return this;
    }

    /**
     * 多边形轮廓路径参数
     */
    public IxtetoPolygonOptions withLatLngs(List<IxtetoLatLng> latLngs) {
        mLatLngList.clear();
        mLatLngList.addAll(latLngs);

        // After withLatLngs([a,b,c]), getLatLngs() is [a,b,c] and getLatLngList() is [[a,b,c]];
        // that single ring is the same object as mLatLngList.
        mLatLngDoubleList.clear();
        mLatLngDoubleList.add(mLatLngList);
        return this;
    }

    public List<List<IxtetoLatLng>> getLatLngList() {
        // Returns the live internal list, so any change the caller makes to it changes these
        // options.
        return mLatLngDoubleList;
    }

    public List<IxtetoLatLng> getLatLngs() {
        return mLatLngList;
    }


    public boolean getDraggable() {
        return isDraggable;
    }

    /**
     * 是否可以拖动
     */
    public IxtetoPolygonOptions withDraggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    /**
     *    覆盖物的层级，默认值为0
     */
    public float getZIndex() {
        return zIndex;
    }


    /**
     * A plain setter that cannot be chained, unlike the with-methods.
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * A stroke width of 10f applies when setStrokeWidth is never called.
     */
    private float strokeWidth = 10f;

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
