/*
 * Builds a combined login and registration form by inflating one layout into this frame. It keeps
 * the submit button's enabled state and the clear and show-password icons in step with the three
 * text fields and the agreement checkbox. Every text watcher and the checkbox listener apply one
 * rule: email and password must be non-empty, the repeat password must also be non-empty in
 * register mode, and the box must be checked. Clicks on the navigation views all pass through
 * onClick, which hides the keyboard and hands the view id to the registered listener. Callers
 * switch modes with updateUI, which also clears the fields, and read input through getEmailText,
 * getPwd and getRepPwd.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class LoginRegisterView extends FrameLayout implements View.OnClickListener {


    private  OnKeyEnterListener mOnKeyEnterListener;
    private EditText mEditRepPwd;//注册密码，二次输入
    private EditText mEditPwd;//密码
    private EditText mEditEmail;//邮箱

    private Button btnLogin;
    private TextView tvRegister,tvForgetPwd;

    private LinearLayout tvAgreement;
    private TextView tvPrivacy,tvAgreementTemp;
    private TextView tvBottom;


    /**
     * Only clicks routed through onClick reach this listener. With none set, those clicks do
     * nothing at all, and the keyboard is not hidden either.
     */
    public void setIIxtetoMyCentreLoginClickListener(IIxtetoMyCentreLoginClickListener listener){
        this.mIIxtetoMyCentreLoginClickListener = listener;
    }

    //点击事件接口
    public interface  IIxtetoMyCentreLoginClickListener {
        /**
         * viewId is the resource id of the clicked view, such as R.id.btn_login or
         * R.id.tv_register, so the receiver picks its action by comparing ids.
         */
        void onMyCentreLoginClickListener(int viewId);
    }
    private IIxtetoMyCentreLoginClickListener mIIxtetoMyCentreLoginClickListener;


    private ImageView ivClear,ivClearPwd,ivClearRepPwd,iconRule,ivBack;
    private ImageView ivEmailCache;//缓存出来的邮箱

    private RelativeLayout rlPwd,rlRepPwd;
    private ImageView iconShowPwd,iconShowRepPwd;
    private View viewIconRuleRange;

    /**
     * Every watcher and the checkbox listener read this to decide whether the repeat password
     * counts. Only updateUI changes it, so a new view behaves as the login form until told
     * otherwise.
     */
    private boolean mIsLogin = true;//当前是否登录界面

    /**
     * Each constructor inflates the children before wiring listeners, because setListeners
     * dereferences the fields that initViews fills; reversing the two calls would throw a
     * NullPointerException.
     */
    public LoginRegisterView(Context context) {
        super(context);
        initViews();
        setListeners();
    }

    public LoginRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setListeners();
    }

    public LoginRegisterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Its checked state is the final gate of the submit rule: once the fields are filled, the
     * watchers pass isChecked() straight to setLoginBtnEnable.
     */
    private AppCompatCheckBox agreeCheckBox=null;
    private void initViews() {
        // Clearing first keeps exactly one inflated form inside the frame.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_personal_center_login_register, null);

        ivBack = rootView.findViewById(R.id.iv_back);
        tvPrivacy = rootView.findViewById(R.id.tv_privacy);
        tvAgreementTemp = rootView.findViewById(R.id.tv_agreement_temp);
        tvBottom = rootView.findViewById(R.id.tv_bottom);

        mEditEmail = rootView.findViewById(R.id.ed_email);
        mEditPwd = rootView.findViewById(R.id.ed_pwd);
        mEditRepPwd = rootView.findViewById(R.id.ed_repeat_pwd);

        btnLogin = rootView.findViewById(R.id.btn_login);
        tvRegister = rootView.findViewById(R.id.tv_register);
        tvForgetPwd = rootView.findViewById(R.id.tv_forget_pwd);
        tvAgreement = rootView.findViewById(R.id.ll_agreement);

        ivEmailCache = rootView.findViewById(R.id.iv_email_cache);
        ivClear = rootView.findViewById(R.id.iv_clear);
        ivClearPwd = rootView.findViewById(R.id.iv_clear_pwd);
        ivClearRepPwd = rootView.findViewById(R.id.iv_clear_repPwd);

        rlPwd = rootView.findViewById(R.id.rl_pwd);
        rlRepPwd = rootView.findViewById(R.id.rl_repPwd);
        iconRule = rootView.findViewById(R.id.icon_rule);
        iconShowPwd = rootView.findViewById(R.id.iv_show_pwd);
        iconShowRepPwd = rootView.findViewById(R.id.iv_show_repPwd);
        viewIconRuleRange = rootView.findViewById(R.id.view_icon_rule_range);

        agreeCheckBox=rootView.findViewById(R.id.cb_view_personal_center_login_register_agree);

        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the same rule as the text watchers, evaluated here because ticking the
                // box changes no text. Example: in register mode with email and password filled
                // but the repeat field empty, this gives false even when checked.
                boolean flag=isChecked &&
                        mEditEmail != null &&
                        mEditEmail.getText().length() > 0 &&
                        mEditPwd != null &&
                        mEditPwd.getText().length() > 0 &&
                        (mIsLogin
                        ||
                                (!mIsLogin&&
                                mEditRepPwd != null &&
                                mEditRepPwd.getText().length() > 0));
                setLoginBtnEnable(flag);
            }
        });

        // Tapping the label toggles the box, which fires the listener above and so recomputes the
        // button.
        rootView.findViewById(R.id.tv_view_personal_center_login_register_agree).setOnClickListener(v -> {
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        });


        // The submit button starts disabled until the input and the agreement satisfy the rule.
        setLoginBtnEnable(false);
        addView(rootView);
    }

    /**
     * Exposes the live email field and cache icon so the host can fill the email directly; clicks
     * on the cache icon still arrive through onClick.
     */
    public EditText getEditEmail(){
        return this.mEditEmail;
    }
    public ImageView getIvEmailCache(){
        return this.ivEmailCache;
    }


    private void setListeners(){//及时监听事件
        // These views share one onClick, so the host tells them apart only by view id.
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvAgreementTemp.setOnClickListener(this);
        ivEmailCache.setOnClickListener(this);


        // Emptying the text runs the email watcher, which then hides this icon and disables the
        // button.
        ivClear.setOnClickListener(new OnClickListener() {//邮箱清除事件
            @Override
            public void onClick(View v) {
                mEditEmail.setText("");
            }
        });
        mEditEmail.addTextChangedListener(new TextWatcher() {//邮箱输入的事件监听
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {//邮箱监听后
                // A non-empty email enables the button only if the password is filled (and, in
                // register mode, the repeat as well) and the box is checked. An empty email hides
                // the clear icon and disables the button immediately.
                if (mEditEmail != null && mEditEmail.getText().length() > 0) {//输入邮箱不空时
                    ivClear.setVisibility(VISIBLE);
                    if (mIsLogin) {//登录操作 即 密码必须要有长度才可以可以点击登录
                        if (mEditPwd.getText().length() > 0) {//密码非空
                            setLoginBtnEnable(agreeCheckBox.isChecked());
                        } else {
                            setLoginBtnEnable(false);//按钮不可点击
                        }
                    } else {//注册操作 即 密码两次就必须要都有长度才可以可以点击注册
                        if (mEditPwd.getText().length() > 0
                                && mEditRepPwd.getText().length() > 0) {
                            setLoginBtnEnable(agreeCheckBox.isChecked());
                        } else {
                            setLoginBtnEnable(false);
                        }
                    }
                } else {
                    ivClear.setVisibility(GONE);
                    setLoginBtnEnable(false);
                }


            }
        });
        mEditPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the email watcher with the password as the trigger. rlPwd is shown only
                // while the password has text, and an empty password always disables the button.
                if (mEditPwd != null && mEditPwd.getText().length() > 0) {//当前密码输入框不空时

                    rlPwd.setVisibility(VISIBLE);

                    if (mIsLogin) {
                        if (mEditEmail.getText().length()>0) {
                            setLoginBtnEnable(agreeCheckBox.isChecked());
                        } else {
                            setLoginBtnEnable(false);
                        }
                    } else {//注册操作
                        if (mEditEmail.getText().length() > 0
                                && mEditRepPwd.getText().length() > 0) {
                            setLoginBtnEnable(agreeCheckBox.isChecked());
                        } else {
                            setLoginBtnEnable(false);
                        }
                    }
                } else {
                    rlPwd.setVisibility(GONE);
                    setLoginBtnEnable(false);
                }
            }
        });
        mEditRepPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Requires email and password whatever mIsLogin is; in login mode updateUI hides
                // the repeat field, so this branch is reached in register mode.
                if (mEditRepPwd != null && mEditRepPwd.getText().length() > 0) {
                    rlRepPwd.setVisibility(VISIBLE);
                    if (mEditEmail.getText().length() > 0
                            && mEditPwd.getText().length() > 0) {
                        setLoginBtnEnable(agreeCheckBox.isChecked());
                    } else {
                        setLoginBtnEnable(false);
                    }
                } else {
                    rlRepPwd.setVisibility(GONE);
                    setLoginBtnEnable(false);
                }
            }
        });


        // Clearing runs the password watcher, which hides rlPwd and disables the button; the
        // repeat field's clear icon below works the same way.
        ivClearPwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditPwd.setText("");
            }
        });
        ivClearRepPwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditRepPwd.setText("");
            }
        });

        viewIconRuleRange.setOnClickListener(this);
        iconShowPwd.setOnClickListener(new OnClickListener() {//显示密码点击事件
            @Override
            public void onClick(View v) {
                // 129 equals 0x81, the platform's text class plus password variation. A masked
                // field therefore becomes plain text (0x01), and any other type becomes masked.
                // Example: on a field whose type is 129, the first tap reveals the text and the
                // second masks it again.
                if(mEditPwd.getInputType()==129)
                    mEditPwd.setInputType(0x01);
                else
                    mEditPwd.setInputType(0x81);

                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                mEditPwd.setSelection(mEditPwd.length());
            }
        });
        iconShowRepPwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mEditRepPwd.getInputType()==129)
                    mEditRepPwd.setInputType(0x01);
                else
                    mEditRepPwd.setInputType(0x81);

                mEditRepPwd.setSelection(mEditRepPwd.length());
            }
        });


        // The focus listeners show a field's icons only while that field is focused and non-empty,
        // so the icons follow the focused field.
        mEditEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEditEmail != null && mEditEmail.getText().length() > 0) {
                        ivClear.setVisibility(VISIBLE);
                    }
                } else {
                    ivClear.setVisibility(GONE);
                }
            }
        });
        mEditPwd.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Also hides the email clear icon when the password gains focus, in addition
                    // to the email field's own focus-loss handling.
                    ivClear.setVisibility(GONE);
                    if (mEditPwd != null && mEditPwd.getText().length() > 0) {
                        rlPwd.setVisibility(VISIBLE);
                    }
                } else {
                    rlPwd.setVisibility(GONE);
                }
            }
        });
        mEditRepPwd.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mEditRepPwd != null && mEditRepPwd.getText().length() > 0) {
                        rlRepPwd.setVisibility(VISIBLE);
                    }
                } else {
                    rlRepPwd.setVisibility(GONE);
                }
            }
        });

        // Returning false leaves every key, Enter included, to the field's default handling.
        mEditPwd.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //不需要将输入法进行处理
                return false;
            }
        });
        mEditRepPwd.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //不需要将输入法进行处理
                return false;
            }
        });
    }

    /**
     * Sets the enabled state and the look together, switching between the enabled and the disabled
     * pair of background drawable and text colour, so the button's appearance always matches
     * whether it accepts clicks.
     */
    private void setLoginBtnEnable(boolean enable) {
        btnLogin.setEnabled(enable);
        if (enable) {
            btnLogin.setBackgroundResource(R.drawable.shape_personal_center_login_blue_bg);
            btnLogin.setTextColor(ResourcesUtils.getColor(R.color.white));
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_personal_center_login_white_30_bg);
            btnLogin.setTextColor(ResourcesUtils.getColor(R.color.white_50));
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSystemKeyBroad() {
        // Uses the email field's window token; all three fields sit in the same inflated layout
        // and window, so this hides the keyboard whichever field is focused.
        InputMethodManager systemService = (InputMethodManager) mEditEmail.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService.isActive()) {
            systemService.hideSoftInputFromWindow(mEditEmail.getApplicationWindowToken(), 0);
        }
        mEditEmail.clearFocus();
    }

    @Override
    public void onClick(View view) {
        // Keyboard and focus are dropped before the callback, so the host acts on a form with no
        // open keyboard.
        if(mIIxtetoMyCentreLoginClickListener!=null){
            //将焦点和输入法都清除
            hideSystemKeyBroad();
            mIIxtetoMyCentreLoginClickListener.onMyCentreLoginClickListener(view.getId());
        }
    }


    public void clearTvBottomTips() {
        if (tvBottom != null) {
            tvBottom.setText("");
        }
    }
    /**
     * Each setText runs that field's watcher, whose empty branch hides the field's icon or row and
     * disables the button. The cache icon and the bottom tip are hidden as well.
     */
    public void clearValue(){
        if(mEditEmail!=null){
            mEditEmail.setText("");
        }
        if(mEditPwd!=null){
            mEditPwd.setText("");
        }
        if(mEditRepPwd!=null){
            mEditRepPwd.setText("");
        }
        if(ivEmailCache!=null){
            ivEmailCache.setVisibility(GONE);
        }

        clearTvBottomTips();
    }
    public String getEmailText(){
        return mEditEmail.getText().toString();
    }
    public String getPwd(){
        return mEditPwd.getText().toString();
    }
    public String getRepPwd(){
        return mEditRepPwd.getText().toString();
    }
    /**
     * 界面变化
     *
     * @param mIsLogin 如果为true，则为登录界面；否则，则为注册界面
     */
    public void updateUI(boolean mIsLogin) {
        // The mode is stored before clearValue, so any watcher that runs later sees the new mode.
        this.mIsLogin = mIsLogin;//调用者传进来是否为登录

        clearValue();

        if (mIsLogin) {//登录界面
            btnLogin.setText(R.string.personal_center_login);
            tvRegister.setText(R.string.personal_center_register);
            tvForgetPwd.setVisibility(VISIBLE);//忘记密码

            // findViewById on this frame reaches the inflated layout because initViews added it as
            // a child.
            findViewById(R.id.line4).setVisibility(GONE);//第二次密码框
            findViewById(R.id.rl_confirm_pwd).setVisibility(GONE);//第二次密码框

            tvAgreement.setVisibility(VISIBLE);//条款协议
            iconRule.setVisibility(GONE);
            viewIconRuleRange.setVisibility(GONE);
            tvBottom.setVisibility(GONE);

        } else {
            btnLogin.setText(R.string.personal_center_register);
            tvRegister.setText(R.string.personal_center_login);
            tvForgetPwd.setVisibility(GONE);//忘记密码

            iconRule.setVisibility(VISIBLE);
            viewIconRuleRange.setVisibility(VISIBLE);

            findViewById(R.id.line4).setVisibility(VISIBLE);//注册界面,第二次密码框需要出来
            findViewById(R.id.rl_confirm_pwd).setVisibility(VISIBLE);

            tvAgreement.setVisibility(VISIBLE);//条款协议
            // Stops any animation on the cache icon before hiding it, because register mode never
            // shows the cached email.
            ivEmailCache.clearAnimation();
            ivEmailCache.invalidate();
            ivEmailCache.setVisibility(GONE);
            tvBottom.setVisibility(GONE);

            //将密码的焦点清除，输入状态调整到邮箱状态
            mEditPwd.clearFocus();
            // Register mode opens with focus on the first field, the email.
            mEditEmail.requestFocus();
        }
    }

    /**
     * After updateUI this label names the other mode: the register string in login mode and the
     * login string in register mode.
     */
    public String getTvRegisterText(){
        return tvRegister.getText().toString();
    }


    /**
     * Empty tips hide the view. Null does not equal an empty string, so null makes the view
     * visible with setText(null), which TextView shows as empty text.
     */
    public void setBottomTextViewTips(String tips) {
        if (tvBottom != null) {
            if (!TextUtils.equals(tips, "")) {
                tvBottom.setVisibility(VISIBLE);
                tvBottom.setText(tips);
            }else{
                tvBottom.setVisibility(GONE);
            }
        }
    }
    //监听键盘上面的回车按键
    public interface  OnKeyEnterListener{
        void onEnterClick();
    }
    public void setOnKeyEnterListener(OnKeyEnterListener mOnKeyEnterListener){
        this.mOnKeyEnterListener=mOnKeyEnterListener;
    }
}
