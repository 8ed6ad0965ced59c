// Stand-in for com.mapbox.mapboxsdk.utils.ColorUtils of the Mapbox Maps SDK (native renderer, not run here).
package com.mapbox.mapboxsdk.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorUtils {

    private static final Pattern RGBA = Pattern.compile(
            "rgba?\\s*\\(\\s*(\\d+\\.?\\d*)\\s*,\\s*(\\d+\\.?\\d*)\\s*,\\s*(\\d+\\.?\\d*)\\s*,?\\s*(\\d+\\.?\\d*)?\\s*\\)");

    /** "rgba(r, g, b, a)" with the alpha as a fraction of 1, as style properties take colours. */
    public static String colorToRgbaString(int color) {
        String alpha = new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.US))
                .format(((float) ((color >> 24) & 0xFF)) / 255.0f);
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)", (color >> 16) & 0xFF, (color >> 8) & 0xFF,
                color & 0xFF, alpha);
    }

    public static int rgbaToColor(String value) {
        Matcher m = RGBA.matcher(value);
        if (!m.matches()) {
            throw new IllegalArgumentException("Not a valid rgb/rgba value");
        }
        int r = (int) Float.parseFloat(m.group(1));
        int g = (int) Float.parseFloat(m.group(2));
        int b = (int) Float.parseFloat(m.group(3));
        int a = m.group(4) == null ? 255 : Math.round(Float.parseFloat(m.group(4)) * 255);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
