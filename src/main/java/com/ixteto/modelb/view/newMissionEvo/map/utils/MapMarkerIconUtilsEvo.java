/*
 * Builds waypoint marker bitmaps from drawable resources: the selected or normal icon is decoded,
 * drawn onto a new mutable bitmap of the same size, and labelled with centred text. Further
 * helpers scale or rotate a bitmap through a Matrix.
 */
package com.ixteto.modelb.view.newMissionEvo.map.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.MapImageUtil;
import com.ixteto.modelblib.util.ResourcesUtils;

public class MapMarkerIconUtilsEvo {


    public static Bitmap getCombineWaypointMarkerWithIndex(int index, boolean isSelect){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        Bitmap bitmap;
        // Indexes below 10, including the -1 end marker, get 10dp text; indexes of 10 and above
        // get 8dp.
        if (index < 10){
            paint.setTextSize(MapImageUtil.dip2px(10f));
        }else {
            paint.setTextSize(MapImageUtil.dip2px(8f));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (isSelect){
            bitmap = scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_waypoint_select_evo), 1);
            paint.setColor(ResourcesUtils.getColor(R.color.white));
        }else {
            bitmap = scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), R.mipmap.icon_waypoint_normal_evo), 1);
            paint.setColor(ResourcesUtils.getColor(R.color.blue_0091ff));
        }
        // Decoded resources may be immutable and Canvas needs a mutable bitmap, so the icon is
        // copied onto a fresh ARGB_8888 bitmap before text is drawn.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap1);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bitmap, 0, 0, null);

        String text;
        // Index 1 is labelled S and index -1 is labelled E; every other value shows its number,
        // including 0.
        if (index == 1){
            text = "S";
        }else if (index == -1) {
            text = "E";
        }else {
            text = String.valueOf(index);
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float height = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        paint.measureText(text, 0, text.length());
        // Text is centred horizontally. The baseline sits at 0.85·height less half the spare
        // height; for example, a 100 px icon with 14 px text puts it at 85 - 43 = 42 px.
        canvas.drawText(text, bitmap.getWidth() * 0.5f, bitmap.getHeight() * 0.85f - (bitmap.getHeight() - height) / 2.0f, paint);
        return bitmap1;
    }

    public static Bitmap getBitmap(int resource, float v){
        return scaleBitmap(BitmapFactory.decodeResource(ResourcesUtils.getResources(), resource), v);
    }

    /**
     * Scales both axes by density with filtering; a density of 1 keeps the original size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double density){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float del = (float) (density * 1.0f);
        Matrix matrix = new Matrix();
        matrix.postScale(del,del);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Rotates by value degrees into a new bitmap and recycles the input when a different bitmap
     * comes back, so callers must not use the bitmap they passed in afterwards.
     */
    public static Bitmap rotateBitmap(float value,  Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(value);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        if (resizeBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizeBitmap;
    }

}
