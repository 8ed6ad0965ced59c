/*
 * A lazily created single instance that builds warning toast views from a message and an icon
 * code, and drops repeats. A message accepted less than 1500 ms earlier yields null, so callers
 * must handle a null view. Resource-id messages and literal strings are timed in separate maps.
 * Views are inflated with the application context from IxtetoConfigManager and scaled from a
 * 1920x1080 design.
 */
package com.ixteto.modelb.view.flightlog.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

import java.util.HashMap;

public class IxtetoWarnToastViewFactory {

    public static final int ICON_NULL = 1;
    public static final int ICON_SUCCEED = 2;
    public static final int ICON_FAILED = 3;
    public static final int ICON_NOTE = 4;

    private static IxtetoWarnToastViewFactory instance_;
    /**
     * Last accepted time per message, keyed by resource id here and by text below. Entries are
     * only replaced, so each map grows by one per distinct message.
     */
    private HashMap<Integer, Long> oldStringLists = new HashMap<>();
    private HashMap<String, Long> oldStrings = new HashMap<>();
    private long oldTime;

    /**
     * Created on the first call and then reused.
     */
    public static IxtetoWarnToastViewFactory getInstance() {
        if(instance_ == null) {
            instance_ = new IxtetoWarnToastViewFactory();
        }
        return instance_;
    }

    private IxtetoWarnToastViewFactory() {

    }

    public View createIxtetoWarnToastView(int noticeWord, int noticeIconId, Context context) {

        // A rejected call does not refresh the stored time. For example, acceptance at 1000 ms and
        // a call at 2400 ms (1400 elapsed) returns null, and a call at 2500 ms is accepted.
        if(null != oldStringLists.get(noticeWord) && System.currentTimeMillis() - oldStringLists.get(noticeWord).longValue() <1500) {
            return null;
        }
        oldStringLists.remove(noticeWord);
        oldTime = System.currentTimeMillis();
        oldStringLists.put(noticeWord, oldTime);

        Context appContext = IxtetoConfigManager.instance().getAppContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.common_warn_toast_view_layout, null);
        TextView notifyTv = (TextView) view.findViewById(R.id.notify_tv);
        ImageView notifyIv = (ImageView) view.findViewById(R.id.notify_iv);
        // ICON_NULL hides the image. An unknown code leaves the image the layout defines.
        switch (noticeIconId) {
            case ICON_NULL:
                notifyIv.setVisibility(View.GONE);
                break;
            case ICON_SUCCEED:
                notifyIv.setImageResource(R.mipmap.icon_warn_toast_succeed);
                break;
            case ICON_FAILED:
                notifyIv.setImageResource(R.mipmap.icon_warn_toast_fail);
                break;
            case ICON_NOTE:
                notifyIv.setImageResource(R.mipmap.icon_warn_toast_note);
                break;
            default:
                break;
        }
        // The int overload of setText treats noticeWord as a string resource id.
        notifyTv.setText(noticeWord);
        // Scaling is applied after the text and icon are set, on the finished view.
        ScreenAdapterUtils.getInstance(IxtetoConfigManager.instance().getAppContext(), 1920, 1080).adapterViewW(view);
        return view;
    }


    /**
     * The same rules as the resource-id overload, with repeats matched by string equality in their
     * own map.
     */
    public View createIxtetoWarnToastView(String noticeWord, int noticeIconId, Context context) {

        if(null != oldStrings.get(noticeWord) && System.currentTimeMillis() - oldStrings.get(noticeWord).longValue() <1500) {
            return null;
        }
        oldStrings.remove(noticeWord);
        oldTime = System.currentTimeMillis();
        oldStrings.put(noticeWord, oldTime);

        Context appContext = IxtetoConfigManager.instance().getAppContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.common_warn_toast_view_layout, null);
        TextView notifyTv = (TextView) view.findViewById(R.id.notify_tv);
        ImageView notifyIv = (ImageView) view.findViewById(R.id.notify_iv);
        switch (noticeIconId) {
            case ICON_NULL:
                notifyIv.setVisibility(View.GONE);
                break;
            case ICON_SUCCEED:
                notifyIv.setImageResource(R.mipmap.icon_warn_toast_succeed);
                break;
            case ICON_FAILED:
                notifyIv.setImageResource(R.mipmap.icon_warn_toast_fail);
                break;
            case ICON_NOTE:
                notifyIv.setImageResource(R.mipmap.icon_warn_toast_note);
                break;
            default:
                break;
        }
        notifyTv.setText(noticeWord);
        ScreenAdapterUtils.getInstance(IxtetoConfigManager.instance().getAppContext(), 1920, 1080).adapterViewW(view);
        return view;

    }

}
