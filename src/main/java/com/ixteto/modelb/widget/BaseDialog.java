/*
 * Base dialog that dims the screen behind it while keeping the activity's fullscreen mode. Before
 * showing, it sets a translucent background, makes the window non-focusable and sets the decor
 * view's fullscreen, hide-navigation and sticky-immersive flags. It then shows the dialog and
 * makes the window focusable again.
 */
package com.ixteto.modelb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.ixteto.modelb.R;

/**
 *  @Description : Dialog的基类，显示时隐藏状态栏和导航栏。
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // If the dialog has no window, show() does nothing, so the dialog never appears.
        if (null != getWindow()) {
            getWindow().setBackgroundDrawableResource(R.color.black_30_alpha);
            // Not focusable while showing so the system bars stay hidden
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            super.show();
            // Focus is given back only after super.show(), once the window is attached with its
            // bars already hidden, so later touches and keys reach the dialog.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
