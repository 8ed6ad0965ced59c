/*
 * A full-screen, translucent dialog the user cannot cancel, which shows a PlayVideoView in manual
 * mode for a given file. It passes taps on its close and bottom buttons to a host interface. The
 * view is bound and given the path in onCreate, and its player is stopped and released when the
 * dialog is dismissed.
 */
package com.ixteto.modelb.view.aircraft.widget.playvideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;

import java.util.Objects;

public class ShareVideoDialog extends Dialog {

    @BindView(R.id.video_view)
    PlayVideoView mVideoView;

    @BindView(R.id.bottom_tv)
    TextView mBottomTv;

    private final String mVideoPath;

    private ShareVideoDialogInterface mShareVideoDialogInterface;

    public ShareVideoDialog(Context context, String videoPath) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.mVideoPath = videoPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_video);
        // Binding needs the content view set first, because views are found under the window's
        // decor view.
        ButterKnife.bind(this);
        // The back key and outside taps cannot close the dialog; the close button only notifies
        // the host, which must dismiss it.
        setCancelable(false);
        initVideoView();
        // The window never takes key input focus; requireNonNull throws if the dialog has no
        // window.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        setOnDismissListener(dialog -> {
            if (null != mVideoView) {
                mVideoView.stopVideo();
            }
        });
    }

    private void initVideoView() {
        mVideoView.setAutoPlay(false);
        // With a null or empty path, the view keeps its default file.
        if (!TextUtils.isEmpty(mVideoPath)) {
            mVideoView.setVideoPath(mVideoPath);
        }
    }

    @OnClick(R.id.close_img)
    void onCloseBtnClick() {
        if (null != mShareVideoDialogInterface) {
            mShareVideoDialogInterface.onCloseBtnClick();
        }
    }

    @OnClick(R.id.bottom_tv)
    void onNextBtnClick() {
        if (null != mShareVideoDialogInterface) {
            mShareVideoDialogInterface.onBottomBtnClick();
        }
    }

    public void setShareVideoDialogInterface(
        ShareVideoDialogInterface shareVideoDialogInterface) {
        this.mShareVideoDialogInterface = shareVideoDialogInterface;
    }

    public interface ShareVideoDialogInterface {
        void onCloseBtnClick();

        void onBottomBtnClick();
    }
}
