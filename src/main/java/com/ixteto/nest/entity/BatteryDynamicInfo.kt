package com.ixteto.nest.entity

/**
 * Every field is zero until filled. Units are known only where a field's own comment gives them.
 */
class BatteryDynamicInfo {
    var status = 0
    var safeStatus = 0//安全状态 0 正常，1 高低温暂停充电 2 温度过高停止充电 3 低温停止放电 4 电池过保护
    var voltage = 0
    var current = 0
    var remainCap = 0//剩余容量 mAh
    var fullCap = 0//掉电容量 mAh
    var temperature = 0 //摄氏度
    var cellVol = 0 //电芯电压  mV
    var rsoc = 0
    var cellNum = 0
    var remainTime = 0

    override fun toString(): String {
        return "BatteryDynamicInfo(status=$status, safeStatus=$safeStatus, voltage=$voltage, current=$current, remainCap=$remainCap, fullCap=$fullCap, temperature=$temperature, cellVol=$cellVol, rsoc=$rsoc, cellNum=$cellNum, remainTime=$remainTime)"
    }


}
