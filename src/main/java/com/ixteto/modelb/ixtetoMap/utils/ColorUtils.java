package com.ixteto.modelb.ixtetoMap.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between ARGB ints and the "rgba(r, g, b, a)" strings that map styles take, alpha as a
 * fraction of 1 with at most three decimals.
 */
public class ColorUtils {

    private static final Pattern RGBA_PATTERN = Pattern.compile(
            "rgba?\\s*\\(\\s*(\\d+\\.?\\d*)\\s*,\\s*(\\d+\\.?\\d*)\\s*,\\s*(\\d+\\.?\\d*)\\s*,?\\s*(\\d+\\.?\\d*)?\\s*\\)");

    public static String colorToRgbaString(int color) {
        String alpha = new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.US))
                .format(((float) ((color >> 24) & 0xFF)) / 255.0f);
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)",
                (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, alpha);
    }

    /**
     * Accepts "rgb(r, g, b)" (opaque) and "rgba(r, g, b, a)"; anything else throws
     * IllegalArgumentException.
     */
    public static int rgbaToColor(String value) {
        Matcher m = RGBA_PATTERN.matcher(value);
        if (!m.matches()) {
            throw new IllegalArgumentException("Not a valid rgb/rgba value: " + value);
        }
        int r = (int) Float.parseFloat(m.group(1));
        int g = (int) Float.parseFloat(m.group(2));
        int b = (int) Float.parseFloat(m.group(3));
        int a = m.group(4) == null ? 255 : Math.round(Float.parseFloat(m.group(4)) * 255);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
