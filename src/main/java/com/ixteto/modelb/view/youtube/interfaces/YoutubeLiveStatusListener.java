package com.ixteto.modelb.view.youtube.interfaces;

/**
 * Told once the live service's type (0 none, 1 quick live) and status (0 idle, 1 loading,
 * 2 created, 3 running).
 */
public interface YoutubeLiveStatusListener {
    void getLiveTypeAndStatus(int type, int status);
}
