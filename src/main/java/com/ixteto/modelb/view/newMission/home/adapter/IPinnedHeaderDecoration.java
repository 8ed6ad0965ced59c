/*
 * Reports the pinned header's on-screen rectangle and its adapter position.
 */
package com.ixteto.modelb.view.newMission.home.adapter;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    Rect getPinnedHeaderRect();
    int getPinnedHeaderPosition();
}
