/*
 * Holds a point: latitude and longitude as longs, altitude as an int.
 */
package com.ixteto.internal.mission;

public class PoiPointJNI {

    public long Latitude;

    public long Longitude;

    public int Altitude;
}
