/*
 * Shows a dialog with a title text, a content text and a close control, with immersive system UI
 * flags set and outside-touch cancel turned off. The title and content are kept in fields and
 * copied into the views only once, by initUi during onCreate, so setTitle and setContent must be
 * called before the dialog is first shown; later calls change the fields but not the text on
 * screen. onCreate runs in a fixed order: set the layout, apply the system UI flags, block
 * outside-touch cancel, size the window, then look up and fill the views.
 */
package com.ixteto.modelb.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class ActiveProgressDialog extends Dialog {

    private TextView mTitleTv;

    private TextView mContentTv;

    private String title;

    private String content;

    /**
     * Private, so callers always get the base_alert_dialog theme through the one-argument
     * constructor.
     */
    private ActiveProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ActiveProgressDialog(Context context) {
        this(context, R.style.base_alert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_active_progress);
        hideNavigationBar();
        setCanceledOnTouchOutside(false);
        initDialog();
        initUi();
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
     * The dimension resources are truncated to whole pixels by the int cast. setAttributes is what
     * applies the edited params to the window, so it must come after both size assignments.
     */
    private void initDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            params.width = (int) ResourcesUtils.getDimension(R.dimen.common_540dp);
            params.height = (int) ResourcesUtils.getDimension(R.dimen.common_385dp);
        } else {
            params.width = (int) ResourcesUtils.getDimension(R.dimen.common_360dp);
            params.height = (int) ResourcesUtils.getDimension(R.dimen.common_260dp);
        }
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    private void initUi() {
        mTitleTv = findViewById(R.id.id_dialog_title_tv);
        mContentTv = findViewById(R.id.id_dialog_content_tv);
        findViewById(R.id.id_dialog_close_fpl).setOnClickListener(v -> dismiss());
        // A null or empty value leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mContentTv.setText(content);
        }
    }

    /**
     * For a String argument this overload is chosen over Dialog.setTitle(CharSequence), so only
     * the field changes and the window title is untouched; the field is read once, in initUi.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
