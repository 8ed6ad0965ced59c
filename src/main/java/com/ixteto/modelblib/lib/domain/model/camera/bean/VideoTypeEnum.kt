/*
 * Container formats keyed by their name string.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

public enum class VideoTypeEnum (val value:String){

    MOV("MOV"),
    MP4("MP4");

    companion object {
        fun find(value: String): VideoTypeEnum {
            values().forEach {
                if (it.value == value) return it
            }
            // Any name not matching exactly, including lower-case "mp4", yields MOV.
            return MOV
        }
    }
}
