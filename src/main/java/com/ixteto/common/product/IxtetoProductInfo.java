/*
 * Wraps one product type, fixed at construction because the field is final and has no setter.
 */
package com.ixteto.common.product;

/**
 * The product a heartbeat comes from.
 */
public class IxtetoProductInfo {

    private final IxtetoProductType product;

    public IxtetoProductInfo(IxtetoProductType product) {
        this.product = product;
    }

    public IxtetoProductType getProduct() {
        return product;
    }
}
