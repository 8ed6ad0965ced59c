package com.ixteto.modelb.view.personalcenter.userinfo.interfaces;

/**
 * A showing popup registered with PopWindowGlobalObserver; told when an accepted click happens
 * elsewhere on the screen.
 */
public interface IIxtetoPopwindowUpdateListener {
    void onUpdate();
}
