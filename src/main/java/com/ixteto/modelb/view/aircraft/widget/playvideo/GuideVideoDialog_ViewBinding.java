/*
 * Connects GuideVideoDialog's fields and click handlers to the views in its layout. The
 * constructor looks up three views, assigns them to the dialog's fields, and sets listeners on the
 * bottom text and close image. Those listeners drop rapid repeat clicks and call onNextBtnClick
 * and onCloseBtnClick. unbind reverses all of this once; a second call throws.
 */
package com.ixteto.modelb.view.aircraft.widget.playvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixteto.modelb.R;

public class GuideVideoDialog_ViewBinding implements Unbinder {

    private GuideVideoDialog target;

    private View bottomTvView;
    private View closeImgView;

    public GuideVideoDialog_ViewBinding(GuideVideoDialog target) {
        // Uses the decor view as the search root, so the dialog's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public GuideVideoDialog_ViewBinding(final GuideVideoDialog target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has the wrong type.
        target.mAnimationView =
                Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'mAnimationView'",
                        LottieAnimationView.class);
        target.mVideoView =
                Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'",
                        PlayVideoView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bottom_tv, "field 'mBottomTv' and method 'onNextBtnClick'");
        target.mBottomTv = Utils.castView(view, R.id.bottom_tv, "field 'mBottomTv'", TextView.class);
        // The view is kept so unbind can remove its click listener.
        bottomTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onNextBtnClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.close_img, "method 'onCloseBtnClick'");
        closeImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onCloseBtnClick();
            }
        });

    }

    @Override
    public void unbind() {
        GuideVideoDialog target = this.target;
        // A null target means unbind already ran, so repeated calls fail instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAnimationView = null;
        target.mVideoView = null;
        target.mBottomTv = null;

        // The listeners hold the dialog, so removing them releases it from the views.
        bottomTvView.setOnClickListener(null);
        bottomTvView = null;
        closeImgView.setOnClickListener(null);
        closeImgView = null;
    }
}
