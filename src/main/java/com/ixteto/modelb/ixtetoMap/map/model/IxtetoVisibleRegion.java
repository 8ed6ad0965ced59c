/*
 * An empty public class with no fields or methods, holding no state.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

public class IxtetoVisibleRegion {
}
