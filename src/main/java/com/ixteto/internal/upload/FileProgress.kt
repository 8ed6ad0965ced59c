/*
 * Immutable progress report for a file transfer; repeat_id may be null.
 */
package com.ixteto.internal.upload

import java.util.LinkedList

data class FileProgress(
    val status: Int,
    val acktype: Int,
    val filetype: Int,
    val percent: Int,
    val id: Int,
    val repeat_id: LinkedList<Int>?,
    val speed: Int
)
