/*
 * Mutable record of thirteen fields describing one tracked vehicle. Each field has its own getter
 * and setter, and toString prints every field on one line. Setters store values exactly as given
 * with no range checks. Numeric fields start at zero and the callsign array starts null until set.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.engine;

import java.util.Arrays;

public class ADSBVehicleInfo {

    private long ICAO_addr;
    private long lat;
    private long lon;
    private long altitude;
    private int heading;
    private int hor_velocity;
    private int ver_velocity;
    private int flags;
    private int squawk;
    /**
     * altitude_type, emitter_type and tslc are shorts, so their setters need a value that already
     * fits in 16 bits; an int argument needs an explicit cast to compile.
     */
    private short altitude_type;
    /**
     * Stays null until setCallsign runs; toString then prints the word null for it instead of
     * failing.
     */
    private int[] callsign;
    private short emitter_type;
    private short tslc;

    public long getICAO_addr() {
        return ICAO_addr;
    }

    public void setICAO_addr(long ICAO_addr) {
        this.ICAO_addr = ICAO_addr;
    }

    public long getLat() {
        return lat;
    }

    public void setLat(long lat) {
        this.lat = lat;
    }

    public long getLon() {
        return lon;
    }

    public void setLon(long lon) {
        this.lon = lon;
    }

    public long getAltitude() {
        return altitude;
    }

    public void setAltitude(long altitude) {
        this.altitude = altitude;
    }

    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public int getHor_velocity() {
        return hor_velocity;
    }

    public void setHor_velocity(int hor_velocity) {
        this.hor_velocity = hor_velocity;
    }

    public int getVer_velocity() {
        return ver_velocity;
    }

    public void setVer_velocity(int ver_velocity) {
        this.ver_velocity = ver_velocity;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getSquawk() {
        return squawk;
    }

    public void setSquawk(int squawk) {
        this.squawk = squawk;
    }

    public short getAltitude_type() {
        return altitude_type;
    }

    public void setAltitude_type(short altitude_type) {
        this.altitude_type = altitude_type;
    }

    /**
     * Hands back the stored array itself, so a caller that writes into it changes this record.
     */
    public int[] getCallsign() {
        return callsign;
    }

    /**
     * Keeps the caller's array reference without copying it, so later writes by the caller show up
     * here too.
     */
    public void setCallsign(int[] callsign) {
        this.callsign = callsign;
    }

    public short getEmitter_type() {
        return emitter_type;
    }

    public void setEmitter_type(short emitter_type) {
        this.emitter_type = emitter_type;
    }

    public short getTslc() {
        return tslc;
    }

    public void setTslc(short tslc) {
        this.tslc = tslc;
    }

    @Override
    public String toString() {
        // Arrays.toString renders the callsign as its numeric elements, for example [65, 66], not
        // as text.
        return "ADSBVehicleInfo{" +
                "ICAO_addr=" + ICAO_addr +
                ", lat=" + lat +
                ", lon=" + lon +
                ", altitude=" + altitude +
                ", heading=" + heading +
                ", hor_velocity=" + hor_velocity +
                ", ver_velocity=" + ver_velocity +
                ", flags=" + flags +
                ", squawk=" + squawk +
                ", altitude_type=" + altitude_type +
                ", callsign=" + Arrays.toString(callsign) +
                ", emitter_type=" + emitter_type +
                ", tslc=" + tslc +
                '}';
    }
}
