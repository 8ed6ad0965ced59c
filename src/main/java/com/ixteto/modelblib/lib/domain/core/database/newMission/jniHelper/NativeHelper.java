package com.ixteto.modelblib.lib.domain.core.database.newMission.jniHelper;

import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;

import java.util.ArrayList;

/**
 * @Description: provide JNI method for java
 */
public class NativeHelper {

    static {
        // Runs once, when the class is first initialized. Every native method below depends on it,
        // and a missing library fails with UnsatisfiedLinkError.
        System.loadLibrary("mappingplaning-lib");
    }

    /**
     * provide native method to write nfz file to disk
     * @param file_name file path
     * @param password password for file
     * @param informations file content
     */
    public static native void writeNfzFile(String file_name,String password,String informations);

    /**
     * provide native method to read authority nfz areas
     * @param url url for read
     */
    public static native ArrayList<AuthAreaBean> readAuthNfzFile(String url);

    /**
     * provide native method to write authority file
     * @param path file path
     * @param beans data lists
     * @param certs cert file
     */
    public static native boolean writeAuthNfzFile(String path, ArrayList<AuthAreaBean> beans, String certs);

    /**
     * get mapping mission path result
     */
    public static native PathPlanningResult getMappingMissionPath(
            double[] latitudes, double[] longitudes, double[] altitudes,
            double overlap, double sidelap,
            double height, double speed, double degree, double gsd,
            double take_off_latitude, double take_off_longitude,
            int camera_model, int[] status,
            int dpi_x, int dpi_y
    );

    /**
     * get oblique mapping path
     */
    public static native ObliquePathPlanningResult getObliqueMappingPath(
            double[] latitudes, double[] longitudes, double[] altitudes,
            double overlap, double sidelap,
            double height, double speed,
            double gsd, double focal, double sensorWidth,
            double sensorHeight, double sensitivity,
            double max_photos, double gimbal_pitch,
            double drone_set_height,
            double gimbal_set_pitch, double gimbal_set_yaw,
            double grid_angle,
            double oblique_angle, double margin,
            double take_off_altitude, double min_altitude, double max_altitude,
            double take_off_latitude, double take_off_longitude,
            int lens_model, int[] status
    );

    /**
     * get waypoint statistics
     */
    public static native PathPlanningResult getWaypointStatistics(double[] latitudes, double[] longitudes, double[] altitudes, double[] speeds, int status);
}
