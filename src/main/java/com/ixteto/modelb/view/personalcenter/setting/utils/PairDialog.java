/*
 * Shows a pairing-status overlay by adding an inflated view into the activity's content container
 * rather than opening a window, and removes it on Cancel or on back. The context must be a
 * FragmentActivity that is also a LifecycleOwner, because the constructor casts it to register a
 * back callback. That callback is enabled only while the overlay is shown, so a back press closes
 * the overlay first and otherwise goes to the activity's other handlers.
 */
package com.ixteto.modelb.view.personalcenter.setting.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;

public class PairDialog implements View.OnClickListener {

    private PairDialogListener listener;
    private final Context mContext;

    private final ViewGroup decorView;
    private final TextView mCancel;
    private final TextView mStateTips;

    /**
     * Set by show and cleared later on the UI thread by dismiss. After a dismiss call from another
     * thread, this can still read true for a short time.
     */
    private boolean isShowing;
    private final View mRootView;

    private OnBackPressedCallback callback = null;


    //当前进度
    private int curProgress;
    private Handler mHandler;

    public static final int EVENT_START = 1000;
    public static final int EVENT_STOP = 1001;
    public static final int MAX_TIME = 100;
    public static final int INTERNAL = 500;

    public PairDialog(Context context) {
        this.mContext = context;
        Activity activity = (Activity) context;
        // android.R.id.content is the activity's content container. The overlay is added as its
        // last child, so it is drawn above the page.
        decorView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        mRootView = LayoutInflater.from(context).inflate(R.layout.view_pair_dialog, decorView, false);
        // Starts disabled; show enables it and dismiss disables it. The dispatcher removes it when
        // the activity's lifecycle is destroyed.
        callback = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                dismiss();
                callback.setEnabled(false);
            }
        };
        FragmentActivity activity1 = (FragmentActivity) context;
        activity1.getOnBackPressedDispatcher().addCallback((LifecycleOwner) context, callback);
        mCancel = mRootView.findViewById(R.id.tv_cancel);
        mStateTips = mRootView.findViewById(R.id.tv_state_tips);
        mCancel.setOnClickListener(this);
    }


    /**
     * Posts its work to the UI thread, so it may be called from any thread. The posted work
     * removes the view, clears the showing flag, resets progress and drops any pending handler
     * messages.
     */
    public void dismiss() {
        ThreadUtils.runOnUiThread(() -> {
            decorView.removeView(mRootView);
            isShowing = false;
            callback.setEnabled(false);
            curProgress = 0;
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        });

    }

    /**
     * Adds the view with no thread switch and no guard. It must be called on the UI thread and
     * only while the overlay is hidden, since adding a view that already has a parent throws.
     */
    public void show() {
        decorView.addView(mRootView);
        callback.setEnabled(true);
        isShowing = true;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onClick(View v) {
        // Cancel is the only click handled; it closes the overlay the same way the back press
        // does.
        switch (v.getId()) {
            case R.id.tv_cancel: //取消
                dismiss();
                break;
        }
    }

    public void setOnPairDialogListener(PairDialogListener listener) {
        this.listener = listener;
    }

    public interface PairDialogListener {
        void onRePair();
    }
}
