/*
 * Wraps a full-screen BaseDialog around an inflated layout and offers chainable setters that find
 * views by fixed ids (tv_dlg_msg, tv_ok, tv_cancel, edit_dg_content and others) in whatever layout
 * was inflated. The constructor picks the theme, layout and window flags; callers then chain
 * setters for text, colors and click listeners, and finally call one of the show methods. Most
 * setters skip silently when the layout lacks the id, but the EditText, ScrollView, close-image
 * and layout_root helpers assume the view exists. Dismiss callbacks reach onDismissListener only
 * in dialogs built by the layoutId-only constructor.
 */
package com.ixteto.modelb.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.interfaces.DialogPort;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;

public class NotificationDialog {

    /**
     * Owns the window; every setter looks up its target through this dialog, not through view.
     */
    private BaseDialog dialog;

    /**
     * Layout root inflated by most constructors; returned by getDialogView and given a background
     * by setOuterBackground.
     */
    private View view;

    /**
     * Kept for resolving color and drawable resource ids.
     */
    private Context context;

    /**
     * Read only by the forwarding listener that the layoutId-only constructor installs, so setting
     * it on a dialog built another way has no effect here.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Chooses the icon and title color that setTitleType applies.
     */
    public enum NotificationDialogType {
        Success,
        Warn,
        Note,
        Confirm
    }

    /**
     * Builds a non-cancelable, translucent full-screen dialog from any layout, so the Back key
     * does not close it.
     */
    public NotificationDialog(Context context, int layoutId, boolean isNeedFocus) {
        this.context = context;
        dialog = new BaseDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view = View.inflate(context, layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // A not-focusable window takes no key or text input. Pass isNeedFocus true when the layout
        // holds an EditText that must be typed into.
        if (!isNeedFocus) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        // ADJUST_PAN shifts the window up instead of resizing it when the soft keyboard opens,
        // keeping the focused field in view.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Clears the no-focus flag after construction, for a dialog whose constructor always sets that
     * flag but whose layout needs text input.
     */
    public NotificationDialog setNeedFocusable() {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return this;
    }

    /**
     * Two-button layout with focus off; unlike the other two-button constructor it leaves the
     * dialog cancelable by default, so Back closes it.
     */
    public NotificationDialog(Context context) {
        this.context = context;
        dialog = new BaseDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view = View.inflate(context, R.layout.common_dialog_notification_two_button, null);
        dialog.setContentView(view);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Two-button layout plus an optional prompt row: isShow decides whether ll_prompt is visible,
     * and each tap on it flips a toggle and reports the new value to dialogPort.
     */
    public NotificationDialog(Context context, boolean isShow, DialogPort dialogPort) {

        this.context = context;
        dialog = new BaseDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view = View.inflate(context, R.layout.common_dialog_notification_two_button, null);
        LinearLayout llPrompt = view.findViewById(R.id.ll_prompt);
        ImageView ivPrompt = view.findViewById(R.id.iv_prompt);
        llPrompt.setOnClickListener(v -> {
            // The selected state of iv_prompt is the toggle's only stored value; each tap inverts
            // it and sends the new value.
            if (ivPrompt.isSelected()) {
                ivPrompt.setSelected(false);
                dialogPort.sendStatus(false);
            } else {
                ivPrompt.setSelected(true);
                dialogPort.sendStatus(true);
            }
        });
        if (isShow) {
            llPrompt.setVisibility(View.VISIBLE);

        } else {
            llPrompt.setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //软键盘弹出时平移窗口内容
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Uses the FullScreenDialog theme and, unlike the other constructors, sets neither the
     * no-focus flag nor setCancelable(false), so the window takes input and Back closes it.
     */
    public NotificationDialog(Context context, int layoutId) {
        // A null context returns before anything is built, leaving dialog and view null.
        if (context == null) return;
        this.context = context;

        dialog = new BaseDialog(context, R.style.FullScreenDialog);
        view = View.inflate(context, layoutId, null);
        dialog.setContentView(view);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Forwards dismissal to the field, so a listener can be supplied after construction;
        // showDialog(false) replaces this forwarder.
        dialog.setOnDismissListener(dialog -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        });
    }

    /**
     * drawableId must name an existing drawable resource, or Resources throws NotFoundException.
     */
    public void setOuterBackground(int drawableId) {
        view.setBackground(context.getResources().getDrawable(drawableId));
    }

    /**
     * Requires a RelativeLayout with id layout_root. When isCanclable is true, tapping anywhere on
     * it dismisses the dialog.
     */
    public void setCanceledOnTouchOutside(boolean isCanclable) {
        ((RelativeLayout) dialog.findViewById(R.id.layout_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false still installs this listener, which then does nothing but leaves
                // the root clickable.
                if (isCanclable) {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Lets the caller choose the dialog theme through windowAttr; otherwise it matches the
     * isNeedFocus false constructor.
     */
    public NotificationDialog(Context context, int layoutId, int windowAttr) {
        this.context = context;

        dialog = new BaseDialog(context, windowAttr);
        view = View.inflate(context, layoutId, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        //窗口不获取焦点
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        //软键盘弹出时平移窗口内容
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Non-fullscreen translucent theme, non-cancelable and not focusable; the layout goes straight
     * into the dialog, so the view field is not set and getDialogView returns null.
     */
    public NotificationDialog(Context context, boolean isShow, int layoutId) {
        this.context = context;
        dialog = new BaseDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(View.inflate(context, layoutId, null));
        dialog.setCancelable(false);

        //窗口不获取焦点
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * GONE rather than INVISIBLE, so the bottom bar also gives up its space.
     */
    public NotificationDialog setInvisibleBottom() {
        View view = dialog.findViewById(R.id.ll_bottom);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public NotificationDialog setTitle(int resId) {
        TextView textView = dialog.findViewById(R.id.tv_dlg_msg);
        if (textView != null) {
            textView.setText(resId);
        }
        return this;
    }

    public NotificationDialog setTitle(String title) {
        TextView textView = dialog.findViewById(R.id.tv_dlg_msg);
        if (textView != null) {
            textView.setText(title);
        }
        return this;
    }

    /**
     * color is a color resource id resolved through context, not a packed ARGB value: pass
     * R.color.white, not 0xFFFFFFFF.
     */
    public NotificationDialog setTitle(int resId, int color) {
        TextView textView = dialog.findViewById(R.id.tv_dlg_msg);
        if (textView != null) {
            textView.setText(resId);
            textView.setTextColor(context.getResources().getColor(color));
        }
        return this;
    }

    /**
     * Both iv_title_type and tv_dlg_msg must exist or nothing changes. Warn gets
     * color_dialog_title for the title text, while Confirm, Success and Note get white; the icon
     * is set as a background, not an image source.
     */
    public NotificationDialog setTitleType(NotificationDialogType type) {
        ImageView iv_title_type = (ImageView) dialog.findViewById(R.id.iv_title_type);
        TextView title = dialog.findViewById(R.id.tv_dlg_msg);
        if (iv_title_type != null && title != null) {
            switch (type) {
                case Warn:
                    iv_title_type.setBackgroundResource(R.mipmap.icon_dialog_warn);
                    title.setTextColor(ResourcesUtils.getColor(R.color.color_dialog_title));
                    break;
                case Confirm:
                    iv_title_type.setBackgroundResource(R.mipmap.icon_dialog_confirm);
                    title.setTextColor(ResourcesUtils.getColor(R.color.white));
                    break;
                case Success:
                    iv_title_type.setBackgroundResource(R.mipmap.icon_dialog_success);
                    title.setTextColor(ResourcesUtils.getColor(R.color.white));
                    break;
                case Note:
                    iv_title_type.setBackgroundResource(R.mipmap.icon_dialog_note);
                    title.setTextColor(ResourcesUtils.getColor(R.color.white));
                    break;
                // Every current enum value has its own case, so this branch is reached only if a
                // value is added.
                default:
                    break;
            }
        }


        return this;
    }

    /**
     * tv_ok is looked up as IxtetoTextView, so a view with that id of another type fails the
     * implicit cast.
     */
    public NotificationDialog setOKtext(int resId) {
        IxtetoTextView tvOk = dialog.findViewById(R.id.tv_ok);
        if (tvOk != null) {
            tvOk.setText(resId);
        }
        return this;
    }

    public NotificationDialog setCancelText(int resId) {
        IxtetoTextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            tvCancel.setText(resId);
        }
        return this;
    }

    /**
     * Replaces the ScrollView's layout params outright, so only match-parent width, the given
     * height in pixels and the BELOW lin_dialog_title rule remain; scr_view must exist and sit in
     * a RelativeLayout.
     */
    public NotificationDialog setMaxContentHeight(int height) {
        ScrollView scrollView = dialog.findViewById(R.id.scr_view);
        //动态设置scrollView的高度
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        linearParams.addRule(RelativeLayout.BELOW, R.id.lin_dialog_title);
        scrollView.setLayoutParams(linearParams);
        return this;
    }

    /**
     * edit_dg_content is read as a TextView, so an EditText with that id works here too.
     */
    public NotificationDialog setContent(int resId) {
        TextView textView = dialog.findViewById(R.id.edit_dg_content);
        if (textView != null) {
            textView.setText(resId);
        }
        return this;
    }

    /**
     * Only wires iv_close to dismissDialog; its visibility is left as the layout has it.
     */
    public NotificationDialog setCloseShowAndAutoClose() {
        ImageView closeImageView = dialog.findViewById(R.id.iv_close);
        if (closeImageView != null) {
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }
        return this;
    }

    public NotificationDialog setContent(String content) {

        TextView textView = dialog.findViewById(R.id.edit_dg_content);
        if (textView != null) {

            textView.setText(content);
        }
        return this;
    }

    /**
     * Requires et_input_text; typing into it needs a focusable window (isNeedFocus true,
     * setNeedFocusable, or the layoutId-only constructor).
     */
    public String getEditTextString() {
        EditText editText = dialog.findViewById(R.id.et_input_text);
        return editText.getText().toString();
    }

    /**
     * Takes a View visibility constant, not a boolean-like flag: 0 is View.VISIBLE, 4 INVISIBLE, 8
     * GONE.
     */
    public NotificationDialog setEditTextIsVisible(int isVisible) {
        EditText editText = dialog.findViewById(R.id.et_input_text);
        editText.setVisibility(isVisible);
        return this;
    }

    /**
     * Prefills et_input_text; unlike the setters around it, it returns nothing, so it ends a
     * chain.
     */
    public void setDefaultContent(String content) {
        EditText editText = dialog.findViewById(R.id.et_input_text);
        editText.setText(content);
    }

    public NotificationDialog setContent(int resId, int color) {
        TextView textView = dialog.findViewById(R.id.edit_dg_content);
        if (textView != null) {
            textView.setText(resId);
            textView.setTextColor(context.getResources().getColor(color));

        }
        return this;
    }

    /**
     * Forces edit_dg_little_text_content visible as well as setting its text.
     */
    public NotificationDialog setLittleTextContent(int resId) {
        TextView textView = dialog.findViewById(R.id.edit_dg_little_text_content);
        if (textView != null) {

            textView.setVisibility(View.VISIBLE);
            textView.setText(resId);

        }
        return this;
    }

    /**
     * Each call replaces the earlier listener on tv_cancel; closing the dialog is up to the
     * listener, for example by calling dismissDialog.
     */
    public NotificationDialog setCancelClickListener(View.OnClickListener listener) {
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(listener);
        }
        return this;
    }

    public NotificationDialog setCancelClickListener(int resId, View.OnClickListener listener) {
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        if (tvCancel != null) {
            tvCancel.setText(resId);
            tvCancel.setOnClickListener(listener);
        }
        return this;
    }

    public NotificationDialog setOkClickListener(View.OnClickListener listener) {
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        if (tvOk != null) {
            tvOk.setOnClickListener(listener);
        }
        return this;
    }

    public NotificationDialog setMiddleBtnClickListener(View.OnClickListener listener) {
        TextView tv = dialog.findViewById(R.id.tv_middle);
        if (tv != null) {
            tv.setOnClickListener(listener);
        }
        return this;
    }

    public NotificationDialog setMiddleBtnClickListener(int resId, View.OnClickListener listener) {
        TextView tv = dialog.findViewById(R.id.tv_middle);
        if (tv != null) {
            tv.setText(resId);
            tv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Targets the iv_cancel image, a different view from the tv_cancel text used by
     * setCancelClickListener.
     */
    public NotificationDialog setCancelBtnClickListener(View.OnClickListener listener) {
        ImageView iv = dialog.findViewById(R.id.iv_cancel);
        if (iv != null) {
            iv.setOnClickListener(listener);
        }
        return this;
    }


    public NotificationDialog setOkClickListener(int resId, View.OnClickListener listener) {
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        if (tvOk != null) {
            tvOk.setText(resId);
            tvOk.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Replaces tv_ok's listener with one that saves the checked state of model_choice_no_pop_cb as
     * a boolean under saveKeyValut in the setting_config store, then dismisses. The checkbox must
     * exist by click time, and this dismiss skips dismissDialog's attachment check.
     */
    public void setOkClick(final String saveKeyValut) {
        TextView btnOk = dialog.findViewById(R.id.tv_ok);
        final CheckBox cbChoice = (CheckBox) dialog.findViewById(R.id.model_choice_no_pop_cb);
        if (btnOk != null) {
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SharedPreferencesStore.saveBoolean("setting_config", saveKeyValut,
                            cbChoice.isChecked());
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Requires iv_close_dialog and makes it visible; the listener decides whether to dismiss.
     */
    public void setCloseClick(View.OnClickListener onClickListener) {
        ImageView ivClose = dialog.findViewById(R.id.iv_close_dialog);
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(onClickListener);
    }

    /**
     * T is inferred from the assignment target, so a wrong type fails there with
     * ClassCastException; an absent id gives null.
     */
    public <T extends View> T getContentView(int resId) {
        return dialog.findViewById(resId);
    }

    /**
     * Skips when already showing. Sets black_30_alpha as the window background each time, and
     * exceptions from show, such as WindowManager.BadTokenException when the host Activity is
     * finishing, are caught and logged.
     */
    public void showDialog() {
        if (!this.dialog.isShowing()) {
            try {
                this.dialog.getWindow().setBackgroundDrawableResource(R.color.black_30_alpha);
                this.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the black_80_alpha backdrop. With shouldCallback false it installs an empty dismiss
     * listener, which replaces the forwarder from the layoutId-only constructor so
     * onDismissListener is never called; true keeps the existing listener.
     */
    public void showDialog(boolean shouldCallback) {
        if (!this.dialog.isShowing()) {
            try {
                if (!shouldCallback) {
                    this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
                this.dialog.getWindow().setBackgroundDrawableResource(R.color.black_80_alpha);
                this.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike showDialog, checks dialog for null but neither tests isShowing nor catches exceptions
     * from show.
     */
    public void showDialogForWarnManager() {
        if (this.dialog != null) {
            this.dialog.getWindow().setBackgroundDrawableResource(R.color.black_80_alpha);
            this.dialog.show();
        }
    }

    /**
     * A null window token means the decor view is no longer attached, so dismissal is skipped to
     * avoid the window manager throwing for a detached view.
     */
    public void dismissDialog() {
        if (dialog.isShowing() && dialog.getWindow().getDecorView().getWindowToken() != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    /**
     * Can be set before or after showing, since the forwarder reads the field only at dismiss
     * time.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    /**
     * Shows with no backdrop change, no isShowing check and no exception handling.
     */
    public void show() {
        if (null != this.dialog) {
            this.dialog.show();
        }
    }

    public View getDialogView() {
        return view;
    }

}
