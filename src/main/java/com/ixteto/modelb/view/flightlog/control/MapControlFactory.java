/*
 * Creates the Google Maps common map control and builds the flight-record control that goes with
 * it. Only a GmapCommonControl produces a flight-record control, so the common control should come
 * from instanceCommonControl.
 */
package com.ixteto.modelb.view.flightlog.control;

import android.app.Activity;
import android.content.Context;

import com.ixteto.modelb.view.flightlog.interfaces.IFlightRecordMapControl;
import com.ixteto.modelb.view.flightlog.interfaces.IMapCommonControl;

public class MapControlFactory {

    public static IMapCommonControl instanceCommonControl(Context context) {
        return new GmapCommonControl(context);
    }

    public static IFlightRecordMapControl getFlightRecordMapControl(IMapCommonControl iMapCommonControl, Activity activity) {
        if (iMapCommonControl instanceof GmapCommonControl){
            return new GFlightRecordMapControl((GmapCommonControl) iMapCommonControl,activity);
        }
        // Any other implementation, or null, yields null here, which callers must handle.
        return null;
    }

}
