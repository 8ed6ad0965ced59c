/*
 * Email form for password recovery. The send button is drawn at half alpha while the field is
 * empty and fully opaque otherwise. Tapping the button hides the soft keyboard and passes the
 * current text to OnSendEmailListener. The dimming is visual only, because the button still
 * responds and can report empty text. The watcher and the click listener are installed when the
 * view is attached.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixteto.modelb.R;

/**
 * 找回密码
 */
public class FindPasswordView extends FrameLayout {

    private NoMenuEditText etEmail;
    private Button btnSendEmail;
    private OnSendEmailListener mOnSendEmailListener;
    private TextWatcher mEmailWatcher;

    public FindPasswordView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FindPasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FindPasswordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The null parent drops the XML root's layout params; addView then applies FrameLayout
        // defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center_find_password, null);
        etEmail = view.findViewById(R.id.et_email);
        btnSendEmail = view.findViewById(R.id.btn_send_email);
        //初始状态下发送按钮半透明显示
        btnSendEmail.setAlpha(0.5f);
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach. The previous TextWatcher is removed before a new one is added, and the
        // click listener is replaced.
        setListener();
    }

    private void setListener() {
        if (mEmailWatcher != null) {
            etEmail.removeTextChangedListener(mEmailWatcher);
        }
        mEmailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true only for zero length, so a field holding only spaces
                // counts as filled and makes the button opaque.
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    btnSendEmail.setAlpha(0.5f);
                } else {
                    btnSendEmail.setAlpha(1.0f);
                }
            }
        };
        etEmail.addTextChangedListener(mEmailWatcher);

        btnSendEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden even when no listener is set, and the text is passed
                // unchecked, so it may be empty.
                hideSystemKeyBroad();
                if(mOnSendEmailListener != null) {
                    mOnSendEmailListener.onBtnSendEmailClick(etEmail.getText().toString());
                }
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideSystemKeyBroad() {
        InputMethodManager imm = (InputMethodManager) etEmail.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() reports whether any view is active in the input method; when none is, there
        // is no keyboard to hide.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(etEmail.getApplicationWindowToken(), 0);
        }
        // Focus is cleared whether or not a keyboard was hidden.
        etEmail.clearFocus();
    }

    public void setOnSendEmailListener(OnSendEmailListener mOnSendEmailListener) {
        this.mOnSendEmailListener = mOnSendEmailListener;
    }

    public interface OnSendEmailListener {
        void onBtnSendEmailClick(String email);
    }
}
