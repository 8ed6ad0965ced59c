package com.ixteto.common.product;

public class IxtetoProductInfo {

    public void getProduct() {
    }
}
