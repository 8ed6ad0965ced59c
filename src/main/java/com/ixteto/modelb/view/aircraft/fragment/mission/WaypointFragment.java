/*
 * Runs the waypoint mission screen by keeping one container view and swapping panels into it:
 * novice first-point, novice add-point, file load, advanced set, single and all waypoint select,
 * file select, and novice execute. Each panel's listener passes user actions to the request
 * manager from the base fragment, then picks the next panel. The presenter calls back through the
 * WaypointMapUi methods with file lists, limits, waypoint counts, fly modes and connection
 * changes. The shared flags waypointExecuted, isConnect, isWaypointAdvancedEditing and
 * createViewFlag, plus the exit listener, decide which panel appears and whether mode-enter and
 * mode-exit notifications take effect. onCreateView must run before any show method, because every
 * panel is built there.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.visual.VisualWarningInfo;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.flycontroller.evo.EvoFlyControllerInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerCommandStickMode;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.utils.EditTextInhibitInputFilter;
import com.ixteto.modelb.view.aircraft.utils.HeaderBarAntiClick;
import com.ixteto.modelb.view.aircraft.widget.mission.MissionGuidancePopWindow;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointAllSelectView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointCreateOrLoadView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointExecuteView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointLoadView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointLoadingDialog;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointNoviceAddPointView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointNoviceExecuteView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointNoviceFirstPointView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointSelectView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointSetView;
import com.ixteto.modelb.view.aircraft.widget.mission.WaypointSingleSelectView;
import com.ixteto.modelb.widget.IxtetoDropDownSelectBox;
import com.ixteto.modelb.widget.MissionDropSelectView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.map.data.MissionConstant;
import com.ixteto.modelblib.lib.domain.model.mission.bean.MissionFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointAdvanceDataBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBean;
import com.ixteto.modelblib.lib.domain.model.mission.bean.WaypointFileBeanV2;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.map.MapPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.map.MapBaseFragment;
import com.ixteto.modelblib.view.map.OnMissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WaypointFragment extends MapBaseFragment<MapPresenter.WaypointMapRequest> implements MapPresenter.WaypointMapUi {

    public static final String TAG = "WaypointFragment";
    /**
     * Holds exactly one panel at a time; every show method calls removeAllViews before addView, so
     * panels never stack.
     */
    private ViewGroup containerView;
    private WaypointCreateOrLoadView waypointCreateOrLoadView;
    private WaypointSetView waypointSetView;
    private WaypointExecuteView waypointExecuteView;
    private WaypointLoadView waypointLoadView;
    private WaypointSelectView waypointSelectView;
    private WaypointAllSelectView waypointAllSelectView;
    /**
     * Holds the save dialog so that waypointFileSaved can dismiss it when the presenter reports
     * the result; the rename dialog uses its own local instead of this field.
     */
    NotificationDialog notificationDialog;
    private FrameLayout titleContainer;
    /**
     * Set to true when the novice execute panel is shown; cleared by exitFragment and by the exit
     * listener. enterWaypoint reads it so the execute panel is not rebuilt twice, and onResume
     * reads it to exit when the link is lost.
     */
    public boolean waypointExecuted;
    /**
     * Last file list the presenter delivered; showWaypointSelectView reuses it, and it stays null
     * until the first list arrives.
     */
    private List<MissionFileBean> missionFileBeans;
    /**
     * Refreshed in onResume, connect and disconnect; it picks whether a new waypoint starts with
     * the camera window or the map window shrunk.
     */
    private boolean isConnect;

    private ScrollView waypointSetContainer;
    private FrameLayout contentContainer;
    private FrameLayout bottomContainer;

    private LayoutInflater inflater;

    private OnMissionListener onMissionListener;

    public void setOnMissionListener(OnMissionListener onMissionListener) {
        this.onMissionListener = onMissionListener;
    }

    private WaypointLoadingDialog waypointLoadingDialog;
    private WaypointNoviceAddPointView waypointNoviceAddPointView;
    private WaypointNoviceFirstPointView waypointNoviceFirstPointView;
    private WaypointNoviceExecuteView waypointNoviceExecuteView;

    private MissionDropSelectView finishActionDropView;
    private MissionDropSelectView avoidDropView;
    private MissionDropSelectView headingDropView;
    private MissionDropSelectView creatChoiceDropView;
    private boolean isEnUnit = TransformUtils.isEnUnit();
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private Activity mActivity;

    private WaypointSingleSelectView waypointSingleSelectView;

    /**
     * Makes the execute-data download in onResume happen at most once for this fragment instance,
     * even across several resumes.
     */
    private boolean isAlreadyDownload;

    /**
     * Set to true each time the view is created and cleared after the first getRemoteStickMode
     * call, so the first panel is chosen once per view.
     */
    private boolean createViewFlag;
    private AtomicBoolean disArmAtomic = new AtomicBoolean(false);
    /**
     * True after showWaypointSetView and false after showWaypointNoviceFirstPointView; it gates
     * the single-select panel and the fallback in showWaypointData.
     */
    private boolean isWaypointAdvancedEditing;

    /**
     * A check of this object with TAG returns true for a click that should be ignored;
     * onAdvanceConfirm and onBackConfirm then return at once.
     */
    private HeaderBarAntiClick antiClick;


    /**
     * Builds every panel and wires its listener once per view creation; the panels are later only
     * attached and detached, so their inner state persists between visits. container.getContext()
     * is called, so a null container would throw here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_waypoint_content, container, false);
        containerView = rootView.findViewById(R.id.waypoint_view_container);
        // Consume clicks so they do not reach the views underneath
        containerView.setOnClickListener(view -> {

        });
        // All ten panels share the container's context and are created before any show method can
        // run; reattaching them keeps whatever the user entered, which is why resetView and
        // resetSuccessView are called before some of them are shown again.
        waypointCreateOrLoadView = new WaypointCreateOrLoadView(container.getContext());
        waypointSetView = new WaypointSetView(container.getContext());
        waypointExecuteView = new WaypointExecuteView(container.getContext());
        waypointLoadView = new WaypointLoadView(container.getContext());
        waypointNoviceFirstPointView = new WaypointNoviceFirstPointView(container.getContext());
        waypointNoviceAddPointView = new WaypointNoviceAddPointView(container.getContext());
        waypointNoviceExecuteView = new WaypointNoviceExecuteView(container.getContext());
        waypointSingleSelectView = new WaypointSingleSelectView(container.getContext());
        waypointSelectView = new WaypointSelectView(container.getContext());
        waypointAllSelectView = new WaypointAllSelectView(container.getContext());
        createViewFlag = true;
        antiClick = new HeaderBarAntiClick();
        // All-select panel: both buttons return to the advanced set panel with point-on-map input
        // on, and data edits are forwarded to the presenter as soon as they happen.
        waypointAllSelectView.setWaypointAllSelectViewListener(new WaypointAllSelectView.WaypointAllSelectViewListener() {
            @Override
            public void leftClick() {
                // Left button: the projected selection is cleared, not deleted, before returning.
                containerView.removeAllViews();
                containerView.addView(waypointSetView);
                mRequestManager.clearJustProjectWaypointSelect();
                mRequestManager.enableWaypointPointOnMap(true);
                waypointSetView.setCreateWaypointByClick();
            }

            @Override
            public void rightClick() {
                // Right button: the projected waypoints are deleted first, then the set panel's
                // current advance data is copied into this panel so its next opening starts from
                // those values.
                mRequestManager.deleteJustProjectWaypoint();
                waypointAllSelectView.updateWaypointAdvanceBean(waypointSetView.getAdvacneData());
                containerView.removeAllViews();
                containerView.addView(waypointSetView);
                mRequestManager.enableWaypointPointOnMap(true);
                waypointSetView.setCreateWaypointByClick();
            }

            @Override
            public void waypointProjectMarkerDataChange(WaypointAdvanceDataBean data) {
                mRequestManager.setWaypointProjectDataChange(data);
            }

            @Override
            public void onCurWaypointDataChange(WaypointAdvanceDataBean data, int index) {
                mRequestManager.setCurWaypointDataChange(data, index);
            }
        });
        waypointSetView.setWaypointSetViewLisetener(new WaypointSetView.WaypointSetViewListener() {
            @Override
            public void backClick() {
                // With at least one waypoint, a confirm dialog is shown and its answer comes back
                // through waypointClearConfirm; with none, the same teardown runs at once: clear
                // waypoints, turn off both map inputs, open the load panel.
                int waypointNum = mRequestManager.getTotalWaypointNum();
                if (waypointNum > 0) {
                    waypointSetView.showWaypointClearDialog();
                } else {
                    mRequestManager.clearWaypoints();
                    mRequestManager.enableWaypointPointOnMap(false);
                    mRequestManager.enableWaypointGestureView(false);
                    showWaypointLoadView();
                }
            }

            @Override
            public void saveClick() {
                showSaveWaypointDialog();
            }

            @Override
            public void waypointClearConfirm() {
                mRequestManager.clearWaypoints();
                mRequestManager.enableWaypointPointOnMap(false);
                mRequestManager.enableWaypointGestureView(false);
                showWaypointLoadView();
            }

            @Override
            public void waypointCreateWayConfirm(int type) {
                // 0 turns off both map inputs and shrinks the camera window; 1 turns on
                // point-on-map input and shrinks the map window; 2 turns on the gesture view
                // instead. Any other value changes nothing.
                switch (type) {
                    case 0:
                        mRequestManager.enableWaypointGestureView(false);
                        mRequestManager.enableWaypointPointOnMap(false);
                        if (onMissionListener != null) {
                            onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHRINK);
                        }
                        break;
                    case 1:
                        mRequestManager.enableWaypointGestureView(false);
                        mRequestManager.enableWaypointPointOnMap(true);
                        if (onMissionListener != null) {
                            onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHRINK);
                        }
                        break;
                    case 2:
                        mRequestManager.enableWaypointPointOnMap(false);
                        mRequestManager.enableWaypointGestureView(true);
                        if (onMissionListener != null) {
                            onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHRINK);
                        }
                        break;
                }
            }

            @Override
            public void waypointAddConfirm() {
                mRequestManager.addWaypointUseDroneLocation();
            }

            @Override
            public void waypointDeleteConfirm() {
                mRequestManager.waypointDelete();
            }

            @Override
            public void waypointMissionStart() {
                // The start command is sent only if the presenter's check passes; with camera
                // action 1 the media mode is switched to timelapse first, so the mode is set
                // before the mission begins.
                if (mRequestManager.checkStartWaypoint()) {
                    if (waypointSetView.getCameraAction() == 1) {
                        mRequestManager.switchMediaModeToTimlapse(waypointSetView.getTimelapse());
                    }
                    mRequestManager.sendStartWaypointMissionCmd();
                }

            }

            @Override
            public void waypointCurDataChange(WaypointAdvanceDataBean waypointAdvanceDataBean, int selectModel) {
                mRequestManager.setCurWaypointDataChange(waypointAdvanceDataBean, selectModel);
            }

            @Override
            public void showLastWaypointData() {
                mRequestManager.showNextWaypointData();
            }

            @Override
            public void showPrevWaypointData() {
                mRequestManager.showPrevWaypointData();
            }

            @Override
            public void onTimelapseIntervalChanged(PhotoTimelapseInterval interval) {
                mRequestManager.setWaypointTimelapseInterval(interval);
            }
        });

        waypointSingleSelectView.setListener(new WaypointSingleSelectView.WaypointSingleSelectListener() {
            @Override
            public void onCurSelectWaypointDelete() {
                mRequestManager.deleteCurSelectWaypoint();
            }

            @Override
            public void onPrevWaypointSelect() {
                mRequestManager.showPrevWaypointData();
            }

            @Override
            public void onNextWaypointSelect() {
                mRequestManager.showNextWaypointData();
            }

            @Override
            public void onCurWaypointDataChange(WaypointAdvanceDataBean data, int index) {
                mRequestManager.setCurWaypointDataChange(data, index);
            }

            // Order matters: the current marker icon is updated, the selection is cleared, and
            // only then the set panel is shown again.
            @Override
            public void onOkClick() {
                mRequestManager.updateCurWaypointIcon();
                mRequestManager.clearJustSelectWaypoint();
                showWaypointSetView();
            }
        });

        waypointNoviceFirstPointView.setListener(new WaypointNoviceFirstPointView.WaypointNoviceFirstPointListener() {
            @Override
            public void onPointSetConfirm() {
                // Adding uses the drone's own position and returns whether it worked; on success
                // the panel shows its success state, and after 100 ms the add-point panel replaces
                // it. The view's handler exists only while the view is attached, which holds here
                // because the click came from it.
                boolean result = mRequestManager.addWaypointUseDroneLocation();
                if (result) {
                    waypointNoviceFirstPointView.showSuccessView();
                    waypointNoviceFirstPointView.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showWaypointNoviceAddPointView();
                        }
                    }, 100);
                }
            }

            @Override
            public void onAdvanceConfirm() {
                // Fetches the file list, shrinks the camera window and opens the load panel,
                // unless antiClick rejects the click as a repeat.
                if (antiClick.check(TAG)) {
                    return;
                }
                mRequestManager.fetchWaypointFileLists();
                onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHRINK);
                showWaypointLoadView();

            }
        });

        waypointNoviceAddPointView.setListener(new WaypointNoviceAddPointView.WaypointNoviceAddPointViewListener() {
            @Override
            public void onBackConfirm() {
                // Clears every waypoint before going back; the first-point panel then seeds fresh
                // default advance data.
                mRequestManager.clearWaypoints();
                showWaypointNoviceFirstPointView();
            }

            @Override
            public void onAddWaypoint() {
                boolean result = mRequestManager.addWaypointUseDroneLocation();
                if (result) {
                    waypointNoviceAddPointView.showSuccessView();
                    // The success state is reset after 100 ms so the panel is ready for the next
                    // add; the panel itself is not replaced.
                    waypointNoviceAddPointView.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waypointNoviceAddPointView.resetSuccessView();
                        }
                    }, 100);

                }
            }

            @Override
            public void onDeleteWaypoint() {
                mRequestManager.waypointDelete();
            }

            @Override
            public void onMissionStart() {
                // The novice start skips the timelapse switch done in waypointMissionStart and
                // sends the start command only if the presenter's check passes.
                if (mRequestManager.checkStartWaypoint()) {
                    mRequestManager.sendStartWaypointMissionCmd();
                }
            }

            @Override
            public void onSave() {
                showSaveWaypointDialog();
            }
        });

        waypointLoadView.setWaypointLoadViewListener(new WaypointLoadView.WaypointLoadViewListener() {
            @Override
            public void exitClick() {
                mRequestManager.clearWaypoints();
                showWaypointCreateOrLoadView();
            }

            @Override
            public void editClick(View view) {
                showEditSelectDialog(view);

            }

            @Override
            public void onBackConfirm() {
                // Returns to the novice first-point panel and hides the camera window; a repeated
                // click within antiClick's window is ignored.
                if (antiClick.check(TAG)) {
                    return;
                }
                showWaypointNoviceFirstPointView();
                if (onMissionListener != null) {
                    onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.HIDE);
                }

            }

            @Override
            public void onItemEditClick(String fileName) {
                // The set panel is shown first, so when no waypoints exist yet its advance data is
                // pushed before the chosen file is drawn on the map.
                showWaypointSetView();
                onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHRINK);
                mRequestManager.showWaypointFileOnMap(fileName);
                mRequestManager.enableWaypointPointOnMap(true);
            }

            @Override
            public void onItemLongClick() {
                showWaypointSelectView();
            }

            @Override
            public void onItemNameEditClick(String name) {
                showWaypointNameChangeDialog(name);
            }

            @Override
            public void onItemDeleteClick(String fileName) {
                mRequestManager.deleteWaypointFile(fileName);
            }

            @Override
            public void deleteSelectFile(List<String> stringList) {
                // Each file is deleted with its own call, in list order; one failure does not stop
                // the loop.
                for (String fileName : stringList) {
                    mRequestManager.deleteWaypointFile(fileName);
                }
            }

            @Override
            public void onCreateNewWaypointConfirm() {
                // The reused set panel is reset so a new mission does not inherit the last one's
                // values.
                waypointSetView.resetView();
                showWaypointSetView();
                // When connected, the camera window is shrunk so the live view stays large;
                // otherwise the map window is shrunk. No call is made without a mission listener.
                if (onMissionListener != null && isConnect) {
                    onMissionListener.onSwitchInterceptState(InterceptState.CAMERA, WindowStatus.SHRINK);
                } else if (onMissionListener != null) {
                    onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHRINK);
                }
            }
        });

        waypointNoviceExecuteView.setListener(new WaypointNoviceExecuteView.WaypointNoviceExecuteViewListener() {
            @Override
            public void pauseClick() {
                // The button toggles on the current fly mode: WAYPOINT_MODE sends pause,
                // WAYPOINT_MODE_HOLD sends resume, and any other mode or a null mode does nothing.
                if (mRequestManager.getFlymode() == null) {
                    return;
                }
                if (mRequestManager.getFlymode().equals(FlyMode.WAYPOINT_MODE)) {
                    mRequestManager.sendPauseWaypointCmd();
                } else if (mRequestManager.getFlymode().equals(FlyMode.WAYPOINT_MODE_HOLD)) {
                    mRequestManager.sendResumeWaypointMission();
                }
            }

            @Override
            public void exitClick() {
                if (mRequestManager != null) {
                    mRequestManager.sendExitWaypointCmd();
                }
            }
        });

        waypointCreateOrLoadView.setWaypointCreateOrLoadListener(new WaypointCreateOrLoadView.WaypointCreateOrLoadListener() {

            @Override
            public void exitClick() {
                exitFragment();
            }

            @Override
            public void createClick() {
                showWaypointSetView();
            }

            @Override
            public void loadClick() {
                showWaypointLoadView();
            }
        });

        waypointSelectView.setWaypointSelectViewListener(new WaypointSelectView.WaypointSelectViewListener() {
            @Override
            public void leftClick(List<String> stringList) {
                // The chosen files are deleted one by one, and this panel stays on screen
                // afterwards.
                for (String file : stringList) {
                    mRequestManager.deleteWaypointFile(file);
                }

            }

            @Override
            public void rightClick() {
                showWaypointLoadView();
            }

            @Override
            public void backToWaypointLoadView() {
                showWaypointLoadView();
            }
        });

        return rootView;
    }

    /**
     * Opens a one-item drop-down anchored to the clicked icon's parent, sized to the bounds of a
     * drawable; choosing item 0 opens the file select panel. The clicked view must be an
     * ImageView, since it is cast to change its icon, which stays in the on state until the box is
     * dismissed.
     */
    private void showEditSelectDialog(View view) {
        List<String> selectData = new ArrayList<>();
        selectData.add(ResourcesUtils.getString(R.string.waypoint_edit_txt));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, BitmapFactory reads only outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.mission_waypoint_edit_dialog, options);
        int selectBoxWidth = options.outWidth;
        int selectBoxHeight = options.outHeight;
        IxtetoDropDownSelectBox editSelectBox =
            new IxtetoDropDownSelectBox(getActivity(), (View) view.getParent(), selectData, -1,
                selectBoxWidth, selectBoxHeight);
        editSelectBox.showDialog();
        ((ImageView) view).setImageResource(R.mipmap.mission_waypoint_edit_on);
        editSelectBox.setOnItemSelectListener(new IxtetoDropDownSelectBox.OnSelectBoxItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only position 0 exists in selectData; the box is dismissed after any click.
                if (position == 0) {
                    showWaypointSelectView();
                }
                editSelectBox.dismiss();
            }

        });

        editSelectBox.setDialogDismissListener(new IxtetoDropDownSelectBox.OnDialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                ((ImageView) view).setImageResource(R.mipmap.mission_waypoint_edit_off);
            }
        });
    }

    /**
     * The guidance popup is shown only while the fragment has a view; when the user finishes it,
     * the novice first-point panel opens.
     */
    private void showWaypointGuidanceView(Context context, RemoteControllerCommandStickMode stickMode) {
        MissionGuidancePopWindow guidancePopWindow =
            new MissionGuidancePopWindow(ModuleType.WAYPOINT, context, stickMode);
        if (getView() != null) {
            guidancePopWindow.showAtLocation(getView().getRootView(), Gravity.CENTER, 0, 0);
        }
        guidancePopWindow.setOnMissionGuidanceListener(this::showWaypointNoviceFirstPointView);
    }

    private void showWaypointNoviceExecuteView() {
        waypointExecuted = true;
        containerView.removeAllViews();
        // Undoes the clickability that the empty click listener gave the container, so touches
        // reach the views beneath while the mission runs; no other show method makes it clickable
        // again.
        containerView.setClickable(false);
        containerView.addView(waypointNoviceExecuteView);
        if (mRequestManager != null) {
            mRequestManager.enableWaypointAddListener(false);
            mRequestManager.enableWaypointDragListener(false);
        }

    }

    private void showWaypointNoviceFirstPointView() {
        containerView.removeAllViews();
        waypointNoviceFirstPointView.resetSuccessView();
        containerView.addView(waypointNoviceFirstPointView);
        // Each entry into novice mode seeds defaults of avoidance 0, finish type 1, heading 1 and
        // the default speed, sent as index 1, and leaves advanced editing.
        WaypointAdvanceDataBean waypointAdvanceDataBean = new WaypointAdvanceDataBean();
        waypointAdvanceDataBean.setAvoidance(0);
        waypointAdvanceDataBean.setFinishType(1);
        waypointAdvanceDataBean.setHeading(1);
        waypointAdvanceDataBean.setSpeed(MissionConstant.getWaypointSpeedDefault());
        mRequestManager.setCurWaypointDataChange(waypointAdvanceDataBean, 1);
        isWaypointAdvancedEditing = false;
    }

    private void showWaypointCreateOrLoadView() {
        containerView.removeAllViews();
        containerView.addView(waypointCreateOrLoadView);
    }

    /**
     * Rename dialog: Done starts disabled with the tip visible, and is re-checked only when the
     * keyboard's done, go or send action or Enter is used, not on each keystroke. On OK, an
     * unchanged name just closes the dialog; otherwise the rename result shows a toast and, on
     * success, the list is fetched again.
     */
    private void showWaypointNameChangeDialog(String name) {
        NotificationDialog notificationDialog = new NotificationDialog(getActivity(), R.layout.dialog_waypoint_save);
        TextView title = notificationDialog.getContentView(R.id.gs_fly_point_save_info_tv);
        TextView saveNameSameTip = notificationDialog.getContentView(R.id.file_name_same_tip_tv);
        View doneBtn = notificationDialog.getContentView(R.id.tv_ok);
        // An alpha of 0.3 marks the button as disabled, and 1 marks it as enabled; the same pair
        // is used in both dialogs.
        doneBtn.setAlpha(0.3f);
        doneBtn.setEnabled(false);
        saveNameSameTip.setVisibility(View.VISIBLE);
        title.setText(R.string.re_name_waypoints);
        notificationDialog.setNeedFocusable();
        EditText nameEdt = notificationDialog.getContentView(R.id.gs_fly_point_save_name);
        nameEdt.setFilters(new InputFilter[]{new EditTextInhibitInputFilter()});
        nameEdt.setText(name);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        // Puts the cursor after the existing name so the user can edit from the end.
        nameEdt.setSelection(nameEdt.getText().toString().length());
        nameEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the three IME actions or for an Enter key-down; the Enter key-up is
                // ignored so one press is checked once.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND || (event
                    != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        String saveName = v.getText().toString().trim();
                        boolean sameFlag = mRequestManager.checkWaypointFileSameName(saveName);
                        // The name is trimmed before checking, so a name of only spaces counts as
                        // empty. Example: "  trip  " is checked as "trip", and it enables Done
                        // only if no file already has that name.
                        if (!sameFlag && !saveName.equals("")) {
                            doneBtn.setAlpha(1f);
                            doneBtn.setEnabled(true);
                            saveNameSameTip.setVisibility(View.INVISIBLE);
                        } else {
                            // An empty name keeps Done disabled but hides the duplicate tip; a
                            // non-empty name that already exists shows the tip.
                            if (saveName.isEmpty() || saveName.equals("")) {
                                doneBtn.setAlpha(0.3f);
                                doneBtn.setEnabled(false);
                                saveNameSameTip.setVisibility(View.INVISIBLE);
                            } else {
                                saveNameSameTip.setVisibility(View.VISIBLE);
                                doneBtn.setAlpha(0.3f);
                                doneBtn.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // of the key still runs.
                return false;
            }
        });
        notificationDialog.show();
        notificationDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDialog.dismissDialog();
                hideBar();
            }
        });
        notificationDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unchanged check compares the raw text with the original name, so only an
                // exact match skips the rename.
                if (mRequestManager == null || name.equals(nameEdt.getText().toString())) {
                    notificationDialog.dismissDialog();
                    hideBar();
                    return;
                }
                // The original and new names go to the presenter, which returns whether the rename
                // worked; the dialog closes either way.
                boolean ret = mRequestManager.saveWaypointFileName(name, nameEdt.getText().toString());
                if (ret) {
                    showCenterToast(ResourcesUtils.getString(R.string.re_name_waypoints_success), ToastBeanIcon.ICON_SUCCESS);
                    mRequestManager.fetchWaypointFileLists();
                } else {
                    showCenterToast(ResourcesUtils.getString(R.string.re_name_waypoints_fail), ToastBeanIcon.ICON_FAIL);
                }
                notificationDialog.dismissDialog();
                hideBar();
            }
        });
    }

    private void showWaypointNoviceAddPointView() {
        containerView.removeAllViews();
        containerView.addView(waypointNoviceAddPointView);
    }

    private void showWaypointLoadView() {
        containerView.removeAllViews();
        containerView.addView(waypointLoadView);
        mRequestManager.fetchWaypointFileLists();
    }

    /**
     * Save dialog: it is stored in the field so waypointFileSaved can close it. Done starts
     * disabled and is enabled once a non-empty, non-duplicate name is entered, either by typing or
     * by a keyboard action.
     */
    private void showSaveWaypointDialog() {
        notificationDialog = new NotificationDialog(getActivity(), R.layout.dialog_waypoint_save);
        notificationDialog.setTitleType(NotificationDialog.NotificationDialogType.Note);
        notificationDialog.show();
        notificationDialog.setNeedFocusable();
        View doneBtn = notificationDialog.getContentView(R.id.tv_ok);
        doneBtn.setAlpha(0.3f);
        doneBtn.setEnabled(false);
        View saveNameSameTip = notificationDialog.getContentView(R.id.file_name_same_tip_tv);
        notificationDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDialog.dismissDialog();
                hideBar();
            }
        });
        // The waypoint file list is fetched again each time the save dialog opens.
        mRequestManager.fetchWaypointFileLists();
        EditText nameEdt = notificationDialog.getContentView(R.id.gs_fly_point_save_name);
        nameEdt.setFilters(new InputFilter[]{new EditTextInhibitInputFilter()});
        nameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String saveName = nameEdt.getText().toString().trim();
                try {
                    // Typing re-checks only while Done is disabled; once it is enabled, later
                    // edits are checked only by the editor action listener. Unlike the rename
                    // dialog, an empty name here shows the tip too.
                    if (!doneBtn.isEnabled()) {
                        boolean sameFlag = mRequestManager.checkWaypointFileSameName(saveName);
                        if (!sameFlag && !saveName.equals("")) {
                            doneBtn.setAlpha(1f);
                            doneBtn.setEnabled(true);
                            saveNameSameTip.setVisibility(View.INVISIBLE);
                        } else {
                            saveNameSameTip.setVisibility(View.VISIBLE);
                            doneBtn.setAlpha(0.3f);
                            doneBtn.setEnabled(false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        nameEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND || (event
                    != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    try {
                        String saveName = v.getText().toString().trim();
                        boolean sameFlag = mRequestManager.checkWaypointFileSameName(saveName);
                        // Same check as in the rename dialog, except that an empty name also shows
                        // the tip.
                        if (!sameFlag && !saveName.equals("")) {
                            doneBtn.setAlpha(1f);
                            doneBtn.setEnabled(true);
                            saveNameSameTip.setVisibility(View.INVISIBLE);
                        } else {
                            saveNameSameTip.setVisibility(View.VISIBLE);
                            doneBtn.setAlpha(0.3f);
                            doneBtn.setEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        notificationDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is saved under the typed text; success is reported later through
                // waypointFileSaved, which also dismisses the dialog if it is still showing.
                mRequestManager.saveWaypointFile(nameEdt.getText().toString());
                notificationDialog.dismissDialog();
                hideBar();
            }
        });
    }

    private void showWaypointExecuteView() {
        waypointExecuted = true;
        containerView.removeAllViews();
        containerView.addView(waypointExecuteView);
    }

    /**
     * Opens the advanced set panel. With no waypoints yet, the panel's advance data becomes the
     * presenter's default; then the limit circle, marker clicks and dragging are turned on and
     * advanced editing begins.
     */
    @Override
    public void showWaypointSetView() {
        containerView.removeAllViews();
        containerView.addView(waypointSetView);
        // Seeding happens only at zero waypoints, so existing points keep their own data.
        if (mRequestManager.getTotalWaypointNum() == 0) {
            mRequestManager.setWaypointAdvanceData(waypointSetView.getAdvacneData());
        }
        mRequestManager.setWaypointLimiteCircle(true);
        mRequestManager.enableWaypointMarkerClick(true);
        mRequestManager.enableWaypointDragListener(true);
        isWaypointAdvancedEditing = true;
        waypointSetView.resetViewBaseConnectState(isConnect);
        // Camera action 1 switches the media mode to timelapse each time the panel is shown, not
        // only at mission start.
        if (waypointSetView.getCameraAction() == 1) {
            mRequestManager.switchMediaModeToTimlapse(waypointSetView.getTimelapse());
        }
    }

    /**
     * Picks the first panel once per view creation. An "Execute" argument of true opens the novice
     * execute panel and shows the map; otherwise the novice first-point panel opens, preceded by
     * the guidance popup unless the stored preference is true.
     */
    @Override
    public void getRemoteStickMode(RemoteControllerCommandStickMode stickMode) {
        if (createViewFlag) {
            // The preference defaults to false, so on first use the guidance popup appears and the
            // first-point panel opens when the popup finishes.
            boolean show = SharedPreferencesStore.getBoolean("setting_config", "sp_mission_waypoint_guidance_do_not_show", false);
            if (!show) {
                if (getArguments() != null && getArguments().getBoolean("Execute")) {
                    showWaypointNoviceExecuteView();
                    onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHOW);
                } else {
                    showWaypointGuidanceView(getContext(), stickMode);
                }
            } else {
                if (getArguments() != null && getArguments().getBoolean("Execute")) {
                    showWaypointNoviceExecuteView();
                    onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHOW);
                } else {
                    showWaypointNoviceFirstPointView();
                }
            }
            createViewFlag = false;
        }
    }

    /**
     * Forwards the hardware A button to whichever novice panel is shown; the two checks are
     * independent, and nothing happens when neither panel is shown.
     */
    @Override
    public void clickBtnA() {
        if (waypointNoviceFirstPointView.isShown()) {
            waypointNoviceFirstPointView.clickBtnA();
        }
        if (waypointNoviceAddPointView.isShown()) {
            waypointNoviceAddPointView.clickBtnA();
        }

    }

    /**
     * The B button is handled only by the add-point panel.
     */
    @Override
    public void clickBtnB() {
        if (waypointNoviceAddPointView.isShown()) {
            waypointNoviceAddPointView.clickBtnB();
        }
    }

    /**
     * Converts the flight controller's altitude and speed limits into display units, caps them at
     * the mission maxima, and passes whole-number limits to the edit fields; defaults and the
     * presenter's limit are updated too.
     */
    @Override
    public void updateFlycontrolLimit(Float altitude, Float distance, Float speed) {
        // If any of the three limits is missing, nothing is updated.
        if (altitude == null || distance == null || speed == null) {
            return;
        }
        boolean isEn = TransformUtils.isEnUnit();
        // Altitude is converted to feet only in English units; otherwise it stays in meters.
        Float altitudeLimit = isEn ? (float) TransformUtils.meter2feet(altitude, 0) : altitude;
        int unitType = TransformUtils.getUnitFlag();
        // Convert the speed limit from m/s into the current display unit
        Float speedLimit = speed;
        // Unit flag 0 converts to km/h, 2 converts to mph, and any other flag keeps m/s. Example:
        // 15 m/s under flag 0 becomes about 54 km/h, which is then compared with the maximum.
        switch (unitType) {
            case 0:
                speedLimit = (float) TransformUtils.mps2kmph(speed, 0);
                break;
            case 2:
                speedLimit = (float) TransformUtils.mps2mph(speed, 0);
                break;
            default:
                break;

        }
        // Caps are applied after conversion, so the maxima are compared in display units.
        if (speedLimit > MissionConstant.getWaypointSpeedLimitMax()) {
            speedLimit = (float) MissionConstant.getWaypointSpeedLimitMax();
        }
        if (altitudeLimit > MissionConstant.getWaypointAltitudeLimitMax()) {
            altitudeLimit = (float) MissionConstant.getWaypointAltitudeLimitMax();
        }
        if (waypointSingleSelectView != null) {
            // intValue truncates rather than rounds, so a limit of 54.7 becomes 54 in the edit
            // filters.
            waypointSingleSelectView.setEditTextFilter(altitudeLimit.intValue(), speedLimit.intValue());
        }
        if (waypointAllSelectView != null) {
            waypointAllSelectView.setEditTextFliter(altitudeLimit.intValue(), speedLimit.intValue());
        }
        if (waypointSetView != null) {
            // A default altitude is lowered only when the limit falls below it; it is never raised
            // here.
            if (altitudeLimit < MissionConstant.getWaypointDefaultAltitude()) {
                waypointSetView.setDefaultAltitudeValue(altitudeLimit.intValue());
            }
        }
        if (waypointAllSelectView != null) {
            if (altitudeLimit < MissionConstant.getWaypointDefaultAltitude()) {
                waypointAllSelectView.setDefaultAltitudeValue(altitudeLimit.intValue());

            }
        }
        if (mRequestManager != null) {
            mRequestManager.setWaypointLimit(altitudeLimit, speedLimit);
        }
    }

    /**
     * A toast appears only on success; the dialog is dismissed and the system bars hidden whatever
     * the result.
     */
    @Override
    public void waypointFileSaved(boolean result) {

        if (result) {
            showCenterToast(ResourcesUtils.getString(R.string.waypoint_name_save_success), ToastBeanIcon.ICON_SUCCESS);
        }

        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismissDialog();
        }
        hideBar();

    }

    /**
     * A new dialog is created on each call; the hide method dismisses only the most recent one.
     */
    @Override
    public void showWaypointStartLoadingDialog(int number) {
        waypointLoadingDialog = new WaypointLoadingDialog(getActivity(), number);
        waypointLoadingDialog.showDialog();
    }

    @Override
    public void hideWaypointStartLoadingDialog() {
        if (waypointLoadingDialog != null) {
            waypointLoadingDialog.dismissDialog();
        }
    }

    @Override
    public void setCreateWaypointByClick() {
        waypointSetView.setCreateWaypointByClick();
    }

    @Override
    public void onVisualWarningUpdate(VisualWarningInfo visualWarningInfo) {

    }

    /**
     * True only for landing and the six return-home modes listed; a null mode gives false.
     */
    public boolean isGoHome(FlyMode curFlyMode) {
        return curFlyMode != null && (curFlyMode == FlyMode.LANDING || curFlyMode == FlyMode.NORMAL_GO_HOME
            || curFlyMode == FlyMode.GO_HOME_HOVER || curFlyMode == FlyMode.EXCEED_RANGE_GO_HOME
            || curFlyMode == FlyMode.LOW_BATTERY_GO_HOME || curFlyMode == FlyMode.MISSION_GO_HOME
            || curFlyMode == FlyMode.RC_LOST_GO_HOME);
    }

    /**
     * Calls are ignored outside advanced editing, so novice mode never shows the single-select
     * panel.
     */
    @Override
    public void showWaypointSingleSelectView() {
        if (isWaypointAdvancedEditing()) {
            containerView.removeAllViews();
            containerView.addView(waypointSingleSelectView);
            waypointSingleSelectView.setHeadViewVisbility(waypointSetView.isNeedShowHeading());
        }
    }

    @Override
    public void showWaypointSingleSelectData(final WaypointAdvanceDataBean advanceDataBean, int index) {
        // The panel gets both the bean's own waypoint index and the index passed by the presenter.
        waypointSingleSelectView.setCurWaypointNum(advanceDataBean.getWaypointIndex(), index);
        waypointSingleSelectView.showCurSelectWaypointData(advanceDataBean);
    }

    /**
     * Fills the panel from the cached file list; if no list has arrived yet, the panel keeps
     * whatever it showed before.
     */
    private void showWaypointSelectView() {
        containerView.removeAllViews();
        containerView.addView(waypointSelectView);
        if (missionFileBeans != null) {
            waypointSelectView.showWaypointFileLists(missionFileBeans);
        }
    }

    /**
     * Each resume re-fetches the remote control mode and the flight limits, re-enables the map
     * listeners, and refreshes the connection state.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRequestManager.fetchRemoteControlMode();
        // The limit is cleared before the new limits are fetched.
        mRequestManager.setWaypointLimit(null, null);
        mRequestManager.fetchFlycontrolLimit();
        // Execution data is downloaded only for an "Execute" start, only once, and only when the
        // stored option is 0; the option defaults to 1.
        if (getArguments() != null && getArguments().getBoolean("Execute")) {
            if (!isAlreadyDownload) {
                int option = SharedPreferencesStore.getInt("setting_config", "sp_execute_mission_type", 1);
                if (option == 0) {
                    if (onMissionListener != null) {
                        onMissionListener.onSwitchInterceptState(InterceptState.MAP, WindowStatus.SHOW);
                    }
                    mRequestManager.fetchExecuteWaypointData();
                    isAlreadyDownload = true;
                }
            }
        }
        mRequestManager.setWaypointLimiteCircle(true);
        mRequestManager.enableWaypointAddListener(true);
        mRequestManager.setWaypointsListener();
        // If the link is down while a mission is marked as executed, the exit listener runs; it
        // acts only if a mode enter was seen earlier.
        isConnect = mRequestManager.fetchConnectState();
        if (!isConnect) {
            if (isWaypointExecuted()) {
                if (waypointExitListener != null) {
                    waypointExitListener.exitWaypoint();
                }
            }
        }
    }

    /**
     * Keeps the attached activity; onDetach clears it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    /**
     * The advanced set panel and the novice add-point panel both show the count and total
     * distance, so either stays current when it is shown again.
     */
    @Override
    public void showOnWaypointsChange(int waypointNum, int totalDis) {
        waypointSetView.setWaypointNum(waypointNum);
        waypointSetView.setWaypointTotalDistance(totalDis);
        waypointNoviceAddPointView.showTotalWaypointInfo(waypointNum, totalDis);
        waypointNoviceAddPointView.showTotalWaypointDistance(totalDis);
    }

    public boolean isWaypointExecuted() {
        return waypointExecuted;
    }

    public void sendExitWaypointCmd() {
        if (mRequestManager != null) {
            mRequestManager.sendExitWaypointCmd();
        }
    }

    /**
     * Shared teardown: clears the executed flag, removes the limit circle and waypoints, turns off
     * every map input and the warning text, and then reports the exit to the mission listener.
     */
    private void exitFragment() {
        waypointExecuted = false;
        if (mRequestManager != null) {
            mRequestManager.setWaypointLimiteCircle(false);
            mRequestManager.clearLimitCircle();
            mRequestManager.clearWaypoints();
            mRequestManager.enableWaypointPointOnMap(false);
            mRequestManager.enableWaypointGestureView(false);
            mRequestManager.enableWaypointMarkerClick(false);
            mRequestManager.enableWaypointAddListener(false);
            mRequestManager.showOrHideWarnInfoText(false, "");
        }
        // Dropping the listener makes later mode-enter and mode-exit notifications do nothing
        // until startWaypointExitListener runs again.
        waypointExitListener = null;
        if (onMissionListener != null) {
            onMissionListener.onMissionExit();
        }
    }

    /**
     * Opens the all-select panel with the projected marker count and seeds its data. With no
     * waypoints, the panel's own bean is used; otherwise the data of the last waypoint is used, or
     * the panel's bean when the presenter has none.
     */
    @Override
    public void showWaypointAllSelectView(final int temPin) {
        waypointAllSelectView.setProjectMarkerNum(temPin);
        containerView.removeAllViews();
        containerView.addView(waypointAllSelectView);
        final int num = mRequestManager.getTotalWaypointNum();
        if (num == 0) {
            mRequestManager.setWaypointProjectDataChange(waypointAllSelectView.getWaypointAdvanceDataBean());
        } else {
            // The last waypoint's index is num - 1; example: with 3 waypoints, index 2 is read.
            WaypointAdvanceDataBean data = mRequestManager.getSelectWaypointAdvanceDataBean(num - 1);
            if (data == null) {
                data = waypointAllSelectView.getWaypointAdvanceDataBean();
            }
            if (waypointAllSelectView != null) {
                waypointAllSelectView.updateWaypointAdvanceBean(data);
            }
            mRequestManager.setWaypointProjectDataChange(data);

        }
        mRequestManager.enableWaypointGestureView(false);
        waypointAllSelectView.setHeadViewVisbility(waypointSetView.isNeedShowHeading());
    }

    /**
     * The list is cached for the select panel before the load panel shows it.
     */
    @Override
    public void showWaypointFileLists(List<MissionFileBean> missionFileBeans) {
        this.missionFileBeans = missionFileBeans;
        waypointLoadView.showWaypointFileLists(missionFileBeans);
    }

    @Override
    public void showExecuteWaypointData(int curWaypointNum, int totalWaypointNum) {
        waypointExecuteView.showExecuteWaypointData(curWaypointNum, totalWaypointNum);
    }

    /**
     * A bean with a positive total updates the add-point panel's info. A null bean outside
     * advanced editing returns to the novice first-point panel, which resets the default data.
     */
    @Override
    public void showWaypointData(WaypointAdvanceDataBean advanceDataBean, int totalIndex) {
        if (advanceDataBean != null) {
            if (totalIndex > 0) {
                waypointNoviceAddPointView.showTotalWaypointInfo(advanceDataBean.getWaypointIndex(), totalIndex);
            }
        } else {
            if (!isWaypointAdvancedEditing()) {
                showWaypointNoviceFirstPointView();
            }
        }
    }

    @Override
    public void showWaypointFileData(WaypointFileBean fileBean) {
        if (waypointSetView != null) {
            waypointSetView.showWaypointFileData(fileBean);
        }
    }

    @Override
    public void showWaypointFileData(WaypointFileBeanV2 waypointFileBean) {

        if (waypointSetView != null) {
            waypointSetView.showWaypointFileData(waypointFileBean);
            // Camera action 0 or 1 sets the camera action and the timelapse drop's visibility;
            // action 1 also fills the drop with the timelapse value as text. Any other action
            // leaves those controls as they were.
            switch (waypointFileBean.getData().getCameraAction()) {
                case 0:
                    waypointSetView.setCameraAction(0);
                    waypointSetView.setTimelapseDropVisible(8);
                    break;
                case 1:
                    waypointSetView.setCameraAction(1);
                    String timeLapse = waypointFileBean.getData().getTimelapse() + "";
                    waypointSetView.setTimelapseDropVisible(0);
                    waypointSetView.updateTimelapseDropView(timeLapse);
                    break;
            }
        }

    }

    /**
     * Mode enter and exit go through the exit listener and are ignored while it is null; a
     * measurement unit change makes every panel restore its values in the new unit.
     */
    @Override
    public void receiveNotification(NotificationType type, Object object) {
        switch (type) {
            case AIRCRAFT_WAYPOINT_MODE_ENTER:
                if (waypointExitListener != null) {
                    waypointExitListener.enterWaypoint();
                }
                break;
            // Timelapse photos are stopped before the exit runs, and only when a listener exists.
            case AIRCRAFT_WAYPOINT_MODE_EXIT:
                if (waypointExitListener != null) {
                    mRequestManager.stopTimelapsePhoto();
                    waypointExitListener.exitWaypoint();
                }
                break;
            // Each panel converts its stored values, then the markers are restored and the limits
            // fetched again so that they come back in the new unit.
            case MEASUREMENT_UNIT_CHANGE:
                if (waypointNoviceAddPointView != null) {
                    waypointNoviceAddPointView.restoreDataBaseUnitChange();
                }
                if (waypointSetView != null) {
                    waypointSetView.restoreDataBaseUnitChange();
                }
                if (waypointSingleSelectView != null) {
                    waypointSingleSelectView.restoreAltitudeDataBaseUnitChange();
                    waypointSingleSelectView.restoreSpeedDataBaseUnitChange();
                }
                if (waypointAllSelectView != null) {
                    waypointAllSelectView.restoreAltitudeDataBaseUnitChange();
                    waypointAllSelectView.restoreSpeedDataBaseUnitChange();
                }
                if (mRequestManager != null) {
                    // The marker restore gets false while the all-select panel is shown and true
                    // otherwise.
                    if (waypointAllSelectView.isShown()) {
                        mRequestManager.restoreWaypointMarkerBaseUnitChange(false);
                    } else {
                        mRequestManager.restoreWaypointMarkerBaseUnitChange(true);
                    }
                }
                if (mRequestManager != null) {
                    mRequestManager.fetchFlycontrolLimit();
                }
                break;
        }
    }


    /**
     * Every stop clears the waypoints and turns off the map inputs like exitFragment, but it
     * leaves the exit listener in place and does not notify the mission listener.
     */
    @Override
    public void onStop() {
        super.onStop();
        mRequestManager.setWaypointLimiteCircle(false);
        mRequestManager.clearLimitCircle();
        mRequestManager.clearWaypoints();
        mRequestManager.enableWaypointPointOnMap(false);
        mRequestManager.enableWaypointGestureView(false);
        mRequestManager.enableWaypointMarkerClick(false);
        mRequestManager.enableWaypointAddListener(false);
    }

    /**
     * Null until startWaypointExitListener runs, and set back to null by exitFragment; while it is
     * null, mode notifications are ignored.
     */
    private WaypointExitListener waypointExitListener;

    /**
     * Installs a new listener with its own entered flag. Enter marks the mode at once and, if no
     * mission is shown, builds the execute panel on the UI thread. Exit acts only after an enter,
     * so an exit without an enter does nothing.
     */
    @Override
    public void startWaypointExitListener() {
        waypointExitListener = new WaypointExitListener() {

            // Set on the calling thread in enterWaypoint but read and cleared on the UI thread in
            // exitWaypoint.
            public boolean isEnterWaypoint;

            @Override
            public void enterWaypoint() {
                isEnterWaypoint = true;
                // The executed flag is checked before posting and again inside the Runnable,
                // because another post may show the execute panel in between; with no activity
                // attached, nothing is posted.
                if (!isWaypointExecuted()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the execute panel, draws the mission's waypoints and turns
                                // off every map editing input so the route cannot change in
                                // flight.
                                if (!isWaypointExecuted()) {
                                    if (onMissionListener != null) {
                                        onMissionListener.onMissionStart();
                                    }
                                    showWaypointNoviceExecuteView();
                                    mRequestManager.showExecuteWaypoints();
                                    mRequestManager.enableWaypointGestureView(false);
                                    mRequestManager.enableWaypointAddListener(false);
                                    mRequestManager.enableWaypointMarkerClick(false);
                                    mRequestManager.enableWaypointPointOnMap(false);
                                    mRequestManager.enableWaypointDragListener(false);

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public boolean isEnterWaypoint() {
                return isEnterWaypoint;
            }

            // The exit is posted to the UI thread; when no activity is attached, it is skipped.
            @Override
            public void exitWaypoint() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only an exit after an enter clears both flags, closes the loading
                            // dialog and runs exitFragment, which also drops this listener.
                            if (isEnterWaypoint()) {
                                isEnterWaypoint = false;
                                waypointExecuted = false;
                                hideWaypointStartLoadingDialog();
                                exitFragment();
                            }
                        }
                    });
                }
            }

        };

    }

    /**
     * Called after each dialog closes to put the window back into full screen, with the navigation
     * bar hidden and sticky immersive mode on.
     */
    public void hideBar() {
        if (getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getActivity().getWindow().setAttributes(attrs);
    }

    /**
     * The execute panel always gets the new mode. Hold shows the pause tip, waypoint mode hides
     * it, and return home, landing or GPS flight hide it and stop timelapse photos; other modes
     * leave the warning as it was.
     */
    @Override
    public void onFlyModeUpdate(FlyMode curFlyMode) {
        waypointNoviceExecuteView.updateWaypointStatus(curFlyMode);
        switch (curFlyMode) {
            case WAYPOINT_MODE_HOLD:
                mRequestManager.showOrHideWarnInfoText(true, ResourcesUtils.getString(R.string.waypoint_pause_tips));
                break;
            case WAYPOINT_MODE:
                mRequestManager.showOrHideWarnInfoText(false, null);
                break;
            case MISSION_GO_HOME:
            case LANDING:
            case GPS_FLIGHT:
                mRequestManager.showOrHideWarnInfoText(false, null);
                mRequestManager.stopTimelapsePhoto();
                break;
        }
    }


    public boolean isWaypointAdvancedEditing() {
        return isWaypointAdvancedEditing;
    }

    @Override
    public void onEvoFlyControllerInfoUpdate(EvoFlyControllerInfo evoFlyControllerInfo) {

    }

    /**
     * An UNKNOWN product is ignored; otherwise the set panel is refreshed only if it is on screen,
     * and the flag is always set.
     */
    @Override
    public void connect(IxtetoProductType ixtetoProductType) {
        if (ixtetoProductType != IxtetoProductType.UNKNOWN) {
            if (waypointSetView != null && waypointSetView.isShown()) {
                waypointSetView.resetViewBaseConnectState(true);
            }
            isConnect = true;
        }
    }

    /**
     * The set panel is refreshed only if it is shown; the exit listener then ends a mission whose
     * enter it has already seen.
     */
    @Override
    public void disconnect() {

        if (waypointSetView != null && waypointSetView.isShown()) {
            waypointSetView.resetViewBaseConnectState(false);
        }
        isConnect = false;
        // exitWaypoint does nothing unless an enter came first, so a disconnect before any mission
        // does not close the screen.
        if (waypointExitListener != null) {
            waypointExitListener.exitWaypoint();
        }
    }

    /**
     * Implemented only by the anonymous class in startWaypointExitListener; isEnterWaypoint
     * reports whether an enter came after the last exit.
     */
    public interface WaypointExitListener {
        void enterWaypoint();

        void exitWaypoint();

        boolean isEnterWaypoint();
    }
}
