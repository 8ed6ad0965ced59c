/*
 * Pairs a visual warning state with a validity flag, both private and read through getters.
 */
package com.ixteto.common.camera.visual;

import com.ixteto.common.flycontroller.VisualWarnState;

public class VisualWarningInfo {

    private VisualWarnState warnState;

    private boolean valid;

    public VisualWarnState getWarnState() {
        return warnState;
    }

    public boolean isValid() {
        return valid;
    }
}
