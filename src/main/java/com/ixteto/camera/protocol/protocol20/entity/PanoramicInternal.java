/*
 * Holds panoramic stitching progress (status, type, total and current step, and the share done)
 * and carries it through an Android Parcel. writeToParcel writes the five fields in a fixed order:
 * four ints, then a float. The Parcel constructor reads them back in that same order. CREATOR is
 * the hook Android uses to rebuild instances, so field order must stay matched across all three.
 */
package com.ixteto.camera.protocol.protocol20.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 全景信息把parcel信息映射内部
 */
public class PanoramicInternal implements Parcelable {

    //拼接状态
    private int Status;

    //全景类型
    private int Type;

    //全景所需所有的步数
    private int TotalStep;

    // 拼接当前的进度
    private int CurrentStep;

    //    当前进度占比
    private float Proportion;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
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
        // Returns 0 because only plain ints and a float are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order must match the reads in the Parcel constructor. Reordering only one
        // side would put, for example, Type's value into Status.
        dest.writeInt(Status);
        dest.writeInt(Type);
        dest.writeInt(TotalStep);
        dest.writeInt(CurrentStep);
        dest.writeFloat(Proportion);
    }

    public PanoramicInternal() {
    }

    protected PanoramicInternal(Parcel in) {

        // Reads in the same order writeToParcel wrote. The float is read last because it was
        // written last.
        Status = in.readInt();
        Type = in.readInt();
        TotalStep = in.readInt();
        CurrentStep = in.readInt();
        Proportion = in.readFloat();
    }

    /**
     * Android finds this factory through a public static field that must be named CREATOR.
     */
    public static final Creator<PanoramicInternal> CREATOR = new Creator<PanoramicInternal>() {
        @Override
        public PanoramicInternal createFromParcel(Parcel source) {
            return new PanoramicInternal(source);
        }

        @Override
        public PanoramicInternal[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel to fill.
            return new PanoramicInternal[size];
        }
    };
}
