/*
 * Full-screen translucent dialog that alternates between a Lottie animation and a video view. When
 * the animation starts, the video is hidden. When the animation ends, the video is shown and
 * played and the bottom text is enabled and coloured. When the video view's listener fires, the
 * animation is shown and played again. Clicks on the close image and the bottom text are passed to
 * an optional listener. Dismissing the dialog stops the video and cancels the animation.
 */
package com.ixteto.modelb.view.aircraft.widget.playvideo;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.AnimListener;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.Objects;

public class GuideVideoDialog extends Dialog {

    @BindView(R.id.lottie_animation)
    LottieAnimationView mAnimationView;
    @BindView(R.id.video_view)
    PlayVideoView mVideoView;
    @BindView(R.id.bottom_tv)
    TextView mBottomTv;
    private GuideVideoDialogInterface mGuideVideoDialogInterface;

    public GuideVideoDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_video);
        // Must follow setContentView, because binding looks up the views in the window's decor
        // view; the init methods below need the bound fields.
        ButterKnife.bind(this);
        // Back presses and outside touches cannot close it, so the dialog leaves only through the
        // listener callbacks or an explicit dismiss.
        setCancelable(false);
        initAnimationView();
        initVideoView();
        // Disabled until the first animation ends, when onAnimationEnd enables it.
        mBottomTv.setEnabled(false);
        // The window cannot take key focus, so key input goes to the window behind it.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Null checks cover the case where dismissal comes after the bindings have been cleared.
        setOnDismissListener(dialog -> {
            if (null != mVideoView) {
                mVideoView.stopVideo();
            }
            if (null != mAnimationView) {
                mAnimationView.cancelAnimation();
            }
        });

    }

    private void initAnimationView() {
        mAnimationView.addAnimatorListener(new AnimListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                mVideoView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end of each animation pass hands over to the video. This also enables and
                // recolours the bottom text, which has no effect after the first pass.
                mBottomTv.setEnabled(true);
                mBottomTv.setTextColor(ResourcesUtils.getColor(R.color.blue_0091ff));
                mAnimationView.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                mVideoView.playVideo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    private void initVideoView() {
        mVideoView.setAutoPlay(true);
        // When the video view reports back, control returns to the animation, which closes the
        // loop with onAnimationEnd above.
        mVideoView.setPlayVideoViewListener(() -> {
            mAnimationView.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            mAnimationView.playAnimation();
        });
    }

    /**
     * Both click handlers do nothing when no listener has been set.
     */
    @OnClick(R.id.close_img)
    void onCloseBtnClick() {
        if (mGuideVideoDialogInterface != null) {
            mGuideVideoDialogInterface.onCloseBtnClick();
        }
    }

    @OnClick(R.id.bottom_tv)
    void onNextBtnClick() {
        if (mGuideVideoDialogInterface != null) {
            mGuideVideoDialogInterface.onBottomBtnClick();
        }
    }

    public void setGuideVideoDialogListener(GuideVideoDialogInterface guideVideoDialogListener) {
        this.mGuideVideoDialogInterface = guideVideoDialogListener;
    }

    public interface GuideVideoDialogInterface {
        void onCloseBtnClick();

        void onBottomBtnClick();
    }
}
