/*
 * Carries one mission recording (a waypoint record, a name, a time string and two preview URLs)
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * must stay in step, and CREATOR is how the platform rebuilds instances and arrays from a Parcel.
 */
package com.ixteto.modelblib.lib.presenter.newMission.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixteto.common.camera.media.MissionRecordWaypoint;

public class TaskRecordInfoBean implements Parcelable {
     private MissionRecordWaypoint missionRecordWaypoint;
     private String name;
     private String time;
     private String smallPreviewUrl;
     private String largePreviewUrl;

    public MissionRecordWaypoint getMissionRecordWaypoint() {
        return missionRecordWaypoint;
    }

    public void setMissionRecordWaypoint(MissionRecordWaypoint missionRecordWaypoint) {
        this.missionRecordWaypoint = missionRecordWaypoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSmallPreviewUrl() {
        return smallPreviewUrl;
    }

    public void setSmallPreviewUrl(String smallPreviewUrl) {
        this.smallPreviewUrl = smallPreviewUrl;
    }

    public String getLargePreviewUrl() {
        return largePreviewUrl;
    }

    public void setLargePreviewUrl(String largePreviewUrl) {
        this.largePreviewUrl = largePreviewUrl;
    }

    @Override
    public String toString() {
        return "TaskRecordInfoBean{" +
                "missionRecordWaypoint=" + missionRecordWaypoint +
                ", name='" + name + '\'' +
                ", time=" + time +
                ", smallPreviewUrl='" + smallPreviewUrl + '\'' +
                ", largePreviewUrl='" + largePreviewUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the platform that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data has no field names, so this write order must match the read order in the
        // Parcel constructor exactly; moving one line on only one side shifts every later value
        // into the wrong field.
        dest.writeParcelable(this.missionRecordWaypoint, flags);
        dest.writeString(this.name);
        dest.writeString(this.time);
        dest.writeString(this.smallPreviewUrl);
        dest.writeString(this.largePreviewUrl);
    }

    public TaskRecordInfoBean() {
    }

    protected TaskRecordInfoBean(Parcel in) {
        // The class loader of MissionRecordWaypoint lets readParcelable find that type's creator;
        // a null written by writeParcelable is read back as null.
        this.missionRecordWaypoint = in.readParcelable(MissionRecordWaypoint.class.getClassLoader());
        this.name = in.readString();
        this.time = in.readString();
        this.smallPreviewUrl = in.readString();
        this.largePreviewUrl = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR; createFromParcel delegates to
     * the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<TaskRecordInfoBean> CREATOR = new Parcelable.Creator<TaskRecordInfoBean>() {
        @Override
        public TaskRecordInfoBean createFromParcel(Parcel source) {
            return new TaskRecordInfoBean(source);
        }

        @Override
        public TaskRecordInfoBean[] newArray(int size) {
            return new TaskRecordInfoBean[size];
        }
    };
}
