/*
 * Builds and shows a confirm and cancel dialog from a Builder. The constructor inflates one
 * content view and fills its texts and commit color once. Each show() then creates a fresh
 * AlertDialog around that same view. Button clicks dismiss the dialog and notify the
 * CommonDialogListener. The AlertDialog exists only after the first show(), so methods that use it
 * directly depend on that order.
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
import android.widget.TextView;

import com.ixteto.modelb.R;

public class CommonDialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private final CommonDialogListener listener;
    private final View mRootView;
    private final Context mContext;
    private AlertDialog dialog;
    private boolean mCancelAble;

    /**
     * Empty builder texts fall back: the title becomes empty, the content view is hidden, and the
     * buttons use the confirm_upper and cancel_upper strings. A commit color of 0 counts as unset
     * and keeps the layout's color. Any other value goes to setTextColor as a color.
     */
    public CommonDialog(Context mContext, Builder builder) {
        this.mContext = mContext;
        listener = builder.listener;
        mCancelAble = builder.mCancelAble;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_common_dialog, null);
        TextView mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        TextView mTvContent = (TextView) mRootView.findViewById(R.id.tv_content);
        TextView mTvCommit = (TextView) mRootView.findViewById(R.id.tv_commit);
        TextView mTvCancel = (TextView) mRootView.findViewById(R.id.tv_cancel);

        mTvTitle.setText(TextUtils.isEmpty(builder.mTitle) ? "" : builder.mTitle);

        if (!TextUtils.isEmpty(builder.mContent)) {
            mTvContent.setText(builder.mContent);
            mTvContent.setVisibility(View.VISIBLE);
        } else {
            mTvContent.setVisibility(View.GONE);
        }

        mTvCommit.setText(TextUtils.isEmpty(builder.mCommit) ? mContext.getString(R.string.confirm_upper) : builder.mCommit);
        mTvCancel.setText(TextUtils.isEmpty(builder.mCancel) ? mContext.getString(R.string.cancel_upper) : builder.mCancel);
        mTvCommit.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        if (builder.mCommitColor != 0) {
            mTvCommit.setTextColor(builder.mCommitColor);
        }
    }

    /**
     * Dismisses any earlier dialog and detaches the reused root view from its old parent, since a
     * view can have only one parent. Only then is a new AlertDialog created.
     */
    public void show() {
        dismiss();
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        dialog = new AlertDialog.Builder(mContext).create();
        dialog.setOnDismissListener(this);
        dialog.setCanceledOnTouchOutside(mCancelAble);// 点击屏幕灰色区域是否消失
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning flags replaces every existing window flag with dim-behind alone. A dimAmount
        // of 0.5 then darkens what lies behind by half.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(mRootView);
        // Not-focusable is set while the full-screen system UI flags are applied, and it is
        // cleared right after, so the window ends up focusable.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    /**
     * Must be called after show(), because dialog is null before then. It replaces this object's
     * own dismiss listener, and the next show() builds a new dialog that uses this object again.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    /**
     * Cancel notifies the listener before dismissing. Commit dismisses first, so onCommit runs
     * with the dialog already closed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_commit:
                dismiss();
                if (listener != null) {
                    listener.onCommit();
                }
                break;
            default:
                break;
        }
    }

    public void dismiss() {// 消失
        if (dialog != null && dialog.isShowing() == true) {
            dialog.dismiss();
        }
    }

    /**
     * onCancel has an empty default, so implementers need to supply only onCommit.
     */
    public interface CommonDialogListener {
        /**
         * 取消确认事件
         */
        default void onCancel() {
        }

        /**
         * 返回确认事件
         */
        void onCommit();
    }

    /**
     * Every field starts empty or zero, which the dialog reads as 'use the default'. mCancelAble
     * false means touches outside the dialog do not close it.
     */
    public static class Builder {

        private final Context context;
        private String mCancel = "";
        private String mTitle = "";
        private String mContent = "";
        private String mCommit = "";
        private boolean mCancelAble = false;// 默认false
        private int mCommitColor = 0;
        private CommonDialogListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String string) {
            mTitle = string;
            return this;
        }

        public Builder setCancelAble(boolean cancelAble) {
            this.mCancelAble = cancelAble;
            return this;
        }

        public Builder setCancel(String string) {
            mCancel = string;
            return this;
        }

        public Builder setContent(String string) {
            mContent = string;
            return this;
        }

        public Builder setCommit(String string) {
            mCommit = string;
            return this;
        }

        public Builder setOnDialogListener(CommonDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCommitColor(int colorId) {
            mCommitColor = colorId;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(context, this);
        }
    }
}
