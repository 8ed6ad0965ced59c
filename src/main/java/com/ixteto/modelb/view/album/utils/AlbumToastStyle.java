/*
 * Builds toasts from a custom text-and-icon layout around one static Toast created on the
 * application context. Each makeText call inflates a fresh view and installs it, replacing the
 * previous message on that shared Toast.
 */
package com.ixteto.modelb.view.album.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.IxtetoConfigManager;

class AlbumToastStyle {
    /**
     * Shared by every call, so a new message replaces the content of the previous toast rather
     * than creating another Toast.
     */
    private static Toast result = null;

    public static Toast makeText(CharSequence text, int img, int duration) {
        if (result == null) {
            // The Toast is created lazily on the application context, so it does not keep any
            // activity alive.
            result = new Toast(IxtetoConfigManager.instance().getAppContext());
        }

        LayoutInflater inflate = (LayoutInflater)
                IxtetoConfigManager.instance().getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View tvLayout = inflate.inflate(R.layout.album_toast_layout, null);
        TextView tv = (TextView) tvLayout.findViewById(R.id.tv_album_toast);
        ImageView img_tip = (ImageView) tvLayout.findViewById(R.id.iv_toast_tip);

        //Init toast content start
        tv.setText(text);
        img_tip.setImageResource(img);
        result.setView(tvLayout);
        // The duration is passed through unchanged. AlbumToastUtils passes 2000.
        result.setDuration(duration);
        //Init toast content end
        return result;
    }

    /**
     * makeText returns the Toast itself, so callers that chain .show() call Toast.show and not
     * this method.
     */
    public void show() {
        if (result != null) {
            result.show();
        }
    }
}
