package com.ixteto.modelb.view.aircraft.utils

/**
 * Luma (Y of YCbCr, BT.601 studio range 16..235) of each ARGB pixel, as the Y plane of a
 * YCbCr 4:2:0 frame holds it. The chroma planes are not computed.
 */
fun rgb2YCbCr420OnlyY(pixels: IntArray, width: Int, height: Int): IntArray {
    val size = width * height
    val y = IntArray(size)
    for (i in 0 until size) {
        val p = pixels[i]
        val r = (p shr 16) and 0xff
        val g = (p shr 8) and 0xff
        val b = p and 0xff
        val v = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
        y[i] = if (v < 0) 0 else if (v > 255) 255 else v
    }
    return y
}
