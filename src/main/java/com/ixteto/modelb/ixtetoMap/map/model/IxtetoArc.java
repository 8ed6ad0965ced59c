/*
 * Declares a class with no fields or methods, so instances carry no state.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

public class IxtetoArc {
}
