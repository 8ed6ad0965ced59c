/*
 * Builds a fixed-size, non-focusable popup from layout_pop_liveinfo that shows the three text
 * values given to setPopText and slides in and out with 500 ms animations. An instance from Create
 * has its views bound; the layout's close button dismisses it through the overridden dismiss, and
 * showing passes through the finishing-Activity check in SafePopupWindow.
 */
package com.ixteto.modelb.widget.PopupWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ObjectAnimatorUtils;
import com.ixteto.modelblib.util.ResourcesUtils;

public class LiveInfoPopupWindow extends SafePopupWindow {

    /**
     * These views belong to this instance and are bound to its content view by Create.
     * setPopText writes to this window's own views.
     */
    private TextView liveBitText;
    private TextView liveAudioText;
    private TextView liveFrameText;
    private View closeImg;

    public LiveInfoPopupWindow(Context context) {
        super(context);
    }

    public LiveInfoPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveInfoPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveInfoPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public static LiveInfoPopupWindow Create(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_liveinfo, null);
        // The window is built with focusable true and then made non-focusable a few lines below,
        // so it ends up without focus; its size comes from the 300dp and 175dp dimension
        // resources, cast to whole pixels.
        final LiveInfoPopupWindow popupWindow = new LiveInfoPopupWindow(contentView,(int) ResourcesUtils.getDimension(R.dimen.common_300dp),
                (int) ResourcesUtils.getDimension(R.dimen.common_175dp), true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popupWindow.setFocusable(false);
        popupWindow.liveBitText = contentView.findViewById(R.id.live_bit);
        popupWindow.liveFrameText = contentView.findViewById(R.id.live_frame);
        popupWindow.liveAudioText = contentView.findViewById(R.id.live_audio_bit);
        popupWindow.closeImg = contentView.findViewById(R.id.live_info_close_btn);
        // Goes through the overridden dismiss, so the close button also runs the slide-out
        // animation.
        popupWindow.closeImg.setOnClickListener(v -> popupWindow.dismiss());
        return popupWindow;
    }

    /**
     * The instance must come from Create, or its views are still null and this throws.
     */
    public void setPopText(String liveBit,String liveFrame,String audioBit){
        liveBitText.setText(liveBit);
        liveFrameText.setText(liveFrame);
        liveAudioText.setText(audioBit);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The animation is started before the call to super, so it starts even when
        // SafePopupWindow skips showing for a finishing Activity.
        ObjectAnimatorUtils.leftIn(getContentView(),500);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // super.dismiss is called straight after leftOut starts, not after the 500 ms animation
        // ends.
        ObjectAnimatorUtils.leftOut(getContentView(),500);
        super.dismiss();
    }
}
