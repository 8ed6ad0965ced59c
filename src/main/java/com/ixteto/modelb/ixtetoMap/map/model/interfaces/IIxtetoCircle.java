/*
 * Describes a circle on the map as a centre IxtetoLatLng, a radius, and fill and stroke styling
 * (colour, opacity, blur, stroke width), each with a getter and setter, plus remove(). Colours can
 * be read or set as either a String or an int.
 */
package com.ixteto.modelb.ixtetoMap.map.model.interfaces;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

public interface IIxtetoCircle {

    IxtetoLatLng getLatLng();

    Float getCircleOpacity();

    Float getCircleBlur();

    Float getCircleStrokeOpacity();

    String getCircleColor();

    int getCircleColorAsInt();

    String getCircleStrokeColor();

    int getCircleStrokeColorAsInt();

    double getCircleRadius();

    Float getCircleStrokeWidth();

    void setLatLng(IxtetoLatLng latLng);

    void setCircleOpacity(Float circleOpacity);

    void setCircleBlur(Float circleBlur);

    void setCircleStrokeOpacity(Float circleStrokeOpacity);

    void setCircleColor(int circleColor);

    void setCircleColor(String circleColor);

    void setCircleStrokeColor(int circleStrokeColor);

    void setCircleStrokeColor(String circleStrokeColor);

    /**
     * Takes a boxed Float, whereas getCircleRadius returns a primitive double.
     */
    void setCircleRadius(Float circleRadius);

    void setCircleStrokeWidth(Float circleStrokeWidth);

    void remove();

}
