package com.ixteto.IxtetoNet2.aircraft.battery.controller;

public class BatteryRequestManager2 {

}
