/*
 * Shows a confirmation dialog with a title, a content text and no and yes buttons. Construction
 * inflates the layout, binds the views with ButterKnife and sizes the window, so the text setters
 * write into the views at once as well as storing the value. Either button first dismisses the
 * dialog and then calls the matching ConfirmDialogListener method.
 */
package com.ixteto.modelb.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;

public class ConfirmDialog extends Dialog {

    private String title="";
    private String content="";
    private int titleResId;
    private int contentResId;

    @BindView(R.id.id_notice_dialog_title_tv)
    IxtetoTextView titleTv;

    @BindView(R.id.id_notice_dialog_content_tv)
    IxtetoTextView contentTv;

    private ConfirmDialogListener listener;


    /**
     * Private, so the theme is always base_alert_dialog.
     */
    private ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ConfirmDialog(Context context) {
        this(context, R.style.base_alert_dialog);
    }


    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null, false);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCanceledOnTouchOutside(false);
        initDialog();
    }
    private void hideNavigationBar(){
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
    /**
     * The system UI flags are applied before sizing. The common_300dp and common_200dp pair is
     * replaced as a whole by common_433dp and common_280dp when isAdvance79 reports true.
     */
    private void initDialog() {
        hideNavigationBar();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) ResourcesUtils.getDimension(R.dimen.common_300dp);
        params.height = (int) ResourcesUtils.getDimension(R.dimen.common_200dp);

        if (DeviceTypeManager.getInstance().isAdvance79()) {
            params.width = (int) ResourcesUtils.getDimension(R.dimen.common_433dp);
            params.height = (int) ResourcesUtils.getDimension(R.dimen.common_280dp);
        }

        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

    }

    /**
     * For a String argument this overload is chosen over Dialog.setTitle(CharSequence), so the
     * title goes to the bound text view and not to the window title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    /**
     * Overrides Dialog.setTitle(int), so a resource title is shown in the layout's text view and
     * not in the window title.
     */
    @Override
    public void setTitle(int titleId) {
        this.titleResId = titleId;
        if (titleTv != null) {
            titleTv.setText(titleId);
        }
    }

    public void setContent(String content) {
        this.content = content;

        if (titleTv != null) {
            contentTv.setText(content);
        }

    }

    public void setContent(int contentId) {
        this.contentResId=contentId;
        if (titleTv != null) {
            contentTv.setText(contentId);
        }
    }

    @OnClick(R.id.id_dialog_no_fpl)
    void noClick() {
        // dismiss runs before the callback, and the callback is skipped when no listener is set,
        // so every click closes the dialog.
        dismiss();
        if (listener != null) {
            listener.onNoClick();
        }
    }

    @OnClick(R.id.id_dialog_yes_fpl)
    void yesClick() {
        dismiss();
        if (listener != null) {
            listener.onYesClick();
        }
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods run after dismiss. Cancelling with the back key calls neither, because the
     * interface has no cancel callback.
     */
    public interface ConfirmDialogListener {
        void onNoClick();

        void onYesClick();
    }
}
