package com.ixteto.internal.camera.rx;

import com.ixteto.sdk.camera.rx.RxIxtetoBaseCamera;

/** The FLIR Duo camera as Observables (the base camera calls). */
public interface RxIxtetoFlirDuo extends RxIxtetoBaseCamera {
}
