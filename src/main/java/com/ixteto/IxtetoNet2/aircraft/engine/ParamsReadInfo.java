/*
 * Holds the id and index of a parameter to be read.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

public class ParamsReadInfo {
	private String ParamId;
	/**
	 * -1 marks an index that was never set.
	 */
	private int ParamIndex=-1;
	public int getParamIndex() {
		return ParamIndex;
	}
	public void setParamIndex(int paramIndex) {
		ParamIndex = paramIndex;
	}
	public String getParamId() {
		return ParamId;
	}
	public void setParamId(String paramId) {
		ParamId = paramId;
	}
}
