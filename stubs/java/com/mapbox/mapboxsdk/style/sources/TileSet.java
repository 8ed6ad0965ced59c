// Stand-in for com.mapbox.mapboxsdk.style.sources.TileSet of the Mapbox Maps SDK (native renderer, not run here).
package com.mapbox.mapboxsdk.style.sources;

public class TileSet {

    private final String tilejson;
    private final String[] tiles;
    private Float minZoom;
    private Float maxZoom;

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public String getTilejson() {
        return tilejson;
    }

    public String[] getTiles() {
        return tiles;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public Float getMinZoom() {
        return minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public Float getMaxZoom() {
        return maxZoom;
    }
}
