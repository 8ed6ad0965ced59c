package com.ixteto.modelblib.view.map;

import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;

/**
 * Tells the flight screen what a mission panel needs: which view to show full size, and when the
 * mission starts and ends.
 */
public interface OnMissionListener {

    void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus);

    void onMissionStart();

    void onMissionExit();
}
