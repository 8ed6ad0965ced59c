package com.ixteto.modelb.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * Marker images drawn for the maps: the drone, the orbit centre and the orbit centre labelled with
 * its radius.
 */
public class MapMarkerIconUtil {

    /** Scale of the orbit centre image, the same as the map style's "orbit_marker". */
    private static final float ORBIT_MARKER_SCALE = 0.7f;

    /**
     * Scales both sides by ratio (1.0 keeps the size), with filtering.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) ratio, (float) ratio);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public static Bitmap getCombineDroneMarkerIcon() {
        return BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_drone_mission);
    }

    public static Bitmap getOrbitMarkerBitmap() {
        Bitmap point = BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.favor_marker_point);
        return scaleBitmap(point, ORBIT_MARKER_SCALE);
    }

    /**
     * The orbit centre image with the text (e.g. "R:30m") under it, centred; the image keeps its
     * place at the top so the marker's anchor stays on the point.
     */
    public static Bitmap getCombineOrbitPointWithRadius(String text) {
        Bitmap point = getOrbitMarkerBitmap();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(ResourcesUtils.getResources().getDisplayMetrics().density * 12);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = Math.max(point.getWidth(), bounds.width() + 8);
        int height = point.getHeight() + bounds.height() + 8;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(point, (width - point.getWidth()) / 2f, 0, null);
        canvas.drawText(text, (width - bounds.width()) / 2f - bounds.left,
                point.getHeight() + 4 - bounds.top, paint);
        return result;
    }
}
