/*
 * Static shortcuts to resources of the application context held by IxtetoConfigManager, with
 * Context overloads for a few types. The single-argument getString first pushes
 * LanguageUtils.getCurrentLocale into the shared application configuration, so it and later
 * lookups use the app's chosen language. The other accessors use whatever configuration is
 * current, and dimensions fetched without a context are scaled for one device type.
 */
package com.ixteto.modelblib.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.util.Arrays;
import java.util.List;

/**
 * 资源获取工具类
 */
public final class ResourcesUtils {
    //平板 7.9", 元素缩放系数
    private static final float ZOOM_RATE = 0.8f;

    /**
     * Holds only static methods, so construction is blocked.
     */
    private ResourcesUtils() {
    }

    /**
     * @return resource
     */
    public static Resources getResources() {
        return IxtetoConfigManager.instance().getAppContext().getResources();
    }

    /**
     * @param stringId id
     * @return string
     */
    public static String getString(@StringRes int stringId) {
        Resources resources = IxtetoConfigManager.instance().getAppContext().getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Reads the saved language on each call and changes the application's Resources in place,
        // which also changes what the formatted getString and other accessors return afterwards.
        configuration.locale = LanguageUtils.getCurrentLocale();
        resources.updateConfiguration(configuration, displayMetrics);
        return resources.getString(stringId);
    }

    /**
     * @param stringId  id
     * @param formatArg format args
     * @return string of id
     */
    public static String getString(@StringRes int stringId, @NonNull Object... formatArg) {
        return IxtetoConfigManager.instance().getAppContext().getResources().getString(stringId, formatArg);
    }

    /**
     * @param colorId color id
     * @return color
     */
    public static int getColor(@ColorRes int colorId) {
        return IxtetoConfigManager.instance().getAppContext().getResources().getColor(colorId);
    }


    public static float getDimension(Context context, @DimenRes int idRes) {
        // Unlike the single-argument overload, this reads from the given context and applies no
        // ZOOM_RATE scaling; for example, a 20px dimension stays 20 here but becomes 16 there when
        // isAdvance79 is true.
        return context.getResources().getDimension(idRes);
    }

    /**
     * @param idRes dimen id
     * @return dimen
     */
    public static float getDimension(@DimenRes int idRes) {
        // 7.9" 平板上统一按系数缩放
        return getResources().getDimension(idRes) * (DeviceTypeManager.getInstance().isAdvance79() ? ZOOM_RATE : 1.0f);
    }

    /**
     * @param stringId integer id
     * @return integer
     */
    public static int getInteger(@IntegerRes int stringId) {
        return IxtetoConfigManager.instance().getAppContext().getResources().getInteger(stringId);
    }

    /**
     * @param id resId
     * @return drawable
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(@DrawableRes int id) {
        // The deprecated Resources.getDrawable passes no theme, so theme attributes inside the
        // drawable are not resolved.
        return IxtetoConfigManager.instance().getAppContext().getResources().getDrawable(id);
    }


    public static Drawable getDrawable(Context context, @DrawableRes int idRes) {
        return context.getResources().getDrawable(idRes);
    }

    /**
     * @return app-context-asset
     */
    public static AssetManager getAsset() {
        return IxtetoConfigManager.instance().getAppContext().getAssets();
    }

    /**
     * @param path font path
     * @return font
     */
    public static Typeface getTypeface(String path) {
        // The path is relative to the assets root; Typeface.createFromAsset throws a
        // RuntimeException if the font is not found.
        return Typeface.createFromAsset(getAsset(), path);
    }

    /**
     * @param id  str-array-res-id
     * @return strings
     */
    public static String[] getStringArray(int id) {
        return IxtetoConfigManager.instance().getAppContext().getResources().getStringArray(id);
    }

    /**
     * @param id array-res-id
     * @return strings
     */
    public static List<String> getStringArrayAsList(int id) {
        // Arrays.asList returns a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(IxtetoConfigManager.instance().getAppContext().getResources().getStringArray(id));
    }
}
