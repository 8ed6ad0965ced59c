/*
 * Shows a mission-type chooser by adding an inflated layout to the activity's content view rather
 * than opening a separate window. Each option tap reports a MissionType to the
 * MissionSelectListener without closing the chooser. Only the close button or the system back
 * press removes it. The back press is caught by an OnBackPressedCallback that show enables and
 * dismiss disables, and isShowing mirrors that state.
 */
package com.ixteto.modelb.view.newMission.home.widget.fileselector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.ixteto.modelb.R;
import com.ixteto.sdk.mission.wp.enums.MissionType;

/**
 * The lint suppression covers the switch on R.id values in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class MissionSelectDialog implements View.OnClickListener {
    private final ViewGroup decorView;
    private final View mRootView;
    private final ImageView mCloseBtn;
    private final TextView mWaypointFly;
    private final TextView mRectangleRoute;
    private final TextView mPolygonRoute;
    private final TextView mObliquePhotography;
    private final Context mContext;
    private boolean isShowing;
    private MissionSelectListener listener;
    private OnBackPressedCallback callback = null;

    public MissionSelectDialog(Context context) {
        mContext = context;
        // The context must be an Activity that is also a FragmentActivity and a LifecycleOwner,
        // since the constructor casts it to each; any other context throws ClassCastException.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with the content view as parent for layout params but not attached, so nothing
        // appears until show is called.
        mRootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_mission_type, decorView, false);
       callback = new OnBackPressedCallback(false /** enabled by show */) {
            @Override
            public void handleOnBackPressed() {
                // dismiss disables it, so later back presses go to the activity until show
                // enables it again.
                dismiss();
            }
        };
        ((FragmentActivity) context).getOnBackPressedDispatcher().addCallback((LifecycleOwner) context, callback);
        mCloseBtn = mRootView.findViewById(R.id.close_btn);
        mWaypointFly = mRootView.findViewById(R.id.tv_waypoint_fly);
        mRectangleRoute = mRootView.findViewById(R.id.tv_rectangle_route);
        mPolygonRoute = mRootView.findViewById(R.id.tv_polygon_route);
        mObliquePhotography = mRootView.findViewById(R.id.tv_oblique_photography);

        mCloseBtn.setOnClickListener(this);
        mWaypointFly.setOnClickListener(this);
        mRectangleRoute.setOnClickListener(this);
        mPolygonRoute.setOnClickListener(this);
        mObliquePhotography.setOnClickListener(this);

    }

    public void show() {
        // Calling show while already showing makes addView throw IllegalStateException, because
        // the view already has a parent; check isShowing first.
        decorView.addView(mRootView);
            //enable the back callback
        callback.setEnabled(true);
        isShowing = true;

    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onClick(View v) {
        // Option taps only report the choice. Closing after a selection is left to the listener,
        // which can call dismiss.
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            case R.id.tv_oblique_photography: //倾斜摄影
                if (listener != null){
                    listener.onSelect(MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY);
                }
                break;
            case R.id.tv_polygon_route: //多边形航线
                if (listener != null){
                    listener.onSelect(MissionType.MISSION_TYPE_MAPPING_POLYGON);
                }
                break;
            case R.id.tv_rectangle_route: //矩形航线
                if (listener != null){
                    listener.onSelect(MissionType.MISSION_TYPE_MAPPING_RECTANGLE);
                }
                break;
            case R.id.tv_waypoint_fly: //航点任务
                if (listener != null){
                    listener.onSelect(MissionType.MISSION_TYPE_WAYPOINT);
                }
                break;
        }
    }

    public void dismiss() {
        decorView.removeView(mRootView);
        callback.setEnabled(false);
        isShowing = false;
    }

    public interface MissionSelectListener{
        void onSelect(MissionType missionType);
    }

    public void setOnMissionSelectListener(MissionSelectListener listener) {
        this.listener = listener;
    }
}
