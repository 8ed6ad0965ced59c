package com.ixteto.internal.mission;

public class PoiPointJNI {

    public int Latitude;

    public int Longitude;

    public int Altitude;
}
