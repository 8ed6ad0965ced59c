/*
 * Mutable record of thirteen public int fields from an RTK solution. Coordinates and sigmas are
 * ints too, and coordinateSys is a plain int, not an enum.
 */
package com.ixteto.common.flycontroller.evo2;

public class RTKInternal {

    public int solnSVs;

    public int posType;

    public int latitude;

    public int longitude;

    public int altitude;

    public int gpsSta;

    public int beidouSta;

    public int glonassSta;

    public int galileoSta;

    public int latSigma;

    public int lonSigma;

    public int altSigma;

    public int coordinateSys;
}
