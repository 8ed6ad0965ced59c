/*
 * Draws the angled-flight anchor markers A, B and C on a Mapbox map, along with the dashed outline
 * between those points, on top of the shared mapping base class. updateAnchorPoint and
 * deleteAngledMarker create, move or remove the markers, each kept in its own field and picked by
 * index 0, 1 or 2. onMarkerClick and setAngledFlightSelectMarker first reset every marker to its
 * plain icon with value 12, then give the chosen one its _SELECT icon with value 13.
 * addAngledFlightRect writes a single GeoJSON line into a lazily created source and layer. Every
 * overridden base hook except missionEditEnable has an empty body.
 */
package com.ixteto.modelb.view.newMission.newMap;

import android.graphics.Color;

import com.ixteto.modelb.ixtetoMap.map.IIxtetoMap;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarker;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.ixteto.util.log.IxtetoLog;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public class IxtetoMapAngledFlightImpl extends IxtetoMapMappingAbs {

    private final String TAG = "IxtetoMapAngledFlightImpl";

    /**
     * This value is passed for unselected markers, and selectZ is one higher for the highlighted
     * marker. resetAngledFlightMarker puts every existing marker back to this value.
     */
    private int defaultZ = 12;
    private int selectZ = 13;

    /**
     * mMap is inherited, and every map call here goes through it (style lookup, line manager), so
     * it must be non-null before any drawing method runs.
     */
    public IxtetoMapAngledFlightImpl(IIxtetoMap map) {
        mMap = map;
    }

    /**
     * Each field holds one anchor point's marker; null means that point has no marker.
     * updateAnchorPoint and deleteAngledMarker rely on this.
     */
    private IxtetoMarker mAMarker, mBMarker, mCMarker;
    private static final String LINE_SOURCE_ID = "LINE_SOURCE_ID";
    /**
     * Assigned by initLineLayer when it adds the source to the style. addAngledFlightRect writes
     * the outline geometry into it.
     */
    private GeoJsonSource geoJsonSource;
    private static final String LINE_LAYER_ID = "LINE_LAYER_ID";
    /**
     * Set when initLineLayer creates the layer, and cleared when fewer than two points are drawn.
     */
    private LineLayer lineLayer;

    /**
     * 更新【斜飞模式】A点、B点、C点的Button的位置，如果latLng为null表示对应的A或者B或者C点不存在，需要刷新map界面，如果不为null的话则只用更新marker的位置
     */
    public void updateAnchorPoint(int index, IxtetoLatLng latLng) {
        // Any index other than 0 or 1 is treated as C, so index 5, for example, updates the C
        // marker.
        MarkerType markerType = index == 0 ? MarkerType.ANGLED_FLIGHT_A : index == 1 ? MarkerType.ANGLED_FLIGHT_B : MarkerType.ANGLED_FLIGHT_C;
        String iconImage = index == 0 ? "ANGLED_FLIGHT_A" : index == 1 ? "ANGLED_FLIGHT_B" : "ANGLED_FLIGHT_C";
        IxtetoMarker ixtetoMarker = index == 0 ? mAMarker : index == 1 ? mBMarker : mCMarker;

        // There are four cases. No marker and no point does nothing, no marker with a point
        // creates one, a marker with no point removes it, and both present moves the marker.
        if (ixtetoMarker == null) {
            // 如果当前旧的marker为空，并且此时经纬度也是空，那么不用处理
            if (latLng == null) return;
            // 创建 marker
            IxtetoMarker angledMarker = addMarker(latLng, markerType, iconImage, defaultZ);
            // The new marker must be stored in its field so later calls move or remove it instead
            // of adding a duplicate.
            if (index == 0) mAMarker = angledMarker;
            else if (index == 1) mBMarker = angledMarker;
            else mCMarker = angledMarker;
        } else {
            // 如果原来的marker不为空，但是latLng来的是空，说明对应的点已经被删除，需要移除原先的marker
            if (latLng == null) {
                // The field is cleared after removal so that the next non-null latLng for this
                // index creates a fresh marker.
                removeMarker(ixtetoMarker);
                if (index == 0) mAMarker = null;
                else if (index == 1) mBMarker = null;
                else mCMarker = null;
            } else {
                // 两者都不为空，只用替换位置
                updateMarkerPosition(ixtetoMarker, latLng);
            }
        }
    }

    /**
     * Unlike updateAnchorPoint, this removes nothing for indexes outside 0 to 2, and it skips a
     * field that is already null.
     */
    public void deleteAngledMarker(int index) {
        if (index == 0 && mAMarker != null) {
            removeMarker(mAMarker);
            mAMarker = null;
        }
        if (index == 1 && mBMarker != null) {
            removeMarker(mBMarker);
            mBMarker = null;
        }
        if (index == 2 && mCMarker != null) {
            removeMarker(mCMarker);
            mCMarker = null;
        }
    }

    @Override
    public boolean missionEditEnable() {
        return false;
    }

    @Override
    public void markerSelected(MarkerType markerType, int pointID, boolean selected) { }

    @Override
    public void unselectMarker(MarkerType markerType, int pointID) { }

    @Override
    protected void onVertexLatLngChanged(int index, IxtetoLatLng latLng, MappingUpdateType updateType) { }

    @Override
    protected void onInsertLatLngChanged(int index, IxtetoLatLng latLng, MappingUpdateType updateType) { }

    @Override
    public void updateMappingMission(List<IxtetoLatLng> latLngs, List<IxtetoLatLng> insertlatLngs) { }

    @Override
    public void addHomeMarker(double latitude, double longitude) { }

    @Override
    public void addPOIMarker(double latitude, double longitude) { }

    /**
     * 返回值区分具体点击的是几号点（A=0、B=1、C=2，其他为-1），并且处理UI上面的高亮
     */
    public int onMarkerClick(IxtetoMarker marker) {
        // The icon name tells which anchor was tapped. Both the plain and _SELECT names match, so
        // tapping an already highlighted marker selects it again rather than returning -1.
        String icon = marker.getMapboxMarker().getIconImage();
        switch (icon) {
            case "ANGLED_FLIGHT_A":
            case "ANGLED_FLIGHT_A_SELECT":
                // Resetting all three first keeps at most one marker highlighted. For example,
                // tapping B after A turns A back to ANGLED_FLIGHT_A with 12, and B becomes
                // ANGLED_FLIGHT_B_SELECT with 13.
                resetAngledFlightMarker();
                updateMarker(mAMarker, "ANGLED_FLIGHT_A_SELECT", selectZ);
                return 0;
            case "ANGLED_FLIGHT_B":
            case "ANGLED_FLIGHT_B_SELECT":
                resetAngledFlightMarker();
                updateMarker(mBMarker, "ANGLED_FLIGHT_B_SELECT", selectZ);
                return 1;
            case "ANGLED_FLIGHT_C":
            case "ANGLED_FLIGHT_C_SELECT":
                resetAngledFlightMarker();
                updateMarker(mCMarker, "ANGLED_FLIGHT_C_SELECT", selectZ);
                return 2;
        }
        // A marker whose icon is not an angled-flight icon returns -1 and leaves the highlighting
        // unchanged.
        return -1;
    }

    /**
     * 根据外部设置来更新选中状态
     * @param index 确定选中的是A点、B点、C点
     */
    public void setAngledFlightSelectMarker(int index) {
        // The reset runs before the lookup, so an index with no marker, or one outside 0 to 2,
        // clears every highlight and selects nothing.
        resetAngledFlightMarker();
        IxtetoMarker ixtetoMarker = index == 0 ? mAMarker : index == 1 ? mBMarker : index == 2 ? mCMarker : null;
        if (ixtetoMarker != null) {
            // This reuses the click path so the highlight is applied exactly as it is for a tap;
            // the returned index is ignored.
            onMarkerClick(ixtetoMarker);
        }
    }

    /**
     * 斜飞模式切换标点重置
     */
    private void resetAngledFlightMarker() {
        if (mAMarker != null) {
            updateMarker(mAMarker, "ANGLED_FLIGHT_A", defaultZ);
        }
        if (mBMarker != null) {
            updateMarker(mBMarker, "ANGLED_FLIGHT_B", defaultZ);
        }
        if (mCMarker != null) {
            updateMarker(mCMarker, "ANGLED_FLIGHT_C", defaultZ);
        }
    }
    /****************************************************** marker line ****************************************************/

    /**
     * 绘制斜飞模式的边线：两个点时画一条线，多于两个点时画闭合多边形；少于两个点时移除图层
     */
    public void addAngledFlightRect(List<IxtetoLatLng> latLngs) {
        // With null, no points or a single point there is no line to draw, so any existing outline
        // is removed and the field is cleared.
        if (latLngs == null || latLngs.size() < 2) {
            if (lineLayer != null) {
                removeLayer(lineLayer);
            }
            lineLayer = null;
            return;
        }
        // Removing the old layer makes initLineLayer find no layer with LINE_LAYER_ID, so it
        // builds a new one each time. removeLayer ignores null.
        removeLayer(lineLayer);

        List<Point> lines = new ArrayList<>();
        // For three or more points the first point is appended again to close the shape, so A, B,
        // C becomes A-B-C-A. Two points give the single segment A-B.
        if (latLngs.size() != 2) {
            for (IxtetoLatLng latLng : latLngs) {
                // GeoJSON points take longitude first, the reverse of the latitude-first model.
                lines.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            lines.add(Point.fromLngLat(latLngs.get(0).getLongitude(), latLngs.get(0).getLatitude()));
        } else {
            for (IxtetoLatLng latLng : latLngs) {
                lines.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
        }
        Style style = mMap.getMapboxMap().getStyle();
        // The old layer has already been removed by this point, so with no style the map shows no
        // outline until a later call.
        if (style == null) return;
        initLineLayer(style);
        // The whole outline is one LineString feature, and it replaces whatever geometry the
        // source held.
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(new Feature[]{Feature.fromGeometry(LineString.fromLngLats(lines))});
        geoJsonSource.setGeoJson(featureCollection);

        // Properties are applied on every draw because the layer was recreated above.
        lineLayer.setProperties(PropertyFactory.lineCap("butt"),// 线头风格
                PropertyFactory.lineColor(Color.WHITE),
                PropertyFactory.lineDasharray(new Float[]{2f, 2f}), // 虚线设置
                PropertyFactory.lineWidth(2f), // 线宽
                PropertyFactory.symbolSortKey(1F),
                PropertyFactory.lineJoin("miter"),
                PropertyFactory.lineTranslateAnchor("map"),
                PropertyFactory.visibility(Property.VISIBLE));

    }

    /**
     * 初始化绘制线相关的图层
     */
    private void initLineLayer(Style style) {
        if (style == null) return;
        try {
            // The source and layer are looked up by fixed ids, so a style holds at most one of
            // each under these ids.
            if (style.getSource(LINE_SOURCE_ID) == null) {
                geoJsonSource = new GeoJsonSource(LINE_SOURCE_ID, new GeoJsonOptions().withLineMetrics(true));
                style.addSource(geoJsonSource);
            }

            if (style.getLayer(LINE_LAYER_ID) == null) {
                lineLayer = new LineLayer(LINE_LAYER_ID, LINE_SOURCE_ID);
                LineManager lineManagerMapbox = mMap.getLineManagerMapbox();
                if (lineManagerMapbox != null) {
                    // Adding the layer below the line manager's layer draws the outline beneath
                    // that manager's lines.
                    style.addLayerBelow(lineLayer, lineManagerMapbox.getLayerId());
                }
            }
        } catch (Exception e) {
            // Exceptions from the style calls are logged and swallowed, so a failure leaves the
            // outline undrawn rather than crashing.
            e.printStackTrace();
            IxtetoLog.debug_i(TAG, "init line layer error : " + e.toString());
        }
    }

    /**
     * 移除图层
     */
    private void removeLayer(Layer layer) {
        // A null layer and a missing style both return without doing anything, so callers can pass
        // a layer that was never created.
        if (layer == null) return;
        Style style = mMap.getMapboxMap().getStyle();
        if (style == null) return;
        style.removeLayer(layer);
    }
}
