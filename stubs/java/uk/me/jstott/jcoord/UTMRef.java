// Stand-in for jcoord's uk.me.jstott.jcoord.UTMRef (jcoord is not served by Maven Central).
package uk.me.jstott.jcoord;

/** A position on the UTM grid: easting and northing in metres, longitude zone 1-60 and latitude band letter. */
public class UTMRef {
    private final double easting;
    private final double northing;
    private final char latZone;
    private final int lngZone;

    public UTMRef(int lngZone, char latZone, double easting, double northing) {
        if (lngZone < 1 || lngZone > 60) {
            throw new NotDefinedOnUTMGridException("Longitude zone (" + lngZone + ") is not defined on the UTM grid.");
        }
        if (latZone < 'C' || latZone > 'X') {
            throw new NotDefinedOnUTMGridException("Latitude zone (" + latZone + ") is not defined on the UTM grid.");
        }
        this.lngZone = lngZone;
        this.latZone = latZone;
        this.easting = easting;
        this.northing = northing;
    }

    public double getEasting() {
        return easting;
    }

    public double getNorthing() {
        return northing;
    }

    public char getLatZone() {
        return latZone;
    }

    public int getLngZone() {
        return lngZone;
    }

    /** The 8-degree latitude band letter, C (80S-72S) to X (72N-84N, 12 degrees); 'Z' outside the grid. */
    public static char getUTMLatitudeZoneLetter(double latitude) {
        if (latitude > 84 || latitude < -80) {
            return 'Z';
        }
        if (latitude >= 72) {
            return 'X';
        }
        String letters = "CDEFGHJKLMNPQRSTUVWX";
        return letters.charAt((int) Math.floor((latitude + 80) / 8));
    }

    @Override
    public String toString() {
        return lngZone + Character.toString(latZone) + " " + easting + " " + northing;
    }
}
