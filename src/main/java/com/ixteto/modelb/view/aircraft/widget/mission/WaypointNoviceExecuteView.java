/*
 * Provides the control strip shown while a waypoint mission is running, with a pause/continue
 * button and an exit button. Pause taps go straight to the listener, but exit first opens a
 * confirmation dialog and calls exitClick only when that is confirmed. updateWaypointStatus
 * restyles the pause button from the current flight mode, and the listener receives only these two
 * events.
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
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.util.ResourcesUtils;

public class WaypointNoviceExecuteView extends FrameLayout {

    private WaypointNoviceExecuteViewListener waypointNoviceExecuteViewListener;
    private TextView pauseTv,exitTv;

    public WaypointNoviceExecuteView(Context context) {
        super(context);
        initView(context);
    }

    public WaypointNoviceExecuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaypointNoviceExecuteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout directly to this view and returns this
        // view, so the lookups search the inflated children.
        View v = inflater.inflate(R.layout.orbit_novice_execute_view, this);

        pauseTv = v.findViewById(R.id.orbit_pause_tv);
        pauseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(waypointNoviceExecuteViewListener != null){
                    waypointNoviceExecuteViewListener.pauseClick();
                }
            }
        });

        exitTv = v.findViewById(R.id.orbit_exit_tv);
        exitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               // Exit never calls the listener directly; it goes through the confirmation dialog.
               showWaypointExitDialog();
            }
        });
    }

    /**
     * A new dialog is built on every call. Confirming dismisses it before calling exitClick, with
     * the confirm text colored red; cancel only dismisses. The method is public, so other code can
     * open the same confirmation.
     */
    public void showWaypointExitDialog() {
        final NotificationDialog notificationDialog = new NotificationDialog(getContext(),R.layout.common_dialog_notification_no_title);
        notificationDialog.setOkClickListener(R.string.exit, new OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismissDialog();
                if(waypointNoviceExecuteViewListener != null){
                    waypointNoviceExecuteViewListener.exitClick();
                }
            }
        });
        notificationDialog.setContent(R.string.waypoint_exit_content);
        TextView okTv = (TextView) notificationDialog.getContentView(R.id.tv_ok);
        okTv.setTextColor(ResourcesUtils.getColor(R.color.red_auto_pilot_text));
        notificationDialog.setCancelClickListener(R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismissDialog();
            }
        });
        notificationDialog.show();
    }

    public void updateWaypointStatus(FlyMode flyMode){
        // WAYPOINT_MODE shows a yellow pause button with black text and WAYPOINT_MODE_HOLD shows a
        // green continue button with white text; any other mode leaves the button as it was.
        switch (flyMode){
            case WAYPOINT_MODE:
                pauseTv.setBackgroundResource(R.drawable.shape_yellow_bg);
                pauseTv.setTextColor(ResourcesUtils.getColor(R.color.black));
                pauseTv.setText(R.string.upper_pause);
                break;
            case WAYPOINT_MODE_HOLD:
                pauseTv.setBackgroundResource(R.drawable.shape_green_bg);
                pauseTv.setTextColor(ResourcesUtils.getColor(R.color.white));
                pauseTv.setText(R.string.upper_continue);
                break;
        }
    }

    public void setListener(WaypointNoviceExecuteViewListener waypointNoviceExecuteViewListener){
        this.waypointNoviceExecuteViewListener = waypointNoviceExecuteViewListener;
    }

    /**
     * pauseClick fires on every pause tap whatever its label shows, while exitClick fires only
     * after the exit dialog is confirmed.
     */
    public interface WaypointNoviceExecuteViewListener{
        void exitClick();
        void pauseClick();
    }
}
