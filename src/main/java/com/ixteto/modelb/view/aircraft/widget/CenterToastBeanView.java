/*
 * Builds warning toast views from a ToastBean, one filling its parent and one sized to its
 * content, each showing the bean's message and an icon. Both builders share the static oldTime, so
 * together they produce at most one view per 3000 ms. A refused call returns null, which callers
 * must handle. The first call always succeeds because oldTime starts at zero. The centred view
 * sets no fail icon, so that case keeps the layout's default image.
 */
package com.ixteto.modelb.view.aircraft.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;

import java.util.HashMap;

public class CenterToastBeanView {

    /**
     * Time of the last view built by either method, shared by all callers in the process.
     */
    private static long oldTime;

    private static final HashMap<String, Long> oldStrings = new HashMap<>();

    public static View createToastBeanView(Context context, ToastBean event) {
        long currentTimeMillis = System.currentTimeMillis();

        // Example: a view built at t = 10000 makes any call before t = 13000 return null; a call
        // at exactly 13000 succeeds.
        if (currentTimeMillis - oldTime < 3000) {
            return null;
        }

        oldTime = System.currentTimeMillis();

        // Inflating without a parent drops the layout root's own size attributes, so explicit
        // layout params are set right after.
        View view = LayoutInflater.from(context).inflate(R.layout.aircraft_center_warn_toast_view, null);
        ImageView imgIcon = view.findViewById(R.id.iv_warn_toast);
        TextView tvMsg = view.findViewById(R.id.tv_warn_toast);
        tvMsg.setText(event.getMsgId());
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        switch (event.getIcon()) {
            case ICON_SUCCESS:
                imgIcon.setImageResource(R.mipmap.toast_icon_success);
                break;
            case ICON_WARN:
                imgIcon.setImageResource(R.mipmap.mission_warn_toast_image);
                break;
            default:
                break;
        }
        return view;
    }


    public static View createButtomToastBeanView(Context context, ToastBean event) {
        long currentTimeMillis = System.currentTimeMillis();

        if (currentTimeMillis - oldTime < 3000) {
            return null;
        }

        oldTime = System.currentTimeMillis();

        View view = LayoutInflater.from(context).inflate(R.layout.aircraft_buttom_warn_toast_view, null);
        ImageView imgIcon = view.findViewById(R.id.iv_warn_toast);
        TextView tvMsg = view.findViewById(R.id.tv_warn_toast);
        tvMsg.setText(event.getMsgId());
        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));

        switch (event.getIcon()) {
            case ICON_SUCCESS:
                imgIcon.setImageResource(R.mipmap.toast_icon_success);
                break;
            case ICON_WARN:
                imgIcon.setImageResource(R.mipmap.mission_warn_toast_image);
                break;
            case ICON_FAIL:
                imgIcon.setImageResource(R.mipmap.toast_icon_fail);
                break;
            default:
                break;

        }
        return view;
    }
}
