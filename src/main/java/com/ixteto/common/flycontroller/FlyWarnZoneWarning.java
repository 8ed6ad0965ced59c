package com.ixteto.common.flycontroller;

public class FlyWarnZoneWarning {

}
