/*
 * Integer codes telling whether a height is relative or absolute.
 */
package com.ixteto.sdk.legal.uom

class HeightType {
    companion object {
        const val RELATE = 1
        const val ABSOLUTE = 2
    }
}
