package com.ixteto.IxtetoNet2.aircraft.flycontroller.parser;

public class GPSInfoInternal {

}
