/*
 * Carries a live snapshot of panorama progress: the shooting status, panorama type, total and
 * current step, and a progress proportion. It implements Parcelable by writing the two enums as
 * their int codes and restoring them through each enum's find, so an unknown status code comes
 * back as PanoramicShootStatus.UNKNOWN.
 */
package com.ixteto.common.camera.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 全景照片 实时信息
 */
public class PanoramicRealInfo implements Parcelable {

    private PanoramicShootStatus Status;
    private PanoramicType Type;//全景类型
    private int TotalStep;//全部步骤
    private int CurrentStep;//当前步骤 拍摄到第几个照片
    private float Proportion;//进度百分比

    public PanoramicShootStatus getStatus() {
        return Status;
    }

    public void setStatus(PanoramicShootStatus status) {
        Status = status;
    }

    public PanoramicType getType() {
        return Type;
    }

    public void setType(PanoramicType type) {
        Type = type;
    }

    public int getTotalStep() {
        return TotalStep;
    }

    public void setTotalStep(int totalStep) {
        TotalStep = totalStep;
    }

    public int getCurrentStep() {
        return CurrentStep;
    }

    public void setCurrentStep(int currentStep) {
        CurrentStep = currentStep;
    }

    public float getProportion() {
        return Proportion;
    }

    public void setProportion(float proportion) {
        Proportion = proportion;
    }

    @Override
    public String toString() {
        return "MissionRecordWaypoint{" +
                "Status='" + Status + '\'' +
                ", Type=" + Type +
                ", TotalStep=" + TotalStep +
                ", CurrentStep=" + CurrentStep +
                ", Proportion=" + Proportion +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the status code, the type code, the two step ints and then the float; the Parcel
     * constructor must mirror this order. Status and Type must be set first, because getValue is
     * called on them and the no-arg constructor leaves both null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Status.getValue());
        dest.writeInt(this.Type.getValue());
        dest.writeInt(this.TotalStep);
        dest.writeInt(this.CurrentStep);
        dest.writeFloat(this.Proportion);
    }

    public PanoramicRealInfo() {
    }

    /**
     * Turns each int back into an enum through find; for example, a status code of 16 becomes
     * STORAGE_FULL and 5 becomes UNKNOWN.
     */
    protected PanoramicRealInfo(Parcel in) {
        this.Status = PanoramicShootStatus.find(in.readInt());
        this.Type = PanoramicType.find(in.readInt());
        this.TotalStep = in.readInt();
        this.CurrentStep = in.readInt();
        this.Proportion = in.readFloat();
    }

    /**
     * Rebuilds instances for the Parcel framework through the protected constructor and supplies
     * typed arrays.
     */
    public static final Creator<PanoramicRealInfo> CREATOR = new Creator<PanoramicRealInfo>() {
        @Override
        public PanoramicRealInfo createFromParcel(Parcel source) {
            return new PanoramicRealInfo(source);
        }

        @Override
        public PanoramicRealInfo[] newArray(int size) {
            return new PanoramicRealInfo[size];
        }
    };
}
