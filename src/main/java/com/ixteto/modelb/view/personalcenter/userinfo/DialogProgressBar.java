/*
 * Wraps an Android Dialog as a progress indicator with optional text, built once in the
 * constructor and shown or hidden through showProgressBar and dismissProgressBar. The dialog's
 * show and dismiss events go to an optional OnProgressBarListener. A key listener consumes the
 * back press and dismisses only when setBarCanCancel(true) was called. showProgressBar sets window
 * focusability from that same flag, so setBarCanCancel must be called before showProgressBar for
 * the back key to take effect.
 */
package com.ixteto.modelb.view.personalcenter.userinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixteto.modelb.R;

/**
 * Dialog进度条
 */
public class DialogProgressBar {
    private Dialog mDialog;
    private View mView;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Set by showProgressBar and cleared by dismissProgressBar; isShowing() returns this flag and
     * does not ask the dialog.
     */
    private boolean isShowing = false;
    private OnProgressBarListener mOnProgressBarListener;
    /**
     * Read at show time for the focus flag and again at back-press time for the dismiss decision.
     */
    private boolean isBarCanCancel = false;
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {//监听按键,如果是返回键且允许取消则dismiss
                if (mDialog != null && mDialog.isShowing() && isBarCanCancel) {
                    mDialog.dismiss();
                }
                // Returns true for each first back press even when cancelling is not allowed, so
                // the Dialog's own cancel, enabled by setCancelable(true), never runs on back.
                return true;
            }
            return false;
        }
    };

    public interface OnProgressBarListener {
        void onShow(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);
    }

    public DialogProgressBar(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        //加载窗口布局
        initView();
    }

    public DialogProgressBar(Context context, String text) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        //加载窗口布局
        initView();
        // setText needs mView, so it can only run after initView has inflated the layout.
        setText(text);
    }

    public void setBarCanCancel(boolean isBarCanCancel) {
        this.isBarCanCancel = isBarCanCancel;
    }

    public void setText(String aText) {
        TextView mText = (TextView) mView.findViewById(R.id.dialog_text);
        // Forces the label visible before setting the text.
        mText.setVisibility(View.VISIBLE);
        mText.setText(aText);
    }

    private void initView() {
        mDialog = new Dialog(mContext, R.style.progress_Warn_Dialog_Style);
        mView = inflater.inflate(R.layout.ixteto_dialog_progressbar, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(params);
        ConstraintLayout linearLayout = mView.findViewById(R.id.lin_dialog);
        // Background alpha 190 out of 255 leaves the panel about 75% opaque.
        linearLayout.getBackground().setAlpha(190);
        //设置布局
        mDialog.setContentView(mView);
        //设置窗口不获取焦点
        if (mDialog.getWindow() != null) {
            // Starts non-focusable; showProgressBar later sets or clears this flag again depending
            // on isBarCanCancel.
            mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        // Both dialog callbacks read mOnProgressBarListener when they fire, so a listener set
        // after construction still receives them.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mOnProgressBarListener != null) {
                    mOnProgressBarListener.onShow(dialog);
                }
            }
        });

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnProgressBarListener != null) {
                    mOnProgressBarListener.onDismiss(dialog);
                }
            }
        });
    }

    public void showProgressBar() {
        isShowing = true;
        mDialog.setCancelable(true);
        // Outside touches never dismiss; only the back-key path or dismissProgressBar close the
        // dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(onKeyListener);//监听返回键
        if (mDialog.getWindow() != null) {
            // A cancellable bar needs focus so the back key reaches onKeyListener.
            mDialog.getWindow().setFlags(isBarCanCancel ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        mDialog.show();
    }

    public void dismissProgressBar() {
        // Has no effect while the dialog is not showing, and in that case the isShowing flag is
        // left unchanged.
        if (mDialog != null && mDialog.isShowing()) {
            isShowing = false;
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setOnProgressBarListener(OnProgressBarListener onProgressBarListener) {
        this.mOnProgressBarListener = onProgressBarListener;
    }
}
