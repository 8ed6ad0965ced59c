/*
 * Turns a comma-separated list of counts into an int array, kept as given.
 */
package com.ixteto.bean.camera;

/** One luminance histogram of the live picture ("Histogram" event, "Data": comma-separated counts). */
public class Histogram {
    private final int[] histogramData;

    public Histogram(int[] histogramData) {
        this.histogramData = histogramData;
    }

    /**
     * Null or blank input gives an empty array. " 3, 5 ,7" gives {3, 5, 7}, but "3,,7" throws
     * NumberFormatException.
     */
    public static Histogram parse(String data) {
        if (data == null || data.trim().isEmpty()) {
            return new Histogram(new int[0]);
        }
        String[] parts = data.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return new Histogram(values);
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getHistogramData() {
        return histogramData;
    }
}
