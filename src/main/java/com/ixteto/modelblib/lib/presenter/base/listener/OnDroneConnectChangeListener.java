/*
 * Callback that reports whether the drone is now connected or disconnected.
 */
package com.ixteto.modelblib.lib.presenter.base.listener;

public interface OnDroneConnectChangeListener {

    void onDroneConnectChange(boolean isConnected);
}
