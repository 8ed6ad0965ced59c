/*
 * Scales views laid out for a fixed design resolution to the physical screen. One cached instance
 * per design size, and optionally per orientation, measures the real screen once and stores the
 * width, height and minimum scale ratios. The adapter methods then walk a view tree recursively,
 * multiplying padding, text size, positive layout sizes and margins in place. adapterViewW picks
 * the per-axis or the width-only strategy by aspect ratio, and revertView divides by the width
 * scale to undo the width-only one. Instances live in a static map, so whatever the first call for
 * a key computed persists.
 */
package com.ixteto.modelb.view.flightlog.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.view.flightlog.widget.CameraAlbumViewFrame;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.util.log.IxtetoLog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 屏幕适配
 */
public class ScreenAdapterUtils {

    /**
     * Orientation codes accepted by the four-argument constructor and getInstance overloads; the
     * code is also appended to the cache key.
     */
    public final static int SCREEN_LANDSCAPE = 0;     //横屏
    public final static int SCREEN_PORTRAIT = 1;      //竖屏

    public final static String TAG = "ScreenAdapterUtils";
    private Context context;
    private LayoutInflater layoutInflater;

    private int screenWidth;           //屏幕宽度
    private int screenHeight;          //屏幕高度

    private int designWidth;
    private int designHeight;

    private float widthScale;       //屏幕的宽度相比UI视图宽的比例
    private float heightScale;      //屏幕的高度相比UI视图高的比例
    private float textSizeScale;    //字体缩放比例
    private float minScale;         //宽高比小的比例

    /**
     * Cache of instances keyed by design size: 1920 and 1080 give "1920wh1080". The orientation
     * overloads append the orientation digit, so landscape gives "1920wh10800".
     */
    private static Map<String, ScreenAdapterUtils> map = new HashMap<>();

    /**
     * @param context
     * @param designWidth  设计的宽度
     * @param designHeight 设计的高度
     */
    private ScreenAdapterUtils(Context context, int designWidth, int designHeight) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Starts from DisplayMetrics, then tries reflection for the full display size:
        // getRawHeight/getRawWidth on API 14 to 16, getRealSize on 17 and later. The full size can
        // include system bars that DisplayMetrics leaves out. Any reflection failure is swallowed
        // and the DisplayMetrics values stand.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // 通过反射获取屏幕真实尺寸
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                @SuppressWarnings("rawtypes")
                Class clazz = Display.class;

                @SuppressWarnings({"unchecked", "rawtypes"})
                Method method = clazz.getMethod("getRawHeight");

                screenHeight = (Integer) method.invoke(display);

                method = clazz.getMethod("getRawWidth");

                screenWidth = (Integer) method.invoke(display);
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                @SuppressWarnings("rawtypes")
                Class clazz = Display.class;

                @SuppressWarnings({"unchecked", "rawtypes"})
                Method method = clazz.getMethod("getRealSize", Point.class);
                method.invoke(display, realSize);
                screenHeight = realSize.y;
                screenWidth = realSize.x;

            } catch (Exception e) {
            }
        }

        this.designWidth = designWidth;
        this.designHeight = designHeight;

        // 保证screenWidth为较长的一边
        if(screenHeight > screenWidth){
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }

        // 长宽缩放比例
        widthScale = screenWidth * 1.0f / designWidth;
        heightScale = screenHeight * 1.0f / designHeight;
        // With a 2340x1080 screen and a 1920x1080 design, widthScale = 1.21875, heightScale = 1.0
        // and minScale = 1.0. A zero design size gives an infinite scale rather than an exception,
        // because this is float division.
        minScale = widthScale < heightScale ? widthScale : heightScale;

        IxtetoLog.i(TAG, "ScreenWidth = " + screenWidth);
        IxtetoLog.i(TAG, "ScreenHeight = " + screenHeight);
        IxtetoLog.i(TAG, "ScreenAdapterUtils widthScale = " + widthScale);
        IxtetoLog.i(TAG, "ScreenAdapterUtils heightScale = " + heightScale);
    }

    /**
     * @param context
     * @param designWidth  设计的宽度
     * @param designHeight 设计的高度
     * @param screenOrientation 屏幕方向
     */
    private ScreenAdapterUtils(Context context, int designWidth, int designHeight, int screenOrientation) {
        // Uses the same measurement as the other constructor, but the swaps below follow the
        // requested orientation instead of always making width the longer side.
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // 通过反射获取屏幕真实尺寸
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                @SuppressWarnings("rawtypes")
                Class clazz = Display.class;

                @SuppressWarnings({"unchecked", "rawtypes"})
                Method method = clazz.getMethod("getRawHeight");

                screenHeight = (Integer) method.invoke(display);

                method = clazz.getMethod("getRawWidth");

                screenWidth = (Integer) method.invoke(display);
            } catch (Exception e) {
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                @SuppressWarnings("rawtypes")
                Class clazz = Display.class;

                @SuppressWarnings({"unchecked", "rawtypes"})
                Method method = clazz.getMethod("getRealSize", Point.class);
                method.invoke(display, realSize);
                screenHeight = realSize.y;
                screenWidth = realSize.x;

            } catch (Exception e) {
            }
        }

        this.designWidth = designWidth;
        this.designHeight = designHeight;

        // 按指定的屏幕方向调整宽高
        if (screenOrientation == ScreenAdapterUtils.SCREEN_PORTRAIT && screenWidth > screenHeight) {
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }

        // Landscape forces width to be the longer side, mirroring the portrait swap above; any
        // other orientation value skips both swaps and keeps the measured size.
        if (screenOrientation == ScreenAdapterUtils.SCREEN_LANDSCAPE && screenHeight > screenWidth) {
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }

        // 长宽缩放比例
        widthScale = screenWidth * 1.0f / designWidth;
        heightScale = screenHeight * 1.0f / designHeight;

        minScale = widthScale < heightScale ? widthScale : heightScale;

        IxtetoLog.i(TAG, "ScreenWidth = " + screenWidth);
        IxtetoLog.i(TAG, "ScreenHeight = " + screenHeight);
        IxtetoLog.i(TAG, "ScreenAdapterUtils widthScale = " + widthScale);
        IxtetoLog.i(TAG, "ScreenAdapterUtils heightScale = " + heightScale);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public float getWidthScale() {
        return widthScale;
    }

    public float getHeightScale() {
        return heightScale;
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * Creates an instance on the first request for a key and reuses it afterwards; the application
     * context from IxtetoConfigManager is used to create it.
     */
    public static ScreenAdapterUtils getInstance(int designWidth, int designHeight) {
        if (map.get(designWidth + "wh" + designHeight) == null) {
            ScreenAdapterUtils screenAdapterUtils = new ScreenAdapterUtils(IxtetoConfigManager.instance().getAppContext(), designWidth, designHeight);
            map.put(designWidth + "wh" + designHeight, screenAdapterUtils);
        }
        return map.get(designWidth + "wh" + designHeight);
    }

    public static ScreenAdapterUtils getInstance(int designWidth, int designHeight, int screenOrientation) {
        if (map.get(designWidth + "wh" + designHeight + screenOrientation) == null) {
            ScreenAdapterUtils screenAdapterUtils = new ScreenAdapterUtils(IxtetoConfigManager.instance().getAppContext(), designWidth, designHeight, screenOrientation);
            map.put(designWidth + "wh" + designHeight + screenOrientation, screenAdapterUtils);
        }
        return map.get(designWidth + "wh" + designHeight + screenOrientation);
    }

    /**
     * The given context is used only if no instance exists for the key yet; otherwise the cached
     * instance is returned, built with whichever context came first. These keys are shared with
     * the context-less overload.
     */
    public static ScreenAdapterUtils getInstance(Context context, int designWidth, int designHeight) {
        if (map.get(designWidth + "wh" + designHeight) == null) {
            ScreenAdapterUtils screenAdapterUtils = new ScreenAdapterUtils(context, designWidth, designHeight);
            map.put(designWidth + "wh" + designHeight, screenAdapterUtils);
        }
        return map.get(designWidth + "wh" + designHeight);
    }

    /**
     * Shares keys with the context-less orientation overload and follows the same first-context
     * rule.
     */
    public static ScreenAdapterUtils getInstance(Context context, int designWidth, int designHeight, int screenOrientation) {
        if (map.get(designWidth + "wh" + designHeight + screenOrientation) == null) {
            ScreenAdapterUtils screenAdapterUtils = new ScreenAdapterUtils(context, designWidth, designHeight, screenOrientation);
            map.put(designWidth + "wh" + designHeight + screenOrientation, screenAdapterUtils);
        }
        return map.get(designWidth + "wh" + designHeight + screenOrientation);
    }

    /**
     * 长宽缩放
     *
     * @param rootView
     */
    public View adapterViewWH(View rootView) {
        // Horizontal padding follows widthScale and vertical padding follows heightScale. Results
        // are truncated to int, so a 3 px padding at 1.21875 stays 3.
        rootView.setPadding((int) (rootView.getPaddingLeft() * widthScale),
                (int) (rootView.getPaddingTop() * heightScale),
                (int) (rootView.getPaddingRight() * widthScale),
                (int) (rootView.getPaddingBottom() * heightScale));
        // getTextSize returns pixels and the size is set back in pixels, so only the scale factor
        // changes it; text uses widthScale even in this per-axis method.
        if (rootView instanceof TextView) {
            ((TextView) rootView).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) rootView).getTextSize() * widthScale);
        }
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params != null) {
            // Images and CameraAlbumViewFrame use minScale on both axes, which keeps their aspect
            // ratio. Non-positive values such as MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are
            // left alone.
            if (rootView instanceof ImageView || rootView instanceof CameraAlbumViewFrame) {
                if (params.width > 0) params.width = (int) (params.width * minScale);
                if (params.height > 0) params.height = (int) (params.height * minScale);
            } else {
                // A positive square size is also scaled by minScale so it stays square. With
                // scales 1.21875 and 1.0, a 100x100 view stays 100x100 instead of becoming
                // 121x100.
                if (params.height > 0 && params.width > 0 && params.height == params.width) {
                    params.width = (int) (params.width * minScale);
                    params.height = (int) (params.height * minScale);
                } else {
                    if (params.width > 0) {
                        params.width = (int) (params.width * widthScale);
                        // Keeps a positive size positive after truncation; 1 px at scale 0.5 gives
                        // 0, which is raised to 1.
                        if (params.width < 1) {
                            params.width = 1;
                        }
                    }
                    if (params.height > 0) {
                        params.height = (int) (params.height * heightScale);
                        if (params.height < 1) {
                            params.height = 1;
                        }
                    }
                }
            }

            // Margins are scaled even when the size was not: horizontal margins by widthScale,
            // vertical margins by heightScale. The params object is changed in place.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) (((ViewGroup.MarginLayoutParams) params).leftMargin * widthScale);
                ((ViewGroup.MarginLayoutParams) params).rightMargin = (int) (((ViewGroup.MarginLayoutParams) params).rightMargin * widthScale);
                ((ViewGroup.MarginLayoutParams) params).topMargin = (int) (((ViewGroup.MarginLayoutParams) params).topMargin * heightScale);
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int) (((ViewGroup.MarginLayoutParams) params).bottomMargin * heightScale);
            }
        }
        // Children are processed depth-first with the same rules. Each call multiplies the current
        // values, so running it twice on the same tree scales it twice.
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View chlidView = viewGroup.getChildAt(i);
                adapterViewWH(chlidView);
            }
        }
        return rootView;
    }

    public View adapterViewWH(int viewId) {
        // Inflating with a null parent gives the root no layout params, so the root's own size and
        // margins are not scaled; only its padding, text and children are.
        View rootView = layoutInflater.inflate(viewId, null);
        return adapterViewWH(rootView);
    }

    public View adapterViewW(View rootView) {
        int texWidth = screenWidth;
        int texHeight = screenHeight;
        // Integer division makes this a truncated aspect ratio: 2340/1080 = 2 selects per-axis
        // scaling, while 1920/1080 = 1 selects width-only scaling.
        int width_height = texWidth / texHeight;
        if(width_height >= 2){
            return adapterViewWH(rootView);
        } else {
            return adapterViewNormalW(rootView);
        }
    }

    /**
     * 正常比例缩放
     *
     * @param rootView
     */
    public View adapterViewNormalW(View rootView) {
        // Every dimension, vertical ones included, is multiplied by widthScale, so the design's
        // proportions are kept. When heightScale differs, the layout can be taller or shorter than
        // the screen.
        rootView.setPadding((int) (rootView.getPaddingLeft() * widthScale),
                (int) (rootView.getPaddingTop() * widthScale),
                (int) (rootView.getPaddingRight() * widthScale),
                (int) (rootView.getPaddingBottom() * widthScale));

        if (rootView instanceof TextView) {
            ((TextView) rootView).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) rootView).getTextSize() * widthScale);
        }

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params != null) {
            // Follows the same rules as the per-axis method: only positive sizes change and they
            // stay at least 1. Images get no special treatment here.
            if (params.width > 0) {
                params.width = (int) (params.width * widthScale);
                if (params.width < 1) {
                    params.width = 1;
                }
            }
            if (params.height > 0) {
                params.height = (int) (params.height * widthScale);
                if (params.height < 1) {
                    params.height = 1;
                }
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) (((ViewGroup.MarginLayoutParams) params).leftMargin * widthScale);
                ((ViewGroup.MarginLayoutParams) params).rightMargin = (int) (((ViewGroup.MarginLayoutParams) params).rightMargin * widthScale);
                ((ViewGroup.MarginLayoutParams) params).topMargin = (int) (((ViewGroup.MarginLayoutParams) params).topMargin * widthScale);
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int) (((ViewGroup.MarginLayoutParams) params).bottomMargin * widthScale);
            }
        }
        // Recursion uses this same method, so the whole tree is width-scaled even when
        // adapterViewW chose this strategy only at the top.
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View chlidView = viewGroup.getChildAt(i);
                adapterViewNormalW(chlidView);
            }
        }

        return rootView;
    }

    public View adapterViewW(int viewId) {
        View rootView = layoutInflater.inflate(viewId, null);
        return adapterViewW(rootView);
    }

    public View adapterViewNormalW(int viewId) {
        View rootView = layoutInflater.inflate(viewId, null);
        return adapterViewNormalW(rootView);
    }

    /**
     * Truncates the scaled value and turns a 0 result into 1. So 1 at widthScale 0.5 gives 1, 10
     * at 1.21875 gives 12, and negative input stays negative.
     */
    public int getScaledSize(int size) {
        int result = (int) (size * widthScale);
        return result == 0 ? 1 : result;
    }
    /**
     * 反向缩放
     *
     * @param rootView
     */
    public View revertView(View rootView) {
        // Divides every value by widthScale, the inverse of adapterViewNormalW. Truncation in both
        // directions means the round trip can lose a pixel: 7 at 1.5 becomes 10 and reverts to 6.
        rootView.setPadding((int) (rootView.getPaddingLeft() / widthScale),
                (int) (rootView.getPaddingTop() / widthScale),
                (int) (rootView.getPaddingRight() / widthScale),
                (int) (rootView.getPaddingBottom() / widthScale));
        if (rootView instanceof TextView) {
            ((TextView) rootView).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) rootView).getTextSize() / widthScale);
        }
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params != null) {
            // No lower bound of 1 is applied here, unlike the forward methods, so a small positive
            // size can revert to 0.
            if (params.width > 0) {
                params.width = (int) (params.width / widthScale);
            }
            if (params.height > 0) {
                params.height = (int) (params.height / widthScale);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) (((ViewGroup.MarginLayoutParams) params).leftMargin / widthScale);
                ((ViewGroup.MarginLayoutParams) params).rightMargin = (int) (((ViewGroup.MarginLayoutParams) params).rightMargin / widthScale);
                ((ViewGroup.MarginLayoutParams) params).topMargin = (int) (((ViewGroup.MarginLayoutParams) params).topMargin / widthScale);
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int) (((ViewGroup.MarginLayoutParams) params).bottomMargin / widthScale);
            }
        }

        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View chlidView = viewGroup.getChildAt(i);
                revertView(chlidView);
            }
        }

        return rootView;
    }
}
