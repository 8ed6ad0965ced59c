/*
 * Small static helpers: scaling a length by a drawable resource's aspect ratio, decoding a
 * resource into a low-memory bitmap, testing whether an IP answers one ping, and formatting
 * seconds as HH:MM:SS.
 */
package com.ixteto.modelb.view.youtube.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixteto.modelb.G2Application;

import java.io.IOException;
import java.io.InputStream;

public final class YoutubeUtils {
    private YoutubeUtils() {

    }

    /**
     * Only the image bounds are decoded, without the pixels. Integer math multiplies before it
     * divides and then truncates; a 400x200 image with padding 100 gives 100 * 200 / 400 = 50. A
     * zero width would throw on the division.
     */
    public static int getHeight(int padding, Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        return padding * options.outHeight / options.outWidth;
    }


    public static BitmapDrawable getDrawable(Resources resources, int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha channel, which halves memory compared
        // with ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = resources.openRawResource(resId);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Runs one ping and blocks until it exits. The result is true only when the ping exits with 0
     * and an active network is reported. Any exception, including an interruption while waiting,
     * returns false.
     */
    public static boolean checkNetWork(String ip) {
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) G2Application.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Process p = null;
        try {
            p = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "1", ip});
            int exitCode = p.waitFor();
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            result = exitCode == 0 && networkInfo != null;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The process streams are closed and the process destroyed on every path, which
            // releases its pipes.
            if (p != null) {
                try {
                    p.getOutputStream().close();
                    p.getInputStream().close();
                    p.getErrorStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                p.destroy();
            }
        }
    }

    /**
     * Splits the seconds into hours, minutes and seconds, padding each to two digits. For example,
     * 3725 gives hour 1, then 125 left, minute 2, then 5 left, so the result is 01:02:05. Hours
     * above 99 print all their digits.
     */
    public static String toTime(int time) {
        int hour = time / 3600;
        time -= 3600 * hour;
        int minute = time / 60;
        time -= 60 * minute;
        return (hour > 9 ? hour + "" : "0" + hour)
                + ":"
                + (minute > 9 ? minute + "" : "0" + minute)
                + ":"
                + (time > 9 ? time + "" : "0" + time);
    }

}
