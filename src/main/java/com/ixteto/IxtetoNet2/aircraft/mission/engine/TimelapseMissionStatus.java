package com.ixteto.IxtetoNet2.aircraft.mission.engine;

public class TimelapseMissionStatus {

}
