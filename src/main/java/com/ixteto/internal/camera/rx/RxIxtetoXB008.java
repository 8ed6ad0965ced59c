package com.ixteto.internal.camera.rx;

import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;

/** The XB008 camera as Observables (the base camera calls). */
public interface RxIxtetoXB008 extends RxIxtetoBaseCamera {
}
