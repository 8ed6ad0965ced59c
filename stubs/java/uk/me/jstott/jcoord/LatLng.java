// Stand-in for jcoord's uk.me.jstott.jcoord.LatLng (jcoord is not served by Maven Central): WGS84 latitude/longitude
// with the transverse Mercator projection onto the UTM grid.
package uk.me.jstott.jcoord;

public class LatLng {
    /** WGS84 ellipsoid. */
    private static final double A = 6378137.0;
    private static final double E_SQUARED = 0.0066943799901413165;
    private static final double UTM_F0 = 0.9996;

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Whole degrees, truncated toward zero (-33.5 gives -33). */
    public int getLatitudeDegrees() {
        return degrees(latitude);
    }

    /** Minutes of the unsigned fractional part (-33.5 gives 30). */
    public int getLatitudeMinutes() {
        return minutes(latitude);
    }

    public double getLatitudeSeconds() {
        return seconds(latitude);
    }

    public int getLongitudeDegrees() {
        return degrees(longitude);
    }

    public int getLongitudeMinutes() {
        return minutes(longitude);
    }

    public double getLongitudeSeconds() {
        return seconds(longitude);
    }

    private static int degrees(double ll) {
        int deg = (int) Math.floor(ll);
        if (ll < 0 && ll - deg != 0.0) {
            deg++;
        }
        return deg;
    }

    private static double fraction(double ll) {
        double minx = ll - Math.floor(ll);
        if (ll < 0 && minx != 0.0) {
            minx = 1 - minx;
        }
        return minx;
    }

    private static int minutes(double ll) {
        return (int) Math.floor(fraction(ll) * 60);
    }

    private static double seconds(double ll) {
        double minx = fraction(ll);
        return ((minx * 60) - Math.floor(minx * 60)) * 60;
    }

    /**
     * Projects this point onto the UTM grid (zone from the longitude, with the Norway and Svalbard exceptions).
     *
     * @throws NotDefinedOnUTMGridException for a latitude south of 80S or north of 84N
     */
    public UTMRef toUTMRef() throws NotDefinedOnUTMGridException {
        if (latitude < -80 || latitude > 84) {
            throw new NotDefinedOnUTMGridException("Latitude (" + latitude + ") falls below -80 or above 84");
        }
        double latRad = Math.toRadians(latitude);
        double lngRad = Math.toRadians(longitude);

        int zone = (int) Math.floor((longitude + 180.0) / 6.0) + 1;
        if (zone > 60) {
            zone = 60;
        }
        if (latitude >= 56.0 && latitude < 64.0 && longitude >= 3.0 && longitude < 12.0) {
            zone = 32;
        }
        if (latitude >= 72.0 && latitude < 84.0) {
            if (longitude >= 0.0 && longitude < 9.0) {
                zone = 31;
            } else if (longitude >= 9.0 && longitude < 21.0) {
                zone = 33;
            } else if (longitude >= 21.0 && longitude < 33.0) {
                zone = 35;
            } else if (longitude >= 33.0 && longitude < 42.0) {
                zone = 37;
            }
        }
        double originRad = Math.toRadians((zone - 1) * 6 - 180 + 3);

        double e2 = E_SQUARED;
        double ePrime2 = e2 / (1 - e2);
        double sin = Math.sin(latRad);
        double cos = Math.cos(latRad);
        double tan = Math.tan(latRad);
        double n = A / Math.sqrt(1 - e2 * sin * sin);
        double t = tan * tan;
        double c = ePrime2 * cos * cos;
        double a = cos * (lngRad - originRad);
        double m = A * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2 * e2 * e2 / 256) * latRad
                - (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2 * e2 * e2 / 1024) * Math.sin(2 * latRad)
                + (15 * e2 * e2 / 256 + 45 * e2 * e2 * e2 / 1024) * Math.sin(4 * latRad)
                - (35 * e2 * e2 * e2 / 3072) * Math.sin(6 * latRad));

        double easting = UTM_F0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * ePrime2) * Math.pow(a, 5) / 120) + 500000.0;
        double northing = UTM_F0 * (m + n * tan * (a * a / 2
                + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ePrime2) * Math.pow(a, 6) / 720));
        if (latitude < 0) {
            northing += 10000000.0;
        }
        return new UTMRef(zone, UTMRef.getUTMLatitudeZoneLetter(latitude), easting, northing);
    }

    @Override
    public String toString() {
        return "(" + latitude + ", " + longitude + ")";
    }
}
