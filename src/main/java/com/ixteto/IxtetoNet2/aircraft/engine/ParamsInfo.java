/*
 * Describes one parameter by its id, its type code and its value.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

public class ParamsInfo {
	private float ParamValue;
	private int ParamType;
	private String ParamId;
	/**
	 * The stored float is widened to double on return, so callers still get only float precision.
	 */
	public double getParamValue() {
		return ParamValue;
	}
	public void setParamValue(float paramValue) {
		ParamValue = paramValue;
	}
	public int getParamType() {
		return ParamType;
	}
	public void setParamType(int paramType) {
		ParamType = paramType;
	}
	public String getParamId() {
		return ParamId;
	}
	public void setParamId(String paramId) {
		ParamId = paramId;
	}
}
