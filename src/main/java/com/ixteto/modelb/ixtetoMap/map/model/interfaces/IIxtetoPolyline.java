/*
 * Describes a line on the map through a list of positions, styled by width, blur, opacity, colour,
 * gap width, join, pattern and offset, each with a getter and setter, plus remove(). Colour can be
 * set as a String or int.
 */
package com.ixteto.modelb.ixtetoMap.map.model.interfaces;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.List;

public interface IIxtetoPolyline {
    Float getLineBlur();

    List<IxtetoLatLng> getLatLngs();

    Float getLineWidth();

    Float getLineOpacity();

    String getLineColor();

    int getLineColorAsInt();

    Float getLineGapWidth();

    String getLineJoin();

    String getLinePattern();

    Float getLineOffset();

    void setLineBlur(Float lineBlur);

    /**
     * The setter is named setLatLngList while the matching getter is getLatLngs.
     */
    void setLatLngList(List<IxtetoLatLng> latLngList);

    void setLineWidth(Float lineWidth);

    void setLineOpacity(Float lineOpacity);

    void setLineColor(String lineColor);

    void setLineColor(int lineColor);

    void setLineGapWidth(Float lineGapWidth);

    void setLineJoin(String lineJoin);

    void setLinePattern(String linePattern);

    void setLineOffset(Float lineOffset);

    void remove();
}
