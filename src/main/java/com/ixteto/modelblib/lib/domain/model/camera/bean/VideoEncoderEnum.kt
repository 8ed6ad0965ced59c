/*
 * Pairs each encoder name with its MIME media type.
 */
package com.ixteto.modelblib.lib.domain.model.camera.bean

public enum class VideoEncoderEnum(val value: String, val mediaType: String) {

    H265("H265", "video/hevc"),
    H264("H264", "video/avc");

    companion object {
        fun find(value: String): VideoEncoderEnum {
            values().forEach {
                if (it.value == value) return it
            }
            // Unmatched names, even "h264" in lower case, fall back to H265.
            return H265
        }
    }
}
