/*
 * Data holder with a single Base string value and no behavior.
 */
package com.ixteto.common.camera.XT706

data class PipBlenderBase(val Base: String)
