/*
 * Lets a caller ask any implementer to reset its data.
 */
package com.ixteto.modelb.view.newMission.setting.fragment.angledflight

interface IResetData {


    /**
     * 重置数据
     */
    fun resetData()
}
