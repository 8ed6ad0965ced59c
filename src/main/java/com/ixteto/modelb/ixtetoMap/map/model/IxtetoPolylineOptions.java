/*
 * Gathers polyline style and points through chainable with-methods that each return this, so a
 * caller can set every value in one expression. The boxed Float and String fields stay null until
 * they are set. Primitive fields start at Java defaults: a line color of 0 (transparent), a zIndex
 * of 0, and false for dragging and dotted lines. setDottedLine is a plain setter and does not
 * return the builder.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;
import java.util.List;

public class IxtetoPolylineOptions {

    private String lineJoin;
    private Float lineOpacity;
    /**
     * Stored as an ARGB int; 0 means fully transparent.
     */
    private int lineColor;
    private Float lineWidth;
    private float zIndex;
    /**
     * Final, so withLatLngs refills this one list instead of replacing it.
     */
    private final List<IxtetoLatLng> latLngList = new ArrayList<>();
    private Float lineGapWidth;
    private Float lineOffset;
    private Float lineBlur;
    private String linePattern;
    private boolean isDraggable;

    /**
     * Set only through setDottedLine, which returns void and so ends a chain.
     */
    private boolean isDottedLine = false;


    public IxtetoPolylineOptions withLineJoin(String lineJoin) {
        this.lineJoin = lineJoin;
        return this;
    }

    public String getLineJoin() {
        return lineJoin;
    }

    public IxtetoPolylineOptions withLineOpacity(Float lineOpacity) {
        this.lineOpacity = lineOpacity;
        return this;
    }

    public Float getLineOpacity() {
        return lineOpacity;
    }

    public IxtetoPolylineOptions withLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public int getLineColor() {
        return lineColor;
    }

    public IxtetoPolylineOptions withLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public Float getLineWidth() {
        return lineWidth;
    }

    public float getZIndex() {
        return zIndex;
    }

    public IxtetoPolylineOptions withZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public IxtetoPolylineOptions withLineGapWidth(Float lineGapWidth) {
        this.lineGapWidth = lineGapWidth;
        return this;
    }

    public Float getLineGapWidth() {
        return lineGapWidth;
    }

    public IxtetoPolylineOptions withLineOffset(Float lineOffset) {
        this.lineOffset = lineOffset;
        return this;
    }

    public Float getLineOffset() {
        return lineOffset;
    }

    public IxtetoPolylineOptions withLineBlur(Float lineBlur) {
        this.lineBlur = lineBlur;
        return this;
    }

    public Float getLineBlur() {
        return lineBlur;
    }

    public IxtetoPolylineOptions withLinePattern(String linePattern) {
        this.linePattern = linePattern;
        return this;
    }

    public String getLinePattern() {
        return linePattern;
    }

    public IxtetoPolylineOptions withLatLngs(List<IxtetoLatLng> latLngs) {
        // Clearing first makes each call replace the points rather than add to them; later changes
        // to the caller's list do not reach here. A null argument throws NullPointerException.
        latLngList.clear();
        latLngList.addAll(latLngs);

        return this;
    }

    public List<IxtetoLatLng> getLatLngs() {
        // Returns the live internal list, so changes made to it alter these options.
        return latLngList;
    }

    public boolean getDraggable() {
        return isDraggable;
    }

    public IxtetoPolylineOptions withDraggable(boolean draggable) {
        isDraggable = draggable;
        return this;
    }

    public boolean isDottedLine() {
        return isDottedLine;
    }

    public void setDottedLine(boolean dottedLine) {
        isDottedLine = dottedLine;
    }
}
