/*
 * Shows a download's thumbnail, progress bar, progress text and speed, with a cancel control. The
 * layout is inflated and bound with ButterKnife in the constructor, so the setters can be called
 * as soon as the dialog exists, before or after show. A cancel click is only passed on to the
 * OnCancelClickListener; the dialog does not dismiss itself, so the caller must close it.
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

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.bumptech.glide.Glide;

public class AlbumDownloadDialog extends Dialog {

    @BindView(R.id.iv_selected_thumbnail)
    ImageView imgThumb;

    @BindView(R.id.pb_list_processing)
    ProgressBar pbProcess;

    @BindView(R.id.tv_list_progress)
    IxtetoTextView tvProcess;

    @BindView(R.id.tv_list_speed)
    IxtetoTextView tvSpeed;

    private OnCancelClickListener listener;


    public AlbumDownloadDialog(Context context) {
        super(context, R.style.base_alert_dialog);
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_album_download, null, false);
        setContentView(rootView);
        // Binding must follow setContentView with the same root, because the views are looked up
        // inside rootView; the @BindView fields stay null until this runs.
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        initDialog();
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.listener = listener;
    }


    private void initDialog() {
        hideNavigationBar();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The default pair is set first and replaced as a whole when isAdvance79 reports true, so
        // only one width and height pair reaches setAttributes.
        params.width = (int) ResourcesUtils.getDimension(R.dimen.common_300dp);
        params.height = (int) ResourcesUtils.getDimension(R.dimen.common_200dp);

        if (DeviceTypeManager.getInstance().isAdvance79()) {
            params.width = (int) ResourcesUtils.getDimension(R.dimen.common_433dp);
            params.height = (int) ResourcesUtils.getDimension(R.dimen.common_280dp);
        }

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

    }

    private void hideNavigationBar() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @OnClick(R.id.tv_list_process_cancel)
    void onCancelClick() {
        if (listener != null) {
            listener.onCancelClick();
        }
    }


    public void setDownloadSpeed(float speed) {
        // The cast binds before the division, so the fraction is dropped first and the division is
        // integer: 5000.7f becomes 5000, then 4. Any speed below 1024 shows 0.
        int speedInt = (int) speed / 1024;
        tvSpeed.setText(speedInt + ResourcesUtils.getString(R.string.album_download_speed));
    }

    public void setProcess(int process) {
        // The value goes straight to the ProgressBar, which clamps it to its own range.
        pbProcess.setProgress(process);
    }

    public void setTotalProcess(String totalProcess) {
        tvProcess.setText(totalProcess);
    }

    public void setImgThumb(String imgThumb) {
        // Glide loads the image from the string source asynchronously into the bound ImageView,
        // tied to the dialog's Context.
        Glide.with(getContext()).load(imgThumb).into(this.imgThumb);
    }


    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
