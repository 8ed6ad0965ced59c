/*
 * Root DSP contract. Its sole member returns the RxIxtetoDsp reactive view.
 */
package com.ixteto.sdk.dsp;

import com.ixteto.sdk.dsp.rx.RxIxtetoDsp;

public interface IxtetoDsp {

    RxIxtetoDsp toRx();
}
