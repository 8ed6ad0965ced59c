package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

public class LocalCoordinateInfoImpl {

}
