package com.ixteto.sdk;

import com.ixteto.sdk.product.BaseProduct;

public interface ProductConnectListener {

    void productConnected(BaseProduct arg0);

    void productDisconnected();
}
