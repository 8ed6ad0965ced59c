/*
 * Collects a new email, its confirmation and a reason for the change, then hands all three to a
 * listener on submit. Each field's text watcher caches the trimmed text in a field, and the submit
 * click passes those cached values on unchanged. A field that was never edited yields null, and
 * nothing here checks that the two emails match or are non-empty. Watchers and the click listener
 * are attached in setListener on every attach to a window.
 */
package com.ixteto.modelb.view.personalcenter.mydevice.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;

public class ReBindDeviceView extends FrameLayout {
    private NoMenuEditText etMail;
    private NoMenuEditText etConfirmMail;
    private Button btnSubmit;
    /**
     * Trimmed text cached by the watchers; null until the matching field first changes.
     */
    private String email;
    private String confirmEmail;
    private String modifyReason;
    private OnBindDeviceListener mOnBindDeviceListener;
    private NoMenuEditText etModifyReason;
    public ReBindDeviceView(Context context) {
        super(context);
        initViews(context);
    }

    public ReBindDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ReBindDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Both email fields are forced to a single line, and the reason field is at least four lines
     * tall.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_center_bind_device, null);
        etMail = (NoMenuEditText) view.findViewById(R.id.et_new_email);
        etConfirmMail = (NoMenuEditText) view.findViewById(R.id.et_confirm_new_email);
        etModifyReason = (NoMenuEditText) view.findViewById(R.id.et_modify_reason);
        etMail.setSingleLine();
        etConfirmMail.setSingleLine();
        etModifyReason.setMinLines(4);
        btnSubmit = (Button) view.findViewById(R.id.btn_submit_bind);
        //add to viewGroup
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setListener();
    }

    /**
     * Watchers are added, not replaced, on each attach; every copy writes the same trimmed value,
     * so the cached fields stay consistent.
     */
    private void setListener() {
        etMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                email = charSequence.toString().trim();
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etConfirmMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                confirmEmail = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etModifyReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                modifyReason = charSequence.toString().trim();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Submit sends whatever was cached last, so an untouched field arrives as null.
        btnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBindDeviceListener != null) {
                    mOnBindDeviceListener.onSubmitClick(email, confirmEmail,modifyReason);
                }
            }
        });
    }

    public interface OnBindDeviceListener {
        void onSubmitClick(String newEmail, String confirmEmail ,String modifyReason);
    }

    public void setOnBindDeviceListener(OnBindDeviceListener listener) {
        this.mOnBindDeviceListener = listener;
    }
}
