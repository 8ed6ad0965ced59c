/*
 * Keeps the latest home screen readings as volatile fields, so values written by callback threads
 * are visible to a reader on another thread. Each field is set and read on its own without
 * locking, so a reader may see a new battery value next to an old GPS count. The ints read 0 and
 * the status reads null until first set.
 */
package com.ixteto.modelblib.lib.presenter.autelhome;

import com.ixteto.common.flycontroller.FlyControllerStatus;
import com.ixteto.modelblib.lib.presenter.state.HomeState;

public class HomeStateImpl implements HomeState{
    private volatile int droneBatteryPercent;
    private volatile int remoteControllerBatteryPercent;
    private volatile int gpsCount;
    /**
     * Stays null until a callback delivers a non-null status; a later null status never clears it,
     * because the listener skips the setter in that case.
     */
    private volatile FlyControllerStatus mFlyControllerStatus;
    private volatile boolean videoStarted;

    @Override
    public boolean isVideoStarted() {
        return videoStarted;
    }

    @Override
    public void setVideoStarted(boolean videoStarted) {
        this.videoStarted = videoStarted;
    }

    @Override
    public void setDroneBatteryPercent(int percent) {
        droneBatteryPercent = percent;
    }

    @Override
    public void setRemoteControllerBatteryPercent(int percent) {
        remoteControllerBatteryPercent = percent;
    }

    @Override
    public void setGpsCount(int count) {
        gpsCount = count;
    }

    @Override
    public int getGpsCount() {
        return gpsCount;
    }

    @Override
    public int getDroneBatteryPercent() {
        return droneBatteryPercent;
    }

    @Override
    public int getRemoteControllerBatteryPercent() {
        return remoteControllerBatteryPercent;
    }

    @Override
    public void setFlyControllerStatus(FlyControllerStatus mFlyControllerStatus) {
        this.mFlyControllerStatus = mFlyControllerStatus;
    }

    @Override
    public FlyControllerStatus getFlyControllerStatus() {
        return mFlyControllerStatus;
    }
}
