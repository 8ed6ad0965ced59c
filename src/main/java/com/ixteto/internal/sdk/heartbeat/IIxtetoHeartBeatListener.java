/*
 * A callback that receives a heartbeat status together with the product info passed alongside it.
 */
package com.ixteto.internal.sdk.heartbeat;

import com.ixteto.common.product.IxtetoProductInfo;
import com.ixteto.internal.sdk.flycontroller.HeartBeatStatus;

public interface IIxtetoHeartBeatListener {

    void onHeartBeatStatus(HeartBeatStatus heartBeatStatus, IxtetoProductInfo ixtetoProductInfo);
}
