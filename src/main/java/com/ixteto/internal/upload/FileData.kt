/*
 * Describes a file for upload; Gson reads and writes each property under the wire key named in its
 * annotation.
 */
package com.ixteto.internal.upload

import com.google.gson.annotations.SerializedName

data class FileData(
    @SerializedName("filetype")
    var type: Int = 0,
    @SerializedName("filesize")
    var size: Long = 0,
    @SerializedName("md5sum")
    var md5: String? = null,
    @SerializedName("filename")
    var fileName: String? = null
)
