/*
 * Builds a new Mapbox-backed map view on every call, using the application-wide context.
 */
package com.ixteto.modelb.ixtetoMap.mapView;

import com.ixteto.modelb.G2Application;

public class IxtetoMapViewFactory {

    public static IIxtetoMapView getMapView(){
        return new IxtetoMapboxView(G2Application.context);
    }

}
