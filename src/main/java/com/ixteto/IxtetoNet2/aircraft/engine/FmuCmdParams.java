/*
 * Carries a single integer argument, data0, for a command; subclasses add more fields.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

public class FmuCmdParams {
	private int data0;
	public FmuCmdParams(int data0){
		setData0(data0);
	}
	public int getData0() {
		return data0;
	}
	public void setData0(int data0) {
		this.data0 = data0;
	}
}
