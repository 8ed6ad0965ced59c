package com.ixteto.common.flycontroller;

public class FmuParameterEvent {

}
