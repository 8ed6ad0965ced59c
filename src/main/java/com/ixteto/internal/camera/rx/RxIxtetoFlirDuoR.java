package com.ixteto.internal.camera.rx;

/** The FLIR Duo R camera as Observables. */
public interface RxIxtetoFlirDuoR extends RxIxtetoFlirDuo {
}
