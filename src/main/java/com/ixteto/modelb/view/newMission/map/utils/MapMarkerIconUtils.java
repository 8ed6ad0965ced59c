/*
 * Draws map marker bitmaps for a mission editor, plus the bitmap scaling, rotation and merging
 * helpers they use. The waypoint, POI and height markers follow the same steps: decode a drawable
 * resource, scale it, copy it onto a fresh transparent ARGB_8888 canvas, then draw white centred
 * text on top. The heading marker instead rotates a camera-action icon and centres it over the
 * heading icon through rotateBitmap and mergeBitmap. Every call decodes its resources again and
 * returns a new bitmap, with no state kept between calls.
 */
package com.ixteto.modelb.view.newMission.map.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.BitmapUtils;
import com.ixteto.modelb.util.MapImageUtil;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.CameraActionItem;
import com.ixteto.modelblib.lib.domain.model.flightlog.enums.MapType;
import com.ixteto.modelblib.util.MapTypeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.enums.MissionAltitudeType;

public class MapMarkerIconUtils {
    /**
     * Labels index 1 as "S", index -1 as "E" and any other index with its number. Indexes below
     * 10, including -1, get 10dp text and larger ones 8dp, so two-digit numbers fit inside the
     * icon.
     */
    public static Bitmap getCombineWaypointMarkerWithIndex(int index, boolean isSelect) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        if (index < 10) {
            textPaint.setTextSize(MapImageUtil.dip2px(10));
        } else {
            textPaint.setTextSize(MapImageUtil.dip2px(8));
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ResourcesUtils.getColor(R.color.white));
        textPaint.setFakeBoldText(true);
        Typeface typefaceBold = Typeface.create(Typeface.SANS_SERIF,
                Typeface.BOLD);
        textPaint.setTypeface(typefaceBold);
        Bitmap waypointBitmap = null;
        if (isSelect) {
            waypointBitmap = scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_waypoint_select), 1.0);
        } else {
            waypointBitmap = scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_waypoint_normal), 1.0);
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(waypointBitmap.getWidth(),
                waypointBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // A new ARGB_8888 bitmap is cleared to full transparency so the icon's transparent edges
        // stay transparent on the map.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(waypointBitmap, 0, 0, null);
        String tempText;
        if (index == 1) {
            tempText = "S";
        } else if (index == -1) {
            tempText = "E";
        } else {
            tempText = String.valueOf(index);
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        textPaint.measureText(tempText, 0, tempText.length());
        // The baseline works out to 0.25*H + fontHeight/2. For an icon 40px high and 14px text
        // that is 30 - (40 - 14)/2 = 17, which puts the label in the upper part of the pin.
        float h = waypointBitmap.getHeight() * 0.75f;
        float textStart = h - (waypointBitmap.getHeight() - fontTotalHeight) / 2;
        canvas.drawText(tempText, (float) waypointBitmap.getWidth() * 0.5f, textStart, textPaint);
        return canvasBitmap;
    }

    /**
     * Draws the same way as the waypoint marker, but with the POI icons, no bold typeface and no
     * "S"/"E" substitution, so every index is drawn as its number.
     */
    public static Bitmap getCombinePOIMarkerWithIndex(int index, boolean isSelect) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        if (index < 10) {
            textPaint.setTextSize(MapImageUtil.dip2px(10));
        } else {
            textPaint.setTextSize(MapImageUtil.dip2px(8));
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ResourcesUtils.getColor(R.color.white));
        Bitmap waypointBitmap = null;
        if (isSelect) {
            waypointBitmap = scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_poi_select), 1.0);
        } else {
            waypointBitmap = scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_poi_marker), 1.0);
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(waypointBitmap.getWidth(),
                waypointBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(waypointBitmap, 0, 0, null);
        String tempText = String.valueOf(index);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        float h = waypointBitmap.getHeight() * 0.75f;
        float textStart = h - (waypointBitmap.getHeight() - fontTotalHeight) / 2;
        canvas.drawText(tempText, (float) waypointBitmap.getWidth() * 0.5f, textStart, textPaint);
        return canvasBitmap;
    }

    /**
     * Prefixes "M: " when the type is ALTITUDE and "A: " for any other type, null included.
     */
    public static Bitmap getCombineHeightMarker(float height, MissionAltitudeType altitudeType) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(MapImageUtil.dip2px(10));
        String tempText = "";

        if (altitudeType == MissionAltitudeType.ALTITUDE) {
            tempText = "M: " + TransformUtils.getDistanceValueWithm(height);
        } else {
            tempText = "A: " + TransformUtils.getDistanceValueWithm(height);
        }

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Values above 99 get a 150px-wide background instead of 130px, to make room for the
        // longer text.
        float width = (height > 99) ? 150f : 130f;
        // The ratio is the target width divided by the first value BitmapUtils.getImageSize gives
        // for the background. If that value were 100, a height of 120 would give a ratio of 1.5.
        float size = width / BitmapUtils.getImageSize(R.mipmap.ic_path_height_bg)[0];
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Only the width is stretched, so the background keeps its height and the baseline maths
        // below stays valid.
        Bitmap waypointBitmap = scaleBitmapWidth(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.ic_path_height_bg), size);
        textPaint.setColor(ResourcesUtils.getColor(R.color.white));
        Bitmap canvasBitmap = Bitmap.createBitmap(waypointBitmap.getWidth(),
                waypointBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(waypointBitmap, 0, 0, null);
        // Using 0.85 instead of 0.75 puts the baseline at 0.35*H + fontHeight/2, lower than on the
        // waypoint pins.
        float h = waypointBitmap.getHeight() * 0.85f;
        float textStart = h - (waypointBitmap.getHeight() - fontTotalHeight) / 2;
        canvas.drawText(tempText, (float) waypointBitmap.getWidth() * 0.5f, textStart, textPaint);
        return canvasBitmap;
    }

    /**
     * Returns the bare heading icon when there is no item or its action is NONE or UNKNOWN. Any
     * other action is drawn rotated over it, with the photo icon as the default for every type
     * except RECORD and STOP_RECORD.
     */
    public static Bitmap getCombineHeadingMarker(int heading, CameraActionItem item) {
        Bitmap headingBitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(),
                R.mipmap.icon_waypoint_heading);
        if (item == null) {
            return headingBitmap;
        }

        CameraActionType type = item.getCameraActionType();
        if (type == CameraActionType.NONE || type == CameraActionType.UNKNOWN) {
            return headingBitmap;
        }

        int resId = R.mipmap.camera_action_type_photo;
        switch (type) {
            case RECORD:
                resId = R.mipmap.camera_action_type_start_record;
                break;
            case STOP_RECORD:
                resId = R.mipmap.camera_action_type_stop_record;
                break;
        }
        Bitmap cameraBitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), resId);
        float x, y = 0.5f;
        MapType mapType = MapTypeUtils.getMapType();
        // The angle is mirrored for every map type except AMAP, so a heading of 90 is drawn as 270
        // there. This matches the rotation direction each map uses.
        if (mapType != MapType.AMAP) {
            heading = 360 - heading;
        }
        // rotateBitmap recycles the decoded camera bitmap when it makes a new one, so only the
        // returned bitmap may be used after this.
        cameraBitmap = rotateBitmap(heading, cameraBitmap);
        x = 0f;
        return mergeBitmap(headingBitmap, cameraBitmap, x, y);
    }

    /**
     * Decodes the resource and scales it evenly by size, so a size of 0.5 halves both sides.
     */
    public static Bitmap getBitmap(int resourceID, float size) {
        Bitmap waypointBitmap = BitmapFactory.decodeResource(ResourcesUtils.getResources(), resourceID);
        return scaleBitmap(waypointBitmap, size);
    }

    /**
     * Applies the same factor on both axes. Bilinear filtering is on, so scaled-down icons stay
     * smooth.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = (float) (ratio * 1);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap newBM = Bitmap
                .createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Scales only the x axis by ratio and keeps the original height.
     */
    public static Bitmap scaleBitmapWidth(Bitmap origin, double ratio) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = (float) (ratio * 1);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, 1f);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * The output has the size and config of the first bitmap, and the second is centred on it
     * using integer division. A 60x60 base and a 20x30 overlay put the overlay at (20, 15); any
     * part of a larger overlay is clipped.
     */
    private static Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap
            secondBitmap, float columnOffset, float rowOffset) {
        Bitmap bitmap = Bitmap.createBitmap(firstBitmap.getWidth(),
                firstBitmap.getHeight(), firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        canvas.drawBitmap(secondBitmap, firstBitmap.getWidth() / 2 - secondBitmap.getWidth() / 2, firstBitmap.getHeight() / 2 - secondBitmap.getHeight() / 2, null);
        return bitmap;
    }

    /**
     * 图片旋转
     *
     * @param angle  旋转角度
     * @param bitmap 原始图像 Constructs a new android.graphics.Bitmap instance
     *               from the given bitmap with the other given matrix
     * @return new android.graphics.Bitmap instance
     */
    public static Bitmap rotateBitmap(float angle, Bitmap bitmap) {
        // 旋转图片 动作
        Matrix matrix = new Matrix();
        // Any angle that is not a multiple of 90 enlarges the bounding box, so the returned bitmap
        // can be bigger than the input.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The input is recycled only when createBitmap produced a separate object. Callers must
        // treat the bitmap they passed in as unusable after this call.
        if (resizedBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

}
