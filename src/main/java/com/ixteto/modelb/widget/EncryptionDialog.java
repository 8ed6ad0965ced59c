/*
 * Shows a password dialog in one of two modes: with the encryption flag set it asks for a password
 * and a confirmation, otherwise for a single password. A Builder collects the title, texts, button
 * labels, mode and listener, and the constructor applies them to the inflated views once. show()
 * places that same root view in a new AlertDialog on each call. Commit checks the strength rule
 * and, in encryption mode, that both entries match, then dismisses and passes the trimmed password
 * to the listener; every dismissal reaches the listener's onCancel.
 */
package com.ixteto.modelb.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;

import java.util.regex.Pattern;

public class EncryptionDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private AlertDialog dialog = null;
    private final DialogListener listener;
    private final View mRootView;
    private final Context mContext;
    private EditText mInput1;
    private EditText mInput2;
    private TextView mErrorTips1;
    private TextView mErrorTips2;
    private TextView mContentDesc;
    private boolean isEncryption;

    /**
     * Every setting is copied from the builder here, so builder changes made later do not reach
     * this dialog. The root is inflated without a parent so that show() can attach it to each new
     * window.
     */
    public EncryptionDialog(Context context, Builder builder) {
        mContext = context;
        listener = builder.listener;
        isEncryption = builder.isEncryption;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_encryption, null);
        TextView tvTitle = mRootView.findViewById(R.id.tv_title);
        TextView tvContent = mRootView.findViewById(R.id.tv_content);
        TextView tvCommit = mRootView.findViewById(R.id.tv_commit);
        TextView tvCanel = mRootView.findViewById(R.id.tv_cancel);
        ImageView ivCancel = mRootView.findViewById(R.id.iv_cancel);
        mInput1 = mRootView.findViewById(R.id.et_input_1);
        mInput2 = mRootView.findViewById(R.id.et_input_2);
        mErrorTips1 = mRootView.findViewById(R.id.tv_error_tips_1);
        mErrorTips2 = mRootView.findViewById(R.id.tv_error_tips_2);
        mContentDesc = mRootView.findViewById(R.id.tv_content_desc);

        tvContent.setVisibility(isEncryption ? View.GONE : View.VISIBLE);
        mInput2.setVisibility(isEncryption ? View.VISIBLE : View.GONE);
        mErrorTips2.setVisibility(isEncryption ? View.VISIBLE : View.GONE);
        mInput1.setHint(R.string.setting_input_pwd);
        // The first error line gets the strength-rule message in encryption mode and a different
        // message otherwise.
        mErrorTips1.setText(mContext.getString(isEncryption ? R.string.setting_error_tips1 : R.string.setting_error_tips));
        tvTitle.setText(TextUtils.isEmpty(builder.mTitle) ? "" : builder.mTitle);

        // Content visibility depends on whether text was supplied, and this overrides the
        // mode-based visibility set above.
        if (!TextUtils.isEmpty(builder.mContent)) {
            tvContent.setText(builder.mContent);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.mContentDesc)) {
            mContentDesc.setText(builder.mContentDesc);
            mContentDesc.setVisibility(View.VISIBLE);
        } else {
            mContentDesc.setVisibility(View.GONE);
        }
        tvCommit.setText(TextUtils.isEmpty(builder.mCommit) ? mContext.getString(R.string.confirm_upper) :
                builder.mCommit);
        tvCanel.setText(TextUtils.isEmpty(builder.mCancel) ? mContext.getString(R.string.cancel_upper) :
                builder.mCancel);
        tvCommit.setOnClickListener(this);
        tvCanel.setOnClickListener(this);
        ivCancel.setOnClickListener(this);

        // Focusing the first field hides its error. Leaving it checks the untrimmed text with
        // checkPwd and shows the preset message if the check fails.
        mInput1.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mErrorTips1.setVisibility(View.GONE);
            } else {
                if (!checkPwd(mInput1.getText().toString())) {
                    mErrorTips1.setVisibility(View.VISIBLE);
                }
            }
        });

        mInput2.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mErrorTips2.setVisibility(View.GONE);
            } else {
                // The match check on blur runs only in encryption mode and compares trimmed texts,
                // as commit does.
                if (isEncryption && !mInput1.getText().toString().trim().equals(mInput2.getText().toString().trim())) {
                    showErrorTips2(mContext.getString(R.string.setting_error_tips2));
                }
            }
        });
    }

    /**
     * Null or empty text hides the line; any other text replaces the message and shows it.
     */
    public void showErrorTips1(String tips) {
        if (TextUtils.isEmpty(tips)) {
            mErrorTips1.setVisibility(View.GONE);
        } else {
            mErrorTips1.setVisibility(View.VISIBLE);
            mErrorTips1.setText(tips);
        }
    }

    public void showErrorTips2(String tips) {
        if (TextUtils.isEmpty(tips)) {
            mErrorTips2.setVisibility(View.GONE);
        } else {
            mErrorTips2.setVisibility(View.VISIBLE);
            mErrorTips2.setText(tips);
        }
    }

    /**
     * A new AlertDialog is created on every call, so the dialog field always holds the latest one.
     * Window attributes and content are applied after show(), when the window exists.
     */
    public void show() {
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.setOnDismissListener(this);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Keeps the soft keyboard hidden when the window gains focus, replaces all window flags
        // with dim-behind alone, and dims what lies behind to half.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // A view can have only one parent. On a second show() the root is still attached to the
        // previous window, and setContentView would throw unless it is detached first.
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        window.setContentView(mRootView);
    }

    /**
     * Runs on every dismissal, including the one that a successful commit causes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                // Checks run in order: strength first, then, in encryption mode only, equality
                // with the trimmed confirmation. The first failure shows its error and keeps the
                // dialog open.
                String pwd = mInput1.getText().toString().trim();
                if (!checkPwd(pwd)) {
                    showErrorTips1(mContext.getString(R.string.setting_error_tips1));
                    return;
                }
                if (isEncryption && !pwd.equals(mInput2.getText().toString().trim())) {
                    showErrorTips2(mContext.getString(R.string.setting_error_tips2));
                    return;
                }
                // The dialog is dismissed before onCommit runs, so the listener gets the password
                // while the dialog is closing.
                dismiss();
                if (listener != null) {
                    listener.onCommit(pwd);
                }
                break;
        }
    }

    /**
     * Null or empty input fails at once. The pattern needs at least 12 characters drawn from
     * letters, digits and non-word symbols, so an underscore never matches. The four lookaheads
     * reject text that lacks an uppercase letter, a lowercase letter, a digit or a symbol. For
     * example, Abcdefgh123! passes, while abcdefgh123! fails the second lookahead because it has
     * no uppercase letter.
     */
    private boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        String regexString = "^(?![A-Za-z0-9]+$)(?![a-z0-9\\W]+$)(?![A-Za-z\\W]+$)(?![A-Z0-9\\W]+$)[a-zA-Z0-9\\W]{12," +
                "}$";
        return Pattern.matches(regexString, pwd);
    }

    /**
     * Does nothing if show() was never called or the dialog is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Unset strings give an empty title, hidden content lines or the default button labels. An
     * unset flag means single-field mode, and an unset listener means no callbacks.
     */
    public static class Builder {
        private final Context context;
        private DialogListener listener;
        private String mTitle;
        private String mContent;
        private String mContentDesc;
        private String mCommit;
        private String mCancel;
        private boolean isEncryption;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setContentDesc(String contentDesc) {
            mContentDesc = contentDesc;
            return this;
        }

        public Builder setCommit(String commit) {
            mCommit = commit;
            return this;
        }

        public Builder setCancel(String cancel) {
            mCancel = cancel;
            return this;
        }

        public Builder setOnDialogListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder isEncryption(boolean isEncryption) {
            this.isEncryption = isEncryption;
            return this;
        }

        public EncryptionDialog build() {
            return new EncryptionDialog(context, this);
        }
    }

    private interface IDialogListener {
        /**
         * 点击确定按钮的对应操作
         */
        void onCommit(String pwd);

        /**
         * 取消对话框，点击取消按钮，点击叉叉和点击对话框以外的区域都会调用
         */
        void onCancel();
    }

    /**
     * Both callbacks default to empty bodies, so callers override only the ones they need.
     */
    public abstract static class DialogListener implements IDialogListener {
        @Override
        public void onCommit(String pwd) {
        }

        @Override
        public void onCancel() {
        }
    }

}
