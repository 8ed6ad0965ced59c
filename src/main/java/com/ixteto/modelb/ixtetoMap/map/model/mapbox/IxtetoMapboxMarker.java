/*
 * Declares an empty public class with no state and no behaviour.
 */
package com.ixteto.modelb.ixtetoMap.map.model.mapbox;

public class IxtetoMapboxMarker {
}
