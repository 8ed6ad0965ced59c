/*
 * Shows a centered, full-screen notice with a title, body text and one confirm button, which a tap
 * outside does not close. The constructor inflates the layout, binds the three text views and the
 * click handler, and sets up the window, so the setters work at any time after construction. A tap
 * on the confirm area dismisses the dialog first and then notifies the optional listener.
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

import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;

public class NoticeDialog extends Dialog {

    @BindView(R.id.id_notice_dialog_title_tv)
    IxtetoTextView titleTv;
    @BindView(R.id.id_notice_dialog_content_tv)
    IxtetoTextView contentTv;
    @BindView(R.id.id_dialog_ensure_tv)
    IxtetoTextView ensureTv;

    private int titleResId;
    private int contentResId;
    private int btnTextResId;

    private String title = "";
    private String content = "";
    private String btnText = "";

    private DialogListener listener;

    /**
     * The bound views exist only once init has run here, and every setter writes straight into
     * them.
     */
    private NoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public NoticeDialog(Context context) {
        this(context, R.style.base_alert_dialog);
    }

    private void init(Context context) {
        // Inflating with a null root drops the root's layout_* attributes, so the window's theme
        // and gravity place the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Only outside touches are ignored; the dialog stays cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);
        initDialog();
    }

    private void hideNavigationBar() {
        Window window = getWindow();
        // FLAG_FULLSCREEN hides the status bar for this window, and the immersive flags on the
        // decor view keep the navigation bar hidden until the user swipes from an edge.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private void initDialog() {
        hideNavigationBar();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Text reaches the dialog's views at once, so it shows whether it is set before or after
     * show; it is also kept in the field.
     */
    public void setTitle(String title) {
        this.title = title;
        titleTv.setText(title);
    }

    @Override
    public void setTitle(int resId) {
        // This overrides Dialog.setTitle(int) without calling super, so the resource text goes
        // only to the title view and not to the window title.
        this.titleResId = resId;
        titleTv.setText(resId);
    }

    public void setContent(String content) {
        this.content = content;
        contentTv.setText(content);
    }

    public void setContent(int resId) {
        this.contentResId = resId;
        contentTv.setText(resId);
    }

    public void setButton(String btnText) {
        this.btnText = btnText;
        ensureTv.setText(btnText);
    }

    public void setButton(int textResId) {
        this.btnTextResId = textResId;
        ensureTv.setText(textResId);
    }

    @OnClick(R.id.id_dialog_ensure_fpl)
    void okClick() {
        // Dismissal comes before the callback, so the listener sees the dialog already closed;
        // with no listener the tap only dismisses.
        dismiss();
        if (null != listener) {
            listener.onConfirmClick();
        }
    }


    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onConfirmClick();
    }
}
