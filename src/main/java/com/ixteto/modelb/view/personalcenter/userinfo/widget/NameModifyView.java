/*
 * Provides a name editor capped at 30 characters, whose submit button is enabled only when the
 * trimmed text is non-empty and differs from the name given to setUserName. The filters, the text
 * watcher and the submit click are installed in setListener, which onAttachedToWindow calls, so
 * they act only once the view is attached; setUserName may run earlier and shortens long names
 * itself. Two paths drive the over-limit banner rlLimit: an input filter checks the length before
 * each edit, and the watcher checks it after. On submit, the trimmed text goes to the registered
 * listener.
 */
package com.ixteto.modelb.view.personalcenter.userinfo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.personalcenter.userinfo.utils.PersonalCenterToastUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameModifyView extends FrameLayout {
    private static final String TAG = "UserNameEditView";
    private RelativeLayout rlLimit;
    private NoMenuEditText etUserName;
    private Button btnDone;


    /**
     * Set once afterTextChanged has seen a 30-character text; the banner appears only when 30 is
     * seen again in a row.
     */
    private boolean hasFirst;
    /**
     * The name last passed to setUserName. It serves as the baseline that keeps submit disabled
     * while the text is unchanged.
     */
    private String userName;
    /**
     * Kept so that a repeated setListener removes the previous watcher instead of stacking a
     * second one.
     */
    private TextWatcher mTextWatcher;

    private OnUserNameEditViewListener mOnUserNameEditViewListener;

    public void setOnUserNameEditViewListener(OnUserNameEditViewListener listener) {
        mOnUserNameEditViewListener = listener;
    }

    public interface OnUserNameEditViewListener {
        void onSubmitClick(String userName);
    }

    public NameModifyView(Context context) {
        super(context);
        initViews(context);
    }

    public NameModifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NameModifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_personal_center_user_info_name, null);

        rlLimit = rootView.findViewById(R.id.rl_limit);
        etUserName = rootView.findViewById(R.id.et_username);
        btnDone = rootView.findViewById(R.id.btn_submit);

        // The child views exist from construction, but no listeners or filters are set until the
        // view is attached.
        addView(rootView);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so the filters are replaced and the watcher is swapped each time
        // the view returns to a window.
        setListener();
    }

    public void setUserName(String userName) {
        this.userName = userName;
        if (!TextUtils.isEmpty(userName)) {
            // Shortens by hand because the LengthFilter may not be installed yet. Example: a
            // 35-character name shows its first 30 characters.
            if (userName.length() > 30) {
                etUserName.setText(userName.substring(0, 30));
            } else {
                etUserName.setText(userName);
            }
        }
        // Puts the cursor after whatever text is shown, even when an empty or null name left the
        // field unchanged.
        etUserName.setSelection(etUserName.length());
    }

    public void setListener() {
        // The filters run in this order on each edit: the length cap first, then the banner check,
        // then the emoji check on whatever remains.
        etUserName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30),
                new EditUsernameInputFilter(),
                new EditUsernameEmojiFilter()
        });
        if (mTextWatcher != null) {
            etUserName.removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IxtetoLog.d(TAG, "beforeTextChanged:" + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IxtetoLog.d(TAG, "onTextChanged:" + s.toString());
                String newUserName = s.toString().trim();
                // This compares trimmed text, as submit sends the trimmed text.
                if (TextUtils.isEmpty(newUserName) || TextUtils.equals(userName, newUserName)) {
                    btnDone.setEnabled(false);
                } else {
                    btnDone.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = etUserName.getText().toString();
                IxtetoLog.d(TAG, "afterTextChanged:" + str);
                // The first arrival at 30 only sets hasFirst; the banner shows on the next change
                // that still ends at 30. Any other length resets both the flag and the banner.
                if (str.length() == 30) {
                    if (hasFirst) {
                        rlLimit.setVisibility(VISIBLE);
                    }
                    hasFirst = true;
                } else {
                    hasFirst = false;
                    rlLimit.setVisibility(GONE);
                }
            }
        };
        etUserName.addTextChangedListener(mTextWatcher);


        btnDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUserNameEditViewListener != null) {
                    // Leading and trailing spaces are removed before the name reaches the
                    // listener.
                    mOnUserNameEditViewListener.onSubmitClick(etUserName.getText().toString().trim());
                }
            }
        });
    }

    //去除表情字符
    private String filterEmoji(String source) {
        // Matches surrogate pairs whose high half is D83C or D83D, plus single characters from
        // U+2600 to U+27FF. The pattern is compiled again on each call.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        return emojiMatcher.replaceAll("");
    }

    private class EditUsernameEmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Only the inserted slice is checked. If filtering changes it, the whole insertion is
            // dropped and a toast is shown; returning null accepts it unchanged. Example: pasting
            // two letters and an emoji inserts nothing.
            String inputStr = source.subSequence(start, end).toString();
            String filterStr = filterEmoji(inputStr);

            if (filterStr.equals(inputStr)) {
                return null;
            }
            PersonalCenterToastUtils.showToastSmallView(
                    getContext(),
                    ResourcesUtils.getString(R.string.personal_center_edit_username_emoji)
            );
            return "";
        }

    }

    private class EditUsernameInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // dest is the text before the edit, so the banner shows whenever an edit is attempted
            // on a full 30-character field. Returning null means this filter never changes the
            // input.
            if (dest.length() == 30) {
                rlLimit.setVisibility(VISIBLE);
            } else {
                rlLimit.setVisibility(GONE);
            }

            return null;
        }
    }
}
