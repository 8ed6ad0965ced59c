/*
 * Drives a remote-controller pairing panel through three phases: picking a mode (0 normal, 1
 * teach, 2 student) from a drop-down, a countdown while pairing runs, and a success screen with a
 * re-pair button. The start button opens a confirm dialog whose OK calls startPairing, which
 * starts a ThreadTimeOut. That thread asks requestPairing for a result. It then either posts the
 * success screen to the main thread or counts timeCount down once a second, posting text updates
 * and, at zero, cancelPairing plus bindingFailed. The UI thread and that worker share
 * currentPairingMode, timeCount, exit and timeOutThread, and a listener must be set before any
 * button or pairing outcome calls it.
 */
package com.ixteto.modelb.view.aircraft.widget.remote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.AircraftSettingRemoteBindingItemAdapter;
import com.ixteto.modelb.widget.DropDownSelectBox;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RCBindingView extends RelativeLayout {
    private TextView btn_cancel;
    private TextView btn_start;
    private TextView btn_change_pairing;
    private RelativeLayout rl_spinner;
    private LinearLayout ll_timeout;
    private LinearLayout ll_student_mode;
    private LinearLayout ll_teaching_success;
    private TextView tv_timeout;
    private TextView tv_mode_name;
    private TextView tv_mode_name2;
    private TextView tv_pairing_description;
    private TextView tv_pairing_wait_description;
    private ImageView iv_pairing_bg;

    private EditText et_student_name ;
    private EditText et_pairing_code;
    private GridView gv_matching_code;

    /**
     * Selected pairing mode and index into the drop-down list: 0 normal, 1 teach, 2 student; every
     * switch on it in this class uses these three values.
     */
    private int currentPairingMode = 0;

    private OnRCBindingViewListener onRCBindingViewListener;

    /**
     * Seconds left in the countdown; reset to 60 by startPairing and cancelPairing, decremented by
     * the worker thread, and set to -1 on detach so the worker loop's timeCount > 0 test fails.
     */
    private int timeCount = 60;
    /**
     * Static, so one flag is shared by every instance of this view and every worker thread; the
     * worker loop runs only while it is false, which holds from startPairing until a cancel,
     * success or detach.
     */
    private static boolean exit = true;
    /**
     * The countdown thread started last; an older thread ends its loop once it is replaced.
     */
    private volatile ThreadTimeOut timeOutThread;

    public RCBindingView(Context context) {
        super(context);
        init(context);
    }

    public RCBindingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCBindingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnRCBindingViewListener(OnRCBindingViewListener onRCBindingViewListener) {
        this.onRCBindingViewListener = onRCBindingViewListener;
    }

    /**
     * Inflates the layout into this view, caches the child views and wires the four click
     * handlers; every constructor calls it, so the cached children are set right after
     * construction.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_rc_binding, this, true);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_start = (TextView) findViewById(R.id.btn_start);
        btn_change_pairing = (TextView) findViewById(R.id.btn_change_pairing);
        rl_spinner = (RelativeLayout) findViewById(R.id.rl_spinner);
        ll_timeout = (LinearLayout) findViewById(R.id.ll_timeout);
        ll_student_mode = (LinearLayout) findViewById(R.id.ll_student_mode);
        ll_teaching_success = (LinearLayout) findViewById(R.id.ll_teaching_success);
        tv_timeout = (TextView) findViewById(R.id.tv_timeout);
        tv_mode_name = (TextView) findViewById(R.id.tv_mode_name);
        tv_mode_name2 = (TextView) findViewById(R.id.tv_mode_name2);
        tv_pairing_description = (TextView) findViewById(R.id.tv_pairing_description);
        tv_pairing_wait_description = (TextView) findViewById(R.id.tv_pairing_wait_description);
        iv_pairing_bg = (ImageView) findViewById(R.id.iv_pairing_bg);
        et_student_name = (EditText) findViewById(R.id.et_student_name);
        et_pairing_code = (EditText) findViewById(R.id.et_pairing_code);
        gv_matching_code = (GridView) findViewById(R.id.gv_matching_code);

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the panel before notifying, so the listener sees the idle state;
                // cancelPairing also sets exit, which ends the running countdown loop at its next
                // check.
                cancelPairing();
                onRCBindingViewListener.cancelBinding();
            }
        });

        btn_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmPairingDialog();
            }
        });

        btn_change_pairing.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rePairing();
            }
        });

        rl_spinner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_start is GONE while pairing runs and after success, so the mode can only
                // change in the idle state; rePairing and cancelPairing make it visible again.
                if (btn_start.getVisibility() == GONE) { return; }
                showBindingModeSettingPopupWindow(v);
            }
        });
    }

    public void onBackPressed() {
        // Dismisses whichever of the mode popup and the confirm dialog has been created; either
        // may still be null if it was never shown.
        if (selectMode != null) { selectMode.dismiss(); }
        if (showConfirmPairingDialog != null) { showConfirmPairingDialog.dismissDialog(); }
    }

    private DropDownSelectBox selectMode;
    private void showBindingModeSettingPopupWindow(View target) {
        // Captures the mode at opening time; picking the same entry leaves everything unchanged
        // but still closes the popup.
        int selectItem = currentPairingMode;

        // Labels are added in mode order, so a list position equals the value stored in
        // currentPairingMode.
        List<String> modeList = new ArrayList<>();
        modeList.add(ResourcesUtils.getString(R.string.rc_setting_binding_mode_normal));
        modeList.add(ResourcesUtils.getString(R.string.rc_setting_binding_mode_teach_en));
        modeList.add(ResourcesUtils.getString(R.string.rc_setting_binding_mode_student_en));
        DropDownSelectBox selectBox = new DropDownSelectBox(getContext(), modeList, selectItem, target.getWidth());

        // getLocationInWindow gives the target's top-left in window coordinates; adding its height
        // puts the popup's top edge just under the target, e.g. a target at y=300 that is 80 high
        // opens the popup at y=380.
        final int[] location = new int[2];
        target.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        selectBox.showAtLocation(target, Gravity.TOP | Gravity.LEFT, x, y + target.getHeight());
        selectBox.setOnItemSelectListener(new DropDownSelectBox.OnSelectBoxItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (selectItem != position) {
                    currentPairingMode = position;
                    switch (position) {
                        case 0: { // Normal
                            tv_pairing_description.setVisibility(GONE);
                            ll_student_mode.setVisibility(GONE);
                            iv_pairing_bg.setVisibility(VISIBLE);

                            tv_mode_name.setText(ResourcesUtils.getString(R.string.rc_setting_binding_mode_normal));
                            tv_mode_name2.setText(ResourcesUtils.getString(R.string.rc_setting_binding_mode_normal));
                            break;
                        }
                        case 1: { // Teach
                            tv_pairing_description.setVisibility(VISIBLE);
                            ll_student_mode.setVisibility(GONE);
                            iv_pairing_bg.setVisibility(VISIBLE);

                            tv_mode_name.setText(ResourcesUtils.getString(R.string.rc_setting_binding_mode_teach_en));
                            tv_mode_name2.setText(ResourcesUtils.getString(R.string.rc_setting_binding_mode_teach_en));
                            break;
                        }
                        case 2: { // Student
                            tv_pairing_description.setVisibility(GONE);
                            ll_student_mode.setVisibility(VISIBLE);
                            iv_pairing_bg.setVisibility(GONE);

                            tv_mode_name.setText(ResourcesUtils.getString(R.string.rc_setting_binding_mode_student_en));
                            tv_mode_name2.setText(ResourcesUtils.getString(R.string.rc_setting_binding_mode_student_en));
                            break;
                        }
                    }
                }
                selectBox.dismiss();
            }
        });
        // Kept so onBackPressed can dismiss the most recent popup.
        this.selectMode = selectBox;
    }

    private NotificationDialog showConfirmPairingDialog;
    private void showConfirmPairingDialog() {
        // The dialog is built once and reused; the listeners below are set again on each call,
        // replacing the previous ones.
        if (showConfirmPairingDialog == null) {
            showConfirmPairingDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_two_button);
        }

        showConfirmPairingDialog.setTitleType(NotificationDialog.NotificationDialogType.Confirm);
        showConfirmPairingDialog.setContent(ResourcesUtils.getString(R.string.rc_setting_binding_pairing_confirm_description));

        showConfirmPairingDialog.setOkClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pairing starts before the dialog closes; startPairing only changes views and
                // starts a thread, so it returns without waiting for a result.
                startPairing();
                showConfirmPairingDialog.dismissDialog();
            }
        });
        showConfirmPairingDialog.setCancelClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmPairingDialog.dismissDialog();
            }
        });
        showConfirmPairingDialog.showDialog();
    }

    private void startPairing() {
        // Switches to the waiting state: hides the mode selector and start button, and shows
        // cancel, the wait text and the countdown.
        rl_spinner.setVisibility(INVISIBLE);
        btn_start.setVisibility(GONE);
        btn_cancel.setVisibility(VISIBLE);

        tv_pairing_description.setVisibility(GONE);
        tv_pairing_wait_description.setVisibility(VISIBLE);

        ll_timeout.setVisibility(VISIBLE);

        tv_mode_name2.setVisibility(VISIBLE);

        // Student mode hides its name and code inputs during pairing and shows the background
        // image that the other modes already display.
        if (currentPairingMode == 2) {
            ll_student_mode.setVisibility(GONE);
            iv_pairing_bg.setVisibility(VISIBLE);
        }

        // exit must be cleared before the thread starts, otherwise its loop condition !exit fails
        // at once and no countdown runs.
        exit = false;
        timeCount = 60;
        // Assigning the new thread before starting it makes any older thread see timeOutThread !=
        // this and leave its loop at its next check.
        timeOutThread = new ThreadTimeOut(RCBindingView.this);
        timeOutThread.start();
    }

    private void cancelPairing() {
        // Restores the idle layout for the current mode, then stops the countdown by resetting
        // timeCount and setting exit.
        rl_spinner.setVisibility(VISIBLE);
        btn_start.setVisibility(VISIBLE);
        btn_cancel.setVisibility(GONE);

        tv_pairing_wait_description.setVisibility(GONE);

        ll_timeout.setVisibility(GONE);

        tv_mode_name2.setVisibility(GONE);

        // Each case restores the views that the mode picker or startPairing may have hidden for
        // that mode; mode 0 only needs the background.
        switch (currentPairingMode) {
            case 0: {
                iv_pairing_bg.setVisibility(VISIBLE);
                break;
            }
            case 1: {
                tv_pairing_description.setVisibility(VISIBLE);
                iv_pairing_bg.setVisibility(VISIBLE);
                break;
            }
            case 2: {
                ll_student_mode.setVisibility(VISIBLE);
                iv_pairing_bg.setVisibility(GONE);
                break;
            }
        }
        timeCount = 60;
        exit = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Setting timeCount to -1 and exit to true makes the worker loop's condition false at its
        // next check, so no more ticks are counted after the view leaves the window.
        super.onDetachedFromWindow();
        timeCount = -1;
        exit = true;
    }

    private SpannableStringBuilder createTimeoutText(int timeCount) {
        // The count is passed as a string into the resource's format pattern, then compiled as a
        // regex so its digits can be found in the result.
        String timeoutStr = String.format(ResourcesUtils.getString(R.string.rc_setting_binding_timeout), timeCount + "");
        SpannableStringBuilder style = new SpannableStringBuilder(timeoutStr);
        Pattern pattern = Pattern.compile(timeCount + "");
        Matcher matcher = pattern.matcher(style);
        // Every match gets a blue foreground span; e.g. with timeCount 45 each "45" in the
        // formatted text is coloured, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing
        // when text is inserted at its edges.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_blue)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }

    // Simulated pairing result: 0 means success
    private static int requestPairing(int currentPairingMode) {
        // Returns 0 or 1 with equal chance from a fresh Random; ThreadTimeOut treats 0 as success
        // and any other value as the start of the countdown.
        return new Random().nextInt(2);
    }

    private void pairingSuccess() {
        // Runs on the main thread after a 0 result: replaces the waiting controls with the re-pair
        // button, then shows the result for the current mode.
        btn_cancel.setVisibility(GONE);
        tv_pairing_wait_description.setVisibility(GONE);
        ll_timeout.setVisibility(GONE);
        btn_change_pairing.setVisibility(VISIBLE);

        // The background is hidden first and shown again only for mode 0, so the teach and student
        // success screens show their own content instead.
        iv_pairing_bg.setVisibility(GONE);

        switch (currentPairingMode) {
            case 0: {
                iv_pairing_bg.setVisibility(VISIBLE);
                break;
            }
            case 1: {
                // Teach mode fills the matching-code grid with six fixed entries, "1" to "6",
                // through the adapter before revealing the success block.
                List<String> items = new ArrayList<>();
                items.add("1");
                items.add("2");
                items.add("3");
                items.add("4");
                items.add("5");
                items.add("6");
                AircraftSettingRemoteBindingItemAdapter adapter = new AircraftSettingRemoteBindingItemAdapter(getContext(), items);
                gv_matching_code.setAdapter(adapter);
                ll_teaching_success.setVisibility(VISIBLE);
                break;
            }
            case 2: {
                ll_student_mode.setVisibility(VISIBLE);
                break;
            }
        }
    }

    private void rePairing() {
        // Returns from the success screen to the idle state so a new mode can be picked; unlike
        // cancelPairing it hides btn_change_pairing and undoes the per-mode success views.
        rl_spinner.setVisibility(VISIBLE);
        btn_change_pairing.setVisibility(GONE);
        btn_start.setVisibility(VISIBLE);

        tv_mode_name2.setVisibility(GONE);

        switch (currentPairingMode) {
            case 0: {
                iv_pairing_bg.setVisibility(VISIBLE);
                break;
            }
            case 1: {
                iv_pairing_bg.setVisibility(VISIBLE);
                tv_pairing_description.setVisibility(VISIBLE);
                ll_teaching_success.setVisibility(GONE);
                break;
            }
            case 2: {
                // Student mode clears both inputs so the next pairing starts from empty fields.
                et_student_name.setText("");
                et_pairing_code.setText("");
                break;
            }
        }
    }

    /**
     * The static nested class holds the view only weakly, so a running countdown does not by
     * itself keep a detached view in memory. All view changes are posted to the main looper
     * because views must be changed on the UI thread.
     */
    private static class ThreadTimeOut extends Thread {
        private WeakReference<RCBindingView> ref;
        public ThreadTimeOut(RCBindingView rcBindingView) {
            ref = new WeakReference<>(rcBindingView);
        }

        @Override
        public void run() {
            // Returns at once if the view has already been collected.
            if (ref.get() == null) { return; }
            int result = requestPairing(ref.get().currentPairingMode);
            if (result == 0)  { // 配对成功
                // Setting exit on success stops any countdown loop that reads it; the
                // bindingSuccess callback and then the success screen run later on the main
                // thread.
                exit = true;

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ref.get().onRCBindingViewListener.bindingSuccess();
                        ref.get().pairingSuccess();
                    }
                });
                return;
            }

            // Shows the starting value, normally 60, before the first one-second sleep.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ref.get().tv_timeout.setText(ref.get().createTimeoutText(ref.get().timeCount));
                }
            });
            // The loop stops when the view is gone, a newer thread has replaced this one, the
            // count is no longer above 0, or exit was set by cancel, success or detach; e.g. from
            // 60 it ticks 60 times, about 60 seconds.
            while (ref.get() != null && ref.get().timeOutThread == this && ref.get().timeCount > 0 && !exit) {
                try {
                    sleep(1000);
                    // Checked again after the sleep because the view may have been collected or a
                    // new pairing started during it, and a replaced thread must not decrement the
                    // shared count.
                    if (ref.get() == null || ref.get().timeOutThread != this) { break; }
                    ref.get().timeCount--;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // When the count reaches zero the panel returns to idle and the
                            // listener hears of the failure; otherwise the countdown text is
                            // redrawn with the current value.
                            if (ref.get().timeCount == 0) {
                                ref.get().cancelPairing();
                                ref.get().onRCBindingViewListener.bindingFailed();
                            } else {
                                if (ref.get().tv_timeout != null) {
                                    ref.get().tv_timeout.setText(ref.get().createTimeoutText(ref.get().timeCount));
                                }
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    // An interrupted sleep is only logged; the loop then re-evaluates its
                    // condition and continues if it still holds.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Callbacks to the host, all called on the main thread: bindingFailed when the countdown
     * reaches zero, bindingSuccess when a pairing result is 0, and cancelBinding after the cancel
     * button resets the panel.
     */
    public interface OnRCBindingViewListener {
        void bindingFailed();
        void bindingSuccess();
        void cancelBinding();
    }
}
