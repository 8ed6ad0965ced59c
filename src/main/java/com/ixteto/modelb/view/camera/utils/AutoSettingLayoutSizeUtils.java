/*
 * Turns the current screen size into pixel sizes for the camera setting and status widgets, mostly
 * by scaling a design size on a 1920 by 1080 layout to the real width or height. Each size is cast
 * to int, so fractional pixels are dropped. The getters recompute on every call, while the
 * constants are fixed once at class load.
 */
package com.ixteto.modelb.view.camera.utils;

import android.content.Context;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

public class AutoSettingLayoutSizeUtils {

    public static int getScreenWidth() {
        return ScreenUtils.getScreenRealWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenRealHeight();
    }

    //Dimen start
    public static final int MIN_HEIGHT_TV_WIDTH = (int) (getScreenWidth()/10.f);
    /**
     * These static finals are computed when the class first loads, from the width reported at that
     * moment, and keep that value even if the screen width later changes, unlike the getters
     * below.
     */
    public static final int MIN_WIDTH_TV_WIDTH = (int) (getScreenWidth()/6.f);
    /**
     * With a 1920 width, MIN_WIDTH_TV_WIDTH is 320, so this is 960 minus 80, giving 880.
     */
    public static final int BLANK_MARGIN = getScreenWidth()/2 - MIN_WIDTH_TV_WIDTH/4;
    public static final int IV_TV_WIDTH = getScreenWidth() /4;
    public static final int HORIZONTAL_TV2_WIDTH =(int) (getScreenWidth()/3.5f);
    public static final int MEDIUM_WIDTH_TV_WIDTH = (int) (getScreenWidth()/4.0f);
    public static final int MAX_WIDTH_TV_WIDTH = (int) (getScreenWidth()/3.5f);
    public static final int AF_DIVIDING_LINE_WIDTH = (int) (getScreenWidth()/60.0f);

    /**
     * For a width of 1920, 1920 * 230.5 / 1920 is 230.5, which is truncated to 230.
     */
    public static int getWidgetWidth() {
        return (int) (getScreenWidth() * 230.5f / 1920);
    }//230.5f/1920


    public static int getHeaderHeight() {
        return (int) (getScreenHeight() * 110f / 1080);
    }//110f/1080

    /**
     * Unlike the rest, this height comes from a dimension resource rather than the screen size, so
     * it needs a Context.
     */
    public static int getHeight(Context context) {
        return (int) ResourcesUtils.getDimension(context, R.dimen.common_45dp);
    }

    public static int getHeaderMoreInfoHeight() {
        return (int) (getScreenHeight() * 98f / 1080);//98f/1080
    }

    public static int getModeParameterViewHeight() {
        return (int) (getScreenHeight() * 138f / 1080);//138f/1080
    }


    //Dimen end

    public static int getModesViewWidth() {
        return (int) (getScreenWidth() * 1459f / 1920);//1459f/1920
    }

    public static int getModesViewItemWidth() {
        // The 11520 divisor is six times 1920, so a 1920 width gives 1470 / 6 = 245.
        return (int) (getScreenWidth() * 1470f / 11520);//1470f/11520
    }

    public static int getModesViewItemSelectedBgHeight() {
        return (int) (getScreenHeight() * 10f / 1080);//10f/1080
    }

    public static int getHeaderMoreInfoItemWidth() {
        return (int) (getScreenWidth() * 320f / 1920);//320f/1920
    }

    public static int getThirdSettingBackMarginRight() {
        return (int) (getScreenWidth() * 36.3f / 1920);//36.3f/1920
    }

    public static int getThirdSettingBackMarginBottom() {
        return (int) (getScreenWidth() * 18f / 1920);//18f/1920
    }

    public static int getThirdSettingBackWidth() {
        return (int) (getScreenWidth() * 158f / 1920);//158f/1920
    }

    public static int getThirdSettingBackHeight() {
        return (int) (getScreenHeight() * 80f / 1080);//80f/1080
    }

    public static int getModeParameterHeight() {
        return (int) (getScreenHeight() * 249f / 1080);//249f/1080
    }


    public static int getRlDistanceConnectedWidth() {
        // Uses the longer screen side so the result does not change with orientation; a 1080 by
        // 1920 screen still gives 1920 * 260 / 1920 = 260.
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * 260f / 1920);//260f/1920
    }

    public static int getRlSpeedConnectedWidth() {
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * 266f / 1920);//266f/1920
    }

    public static int getRlAltitudeConnectedWidth() {
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * 226f / 1920);//226f/1920
    }

    public static int getRlBatteryConnectedWidth() {
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * 226f / 1920);//226f/1920
    }

    public static int getRlSpeedDisConnectedWidth() {
        // The design width depends on the device type: 226 when isAdvance() is true, else 206, so
        // a 1920 longer side gives 226 or 206 pixels.
        float width = DeviceTypeManager.getInstance().isAdvance() ? 226f : 206f;
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * width / 1920);
    }

    public static int getRlAltitudeDisConnectedWidth() {
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * 196f / 1920);
    }

    public static int getRlDistanceDisConnectedWidth() {
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * 204f / 1920);//204f/1920
    }

    public static int getRlBatteryDisConnectedWidth() {
        return (int) (Math.max(getScreenWidth(), getScreenHeight()) * 218f / 1920);//218f/1920
    }

    public static int getMargin() {
        return (int) (getScreenWidth() * 10f / 1920);//10f/1920
    }

    public static int getCameraParaTriangleMargin() {
        // A 1080 height gives 12.
        return (int) (getScreenHeight() * 12f / 1080);//12f/1080
    }


}
