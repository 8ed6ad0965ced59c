package com.ixteto.modelb.view.camera.interfaces;

import android.view.View;

/**
 * Told when a camera mode indicator (ModeIndicateView) is tapped, with the tapped view.
 */
public interface ModeIndicateUpdateListener {
    void onModeIndicateUpdate(View view);
}
