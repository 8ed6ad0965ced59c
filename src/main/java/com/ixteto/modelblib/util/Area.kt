/*
 * Holds one country entry (code, name and phone code) that Gson fills by the JSON field names and
 * that Android can pass in a Parcel. The three strings are written and read back in the same
 * order.
 */
package com.ixteto.modelblib.util

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Area(
    @SerializedName(value = "countryCode")
    val countryCode: String,
    @SerializedName(value = "countryName")
    val countryName: String,
    @SerializedName(value = "phoneCode")
    val phoneCode: String
 ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(phoneCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Area> {
        override fun createFromParcel(parcel: Parcel): Area {
            // Reads in the order writeToParcel wrote; a null string in the parcel throws through
            // !!.
            return Area(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }
    }
}
