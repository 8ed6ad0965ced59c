/*
 * Abstract View base that defines two operations every radar-map implementation must provide:
 * taking a new float array of values and clearing all values. Subclasses do the actual drawing.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class VisualAvoidanceBaseRadarMap extends View {

    public VisualAvoidanceBaseRadarMap(Context context) {
        super(context);
    }

    public VisualAvoidanceBaseRadarMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VisualAvoidanceBaseRadarMap(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void updateNewValues(float[] data);

    public abstract void clearAllValues();

}
