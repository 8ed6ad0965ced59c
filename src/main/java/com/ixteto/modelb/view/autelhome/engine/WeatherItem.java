package com.ixteto.modelb.view.autelhome.engine;

/**
 * One row of the home weather panel: its icon and its text (null while the value is not known).
 */
public class WeatherItem {

    public final int drawable;

    public final String string;

    public WeatherItem(int drawable, String string) {
        this.drawable = drawable;
        this.string = string;
    }

    @Override
    public String toString() {
        return "WeatherItem{" + string + "}";
    }
}
