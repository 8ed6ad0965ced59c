package com.ixteto.internal.camera;

import com.ixteto.internal.camera.rx.RxIxtetoFlirDuo;
import com.ixteto.sdk.camera.IxtetoBaseCamera;

/** The FLIR Duo thermal camera: the base camera calls; IxtetoFlirDuoR adds its radiometry. */
public interface IxtetoFlirDuo extends IxtetoBaseCamera {

    @Override
    RxIxtetoFlirDuo toRx();
}
