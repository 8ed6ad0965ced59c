/*
 * Serializable event carrying one install flag; the no-argument constructor leaves the flag false.
 */
package com.ixteto.modelb.pad.personal;

import java.io.Serializable;

public class LiveDeckMessage implements Serializable {
	private boolean isInstall;
	
	public LiveDeckMessage() {
		
	}
	
	public LiveDeckMessage(boolean isInstall) {
	 this.isInstall = isInstall;
	}
	
	public boolean isInstall() {
		return isInstall;
	}
	
	public void setInstall(boolean install) {
		isInstall = install;
	}
	
}
