package com.ixteto.modelb.view.vr.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A vertical scale for speed or altitude in the VR telemetry, one unit per tick. */
public class IxtetoTelemetryScaleView extends DegreeScaleView {

    public IxtetoTelemetryScaleView(Context context) {
        this(context, null);
    }

    public IxtetoTelemetryScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVertical = true;
    }
}
