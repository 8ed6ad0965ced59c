package com.ixteto.modelb.ixtetoMap.map.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline map's style document, written as JSON by IxtetoMapboxMap before it loads the style
 * from that file: an empty version-8 style, plus the tile templates on the USB disk and the bounds
 * they cover. The raster source and layer are added once the style has loaded.
 */
public class OfflineMapOptions {
    public int version = 8;
    public String name = "offline";
    public Map<String, Object> sources = new HashMap<>();
    public List<Object> layers = new ArrayList<>();
    public List<String> tiles = new ArrayList<>();
    public List<Integer> bounds = new ArrayList<>();
}
