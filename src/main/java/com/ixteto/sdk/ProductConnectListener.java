/*
 * Callbacks through which Ixteto reports a product connecting and disconnecting.
 */
package com.ixteto.sdk;

import com.ixteto.sdk.product.BaseProduct;

public interface ProductConnectListener {

    void productConnected(BaseProduct baseProduct);

    void productDisconnected();
}
