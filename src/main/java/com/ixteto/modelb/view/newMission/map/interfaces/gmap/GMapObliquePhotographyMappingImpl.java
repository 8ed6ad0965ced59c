/*
 * Draws an oblique-photography mapping mission on a Google map. Vertex markers, draggable insert
 * markers and a fill polygon outline the survey area, and one colored polyline per flight route
 * has triangular direction arrows. updateMappingMission builds the markers on the first call and
 * moves them on later calls. The on*LatLngChanged hooks apply single-point edits. selectIndex and
 * preSelectType together track which marker is highlighted.
 */
package com.ixteto.modelb.view.newMission.map.interfaces.gmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.AppConstants;
import com.ixteto.modelb.view.newMission.map.utils.GMapCalculateUtils;
import com.ixteto.modelb.view.newMission.map.utils.MapMarkerIconUtils;
import com.ixteto.modelb.view.newMission.map.widget.TriangleColorDrawable;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MappingUpdateType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MarkerType;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.map.data.DirectionLatLng;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class GMapObliquePhotographyMappingImpl extends GMapMappingAbs {
  /**
   * Index of the highlighted vertex or forced-landing marker, or -1 when none.
   */
  private int selectIndex = -1;
  /**
   * Records the colors currently applied, so restorePolygonFillColor repaints only when the state
   * flips.
   */
  private boolean missionShapeEnable = true;
  /**
   * One polyline per oblique route, kept so their points can be reused or removed later.
   */
  private List<Polyline> mObliquePolylines = new ArrayList<>();


  public GMapObliquePhotographyMappingImpl(GoogleMap mMap) {
    this.mMap = mMap;
  }

  /**
   * The notify flag is not read here.
   */
  @Override
  public void markerSelected(MarkerType markerType, int index, boolean notify) {
    // Vertex and forced-landing selections carry an index. Any previous highlight is cleared
    // before the new index is stored, so only one marker stays highlighted.
    if (markerType == MarkerType.MAPPING_VERTEX || markerType == MarkerType.FORCE_LANDING_MARKER) {
      if (preSelectType != MarkerType.UNKNOWN) {
        setMarkerSelectStatus(preSelectType, false);
      }
      selectIndex = index;
    } else if (preSelectType != markerType && preSelectType != MarkerType.UNKNOWN) {
      setMarkerSelectStatus(preSelectType, false);
      selectIndex = -1;
    }
    preSelectType = markerType;
    setMarkerSelectStatus(preSelectType, true);
  }


  private void setMarkerSelectStatus(MarkerType preSelectType, boolean selected) {
    switch (preSelectType) {
      case MAPPING_VERTEX:
        selectMappingVertex(selected);
        break;
      case FORCE_LANDING_MARKER:
        // A stale or -1 index is ignored, so the icon swap cannot go past the end of the marker
        // list.
        if (selectIndex >= 0 && selectIndex < forceLandingMarkers.size()) {
          Bitmap forceLandingBitmap = MapMarkerIconUtils.getBitmap(selected ? R.mipmap.icon_force_landing_select :
              R.mipmap.icon_force_landing_marker, 1);
          forceLandingMarkers.get(selectIndex).setIcon(getIcon(forceLandingBitmap));
        }
        break;
      default:
        break;
    }
  }

  private void selectMappingVertex(boolean selected) {
    // Resets every vertex icon, so at most the vertex at selectIndex stays highlighted; with selected
    // false all go back to normal.
    for (int i = 0; i < waypoints.size(); i++) {
      if (selected && i == selectIndex) {
        Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_select, 1);
        waypoints.get(i).setIcon(getIcon(bitmap));
      } else {
        Bitmap bitmap = MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal, 1);
        waypoints.get(i).setIcon(getIcon(bitmap));
      }
    }
  }


  @Override
  public void clear() {
    super.clear();
    selectIndex = -1;
    // Oblique polylines are removed from the map before the list is emptied. Otherwise they would
    // stay drawn with no reference to them.
    if (!CollectionUtil.isEmpty(mObliquePolylines)) {
      for (Polyline polyline : mObliquePolylines) {
        polyline.remove();
      }
      mObliquePolylines.clear();
    }
  }


  @Override
  public void updateMappingMission(List<LatLng> points, List<LatLng> insertPoints) {
    // An empty marker list means this is the first draw, so markers and the polygon are created.
    // Later calls reuse the existing markers.
    if (this.waypoints.size() == 0) {
      BitmapDescriptor vertexMarkerIcon =
          BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal,
              1));
      for (LatLng latLng : points) {
        Marker marker = addMarker(latLng, MarkerType.MAPPING_VERTEX, vertexMarkerIcon, true);
        this.waypoints.add(marker);
      }
      super.updateFillPolygon();
    } else {
      // Points beyond the existing marker count get no marker, but the polygon still receives the
      // full list.
      for (int i = 0; i < points.size(); i++) {
        if (i < this.waypoints.size()) {
          this.waypoints.get(i).setPosition(points.get(i));
        }
      }
      this.fillPolygon.setPoints(points);
    }

    if (this.insertPoints.size() == 0) {
      BitmapDescriptor insertMarkerIcon =
          BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1));
      for (LatLng latLng : insertPoints) {
        Marker marker = addMarker(latLng, MarkerType.MAPPING_INSERT, insertMarkerIcon, true);
        this.insertPoints.add(marker);
      }
    } else {
      for (int i = 0; i < insertPoints.size(); i++) {
        this.insertPoints.get(i).setPosition(insertPoints.get(i));
      }
    }
  }

  @Override
  protected void onInsertLatLngChanged(int index, LatLng latLng, MappingUpdateType updateType) {
    // MOVE skips indexes out of range, while DELETE and INSERT use the index directly.
    if (updateType == MappingUpdateType.MOVE) {
      if (index >= 0 && index < insertPoints.size()) {
        insertPoints.get(index).setPosition(latLng);
      }
    } else if (updateType == MappingUpdateType.DELETE) {
      insertPoints.get(index).remove();
      insertPoints.remove(index);
    } else if (updateType == MappingUpdateType.INSERT) {
      BitmapDescriptor insertMarkerIcon =
          BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1));
      Marker marker = addMarker(latLng, MarkerType.MAPPING_INSERT, insertMarkerIcon, true);
      insertPoints.add(index, marker);
    }
  }

  @Override
  protected void onVertexLatLngChanged(int index, LatLng latLng, MappingUpdateType updateType) {
    if (updateType == MappingUpdateType.MOVE) {
      if (index >= 0 && index < waypoints.size()) {
        waypoints.get(index).setPosition(latLng);
      }
    } else if (updateType == MappingUpdateType.DELETE) {
      if (index >= 0 && index < waypoints.size()) {
        waypoints.get(index).remove();
        waypoints.remove(index);
      }
    } else if (updateType == MappingUpdateType.INSERT) {
      BitmapDescriptor vertexMarkerIcon =
          BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_mapping_vertex_point_normal,
              1));
      Marker marker = addMarker(latLng, MarkerType.MAPPING_VERTEX, vertexMarkerIcon, true);
      waypoints.add(index, marker);
      // A newly inserted vertex becomes the selected one, and every other vertex goes back to the
      // normal icon.
      markerSelected(MarkerType.MAPPING_VERTEX, index, true);
    }
    // The polygon is rebuilt from the current marker positions after every edit except SELECT. If
    // no vertices are left, the old shape stays.
    if (updateType != MappingUpdateType.SELECT) {
      List<LatLng> mappingPolylineLatLngs = new ArrayList<>();
      for (Marker marker : waypoints) {
        mappingPolylineLatLngs.add(marker.getPosition());
      }
      if (mappingPolylineLatLngs.size() > 0) {
        fillPolygon.setPoints(mappingPolylineLatLngs);
      }
    }
  }

  @Override
  public boolean missionEditEnable() {
    // Editing counts as active while insert markers are on the map.
    return this.insertPoints.size() > 0;
  }


  @Override
  public void addInsertPoint() {
    super.addInsertPoint();
    if (waypoints.size() > 0) {
      // Places one insert marker at the midpoint of each polygon edge, with the last vertex paired
      // to the first. For example, 4 vertices give edges 0-1, 1-2, 2-3 and 3-0, so 4 insert
      // markers.
      for (int i = 0; i < waypoints.size(); i++) {
        int nextIndex = (i + 1 >= waypoints.size() ? 0 : i + 1);
        LatLng center =
            GMapCalculateUtils.midPoint(waypoints.get(i).getPosition(),
                waypoints.get(nextIndex).getPosition());
        BitmapDescriptor insertMarkerIcon =
            BitmapDescriptorFactory.fromBitmap(MapMarkerIconUtils.getBitmap(R.mipmap.icon_insert_point, 1));
        Marker marker = addMarker(center, MarkerType.MAPPING_INSERT, insertMarkerIcon, true);
        insertPoints.add(marker);
      }
    }
  }

  @Override
  public void unselectMarker(MarkerType preSelectType, int selectIndex) {
    setMarkerSelectStatus(preSelectType, false);
  }

  @Override
  public void removeInsertPoint() {
    super.removeInsertPoint();
    if (insertPoints.size() > 0) {
      for (Marker marker : insertPoints) {
        marker.remove();
      }
      insertPoints.clear();
    }
  }

  @Override
  public void addPOIMarker(double latitude, double longitude) {

  }

  /**
   * enable false turns the fill transparent and paints the stroke and route in the can-not-execute
   * color. enable true restores the normal colors. Repeating the same state does nothing.
   */
  public void restorePolygonFillColor(boolean enable) {
    if (fillPolygon != null) {
      if (!enable && missionShapeEnable) {
        fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.transparent));
        fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
        fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
        if (pathPlanningLine != null) {
          pathPlanningLine.setColor(ResourcesUtils.getColor(R.color.mapping_mission_can_not_execute));
        }
        missionShapeEnable = false;
      }

      if (enable && !missionShapeEnable) {
        fillPolygon.setFillColor(ResourcesUtils.getColor(R.color.mapping_polygon_bg_color));
        fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.white));
        fillPolygon.setStrokeColor(ResourcesUtils.getColor(R.color.transparent));
        if (pathPlanningLine != null) {
          pathPlanningLine.setColor(ResourcesUtils.getColor(R.color.top_map_line_color));
        }
        missionShapeEnable = true;
      }
    }
  }


  /**
   * Arrows are always cleared and redrawn. Polylines are recreated only when the route count
   * changes, and otherwise they are updated in place. Route i always uses color array entry i.
   */
  public void updateObliqueLines(List<List<LatLng>> lines, List<List<DirectionLatLng>> directionsLatLngs) {
    this.mPathLines.clear();
    removeArrowMarkers();
    if (mObliquePolylines.size() != lines.size()) {
      for (Polyline obliquePolyline : this.mObliquePolylines) {
        obliquePolyline.remove();
      }
      this.mObliquePolylines.clear();
      for (int i = 0; i < lines.size(); i++) {
        int color = ResourcesUtils.getColor(AppConstants.OBLIQUE_LINE_COLOR_ARRAY[i]);
        Polyline obliquePolyline = addPolyline(lines.get(i), color, 1.5f);
        mObliquePolylines.add(obliquePolyline);
        if (!CollectionUtil.isEmpty(directionsLatLngs)) {
          updateDirectionArrow(directionsLatLngs.get(i), color);
        }
      }
    } else {
      for (int i = 0; i < mObliquePolylines.size(); i++) {
        mObliquePolylines.get(i).setPoints(lines.get(i));
        if (!CollectionUtil.isEmpty(directionsLatLngs)) {
          updateDirectionArrow(directionsLatLngs.get(i), ResourcesUtils.getColor(AppConstants.OBLIQUE_LINE_COLOR_ARRAY[i]));
        }
      }
    }

    // The path list is filled from the last route to the first. For routes [A, B, C] it holds C's
    // points, then B's, then A's.
    for (int i = lines.size() - 1; i >= 0; i--) {
      mPathLines.addAll(lines.get(i));
    }

    addPausePointMarker();
  }

  protected void updateDirectionArrow(List<DirectionLatLng> points, int color) {
    for (int i = 0; i < points.size(); i++) {
      // The arrow's angle arrives in radians. For example, π/2 gives 90°.
      float rotateDegree = (float) (points.get(i).getDegree() * 180 / Math.PI);
      LatLng latLng = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
      this.arrowMarkers.add(addArrowMarker(latLng, rotateDegree, getBitmapFormDrawable(color, 4)));
    }
  }

  private Marker addArrowMarker(LatLng latLng, float bearing, BitmapDescriptor descriptor) {
    Marker marker = addMarker(latLng, MarkerType.ARROW_MARKER, descriptor, true);
    // The angle is shifted by 90° and wrapped into 0 to 360. For example, 90° gives 0°, and 0°
    // gives -90°, which becomes 270°.
    bearing = bearing - 90;
    marker.setRotation(bearing < 0 ? bearing + 360 : bearing);
    return marker;
  }

  /**
   * Draws the triangle at its own intrinsic size into an ARGB_8888 bitmap and uses that bitmap as
   * the arrow icon.
   */
  private BitmapDescriptor getBitmapFormDrawable(int color, int strokeWidth) {
    TriangleColorDrawable drawable = new TriangleColorDrawable(color, strokeWidth);
    Bitmap bitmap = Bitmap.createBitmap(
        drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight(),
        Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }
}
