/*
 * Contract for a fly-zone manager that is given a controller and a state machine, told of connects
 * and disconnects, reports an Int warning, and reloads its zones.
 */
package com.ixteto.flyzone.manager

import com.ixteto.flyzone.interfaces.IDroneController
import com.ixteto.flyzone.interfaces.IDroneStateMachine

interface IFlyZoneManager {

    /**
     * 是否在飞行禁区
     */
    fun getFlyZoneWarn():Int;


    fun onConnect();


    fun onDisconnect();

    /**
     * 设置无人机控制器
     */
    fun setDroneController(droneController: IDroneController);

    fun setDroneStateMachine(droneStateMachine: IDroneStateMachine);

    /**
     * 重新加载禁飞区配置
     */
    fun reloadFlyZone()

}
