/*
 * Shows the in-progress orbit controls: a pause/continue button and an exit button, both inflated
 * from a layout into this frame. A pause tap goes straight to the listener's pauseClick. An exit
 * tap first opens a confirmation dialog, and only its OK button calls exitClick. The host calls
 * setListener to receive these events. It also calls updateOrbitStatus with the current flight
 * mode, so the pause button shows pause while orbiting and continue while holding.
 */
package com.ixteto.modelb.view.aircraft.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.util.ResourcesUtils;

/**
 * 环绕任务执行中view
 */
public class OrbitNoviceExecuteView extends FrameLayout {
    /**
     * 暂停/继续按钮
     */
    private TextView pauseTv;
    /**
     * 退出按钮
     */
    private TextView exitTv;

    /**
     * Null until setListener is called; every callback checks it, so taps before then do nothing.
     */
    private OrbitNoviceExecuteViewListener orbitNoviceExecuteViewListener;

    public void setListener(OrbitNoviceExecuteViewListener orbitNoviceExecuteViewListener) {
        this.orbitNoviceExecuteViewListener = orbitNoviceExecuteViewListener;
    }

    public interface OrbitNoviceExecuteViewListener {
        void pauseClick();

        void exitClick();
    }

    public OrbitNoviceExecuteView(Context context) {
        super(context);
        initView(context);
    }

    public OrbitNoviceExecuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrbitNoviceExecuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the layout's children directly to this frame, and the
        // returned view is this frame itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.orbit_novice_execute_view, this);
        // The cast requires the layout's view with this id to be an IxtetoTextView; any other type
        // fails with ClassCastException.
        pauseTv = (IxtetoTextView) rootView.findViewById(R.id.orbit_pause_tv);
        pauseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orbitNoviceExecuteViewListener != null) {
                    orbitNoviceExecuteViewListener.pauseClick();
                }
            }
        });

        exitTv = (IxtetoTextView) rootView.findViewById(R.id.orbit_exit_tv);
        exitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrbitExitDialog();
            }
        });
    }

    public void showOrbitExitDialog() {
        // A new dialog is built on each call, so repeated exit taps each open their own dialog.
        final NotificationDialog notificationDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_no_title);
        notificationDialog.setOkClickListener(R.string.exit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before exitClick runs, so the listener acts with the
                // dialog already closed.
                notificationDialog.dismissDialog();
                if (orbitNoviceExecuteViewListener != null) {
                    orbitNoviceExecuteViewListener.exitClick();
                }
            }
        });
        notificationDialog.setContent(R.string.orbit_exit_content);
        ((TextView) notificationDialog.getContentView(R.id.tv_ok)).setTextColor(ResourcesUtils.getColor(R.color.red_auto_pilot_text));
        notificationDialog.setCancelClickListener(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismissDialog();
            }
        });
        notificationDialog.show();
    }

    /**
     * flyMode must not be null, since switching on a null enum throws NullPointerException; modes
     * other than these two cases leave the button as it was.
     */
    public void updateOrbitStatus(FlyMode flyMode) {
        switch (flyMode) {
            case ORBIT_ORBIT:
                pauseTv.setBackgroundResource(R.drawable.shape_yellow_bg);
                pauseTv.setTextColor(ResourcesUtils.getColor(R.color.black));
                pauseTv.setText(R.string.upper_pause);
                break;
            case ORBIT_HOLD:
                pauseTv.setBackgroundResource(R.drawable.shape_green_bg);
                pauseTv.setTextColor(ResourcesUtils.getColor(R.color.white));
                pauseTv.setText(R.string.upper_continue);
                break;
        }
    }
}
