/*
 * Records where the drone was during a session, so its last known position can be shown later.
 * startWorkToSave sets the session flag and wipes the list, the stored JSON and the saved image.
 * Each saveFindMyDroneData sample becomes lastFindMyDroneBean, but it joins the list only when it
 * is more than 10 distance units away from the newest kept point. The list holds at most three
 * points and is persisted as JSON after every change. stopWorkToSave swaps the final list entry
 * for the latest sample, persists the list and posts a notification. The flag, the list and the
 * latest sample are all guarded by lock; saveLastImageTransmission does not take the lock.
 */
package com.ixteto.modelblib.lib.presenter.map;

import android.graphics.Bitmap;

import com.ixteto.common.flycontroller.evo.EvoAttitudeInfo;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.flycontroller.evo.EvoGpsInfo;
import com.ixteto.common.flycontroller.evo.LocalCoordinateInfo;
import com.ixteto.modelblib.lib.domain.model.album.utils.IxtetoFileUtils;
import com.ixteto.modelblib.lib.domain.model.map.data.FindMyDroneBean;
import com.ixteto.modelblib.lib.domain.model.map.data.MapConstant;
import com.ixteto.modelblib.lib.domain.model.map.util.FindMyDroneUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * @Description FindMyDrone
 */

public class FindMyDroneManager {
    /**
     * Created eagerly when the class loads, and shared by every caller of getInstance_.
     */
    private static FindMyDroneManager instance_ = new FindMyDroneManager();
    /**
     * True between a start call and the matching stop call; calling start or stop twice in a row
     * does nothing the second time.
     */
    private boolean isStartTimer;
    /**
     * The size of the offset added to the extended point, expressed in the same units as latitude
     * and longitude.
     */
    private double SCOPE_NUMBER = 0.0001;

    /**
     * Kept points, oldest first, never more than three.
     */
    private ArrayList<FindMyDroneBean> findList = new ArrayList<>();
    /**
     * The newest sample, kept whether or not it was added to findList.
     */
    private FindMyDroneBean lastFindMyDroneBean;

    private final Object lock = new Object();

    private FindMyDroneManager() {
    }

    public static FindMyDroneManager getInstance_() {
        return instance_;
    }

    public void startWorkToSave() {
        synchronized (lock) {
            if (isStartTimer) {
                return;
            } else {
                isStartTimer = true;
            }
            findList.clear();
            lastFindMyDroneBean = null;
            SharedPreferencesStore.removeSPKey(MapConstant.FIND_MY_DRONE_INFO_SAVE, MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE);
            // Removes the previous session's image so that no stale frame survives into the new
            // session.
            IxtetoFileUtils.deleteFile(FileUtils.getFindMyDronePath());
        }
    }

    public void stopWorkToSave() {
        synchronized (lock) {
            if (!isStartTimer) {
                return;
            } else {
                isStartTimer = false;
            }

            // Replaces the final kept point with the newest sample so the saved track ends where
            // the drone really was. For example, with [A, B, C] and a latest sample D that lies
            // within 10 of C, the list becomes [A, B, D].
            if (!findList.isEmpty() && lastFindMyDroneBean != null) {
                findList.remove(findList.size() - 1);
                findList.add(lastFindMyDroneBean);
            }
            SharedPreferencesStore.saveString(MapConstant.FIND_MY_DRONE_INFO_SAVE, MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE, FindMyDroneUtils.listToJson(findList));
            // Sent only after the list has been written, so anything reacting to the notification
            // reads the final data.
            PresenterManager.instance().notification(NotificationType.FIND_MY_DRONE_LAST_FRAME_PICTURE);
        }
    }

    public void saveFindMyDroneData(EvoFlyControllerInfo ixtetoFlyControllerInfo) {
        synchronized (lock) {
            doSaveFindMyDroneData(ixtetoFlyControllerInfo);
        }
    }

    /**
     * The caller must hold lock; this method reads and writes the shared state without
     * synchronizing.
     */
    private void doSaveFindMyDroneData(EvoFlyControllerInfo ixtetoFlyControllerInfo) {
        if (!isStartTimer) {
            return;
        }
        // The GPS info is assumed to be present; a null value would throw here.
        EvoGpsInfo gpsInfo = ixtetoFlyControllerInfo.getGpsInfo();
        double latitude = gpsInfo.getLatitude();
        double longitude = gpsInfo.getLongitude();

        // save drone position information
        lastFindMyDroneBean = getFindMyDroneData(ixtetoFlyControllerInfo);

        // The distance is always measured from the newest kept point. For example, at size 3, a
        // sample 12 away from get(2) triggers remove(0) and then add, so the size stays at 3.
        if (findList.size() == 0) {
            findList.add(lastFindMyDroneBean);
            SharedPreferencesStore.saveString(MapConstant.FIND_MY_DRONE_INFO_SAVE, MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE, FindMyDroneUtils.listToJson(findList));
        } else if (findList.size() == 1) {
            if (FindMyDroneUtils.distanceBetweenPointsfloat(findList.get(0).getDroneLatitude(),
                    findList.get(0).getDroneLongitude(),
                    latitude, longitude) > 10) {
                findList.add(lastFindMyDroneBean);
                SharedPreferencesStore.saveString(MapConstant.FIND_MY_DRONE_INFO_SAVE, MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE, FindMyDroneUtils.listToJson(findList));
            }
        } else if (findList.size() == 2) {
            if (FindMyDroneUtils.distanceBetweenPointsfloat(findList.get(1).getDroneLatitude(),
                    findList.get(1).getDroneLongitude(),
                    latitude, longitude) > 10) {
                findList.add(lastFindMyDroneBean);
                SharedPreferencesStore.saveString(MapConstant.FIND_MY_DRONE_INFO_SAVE, MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE, FindMyDroneUtils.listToJson(findList));
            }
        } else if (findList.size() == 3) {
            if (FindMyDroneUtils.distanceBetweenPointsfloat(findList.get(2).getDroneLatitude(),
                    findList.get(2).getDroneLongitude(),
                    latitude, longitude) > 10) {
                // The oldest point is dropped first, so the list never grows past three.
                findList.remove(0);
                findList.add(lastFindMyDroneBean);
                SharedPreferencesStore.saveString(MapConstant.FIND_MY_DRONE_INFO_SAVE, MapConstant.KEY_FIND_MY_DRONE_INFO_SAVE, FindMyDroneUtils.listToJson(findList));
            }
        }
    }

    private FindMyDroneBean getFindMyDroneData(EvoFlyControllerInfo ixtetoFlyControllerInfo) {
        FindMyDroneBean findMyDroneBean = new FindMyDroneBean();
        EvoGpsInfo gpsInfo = ixtetoFlyControllerInfo.getGpsInfo();
        LocalCoordinateInfo localCoordinateInfo = ixtetoFlyControllerInfo.getLocalCoordinateInfo();
        findMyDroneBean.setDroneLatitude(gpsInfo.getLatitude());
        findMyDroneBean.setDroneLongitude(gpsInfo.getLongitude());

        EvoAttitudeInfo attitudeInfo = ixtetoFlyControllerInfo.getAttitudeInfo();

        // The horizontal speed is the length of the x and y speed vector; x = 3 and y = 4 give 5.
        double hSpeed = Math.sqrt(localCoordinateInfo.getXSpeed() * localCoordinateInfo.getXSpeed() + localCoordinateInfo.getYSpeed() * localCoordinateInfo.getYSpeed());
        findMyDroneBean.setAltitude(localCoordinateInfo.getAltitude());
        findMyDroneBean.setVSpeed(localCoordinateInfo.getZSpeed());
        findMyDroneBean.setHSpeed(hSpeed);
        findMyDroneBean.setDroneYaw(attitudeInfo.getYaw());

        // save fictitious point location
        findMyDroneBean.setExtendedLatitude(gpsInfo.getLatitude() + getFictitiousLocation(localCoordinateInfo.getXSpeed(), hSpeed));
        // Each axis is offset by its share of the horizontal speed. With x = 3, y = 4 and hSpeed =
        // 5, latitude gains 0.00006 and longitude gains 0.00008, which moves the point
        // SCOPE_NUMBER along the direction of travel.
        findMyDroneBean.setExtendedLongitude(gpsInfo.getLongitude() + getFictitiousLocation(localCoordinateInfo.getYSpeed(), hSpeed));
        return findMyDroneBean;
    }

    /**
     * offset scale
     */
    public double getFictitiousLocation(double verticalProjectionOfVSpeed, double hSpeed) {
        // When both horizontal speeds are 0 there is no heading, so no offset is applied.
        if (hSpeed == 0) {
            return 0;
        }
        // The result is SCOPE_NUMBER times this axis's speed divided by hSpeed; its magnitude is
        // at most SCOPE_NUMBER when hSpeed comes from the same two axes.
        return SCOPE_NUMBER * verticalProjectionOfVSpeed / hSpeed;
    }

    /**
     * Writes the bitmap as a JPEG to the find-my-drone path, overwriting any earlier file. A null
     * bitmap raises a NullPointerException, which is caught and printed, as are I/O failures.
     */
    public void saveLastImageTransmission(Bitmap bitmap) {
        try {
            File f = new File(FileUtils.getFindMyDronePath());
            if (!f.exists()) {
                // Creates any missing parent directories first, because createNewFile would fail
                // without them.
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // Closed in the finally block, so the stream is released even if compress or flush
                // throws.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
