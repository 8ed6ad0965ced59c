package com.ixteto.modelb.view.flightlog.interfaces;

import com.ixteto.modelblib.lib.domain.model.flightlog.engine.FlightRecordData;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;

import java.util.ArrayList;

/**
 * Replays a flight record on a map: the track, the media taken along it and the drone at a
 * chosen point of the record.
 */
public interface IFlightRecordMapControl {

    void setBaseData(ArrayList<FlightRecordData> flightRecordData, ArrayList<FlightRecordData> mediaRecordData, String imageDir);

    void drawFlyLine(int index, int lineWidth, int color);

    /** Moves the drone to record point index and returns its position. */
    IxtetoLatLng moveMark(int index);

    void moveCameraPosition();

    void setIxtetoLatLngCallback(IFlightRecordIxtetoLatLngCallback iFlightRecordIxtetoLatLngCallback);

    void gesturesEnable(boolean enable);

    void showAllFlightRecord();
}
