/*
 * Builds and shows one of three full-screen modal dialogs for a data password: a one-field dialog
 * that checks a password, a two-field dialog that sets one, and a notice dialog with only OK. A
 * password is stored in the setting_config preferences as the MD5 string of the entered text under
 * sp_data_password_protected, and an on/off flag is kept under sp_data_password_protected_state. A
 * create method must run first, because it builds mDialog and mView. The setters then look up
 * views in mView and skip any view the current layout lacks, and showDialog displays the dialog.
 * In the password dialogs, OK and Cancel dismiss the dialog first and then report through
 * OnDialogListener.
 */
package com.ixteto.modelb.view.personalcenter.setting.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PersonalCenterToastUtils;
import com.ixteto.modelb.view.personalcenter.userinfo.widget.NoMenuEditText;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.util.Md5Utils;

public class DataProtectDialog{

    private final Context mContext;
    /**
     * Both fields are replaced on each create call. mView holds the inflated layout, so the
     * setters can find views before the dialog is shown.
     */
    private Dialog mDialog;
    private View mView;
    private OnDialogListener mOnDialogListener;

    public DataProtectDialog(Context context){
        this.mContext = context;
    }


    public void createOneEditTextDialog(){
        mDialog = new Dialog(mContext);
        mView = View.inflate(mContext, R.layout.dialog_personal_center_one_edit_text , null);

        mDialog.setContentView(mView);
        // Not cancelable, so back presses and outside taps leave it open; only its own buttons or
        // dismissDialog close it.
        mDialog.setCancelable(false);

        TextView tvTitle = mView.findViewById(R.id.text_dlg_title);
        NoMenuEditText etPassword = mDialog.findViewById(R.id.et_data_password);
        // Places the cursor after any text already in the field.
        etPassword.setSelection(etPassword.length());

        mDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is the MD5 string of the password, or empty when none is set.
                // The entered text is hashed the same way, so the two strings can be compared
                // directly.
                String password = SharedPreferencesStore.getString("setting_config", "sp_data_password_protected", "");
                String etPasswordText = etPassword.getText().toString();
                // The mode is chosen by the title text. If setDialogTitle set exactly the
                // close-protection title, a match also clears the stored hash and sets the flag to
                // false. With any other title, a match only verifies. For example, with the close
                // title and the right password, "" and false are saved, the dialog closes and
                // onSureClick fires.
                if (TextUtils.equals(tvTitle.getText(), ResourcesUtils.getString(R.string.dialog_setting_close_password_protected_title))){
                    if (TextUtils.equals(Md5Utils.getMD5String(etPasswordText), password)){
                        SharedPreferencesStore.saveString("setting_config","sp_data_password_protected","");
                        SharedPreferencesStore.saveBoolean("setting_config","sp_data_password_protected_state", false);
                        dismissDialog();
                        if(mOnDialogListener != null){
                            mOnDialogListener.onSureClick();
                        }
                    }else {
                        // A wrong password keeps the dialog open and only shows a toast.
                        PersonalCenterToastUtils.showToastSmallView(mContext,ResourcesUtils.getString(R.string.dialog_setting_close_password_protected_toast3));
                    }
                }else {
                    // Verify-only path: a match dismisses the dialog and reports sure, and nothing
                    // is written.
                    if (TextUtils.equals(Md5Utils.getMD5String(etPasswordText), password)){
                        dismissDialog();
                        if(mOnDialogListener != null){
                            mOnDialogListener.onSureClick();
                        }
                    }else {
                        PersonalCenterToastUtils.showToastSmallView(mContext,ResourcesUtils.getString(R.string.dialog_setting_close_password_protected_toast3));
                    }
                }
            }
        });

        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if(mOnDialogListener != null){
                    mOnDialogListener.onCancelClick();
                }
            }
        });

        // Hides the status and navigation bars in sticky immersive mode for this dialog's window.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public void createTwoEditTextDialog(){
        // Uses a translucent full-screen theme, unlike the one-field dialog, which uses the
        // default dialog theme.
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mView =  View.inflate(mContext, R.layout.dialog_personal_center_two_edit_text , null);

        mDialog.setContentView(mView);
        mDialog.setCancelable(false);

        NoMenuEditText etPassword = mDialog.findViewById(R.id.et_data_password);
        NoMenuEditText etSurePassword = mDialog.findViewById(R.id.et_sure_data_password);
        RelativeLayout rlCheckBox = mDialog.findViewById(R.id.rl_do_not_show);
        CheckBox checkBox = mDialog.findViewById(R.id.checkbox);
        IxtetoTextView tvCancel = mDialog.findViewById(R.id.tv_cancel);

        // Checking "do not show" disables Cancel and grays it, so only OK can close the dialog.
        // Unchecking enables Cancel again and makes it black.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvCancel.setEnabled(!isChecked);
            tvCancel.setTextColor(ResourcesUtils.getColor(isChecked ? R.color.gray : R.color.black));
        });

        etPassword.setSelection(etPassword.length());
        etSurePassword.setSelection(etSurePassword.length());
        mDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The do-not-show choice is saved only when its row is visible (see
                // setDoNotShowVisible). It is saved on both OK and Cancel, and on OK it is saved
                // before validation, even if validation then fails.
                if (rlCheckBox != null && rlCheckBox.getVisibility() == View.VISIBLE){
                    SharedPreferencesStore.saveBoolean("setting_config","sp_personal_center_do_not_show", checkBox.isChecked());
                }
                // Checks run in this order: both fields empty gives toast1, and any difference
                // gives toast2, which also covers one empty and one filled field. For example,
                // "abc"/"abd" shows toast2, while "abc"/"abc" stores the MD5 of "abc" and sets the
                // flag to true.
                if (etPassword.getText().toString().isEmpty()&&etSurePassword.getText().toString().isEmpty()){
                    PersonalCenterToastUtils.showToastSmallView(mContext,ResourcesUtils.getString(R.string.dialog_setting_open_password_protected_toast1));
                }else if (!TextUtils.equals(etPassword.getText().toString(), etSurePassword.getText().toString())){
                    PersonalCenterToastUtils.showToastSmallView(mContext,ResourcesUtils.getString(R.string.dialog_setting_open_password_protected_toast2));
                }else {
                    // Hashing the first field is enough, because both fields are known to be equal
                    // here.
                    SharedPreferencesStore.saveString("setting_config","sp_data_password_protected", Md5Utils.getMD5String(etPassword.getText().toString()));
                    SharedPreferencesStore.saveBoolean("setting_config","sp_data_password_protected_state", true);
                    dismissDialog();
                    if(mOnDialogListener != null){
                        mOnDialogListener.onSureClick();
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rlCheckBox != null && rlCheckBox.getVisibility() == View.VISIBLE){
                    SharedPreferencesStore.saveBoolean("setting_config","sp_personal_center_do_not_show", checkBox.isChecked());
                }
                dismissDialog();
                if(mOnDialogListener != null){
                    mOnDialogListener.onCancelClick();
                }
            }
        });


        if (mDialog.getWindow() != null) {
            mDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public void createIconDialog(){
        // A notice dialog: its OK button only dismisses it; it calls no OnDialogListener method
        // and writes nothing.
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mView =  View.inflate(mContext, R.layout.dialog_personal_center_icon , null);
        mDialog.setContentView(mView);
        mDialog.setCancelable(false);

        // FLAG_NOT_FOCUSABLE keeps this window from taking key input focus.
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        mView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Besides setting the text shown, the title decides whether OK in the one-field dialog clears
     * the protection or only verifies it.
     */
    public void setDialogTitle(String title){
        TextView tvTitle = mView.findViewById(R.id.text_dlg_title);
        if (tvTitle != null){
            tvTitle.setText(title);
        }
    }

    public void setDialogContent(String content){
        TextView tvContent = mView.findViewById(R.id.text_dlg_content);
        if (tvContent != null){
            tvContent.setText(content);
        }
    }

    public void setDialogHintContent(String content){
        EditText editText = mView.findViewById(R.id.et_data_password);
        if (editText != null){
            editText.setHint(content);
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. Visibility also decides
     * whether the two-field dialog saves the do-not-show choice.
     */
    public void setDoNotShowVisible(int visible){
        View rlView =  mView.findViewById(R.id.rl_do_not_show);
        if (rlView != null){
            rlView.setVisibility(visible);
        }
    }

    /**
     * Either text is skipped when the current layout has no matching view.
     */
    public void setBottomContent(String ok,String cancel){
        TextView tvOk = mView.findViewById(R.id.tv_ok);
        TextView tvCancel = mView.findViewById(R.id.tv_cancel);
        if (tvOk != null){
            tvOk.setText(ok);
        }
        if (tvCancel != null){
            tvCancel.setText(cancel);
        }
    }

    public void dismissDialog(){
        // Does nothing when no dialog has been created or the dialog is already hidden.
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public void showDialog(){
        // A create method must have run before this, because mDialog is read without a null check
        // after the bar-hiding step.
        hideVirtualKeyBoard();
        if (!mDialog.isShowing()){
            // Any exception from show is printed and swallowed, so the caller sees no error and
            // the dialog stays hidden.
            try {
                mDialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the navigation bar on the decor view. It also installs a listener that applies
     * full-screen flags again whenever the system UI visibility changes, so bars that reappear are
     * hidden again.
     */
    private void hideVirtualKeyBoard(){
        if (mDialog != null && mDialog.getWindow() != null && mDialog.getWindow().getDecorView() != null){
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            mDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);

            mDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    int uiOptions;
                    // IMMERSIVE_STICKY exists from KitKat on and makes swiped-in bars hide again
                    // by themselves; older versions use LOW_PROFILE instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    } else {
                        uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    mDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                }
            });


        }
    }


    /**
     * onSureClick fires only after a successful check, clear or save; onCancelClick fires after
     * Cancel. Each fires after the dialog has been dismissed.
     */
    public interface OnDialogListener{
        void onSureClick();
        void onCancelClick();
    }

    public void setOnDialogListener(OnDialogListener onDialogListener){
        this.mOnDialogListener = onDialogListener;
    }
}
