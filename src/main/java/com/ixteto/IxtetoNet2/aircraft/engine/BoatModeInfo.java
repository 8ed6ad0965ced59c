/*
 * Holds a command acknowledgement and one data value, and exposes the acknowledgement as the error
 * code for CommandInfoInternal.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

import com.ixteto.IxtetoNet2.aircraft.flycontroller.engine.CommandInfoInternal;

public class BoatModeInfo implements CommandInfoInternal{
	private int command_ack;
	private int data0;
	public int getCommand_ack() {
		return command_ack;
	}
	public void setCommand_ack(int command_ack) {
		this.command_ack = command_ack;
	}
	public int getData() {
		return data0;
	}
	public void setData(int data0) {
		this.data0 = data0;
	}
	@Override
	public int errorCode() {
		return command_ack;
	}
	@Override
	public boolean isSuccess() {
		// Only an acknowledgement of 0 counts as success; any other value is reported as the error
		// code.
		return command_ack == 0;
	}
	@Override
	public String toString(){
		return "command_ack="+command_ack+" data="+data0;
	}
}
