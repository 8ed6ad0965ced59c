/*
 * Exposes the pinned header's drawn area and its adapter position.
 */
package com.ixteto.modelb.view.newMissionEvo.home.adapter;

import android.graphics.Rect;

public interface IPinnedHeaderDecorationEvo {
    Rect getPinnedHeaderRect();
    int getPinnedHeaderPosition();
}
