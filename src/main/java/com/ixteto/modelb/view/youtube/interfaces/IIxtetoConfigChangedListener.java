package com.ixteto.modelb.view.youtube.interfaces;

/**
 * Told by GlobalObserver when the app's configuration changed.
 */
public interface IIxtetoConfigChangedListener {

    void onConfigChanged();
}
