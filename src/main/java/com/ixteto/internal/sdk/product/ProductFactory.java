/*
 * Picks the product implementation for a reported product type and tears it down again; the switch
 * on a null type throws a NullPointerException.
 */
package com.ixteto.internal.sdk.product;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.sdk.product.BaseProduct;

/**
 * Makes the product object of a product type reported by the aircraft's heartbeat.
 */
public class ProductFactory {

    private ProductFactory() {
    }

    public static BaseProduct create(IxtetoProductType type) {
        // X_STAR and PREMIUM get the X-Star classes; any other type gets EvoAircraftImpl.
        switch (type) {
            case X_STAR:
            case PREMIUM:
                return new XStarAircraftImpl(type);
            default:
                return new EvoAircraftImpl(type);
        }
    }

    /**
     * Products that are not an AircraftImpl are left alone; every product that create returns is
     * one.
     */
    public static void destroy(BaseProduct product) {
        if (product instanceof AircraftImpl) {
            ((AircraftImpl) product).destroy();
        }
    }
}
