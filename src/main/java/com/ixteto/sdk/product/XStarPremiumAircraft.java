/*
 * Subtype of XStarAircraft that adds no members of its own.
 */
package com.ixteto.sdk.product;

public interface XStarPremiumAircraft extends XStarAircraft {

}
