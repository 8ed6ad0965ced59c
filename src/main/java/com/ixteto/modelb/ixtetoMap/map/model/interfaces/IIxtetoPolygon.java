/*
 * Describes a filled polygon on the map: its vertex positions, fill colour, opacity and pattern,
 * and stroke colour, plus remove(). Colours can be read or set as either a String or an int.
 */
package com.ixteto.modelb.ixtetoMap.map.model.interfaces;

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.List;

public interface IIxtetoPolygon {

    /**
     * Returns a list of lists of positions, while getLatLngs and setLatLngs work on one flat list.
     */
    List<List<IxtetoLatLng>> getLatLngList();

    List<IxtetoLatLng> getLatLngs();

    void setLatLngs(List<IxtetoLatLng> latLngList);

    Float getFillOpacity();

    String getFillColor();

    String getStrokeColor();

    int getFillColorAsInt();

    int getStrokeColorAsInt();

    String getFillPattern();

    void setFillPattern(String fillPattern);

    void setFillOpacity(Float circleOpacity);

    void setFillColor(int circleColor);

    void setFillColor(String circleColor);

    void setStrokeColor(int circleStrokeColor);

    void setStrokeColor(String circleStrokeColor);

    void remove();

}
