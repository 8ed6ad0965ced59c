/*
 * Manager that keeps the base constructor's camera-full layout and reports the map container as
 * its default layout.
 */
package com.ixteto.modelb.view.aircraft.intercept.manager;

import android.content.Context;
import android.view.View;

import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;

public class CodecInterceptManager extends BaseInterceptManager {

    public CodecInterceptManager(Context context, InterceptState interceptState) {
        super(context, interceptState);
    }

    @Override
    public View getDefaultLayout() {
        return mapContainer;
    }
}
