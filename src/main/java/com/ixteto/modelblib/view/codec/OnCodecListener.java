/*
 * Callback contract for a codec view, added on top of the decoder fragment listener: five visual
 * intelligence fly lifecycle events, intercept state switching, showing a task record mission,
 * adding points to it and clearing it, shrink or expand resizing, and two full-screen requests
 * that return a boolean result.
 */
package com.ixteto.modelblib.view.codec;

import com.ixteto.common.camera.media.MissionRecordWaypoint;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;

import java.util.ArrayList;

public interface OnCodecListener extends OnCodecDecoderFragmentListener {

    void onVisualIntelligenceFlyInit();

    void onVisualIntelligenceFlyEnter();

    void onVisualIntelligenceFlyStart();

    void onVisualIntelligenceFlyReset();

    void onVisualIntelligenceFlyExit();

    void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus);

    void onShowTaskRecordMission(ArrayList<Integer> list);

    void onAddTaskRecordPoint(MissionRecordWaypoint missionRecordWaypoint);

    void onClearTaskRecord();

    void onSwitchShrinkExpand(boolean isDefaultScale, int shrinkExpandWidth, long mVideoId);

    boolean toFullScreenShow();

    boolean exitFullScreenShow();

}
