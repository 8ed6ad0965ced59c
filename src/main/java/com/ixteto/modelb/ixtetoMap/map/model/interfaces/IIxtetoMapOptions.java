package com.ixteto.modelb.ixtetoMap.map.model.interfaces;

/**
 * Declares no methods, so implementing it requires nothing.
 */
public interface IIxtetoMapOptions {
}
