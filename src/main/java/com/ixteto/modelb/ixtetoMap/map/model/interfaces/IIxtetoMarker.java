/*
 * Describes a point marker on the map as a position plus two styled parts. The first is an icon
 * with image, opacity, size, anchor, rotation, offset, halo and colour. The second is a text label
 * with font, offset, anchor, spacing, width, transform, justification, opacity, size, rotation,
 * halo and colour. Each property has a matching getter and setter, alongside remove() and a
 * z-index.
 */
package com.ixteto.modelb.ixtetoMap.map.model.interfaces;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public interface IIxtetoMarker {

    IxtetoLatLng getLatLng();

    /**
     * The icon can be named by this String or supplied directly as a Bitmap through getIconBitmap
     * and setIconBitmap.
     */
    String getIconImage();

    Float getIconOpacity();

    Float getIconSize();

    String getIconAnchor();

    Float getIconRotate();

    PointF getIconOffset();

    Float getIconHaloBlur();

    /**
     * Halo, icon and text colours here are plain ints only, unlike the String-or-int pairs on
     * circles, polygons and polylines.
     */
    int getIconHaloColor();

    Float getIconHaloWidth();

    int getIconColor();

    String getTextField();

    PointF getTextOffset();

    String getTextAnchor();

    /**
     * Returns an array, so a label can list more than one font name.
     */
    String[] getTextFont();

    Float getTextLetterSpacing();

    Float getTextMaxWidth();

    String getTextTransform();

    String getTextJustify();

    Float getTextOpacity();

    Float getTextSize();

    Float getTextRotate();

    Float getTextHaloBlur();

    int getTextHaloColor();

    Float getTextHaloWidth();

    int getTextColor();

    Bitmap getIconBitmap();

    /**
     * Spelled getZIndex with a capital Z, unlike getzIndex on IIxtetoMarkerOptions.
     */
    float getZIndex();


    void setLatLng(IxtetoLatLng latLng);

    void setIconImage(String iconImage);

    void setIconOpacity(Float iconOpacity);

    void setIconSize(Float iconSize);

    void setIconAnchor(String iconAnchor);

    void setIconRotate(Float iconRotate);

    void setIconOffset(PointF iconOffset);

    void setIconHaloBlur(Float iconHaloBlur);

    void setIconHaloColor(int iconHaloColor);

    void setIconHaloWidth(Float iconHaloWidth);

    void setIconColor(int iconColor);

    void setTextField(String textField);

    void setTextOffset(PointF textOffset);

    void setTextAnchor(String textAnchor);

    void setTextFont(String[] textFont);

    void setTextLetterSpacing(Float textLetterSpacing);

    void setTextMaxWidth(Float textMaxWidth);

    void setTextTransform(String textTransform);

    void setTextJustify(String textJustify);

    void setTextOpacity(Float textOpacity);

    void setTextSize(Float textSize);

    void setTextRotate(Float textRotate);

    void setTextHaloBlur(Float textHaloBlur);

    void setTextHaloColor(int textHaloColor);

    void setTextHaloWidth(Float textHaloWidth);

    void setTextColor(int textColor);

    void setIconBitmap(Bitmap iconBitmap);

    void remove();

    void setZIndex(float zIndex);
}
