/*
 * Implements the reducer lifecycle with empty init and destroy, so it keeps no product state.
 */
package com.ixteto.modelblib.lib.domain.model.setting;

import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.sdk.product.BaseProduct;

public class MegephoneReducer implements RecyclableReducer<BaseProduct> {
    @Override
    public void init(BaseProduct product) {

    }

    @Override
    public void destroy() {

    }
}
