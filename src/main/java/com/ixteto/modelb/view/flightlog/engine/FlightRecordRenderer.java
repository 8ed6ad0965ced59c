/*
 * Chooses the marker icon for each flight record media item when the map clustering library draws
 * it as a single marker. Photo items (type 0) get a camera icon if their file exists on disk, or a
 * no-photo icon if it does not. Video items (type 1) get a video icon.
 */
package com.ixteto.modelb.view.flightlog.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class FlightRecordRenderer extends DefaultClusterRenderer<FlightRecordMediaMarkMode> {

    public FlightRecordRenderer(Context context, GoogleMap map, ClusterManager<FlightRecordMediaMarkMode> clusterManager) {
        super(context, map, clusterManager);
    }

    /**
     * Runs before each single item's marker is added. Any type other than 0 or 1 leaves
     * markerOptions untouched, so such items keep the library's default marker. Each call decodes
     * its bitmap from resources again.
     */
    @Override
    protected void onBeforeClusterItemRendered(FlightRecordMediaMarkMode item, MarkerOptions markerOptions) {
        // type 0: photo, type 1: video
        if (item.getType() == 0 && item.getFile().exists()) {
            // The existence check must come first. A photo whose file is missing falls through to
            // the next branch.
            Bitmap bitmap = BitmapFactory.decodeResource(
                    ResourcesUtils.getResources(), R.mipmap.icon_flight_record_camera);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else if (item.getType() == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(
                    ResourcesUtils.getResources(), R.mipmap.icon_flight_record_camera_no_photo);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else if (item.getType() == 1) {
            Bitmap bitmap = BitmapFactory.decodeResource(
                    ResourcesUtils.getResources(), R.mipmap.icon_flight_record_video);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

}
