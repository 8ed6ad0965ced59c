package com.ixteto.IxtetoNet2.aircraft.engine;

public class BatteryInfoCmdParams {

}
