// Stand-in for com.mapbox.mapboxsdk.style.sources.RasterSource of the Mapbox Maps SDK (native renderer, not run here).
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {

    private final TileSet tileSet;
    private final String uri;
    private final int tileSize;

    public RasterSource(String id, String uri) {
        this(id, null, uri, 512);
    }

    public RasterSource(String id, TileSet tileSet) {
        this(id, tileSet, null, 512);
    }

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        this(id, tileSet, null, tileSize);
    }

    /**
     * Only stores these for the getters; the SDK's RasterSource hands them to a native source.
     */
    private RasterSource(String id, TileSet tileSet, String uri, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.uri = uri;
        this.tileSize = tileSize;
    }

    public TileSet getTileSet() {
        return tileSet;
    }

    public String getUri() {
        return uri;
    }

    public int getTileSize() {
        return tileSize;
    }
}
