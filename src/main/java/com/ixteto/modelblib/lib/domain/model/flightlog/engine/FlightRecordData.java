package com.ixteto.modelblib.lib.domain.model.flightlog.engine;

/**
 * One record of a flight-record file. Each kind (in-side, out-side, image, video) knows its type
 * tag and how to write itself for a given file format version.
 */
public abstract class FlightRecordData {

    /** The record's bytes in the layout of the given format version. */
    public abstract byte[] toBytes(int version);

    /** Length in bytes of the record in the given format version. */
    public abstract int getSize(int version);

    public abstract void clear();

    /** The record as text, for the given format version. */
    public abstract String toString(int version);

    /** Type tag written before the record in the file. */
    public abstract byte getDataType();

    /** Milliseconds since the flight started. */
    public abstract int getFlightSpan();
}
