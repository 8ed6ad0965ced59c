/*
 * Builds the gimbal settings list and picks each row's layout from its module's type id. Type 5 is
 * an arrow row for auto calibration, 1 a work-mode spinner, 4 a pitch-limit switch, 2 a button
 * row, 3 a 1–100 speed slider with an editable box, and any other id an arrow-with-text row. The
 * spinner, switch, slider and box from the latest bind are kept in fields, so setGimbalWorkMode,
 * setPitchLimitSwitch and setGimbalPitchSpeed can update them in place. The first two also store
 * their value for the next bind. User changes go out through GimbalSettingListener, which must be
 * set before a type 3 row is bound.
 */
package com.ixteto.modelb.view.aircraft.adpater;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.engine.GimbalSettingModule;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerView;
import com.ixteto.modelb.widget.IxtetoSlidingSwitch;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;

import java.util.ArrayList;

public class GimbalSettingAdapter extends RecyclerView.Adapter<GimbalSettingAdapter.ViewHolder> {

    /**
     * setDatas refills this list, so the adapter never holds the caller's list itself.
     */
    private ArrayList<GimbalSettingModule> datas = new ArrayList<>();
    private View.OnClickListener gimbalAutoCalibrateClickListener;
    private View.OnClickListener gimbalRollAdjustClickListener;
    /**
     * Last known pitch-limit state, applied each time the switch row is bound.
     */
    private boolean isGimbalLimitOpen;
    /**
     * String resource id of the current work mode; 0 means none has arrived yet, so binding leaves
     * the spinner's own text.
     */
    private int gimbalWorkModeStrId;
    /**
     * Text of the speed box when it last gained focus; it is put back if a submitted value cannot
     * be parsed.
     */
    private String curText;
    /**
     * These widget fields are null until their row is first bound and point at the most recently
     * bound row after that.
     */
    private IxtetoSlidingSwitch pitchLimitSwitch;
    private CommonSpinnerView gimbalWorkMode;
    private SeekBar pitchSpeedSeekbar;
    private EditText pitchSpeedTv;
    private GimbalSettingListener mGimbalSettingListener;
    /**
     * On gaining focus, the box is cleared if it shows "N/A"; otherwise the English meter unit is
     * stripped, so the user edits a bare number.
     */
    private final View.OnFocusChangeListener removeNA = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean isFocus) {
            EditText targetView = ((EditText) view);
            if (isFocus) {
                curText = targetView.getText().toString();
                if (targetView.getText().toString().equals("N/A")) {
                    targetView.setText("");
                } else
                    targetView.setText(targetView.getText().toString()
                            .replace(TransformUtils.getUnitMeterStrEn()
                                    , ""));

            }
        }
    };

    /**
     * The elements are copied into the adapter's own list, and no change notification is sent.
     */
    public void setDatas(ArrayList<GimbalSettingModule> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeId) {
        View view;
        ViewHolder viewHolder;
        switch (typeId) {
            case 5:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_setting_common_arrow
                                , viewGroup, false);
                viewHolder = new ViewHolder(view);
                // The holder remembers its type, so onBindViewHolder switches on the holder
                // instead of looking up the data again.
                viewHolder.setViewType(typeId);
                return viewHolder;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_setting_common_text_spinner
                                , viewGroup, false);
                viewHolder = new ViewHolder(view);
                viewHolder.setViewType(typeId);
                return viewHolder;
            case 4:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_setting_common_switcher
                                , viewGroup, false);
                viewHolder = new ViewHolder(view);
                viewHolder.setViewType(typeId);
                return viewHolder;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_setting_common_btn_with_text
                                , viewGroup, false);
                viewHolder = new ViewHolder(view);
                viewHolder.setViewType(typeId);
                return viewHolder;
            case 3:
                view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_setting_alititude_limit
                        , viewGroup, false);
                viewHolder = new ViewHolder(view);
                viewHolder.setViewType(typeId);
                return viewHolder;
            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_setting_common_arrow_with_text
                                , viewGroup, false);
                viewHolder = new ViewHolder(view);
                viewHolder.setViewType(typeId);
                return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The switch uses the type stored at creation, which matches the layout whose view ids are
        // looked up in each case.
        switch (viewHolder.viewType) {
            case 5:
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_item_arrow_title))
                        .setText(datas.get(position).getStrTitleId());
                viewHolder.itemView.setOnClickListener(gimbalAutoCalibrateClickListener);
                break;
            case 1:
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_item_arrow_text_title)).setText(datas.get(position).getStrTitleId());
                // The spinner is reconfigured on every bind, and the field keeps the latest one so
                // setGimbalWorkMode can change its text later.
                gimbalWorkMode = viewHolder.itemView.findViewById(R.id.tv_item_arrow_text_state);
                gimbalWorkMode.setItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_gimbal_mode));
                gimbalWorkMode.setItemWidth2((int) ResourcesUtils.getDimension(viewHolder.itemView.getContext(), R.dimen.common_85dp));
                gimbalWorkMode.setTextSize(ResourcesUtils.getDimension(viewHolder.itemView.getContext(), R.dimen.text_view_size_sp_14));
                // If a mode arrived through setGimbalWorkMode before this bind, it is applied
                // here.
                if (gimbalWorkModeStrId != 0) {
                    gimbalWorkMode.setText(gimbalWorkModeStrId);
                }
                gimbalWorkMode.setSpinnerViewListener(mode -> {
                    if (mGimbalSettingListener != null) {
                        mGimbalSettingListener.changeGimbalMode(mode);
                    }
                });
                break;
            case 4:
                // Everything from the first '(' to the end of the title is drawn at 80% size in
                // gray. For "Abc (def)", the split gives "Abc " of length 4, so characters 4 to 9
                // are styled. With no '(' the start equals the length, so nothing is styled.
                String pitchLimit = ResourcesUtils.getString(datas.get(position).getStrTitleId());
                SpannableString span = new SpannableString(pitchLimit);
                int startPosition = pitchLimit.split("\\(")[0].length();
                int endPosition = pitchLimit.length();
                span.setSpan(new RelativeSizeSpan(0.8f), startPosition, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.gray_979797)), startPosition, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_item_switcher_title)).setText(span);
                pitchLimitSwitch = viewHolder.itemView.findViewById(R.id.tv_item_switcher_state);
                pitchLimitSwitch.setState(isGimbalLimitOpen);
                // Only changes with isFocusSelf false are forwarded to the listener.
                pitchLimitSwitch.setListener((viewId, isOpen, isFocusSelf) -> {
                    if (null != mGimbalSettingListener && !isFocusSelf) {
                        mGimbalSettingListener.setPitchUpLimitSwitch(isOpen);
                    }
                });
                break;
            case 2: {
                ((TextView) viewHolder.itemView.findViewById(R.id.tv_item_btn_text_title))
                        .setText(datas.get(position).getStrTitleId());
                // Only the row at position 1 gets the roll-adjust click listener and the start
                // label; a type 2 row anywhere else shows only its title.
                if (position == 1) {
                    viewHolder.itemView.findViewById(R.id.tv_item_btn_text_state).setOnClickListener(gimbalRollAdjustClickListener);
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_item_btn_text_state)).setText(R.string.setting_content_rc_calibration_start);
                }
            }
            break;
            case 3:
                ((TextView)viewHolder.itemView.findViewById(R.id.tv_item_switcher_expand_title)).setText(datas.get(position).getStrTitleId());
                // Initialize the range labels and the seek bar
                ((TextView) viewHolder.itemView
                    .findViewById(R.id.limit_min_tv)).setText(String
                    .valueOf(1));
                ((TextView) viewHolder.itemView
                    .findViewById(R.id.limit_max_tv)).setText(String
                    .valueOf(100));
                pitchSpeedSeekbar = viewHolder.itemView.findViewById(R.id.altitude_sb);
                // Progress runs from 0 to 100 while the labels show 1 to 100; a progress of 0 is
                // displayed as 1 in the box.
                pitchSpeedSeekbar.setMax(100);
                pitchSpeedTv = viewHolder.itemView.findViewById(R.id.distance_cur_value_et);
                pitchSpeedTv.setOnFocusChangeListener(removeNA);
                // Submitting from the keyboard parses the box and pushes the value to the listener
                // and the bar.
                pitchSpeedTv.setOnEditorActionListener(new SettingEditorActionListener(pitchSpeedSeekbar));
                // The filter rejects any edit that would make the number exceed 100.
                pitchSpeedTv.setFilters(new InputFilter[]{new LimitInputFilter(100)});
                // The value stored under setting_config / sp_last_exp_value seeds both the bar and
                // the box. It is parsed with Integer.parseInt, so it must hold digits only.
                if (!TextUtils.isEmpty(SharedPreferencesStore.getString("setting_config", "sp_last_exp_value", ""))) {
                    String height = SharedPreferencesStore.getString("setting_config", "sp_last_exp_value", "");
                    pitchSpeedSeekbar.setProgress(Integer.parseInt(height));
                    pitchSpeedTv.setText(height);
                } else {
                    // no stored value: default to 1
                    pitchSpeedSeekbar.setProgress(1);
                    pitchSpeedTv.setText("" + 1);
                }
                pitchSpeedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        int showValue = progress;
                        // The box never shows 0; for example, dragging to 0 shows "1".
                        if (progress == 0) {
                            showValue = 1;
                        }
                        pitchSpeedTv.setText(String
                            .valueOf(showValue));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (null != mGimbalSettingListener) {
                            // The listener gets the bar's raw progress when the drag ends, which
                            // can be 0 even though the box shows 1.
                            mGimbalSettingListener.setPitchSpeedNum(seekBar.getProgress());
                        }
                    }
                });
                // Every bind of this row calls fetchPitchSpeedNum, so mGimbalSettingListener must
                // already be set.
                mGimbalSettingListener.fetchPitchSpeedNum();
                break;
            default:
                break;
        }
    }

    /**
     * The id is stored in both branches so a later bind of the spinner row applies it; if a
     * spinner is already bound, its text also changes now.
     */
    public void setGimbalWorkMode(int modeName) {
        if (gimbalWorkMode != null) {
            gimbalWorkMode.setText(modeName);
            gimbalWorkModeStrId = modeName;
        } else {
            gimbalWorkModeStrId = modeName;
        }
    }

    /**
     * The state is stored for later binds and pushed to the switch right away if one is bound.
     */
    public void setPitchLimitSwitch(boolean isOpen) {
        isGimbalLimitOpen = isOpen;
        if (pitchLimitSwitch != null) {
            pitchLimitSwitch.setState(isOpen);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getTypeId();
    }

    public void setGimbalRollAdjustClickListener(View.OnClickListener gimbalRollAdjustClickListener) {
        this.gimbalRollAdjustClickListener = gimbalRollAdjustClickListener;
    }

    public void setGimbalSettingListener(GimbalSettingListener gimbalSettingListener) {
        this.mGimbalSettingListener = gimbalSettingListener;
    }

    public void setGimbalAutoCalibrateClickListener(View.OnClickListener gimbalAutoCalibrateClickListener) {
        this.gimbalAutoCalibrateClickListener = gimbalAutoCalibrateClickListener;
    }

    /**
     * This does nothing until the slider row has been bound; a speed of 0 is raised to 1, so both
     * the bar progress and the box become 1.
     */
    public void setGimbalPitchSpeed(Integer speed) {
        if (null != pitchSpeedSeekbar) {

            speed = (speed == 0) ? 1
                : speed;

            pitchSpeedSeekbar.setProgress(speed);
            pitchSpeedTv.setText(String.valueOf(speed));
        }
    }

    public class LimitInputFilter implements InputFilter {
        private final int mLimit;

        LimitInputFilter(int limit) {
            mLimit = limit;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions have an empty source and are always accepted.
            if (!source.toString().equals("")) {
                try {
                    // The source replaces the edited range of the current text, with the meter
                    // unit removed. For example, "9" followed by "5" gives 95, which is kept under
                    // a limit of 100, while "99" followed by "9" gives 999, which is dropped.
                    int current = Integer.parseInt((dest.subSequence(0, dstart).toString()
                            + source.subSequence(start, end)
                            + dest.subSequence(dend, dest.length()))
                            .replace(TransformUtils.getUnitMeterStrEn()
                                    , ""));
                    if (current > mLimit) {
                        return "";
                    } else {
                        // A result below zero is dropped as well.
                        if (current < 0) {
                            return "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            return null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        /**
         * Set once from the type id when the holder is created, and read by onBindViewHolder.
         */
        public int viewType;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void setViewType(int typeId) {
            this.viewType = typeId;
        }
    }

    private class SettingEditorActionListener implements TextView.OnEditorActionListener {
        private final SeekBar mSeekBar;

        SettingEditorActionListener(SeekBar seekBar) {
            mSeekBar = seekBar;
        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Done, Go and Send actions, as well as an Enter key-down, commit the typed value.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                    && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                try {
                    if (null != mGimbalSettingListener) {
                        // The number goes to the listener first. Setting the bar afterwards
                        // rewrites the box through onProgressChanged, and clearing focus ends the
                        // edit.
                        mGimbalSettingListener.setPitchSpeedNum(Integer.parseInt(textView
                                .getText()
                                .toString()));
                    }
                    mSeekBar.setProgress(Integer.parseInt(textView
                            .getText()
                            .toString()));
                    textView.clearFocus();
                } catch (Exception e) {
                    // When parsing fails, for example on an empty box, the text saved when the box
                    // gained focus is restored.
                    textView.setText(curText);
                    e.printStackTrace();
                }

            }
            // Returning false leaves the event unconsumed, so the default handling for the action
            // still runs.
            return false;
        }
    }

    public interface GimbalSettingListener {
        void setPitchUpLimitSwitch(boolean isChecked);

        void changeGimbalMode(int modeName);

        void setPitchSpeedNum(int speedNum);

        void fetchPitchSpeedNum();
    }
}
