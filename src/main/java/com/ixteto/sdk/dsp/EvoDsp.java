/*
 * Extends IxtetoDsp with a callback-based setter and narrows toRx to return the RxEvoDsp view.
 */
package com.ixteto.sdk.dsp;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.sdk.dsp.rx.RxEvoDsp;

public interface EvoDsp extends IxtetoDsp {

    void setVideoLinkState(boolean value, CallbackWithNoParam callback);

    RxEvoDsp toRx();
}
