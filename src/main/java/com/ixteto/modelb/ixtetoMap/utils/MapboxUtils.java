/*
 * Converts between the app's map types and Mapbox types: points, with altitude, singly and in
 * lists; line, circle, fill and symbol annotation options; camera positions in both directions;
 * and style URIs in both directions. A null point becomes latitude 0, longitude 0 and altitude 0
 * rather than throwing, and isLegalLatLng treats exactly that point as not legal, so callers can
 * use it to detect points that were missing or never set. Colours for lines, fills and symbols
 * pass through ColorUtils.colorToRgbaString before reaching Mapbox.
 */
package com.ixteto.modelb.ixtetoMap.utils;

import com.ixteto.modelb.ixtetoMap.map.enums.IxtetoMapStyle;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCameraPosition;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoCircleOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoMarkerOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolygonOptions;
import com.ixteto.modelb.ixtetoMap.map.model.IxtetoPolylineOptions;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.CircleOptions;
import com.mapbox.mapboxsdk.plugins.annotation.FillOptions;
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同地图接口的转换
 */
public class MapboxUtils {

    /**
     * Returns the zero point for null, so list conversions do not stop on a null element; the
     * float altitude widens to double exactly.
     */
    public static LatLng convertToMBLatlng(IxtetoLatLng latLng) {
        if (null == latLng){
            return new LatLng(0, 0,0);
        }
        return new LatLng(latLng.getLatitude(), latLng.getLongitude(),latLng.getAltitude());
    }

    /**
     * Altitude narrows from double to float, so a value such as 123.456789012 keeps only about
     * seven significant digits; null gives the zero point.
     */
    public static IxtetoLatLng convertToIxtetoLatlng(LatLng latLng) {
        if (null == latLng){
            return new IxtetoLatLng(0 , 0 ,0);
        }
        return new IxtetoLatLng(latLng.getLatitude(), latLng.getLongitude(), (float) latLng.getAltitude());
    }

    /**
     * Unlike the Google variant in AMapUtils, null elements are not skipped; each one becomes the
     * zero point, so the output size always equals the input size.
     */
    public static List<LatLng> convertToMBLatlngList(List<IxtetoLatLng> latLngs) {
        List<LatLng> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(latLngs)) {
            for (IxtetoLatLng latLng : latLngs) {
                targetList.add(convertToMBLatlng(latLng));
            }
        }
        return targetList;
    }

    /**
     * Each null element becomes the zero point, so the output has one entry per input element.
     */
    public static List<IxtetoLatLng> convertToIxtetoLatlngList(List<LatLng> latLngs) {
        List<IxtetoLatLng> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(latLngs)) {
            for (LatLng latLng : latLngs) {
                targetList.add(convertToIxtetoLatlng(latLng));
            }
        }
        return targetList;
    }

    /**
     * Inner lists must be non-null, but null points inside them become the zero point.
     */
    public static List<List<LatLng>> convertToMBLatlngDoubleList(List<List<IxtetoLatLng>> list) {
        List<List<LatLng>> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (List<IxtetoLatLng> latLngs : list) {
                List<LatLng> tempList = new ArrayList<>();
                for (IxtetoLatLng latLng : latLngs) {
                    tempList.add(convertToMBLatlng(latLng));
                }
                targetList.add(tempList);
            }
        }
        return targetList;
    }
    /**
     * Wraps the whole list as one inner list, the single-ring form FillOptions takes; an empty
     * input gives an empty outer list.
     */
    public static List<List<LatLng>> convertToMBLatlngDoubleListWithList(List<IxtetoLatLng> latLngs) {
        List<List<LatLng>> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(latLngs)) {
                List<LatLng> tempList = new ArrayList<>();
                for (IxtetoLatLng latLng : latLngs) {
                    tempList.add(convertToMBLatlng(latLng));
                }
                targetList.add(tempList);

        }
        return targetList;
    }

    /**
     * Inner lists must be non-null; null points inside them become the zero point.
     */
    public static List<List<IxtetoLatLng>> convertToIxtetoLatlngDoubleList(List<List<LatLng>> list) {
        List<List<IxtetoLatLng>> targetList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (List<LatLng> latLngs : list) {
                List<IxtetoLatLng> tempList = new ArrayList<>();
                for (LatLng latLng : latLngs) {
                    tempList.add(convertToIxtetoLatlng(latLng));
                }
                targetList.add(tempList);
            }
        }
        return targetList;
    }


    /**
     * options must be non-null; only the line colour is converted to an RGBA string, and the other
     * values pass through as given.
     */
    public static LineOptions convertToMBLineOptions(IxtetoPolylineOptions options) {
        return new LineOptions()
                .withDraggable(options.getDraggable())
                .withLatLngs(convertToMBLatlngList(options.getLatLngs()))
                .withLineWidth(options.getLineWidth())
                .withLineColor(ColorUtils.colorToRgbaString(options.getLineColor()))
                .withLineBlur(options.getLineBlur())
                .withLineGapWidth(options.getLineGapWidth())
                .withLineJoin(options.getLineJoin())
                .withLineOffset(options.getLineOffset())
                .withLineOpacity(options.getLineOpacity())
                .withLinePattern(options.getLinePattern())
                ;
    }

    /**
     * The circle colour and stroke colour are passed as IxtetoCircleOptions returns them, with no
     * ColorUtils conversion; a null centre becomes the zero point.
     */
    public static CircleOptions convertToMBCircleOptions(IxtetoCircleOptions options) {
        return new CircleOptions()
                .withDraggable(options.getDraggable())
                .withLatLng(convertToMBLatlng(options.getLatLng()))
                .withCircleRadius(options.getCircleRadius())
                .withCircleColor(options.getCircleColor())
                .withCircleBlur(options.getCircleBlur())
                .withCircleOpacity(options.getCircleOpacity())
                .withCircleStrokeWidth(options.getCircleStrokeWidth())
                .withCircleStrokeColor(options.getCircleStrokeColor())
                .withCircleStrokeOpacity(options.getCircleStrokeOpacity());
    }

    /**
     * Uses the nested list form, in which the first inner list is the outer ring and any later
     * lists are holes; only the fill colour is converted with ColorUtils.
     */
    public static FillOptions convertToMBPolygonOptions(IxtetoPolygonOptions options) {
        return new FillOptions()
                .withDraggable(options.getDraggable())
                .withLatLngs(convertToMBLatlngDoubleList(options.getLatLngList()))
                .withFillColor(ColorUtils.colorToRgbaString(options.getFillColor()))
                .withFillOutlineColor(options.getFillOutlineColor())
                .withFillOpacity(options.getFillOpacity())
                .withFillPattern(options.getFillPattern());
    }


    /** Camera options **/
    public static CameraPosition convertToMBCameraPosition(IxtetoCameraPosition cameraPosition) {
        // Copies bearing, padding, tilt and zoom unchanged and converts the target, so a null
        // target becomes the zero point.
        return new CameraPosition.Builder()
                .bearing(cameraPosition.bearing)
                .padding(cameraPosition.padding)
                .target(convertToMBLatlng(cameraPosition.target))
                .tilt(cameraPosition.tilt)
                .zoom(cameraPosition.zoom)
                .build();
    }

    /**
     * The reverse copy; the target's altitude narrows to float on the way back.
     */
    public static IxtetoCameraPosition convertToIxtetoCameraPosition(CameraPosition cameraPosition) {
        return new IxtetoCameraPosition.Builder()
                .bearing(cameraPosition.bearing)
                .padding(cameraPosition.padding)
                .target(convertToIxtetoLatlng(cameraPosition.target))
                .tilt(cameraPosition.tilt)
                .zoom(cameraPosition.zoom)
                .build();
    }

    /** Map style options  **/
    public static IxtetoMapStyle convertToIxtetoStyle(Style style) {
        // Only the two satellite URIs are recognised; the outdoors URI that convertToMBStyle
        // produces for NORMAL, and any other URI, come back as NORMAL. A null URI makes the String
        // switch throw NullPointerException.
        String uri = style.getUri();
        switch (uri) {
            case "mapbox://styles/mapbox/satellite-streets-v11":
                return IxtetoMapStyle.HYBRID;
            case "mapbox://styles/mapbox/satellite-v9":
                return IxtetoMapStyle.SATELLITE;
            default:
                return IxtetoMapStyle.NORMAL;
        }
    }

    /**
     * Must stay in step with convertToIxtetoStyle. A URI changed here but not there is read back as
     * NORMAL.
     */
    public static String convertToMBStyle(IxtetoMapStyle style) {
        switch (style) {
            case SATELLITE:
                return "mapbox://styles/mapbox/satellite-v9";
            case HYBRID:
                return "mapbox://styles/mapbox/satellite-streets-v11";
            default:
                // NORMAL, and any other constant, maps to the outdoors style.
                return "mapbox://styles/mapbox/outdoors-v11";
        }
    }


    /** Marker options **/
    public static SymbolOptions convertToMBMarkerOptions(IxtetoMarkerOptions options){
        // Unlike convertToMBLatlng, this path has no null check, so options.getLatLng() must be
        // non-null.
        IxtetoLatLng latLng = options.getLatLng();

        // The z-index becomes the symbol sort key, and the icon, halo, text and text-halo colours
        // are each converted with ColorUtils.colorToRgbaString.
        return new SymbolOptions()
                .withLatLng(new LatLng(latLng.getLatitude(), latLng.getLongitude(), latLng.getAltitude()))
                .withDraggable(options.getDraggable())
                .withIconAnchor(options.getIconAnchor())
                .withIconImage(options.getIconImage())
                .withIconSize(options.getIconSize())
                .withIconColor(ColorUtils.colorToRgbaString(options.getIconColor()))
                .withIconHaloBlur(options.getIconHaloBlur())
                .withIconHaloColor(ColorUtils.colorToRgbaString(options.getIconHaloColor()))
                .withIconHaloWidth(options.getIconHaloWidth())
                .withIconRotate(options.getIconRotate())
                .withIconOpacity(options.getIconOpacity())
                .withIconOffset(options.getIconOffset())
                .withSymbolSortKey(options.getzIndex())
                .withTextAnchor(options.getTextAnchor())
                .withTextField(options.getTextField())
                .withTextColor(ColorUtils.colorToRgbaString(options.getTextColor()))
                .withTextFont(options.getTextFont())
                .withTextJustify(options.getTextJustify())
                .withTextOpacity(options.getTextOpacity())
                .withTextOffset(options.getTextOffset())
                .withTextSize(options.getTextSize())
                .withTextRotate(options.getTextRotate())
                .withTextTransform(options.getTextTransform())
                .withTextRadialOffset(options.getTextRadialOffset())
                .withTextMaxWidth(options.getTextMaxWidth())
                .withTextLetterSpacing(options.getTextLetterSpacing())
                .withTextHaloBlur(options.getTextHaloBlur())
                .withTextHaloColor(ColorUtils.colorToRgbaString(options.getTextHaloColor()))
                .withTextHaloWidth(options.getTextHaloWidth())
                ;
    }

    /**
     * Rejects null and the exact zero point; (0, 0) with a nonzero altitude counts as legal.
     * Float.compare and Double.compare tell -0.0 from 0.0, so a latitude of -0.0 with longitude 0
     * and altitude 0 is also legal.
     */
    public static boolean isLegalLatLng(IxtetoLatLng ixtetoLatLng){
        if (null == ixtetoLatLng){
            return false;
        }else if (Float.compare(ixtetoLatLng.getAltitude(), 0.0F) == 0 && Double.compare(ixtetoLatLng.getLatitude(), 0.0) == 0
                && Double.compare(ixtetoLatLng.getLongitude(), 0.0) == 0){
            return false;
        }else{
            return true;
        }
    }

}
