package com.ixteto.modelb.view.youtube.interfaces;

import com.ixteto.modelb.view.youtube.entity.Youtube_EventData;

/**
 * Told each change of the live event: its data (null once cleared), the live type and status.
 */
public interface YoutubeLivingStatusListener {
    void onYoutubeLivingStatus(Youtube_EventData data, int liveType, int liveStatus);
}
