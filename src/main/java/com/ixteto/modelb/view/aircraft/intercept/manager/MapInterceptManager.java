/*
 * Manager that, after the base constructor's camera-full setup, applies the map-full layout at
 * once with the camera as overlay. Its default layout is the camera container.
 */
package com.ixteto.modelb.view.aircraft.intercept.manager;

import android.content.Context;
import android.view.View;

import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;

public class MapInterceptManager extends BaseInterceptManager implements View.OnClickListener {

    public MapInterceptManager(Context context, InterceptState interceptState) {
        super(context, interceptState);

        cameraContainer.overlay();
        mapContainer.overspread();
        mapSet.applyTo(mainConstraint);
    }

    @Override
    public View getDefaultLayout() {
        return cameraContainer;
    }
}
