/*
 * Root product contract that reports the product type and hands out one accessor per subsystem:
 * remote controller, flight controller, gimbal, missions, battery, album, camera and DSP. The
 * getters return base interfaces such as IxtetoGimbal, so family-specific members like EvoGimbal's
 * stay out of sight until the type is narrowed.
 */
package com.ixteto.sdk.product;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.sdk.album.IxtetoAlbum;
import com.ixteto.sdk.battery.IxtetoBattery;
import com.ixteto.sdk.camera.IxtetoCameraManager;
import com.ixteto.sdk.dsp.IxtetoDsp;
import com.ixteto.sdk.flycontroller.IxtetoFlyController;
import com.ixteto.sdk.gimbal.IxtetoGimbal;
import com.ixteto.sdk.mission.MissionManager;
import com.ixteto.sdk.remotecontroller.IxtetoRemoteController;

public interface BaseProduct {

    IxtetoProductType getType();

    IxtetoRemoteController getRemoteController();

    IxtetoFlyController getFlyController();

    IxtetoGimbal getGimbal();

    MissionManager getMissionManager();

    IxtetoBattery getBattery();

    IxtetoAlbum getAlbum();

    IxtetoCameraManager getCameraManager();

    IxtetoDsp getDsp();
}
