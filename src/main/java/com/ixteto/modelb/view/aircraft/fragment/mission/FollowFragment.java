/*
 * Runs a two-stage follow-mission panel over a map fragment. A start view is shown first. Pressing
 * start sends the start command, turns on follow-line updates and swaps in an execute view, whose
 * buttons send face-me, pause or resume, or open an exit dialog. Each exit route ends in
 * exitFollowModeView, which stops line updates, clears follow map data and tells the mission
 * listener. Aircraft follow-mode notifications only have an effect once startFollowExitListener
 * has created the listener that records whether GPS follow was entered.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.VisualDialogToast;
import com.ixteto.modelb.view.aircraft.widget.mission.FollowExecuteView;
import com.ixteto.modelb.view.aircraft.widget.mission.FollowStartView;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.map.MapBaseFragment;
import com.ixteto.modelblib.view.map.OnMissionListener;

public class FollowFragment extends MapBaseFragment<MapPresenter.FollowMapRequest> implements MapPresenter.FollowMapUi {

    public static final String TAG = FollowFragment.class.getSimpleName();
    private ViewGroup containerView;
    private LayoutInflater inflater;
    private OnMissionListener onMissionListener;
    private FollowStartView followStartView;
    private FollowExecuteView followExecutedView;

    private FrameLayout contentContainer;
    private FrameLayout titleContainer;
    private FrameLayout bottomContainer;
    /**
     * Set to true by showExecuteView and never reset in this class, so isFollowExecuted stays true
     * after an exit for the same fragment instance.
     */
    private boolean followExecuted;
    private FollowExitListener followExitListener;

    public interface FollowExitListener
    {
        boolean isGPSFollow();
        void enterGPSFollow();
        void exitGPSFollow();
    }
    public void setOnMissionListener(OnMissionListener listener) {
        this.onMissionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_gps_follow_content, container, false);
        containerView = view.findViewById(R.id.follow_view_container);
        // Both views are built on each onCreateView from the container's context, so a null
        // container throws here.
        followStartView = new FollowStartView(container.getContext());
        followExecutedView = new FollowExecuteView(container.getContext());

        followStartView.setFollowStartViewListener(new FollowStartView.FollowStartViewListener() {
            @Override
            public void onCloseClick() {
                exitFollowModeView();
            }

            @Override
            public void onStartClick() {
                // The swap to the execute view happens even without a request manager; only the
                // commands are skipped.
                if (mRequestManager != null) {
                    mRequestManager.sendStartCmd();
                    mRequestManager.enableFollowLineUpdate(true);
                }

                showExecuteView();
            }
        });

        containerView.addView(followStartView);
        return view;
    }

    private void showExecuteView() {
        followExecuted = true;
        // Clearing first keeps a single child in the container, so a second call (start click
        // followed by enterExecuteView) removes and re-adds the same view and replaces its
        // listener.
        containerView.removeAllViews();

        followExecutedView.setFollowExecuteListener(new FollowExecuteView.FollowExecuteListener() {
            @Override
            public void onExitClick() {
                showFollowModelExitDialog();
            }

            @Override
            public void onFaceMeClick() {
                if (mRequestManager != null) {
                    mRequestManager.sendFaceMeCmd();
                }
            }

            @Override
            public void onPauseClick() {
                if (mRequestManager != null) {
                    // The pause button toggles: in FOLLOW_FOLLOW it sends pause, in FOLLOW_HOLD it
                    // sends resume, and in any other mode it sends nothing. The mode is read fresh
                    // from the request manager on each check.
                    if (mRequestManager.getFlymode().equals(FlyMode.FOLLOW_FOLLOW)) {
                        mRequestManager.sendPauseCmd();
                    }

                    if(mRequestManager.getFlymode().equals(FlyMode.FOLLOW_HOLD)){
                        mRequestManager.sendResumeCmd();
                    }
                }
            }
        });

        containerView.addView(followExecutedView);
    }


    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {

    }

    @Override
    public void showDistanceToAircraft(String distance) {
        // The distance goes to both views whether or not they are attached, so the one swapped in
        // later already shows the latest value.
        if (followStartView != null) {
            followStartView.showDistanceToAircraft(distance);
        }

        if (followExecutedView != null) {
            followExecutedView.showDistanceToAircraft(distance);
        }
    }

    @Override
    public void enterExecuteView() {
        showExecuteView();
    }

    @Override
    public void exitFollowModeView() {

        // No exit command is sent here; the dialog's confirm button sends it before calling this
        // method.
        if (mRequestManager != null) {
            mRequestManager.enableFollowLineUpdate(false);
            mRequestManager.clearFollowMapData();
        }
        if (onMissionListener != null) {
            onMissionListener.onMissionExit();
        }
    }

    @Override
    public void startFollowExitListener() {
        followExitListener = new FollowExitListener() {
            // The flag lives inside this listener, so calling startFollowExitListener again swaps
            // in a new listener with the flag back at false.
            private boolean isGPSFollow = false;
            @Override
            public boolean isGPSFollow() {
                return isGPSFollow;
            }

            @Override
            public void enterGPSFollow() {
                this.isGPSFollow = true;
            }

            @Override
            public void exitGPSFollow() {
                // An exit is acted on only after an enter was seen, and repeated exit
                // notifications after the first are ignored until the next enter.
                if (isGPSFollow()) {
                    this.isGPSFollow = false;
                    exitFollowModeView();
                }
            }
        };
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object value) {
        switch (notificationType) {
            case AIRCRAFT_FOLLOW_MODE_ENTER:
                // Before startFollowExitListener has run, enter and exit notifications are
                // dropped.
                if (followExitListener != null) {
                    followExitListener.enterGPSFollow();
                }
                break;
            case AIRCRAFT_FOLLOW_MODE_EXIT:
                if (followExitListener != null) {
                    followExitListener.exitGPSFollow();
                }
                break;
            default:
                break;
        }
    }

    public boolean isFollowExecuted() {
        return followExecuted;
    }

    public boolean isFollowAdvancedEditing() {
        // Always false; follow mode has no advanced-editing state here.
        return false;
    }

    public void showFollowModelExitDialog() {
        VisualDialogToast dialogToast = new VisualDialogToast(getContext(), new VisualDialogToast.OnDialogClickListener() {
            @Override
            public void onClickView1() {

            }

            @Override
            public void onClickView2() {
                if (mRequestManager != null) {
                    mRequestManager.sendExitCmd();

                }
                exitFollowModeView();
            }

            @Override
            public void onClickView3() {

            }
        });

        dialogToast.setTextViewTitle(ResourcesUtils.getString(R.string.follow_exit_dialog_title));
        // The first slot is hidden, the second is the exit action and the third carries the cancel
        // label.
        dialogToast.setTextView1("", View.INVISIBLE);
        dialogToast.setTextView2(ResourcesUtils.getString(R.string.tracking_exit_flight_mode), View.VISIBLE);
        dialogToast.setTextView3(ResourcesUtils.getString(R.string.cancel), View.VISIBLE);
        dialogToast.show();
    }
}
