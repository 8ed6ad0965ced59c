/*
 * Extends the single-integer command arguments with a latitude and longitude, both stored as
 * floats.
 */
package com.ixteto.IxtetoNet2.aircraft.engine;

public class FmuSetHomeParams extends FmuCmdParams{
	private float Latitude;
	private float Longitude;
	public FmuSetHomeParams(int data0, float Latitude,float Longitude) {
		// data0 is stored by the parent class; only the coordinates are kept here.
		super(data0);
		setLatitude(Latitude);
		setLongitude(Longitude);
	}
	public float getLatitude() {
		return Latitude;
	}
	public void setLatitude(float Latitude) {
		this.Latitude = Latitude;
	}
	public float getLongitude() {
		return Longitude;
	}
	public void setLongitude(float Longitude) {
		this.Longitude = Longitude;
	}
}
