/*
 * Carries one merge status update from the merge service to its listeners as a Parcelable
 * broadcast extra.
 */
package com.ixteto.modelblib.lib.presenter.newMission

import android.os.Parcel
import android.os.Parcelable

data class MergeInfo(
    val state: Int,
    val result: Int,
    val progress: Int,
    val count: Int,
    val pathDir: String?
) :
    Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them; changing one order without
     * the other shifts every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(state)
        parcel.writeInt(result)
        parcel.writeInt(progress)
        parcel.writeInt(count)
        parcel.writeString(pathDir)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a Parcelable's creator by that name.
     */
    companion object CREATOR : Parcelable.Creator<MergeInfo> {
        override fun createFromParcel(parcel: Parcel): MergeInfo {
            return MergeInfo(parcel)
        }

        override fun newArray(size: Int): Array<MergeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
