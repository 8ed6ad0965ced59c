/*
 * Callback contract reporting activation success with an integer error code.
 */
package com.ixteto.modelb.view.active

interface ActiveCallBack{
    fun onActiveResult(success:Boolean,error:Int)
}
