/*
 * Records one mission waypoint: the photo path, the aircraft position, height and heading, and the
 * camera pitch, yaw, roll and zoom at that point. Getters and setters expose each field. The class
 * also implements Android Parcelable so that a record can be flattened into a Parcel and rebuilt.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, and CREATOR is what the framework uses to rebuild instances.
 */
package com.ixteto.common.camera.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MissionRecordWaypoint implements Parcelable {

    private String FilePath;//照片绝对路径
    private double Latitude;//航点纬度
    private double Longitude;//航点经度
    private double Altitude;//航点海拔
    private double Height;//航点高度
    private double Heading;//飞机机头朝向
    private double CameraPitch;//相机俯仰角
    private double CameraYaw;//相机偏航角
    private double CameraRoll;//相机回滚角
    private int Zoom;//变焦

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getAltitude() {
        return Altitude;
    }

    public void setAltitude(double altitude) {
        Altitude = altitude;
    }

    public double getHeight() {
        return Height;
    }

    public void setHeight(double height) {
        Height = height;
    }

    public double getHeading() {
        return Heading;
    }

    public void setHeading(double heading) {
        Heading = heading;
    }

    public double getCameraPitch() {
        return CameraPitch;
    }

    public void setCameraPitch(double cameraPitch) {
        CameraPitch = cameraPitch;
    }

    public double getCameraYaw() {
        return CameraYaw;
    }

    public void setCameraYaw(double cameraYaw) {
        CameraYaw = cameraYaw;
    }

    public double getCameraRoll() {
        return CameraRoll;
    }

    public void setCameraRoll(double cameraRoll) {
        CameraRoll = cameraRoll;
    }

    public int getZoom() {
        return Zoom;
    }

    public void setZoom(int zoom) {
        Zoom = zoom;
    }

    /**
     * Lists every field by name and puts the path in single quotes.
     */
    @Override
    public String toString() {
        return "MissionRecordWaypoint{" +
                "FilePath='" + FilePath + '\'' +
                ", Latitude=" + Latitude +
                ", Longitude=" + Longitude +
                ", Altitude=" + Altitude +
                ", Height=" + Height +
                ", Heading=" + Heading +
                ", CameraPitch=" + CameraPitch +
                ", CameraYaw=" + CameraYaw +
                ", CameraRoll=" + CameraRoll +
                ", Zoom=" + Zoom +
                '}';
    }

    /**
     * Returns 0 because the record holds no file descriptors that need special marshalling flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one string, eight doubles and one int in declaration order. The Parcel constructor
     * reads them back in that same order, so adding, removing or reordering a field here without
     * doing the same there shifts every later value. A null FilePath is written as a null string
     * and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.FilePath);
        dest.writeDouble(this.Latitude);
        dest.writeDouble(this.Longitude);
        dest.writeDouble(this.Altitude);
        dest.writeDouble(this.Height);
        dest.writeDouble(this.Heading);
        dest.writeDouble(this.CameraPitch);
        dest.writeDouble(this.CameraYaw);
        dest.writeDouble(this.CameraRoll);
        dest.writeInt(this.Zoom);
    }

    /**
     * Leaves FilePath null and every number at zero until a setter is called.
     */
    public MissionRecordWaypoint() {
    }

    /**
     * Reads each field in exactly the order writeToParcel wrote it. Because the constructor is
     * protected, outside code goes through CREATOR, while subclasses can still chain to it.
     */
    protected MissionRecordWaypoint(Parcel in) {
        this.FilePath = in.readString();
        this.Latitude = in.readDouble();
        this.Longitude = in.readDouble();
        this.Altitude = in.readDouble();
        this.Height = in.readDouble();
        this.Heading = in.readDouble();
        this.CameraPitch = in.readDouble();
        this.CameraYaw = in.readDouble();
        this.CameraRoll = in.readDouble();
        this.Zoom = in.readInt();
    }

    /**
     * The Parcel framework looks up this static field named CREATOR to rebuild instances, and
     * newArray supplies typed arrays for parcelled arrays.
     */
    public static final Parcelable.Creator<MissionRecordWaypoint> CREATOR = new Parcelable.Creator<MissionRecordWaypoint>() {
        @Override
        public MissionRecordWaypoint createFromParcel(Parcel source) {
            return new MissionRecordWaypoint(source);
        }

        @Override
        public MissionRecordWaypoint[] newArray(int size) {
            return new MissionRecordWaypoint[size];
        }
    };
}
