// Stand-in for the Mapbox places plugin's com.mapbox.mapboxsdk.plugins.places.autocomplete.model.PlaceOptions
// (the androidx -v9 plugin is not served; the -v8 one needs android.arch).
package com.mapbox.mapboxsdk.plugins.places.autocomplete.model;

/** Search options: result limit, background colour and view mode. */
public class PlaceOptions {
    public static final int MODE_FULLSCREEN = 1;
    public static final int MODE_CARDS = 2;

    private final int viewMode;
    private final int backgroundColor;
    private final Integer limit;

    private PlaceOptions(int viewMode, int backgroundColor, Integer limit) {
        this.viewMode = viewMode;
        this.backgroundColor = backgroundColor;
        this.limit = limit;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int viewMode() {
        return viewMode;
    }

    public int backgroundColor() {
        return backgroundColor;
    }

    /** The result limit, or null for the geocoder's default. */
    public Integer limit() {
        return limit;
    }

    public static class Builder {
        private int backgroundColor = 0xFFFFFFFF;
        private Integer limit;

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public PlaceOptions build(int viewMode) {
            return new PlaceOptions(viewMode, backgroundColor, limit);
        }

        public PlaceOptions build() {
            return build(MODE_FULLSCREEN);
        }
    }
}
