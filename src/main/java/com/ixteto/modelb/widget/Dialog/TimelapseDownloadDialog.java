/*
 * Shows a fixed-size, centered progress dialog for a download, with a thumbnail, a progress bar, a
 * total text, a speed readout and a cancel button. The constructor inflates and binds the views
 * and sizes the window, and after that the setters only push values into those views. Cancel taps
 * go to the optional listener. The dialog never dismisses itself, so closing it is left to the
 * listener or the caller.
 */
package com.ixteto.modelb.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.bumptech.glide.Glide;

public class TimelapseDownloadDialog extends Dialog {
    @BindView(R.id.id_dialog_ensure_tv)
    IxtetoTextView tvCancel;
    @BindView(R.id.tv_list_progress)
    IxtetoTextView tvProcess;
    @BindView(R.id.tv_list_speed)
    IxtetoTextView tvSpeed;
    @BindView(R.id.pb_list_processing)
    ProgressBar pbProcess;
    @BindView(R.id.iv_selected_thumbnail)
    ImageView imgThumb;
    private OnCancelClickListener listener;

    public TimelapseDownloadDialog(Context context) {
        super(context, R.style.base_alert_dialog);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_timelapse_download, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        setCanceledOnTouchOutside(false);
        initDialog();
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.listener = listener;
    }

    private void initDialog() {
        hideNavigationBar();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dimension values come back as pixel floats, and the cast truncates them; the new size
        // takes effect only when setAttributes runs below.
        int width = (int) ResourcesUtils.getDimension(R.dimen.common_270dp);
        int height = (int) ResourcesUtils.getDimension(R.dimen.common_160dp);
        layoutParams.width = width;
        layoutParams.height = height;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    private void hideNavigationBar() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @OnClick(R.id.id_dialog_ensure_tv)
    void onCancelClick() {
        if (null != listener) {
            listener.onCancelClick();
        }
    }

    /**
     * 设置下载速度.
     */
    public void setDownloadSpeed(float speed) {
        // The cast applies to speed before the division, so the value is truncated and then
        // divided as an integer: 2560.7 becomes 2560 and then 2, and the text is "2" followed by
        // the unit string. Any speed under 1024 shows as 0.
        String result = (int) speed / 1024 + ResourcesUtils.getString(R.string.album_download_speed);
        tvSpeed.setText(result);
    }

    /**
     * 设置下载进度.
     *
     * @param progress 进度数值
     */
    public void setProcess(int progress) {
        // ProgressBar clamps the value to its own range, so a value above its max shows as a full
        // bar.
        pbProcess.setProgress(progress);
    }


    /**
     * 设置下载总量.
     *
     * @param process 进度数值
     */
    public void setTotalProcess(String process) {
        tvProcess.setText(process);
    }


    public void setImgThumb(String path) {
        // Glide loads the image asynchronously, and the request is tied to the dialog's context.
        Glide.with(getContext()).load(path).into(imgThumb);
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
