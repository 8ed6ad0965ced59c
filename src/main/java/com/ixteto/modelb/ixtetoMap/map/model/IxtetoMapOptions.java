/*
 * Declares no fields or methods, so it carries no settings.
 */
package com.ixteto.modelb.ixtetoMap.map.model;

public class IxtetoMapOptions {

}
