package com.ixteto.modelb.ixtetoMap.map.model;

import android.graphics.Bitmap;

import com.ixteto.modelb.ixtetoMap.map.model.interfaces.IIxtetoMarkerOptions;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

/**
 * Fluent builder for a marker: position, icon (a style image name), text label and z-index. Each
 * with* setter returns this so calls can be chained. Boxed Float fields stay null until set, and
 * the int colours start at 0 (fully transparent). MapboxUtils turns these into SymbolOptions, with
 * zIndex as the symbol sort key.
 */
public class IxtetoMarkerOptions implements IIxtetoMarkerOptions {

    /**
     * Stored as given, not copied; a null position is not replaced by the converters.
     */
    private IxtetoLatLng latLng;
    private boolean isDraggable;
    private float zIndex;

    private String iconImage;
    private Float iconSize;
    private Float iconRotate;
    private Float[] iconOffset;
    private String iconAnchor;
    private Float iconOpacity;
    private int iconColor;
    private int iconHaloColor;
    private Float iconHaloWidth;
    private Float iconHaloBlur;

    private String textField;
    private String[] textFont;
    private Float textSize;
    private Float textMaxWidth;
    private Float textLetterSpacing;
    private String textJustify;
    private Float textRadialOffset;
    private String textAnchor;
    private Float textRotate;
    private String textTransform;
    private Float[] textOffset;
    private Float textOpacity;
    private int textColor;
    private int textHaloColor;
    private Float textHaloWidth;
    private Float textHaloBlur;

    /** A prebuilt image that the AMap side draws in place of the icon and text options. */
    private Bitmap bitmap;

    public IxtetoMarkerOptions withLatLng(IxtetoLatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    @Override
    public IxtetoLatLng getLatLng() {
        return latLng;
    }

    @Override
    public void setLatLng(IxtetoLatLng ixtetoLatLng) {
        this.latLng = ixtetoLatLng;
    }

    public IxtetoMarkerOptions withDraggable(boolean draggable) {
        this.isDraggable = draggable;
        return this;
    }

    public boolean getDraggable() {
        return isDraggable;
    }

    public IxtetoMarkerOptions withZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    public float getzIndex() {
        return zIndex;
    }

    @Override
    public void setzIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Name of an image already added to the map style (see IxtetoMapConstant).
     */
    public IxtetoMarkerOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public String getIconImage() {
        return iconImage;
    }

    public Float getIconSize() {
        return iconSize;
    }

    public IxtetoMarkerOptions withIconRotate(float iconRotate) {
        this.iconRotate = iconRotate;
        return this;
    }

    public Float getIconRotate() {
        return iconRotate;
    }

    /**
     * Offset of the icon from the position, {x, y}; negative y moves it up.
     */
    public IxtetoMarkerOptions withIconOffset(Float[] iconOffset) {
        this.iconOffset = iconOffset;
        return this;
    }

    public Float[] getIconOffset() {
        return iconOffset;
    }

    public String getIconAnchor() {
        return iconAnchor;
    }

    public Float getIconOpacity() {
        return iconOpacity;
    }

    public int getIconColor() {
        return iconColor;
    }

    public int getIconHaloColor() {
        return iconHaloColor;
    }

    public Float getIconHaloWidth() {
        return iconHaloWidth;
    }

    public Float getIconHaloBlur() {
        return iconHaloBlur;
    }

    public IxtetoMarkerOptions withTextField(String textField) {
        this.textField = textField;
        return this;
    }

    public String getTextField() {
        return textField;
    }

    public String[] getTextFont() {
        return textFont;
    }

    public IxtetoMarkerOptions withTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public Float getTextSize() {
        return textSize;
    }

    public Float getTextMaxWidth() {
        return textMaxWidth;
    }

    public Float getTextLetterSpacing() {
        return textLetterSpacing;
    }

    public String getTextJustify() {
        return textJustify;
    }

    public Float getTextRadialOffset() {
        return textRadialOffset;
    }

    public String getTextAnchor() {
        return textAnchor;
    }

    public Float getTextRotate() {
        return textRotate;
    }

    public String getTextTransform() {
        return textTransform;
    }

    /**
     * Offset of the text from the position in ems, {x, y}.
     */
    public IxtetoMarkerOptions withTextOffset(Float[] textOffset) {
        this.textOffset = textOffset;
        return this;
    }

    public Float[] getTextOffset() {
        return textOffset;
    }

    public Float getTextOpacity() {
        return textOpacity;
    }

    public IxtetoMarkerOptions withTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextHaloColor() {
        return textHaloColor;
    }

    public Float getTextHaloWidth() {
        return textHaloWidth;
    }

    public Float getTextHaloBlur() {
        return textHaloBlur;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
