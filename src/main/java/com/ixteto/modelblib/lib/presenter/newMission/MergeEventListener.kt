/*
 * Callback that receives each merge status update as a MergeInfo.
 */
package com.ixteto.modelblib.lib.presenter.newMission

interface MergeEventListener {
    fun call(info: MergeInfo)
}
