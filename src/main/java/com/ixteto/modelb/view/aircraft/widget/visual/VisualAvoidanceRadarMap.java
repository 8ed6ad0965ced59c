/*
 * Holds one radar-map implementation, chosen by the running Android API level, as a child that
 * fills this layout. updateNewValues and clearAllValues are forwarded to it unchanged. Every
 * constructor creates the child, so it exists before either method can be called.
 */
package com.ixteto.modelb.view.aircraft.widget.visual;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VisualAvoidanceRadarMap extends FrameLayout {

    private VisualAvoidanceBaseRadarMap radarMap;


    public VisualAvoidanceRadarMap(Context context) {
        super(context);
        init(context);
    }

    public VisualAvoidanceRadarMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VisualAvoidanceRadarMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        removeAllViews();
        // API level 20 and above gets VisualAvoidanceRadarMapAboveApi19, and level 19 and below
        // gets VisualAvoidanceRadarMapForApi19.
        if (Build.VERSION.SDK_INT > 19) {
            radarMap = new VisualAvoidanceRadarMapAboveApi19(context);
        } else {
            radarMap = new VisualAvoidanceRadarMapForApi19(context);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(radarMap,layoutParams);
    }

    /**
     * The array is passed on as is, with no copy or check at this level.
     */
    public void updateNewValues(float[] angleArr) {
        radarMap.updateNewValues(angleArr);
    }

    public void clearAllValues() {
        radarMap.clearAllValues();
    }



}
