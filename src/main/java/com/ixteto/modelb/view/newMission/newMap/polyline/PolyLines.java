/*
 * Keeps route polylines that can be hidden and shown again. hide saves each line's coordinates and
 * removes the line from the map, and show draws a new line for each saved coordinate list. Each
 * direction clears the list it read from, so after either call only one of the two lists holds
 * data.
 */
package com.ixteto.modelb.view.newMission.newMap.polyline;

import com.ixteto.modelb.R;
import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolyLine;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线
 */
public class PolyLines extends PolyLineMapInfo {
    private List<List<IxtetoLatLng>> mLinesLatLng = new ArrayList<>();
    private List<IxtetoPolyLine> mLines = new ArrayList<>();

    public PolyLines(IIxtetoMap map) {
        super(map);
    }

    @Override
    public void show() {
        // Returns early while any line is on the map, so saved coordinates are not drawn a second
        // time.
        if (isShow()) {
            return;
        }
        for (final List<IxtetoLatLng> allLatLng : mLinesLatLng) {
            IxtetoPolyLine line = makePolyLine(allLatLng);
            mLines.add(line);
        }
        mLinesLatLng.clear();
    }

    @Override
    public void hide() {
        // Returns early when nothing is drawn, so previously saved coordinates are not wiped by an
        // extra hide.
        if (!isShow()) {
            return;
        }
        mLinesLatLng.clear();
        for (IxtetoPolyLine line : mLines) {
            mLinesLatLng.add(line.getLatLngs());
            removePolyLine(line);
        }
        mLines.clear();
    }

    @Override
    public boolean isShow() {
        return CollectionUtil.isNotEmpty(mLines);
    }

    @Override
    public void clear() {
        for (IxtetoPolyLine line : mLines) {
            removePolyLine(line);
        }
        mLines.clear();
        mLinesLatLng.clear();
    }

    /**
     * Returns the live list, so lines a caller adds here are also removed by hide and clear.
     */
    public List<IxtetoPolyLine> getLines() {
        return mLines;
    }

    public IxtetoPolyLine makePolyLine(List<IxtetoLatLng> allLatLng) {
        return addPolyline(allLatLng, ResourcesUtils.getColor(R.color.top_map_line_color), 1.5F);
    }
}
