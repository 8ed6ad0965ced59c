/*
 * Shows the flight-mission home screen: a grid of six new-mission tiles and a list of saved tasks
 * under pinned headers, rebuilt whenever the presenter delivers task summaries through
 * updateTaskList. Tapping a tile, a saved task or the resume prompt ends in startMissionActivity,
 * which opens MissionEditActivity with the mission type, an optional task id and optional
 * breakpoint extras; the hasOpened flag allows one launch until onActivityResult clears it.
 * Importing a KML or KMZ file first needs storage permission, which builds the file dialog; the
 * chosen file and a user-picked mission type then go to ReceiveShareManager. When the presenter
 * reports an interrupted mission, one reusable dialog asks whether to resume it.
 */
package com.ixteto.modelb.view.newMission.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.newMission.home.adapter.MissionListAdapter;
import com.ixteto.modelb.view.newMission.home.adapter.PinnedHeaderItemDecoration;
import com.ixteto.modelb.view.newMission.home.adapter.TaskListMultiItem;
import com.ixteto.modelb.view.newMission.home.adapter.TaskListType;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.FileExtendFilter;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.FileSelectorView;
import com.ixteto.modelb.view.newMission.home.widget.fileselector.MissionSelectDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionListPresenter;
import com.ixteto.modelblib.util.IxtetoSizeUtils;
import com.ixteto.modelblib.util.DataTimeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;
import com.ixteto.util.log.IxtetoLog;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 飞行任务列表操作界面
 */
public class MissionListActivity extends MissionListBaseActivity<MissionListPresenter.MissionListActivityDataRequest>
        implements MissionListPresenter.MissionListActivityUi {
    /**
     * Request code for MissionEditActivity; onActivityResult only reacts to the "Exit" extra when
     * the result carries this code.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Mission types in the same order as the six creation tiles built in initRecyclerView, so a
     * tile position indexes straight into this array; position 4, for example, gives the
     * task-record type.
     */
    private static final MissionType[] MISSION_TYPES = {MissionType.MISSION_TYPE_WAYPOINT,
            MissionType.MISSION_TYPE_MAPPING_RECTANGLE,
            MissionType.MISSION_TYPE_MAPPING_POLYGON,
            MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY,
            MissionType.MISSION_TYPE_MAPPING_TASK_RECORD,
            MissionType.MISSION_TYPE_ANGLED_FLIGHT};


    @BindView(R.id.mission_list_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout mStickyHeaderLayout;

    private MissionListAdapter mMissionListAdapter;
    private Unbinder mUnbinder;
    /**
     * Created on the first breakpoint prompt and reused afterwards; its button listeners read
     * mBreakPointMissionInfo rather than a captured value.
     */
    private Dialog mBreakPointDialog;
    /**
     * The breakpoint mission the dialog currently acts on; each new prompt overwrites it before
     * the dialog is shown.
     */
    private BreakPointMissionInfo mBreakPointMissionInfo;

    private final int REQUEST_STORAGE = 100;
    /**
     * Records that the user pressed import before permission was granted, so the permission result
     * can open the file dialog straight away.
     */
    private boolean mImportBtnClicked;

    /**
     * Stays null until storage permission is held; onImportBtnClicked uses this null check to
     * decide between showing the dialog and asking for permission.
     */
    private AlertDialog mSelectFileDialog;

    /**
     * Holds the two group headers, "new mission" and "history task", rebuilt on each refresh.
     */
    private ArrayList<TaskListMultiItem> titleItems = new ArrayList<>();
    /**
     * Rows of the history group: a divider item first, then one item per saved task in
     * mTaskInfoList order.
     */
    private ArrayList<TaskListMultiItem> mModelItemList = new ArrayList<>();
    /**
     * Latest task summaries from the presenter; history child clicks look a task up here by child
     * position.
     */
    private List<SummaryTaskInfo> mTaskInfoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        mUnbinder = ButterKnife.bind(this);
        hideNavigationBar();

        initRecyclerView();
        // Checking at creation builds the import dialog early when permission is already held, so
        // the first import tap can show it immediately.
        checkStoragePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads saved tasks on every return to the foreground, so tasks created or changed in
        // the edit, search or list-edit screens appear without restarting this screen.
        mRequestManager.updateTaskList();
    }

    @Override
    protected void hideNavigationBar() {
        //隐藏虚拟按键
        WindowManager.LayoutParams configs = getWindow().getAttributes();

        // Applied to the window attributes; the base class calls this again on each resume because
        // the system can bring the bars back while the screen is away.
        configs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; //沉浸式

        getWindow().setAttributes(configs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields and the close-button listener; the null check
        // covers a destroy that happens before binding ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 初始化任务列表
     */
    private void initRecyclerView() {
        //Item标题列表
        initItemList();

        //新任务模型item列表
        ArrayList<TaskListMultiItem> newTaskModelItemList = new ArrayList<>();

        // The tile order here must match both MISSION_TYPES and the childPosition checks in the
        // group-0 click handler, because all three rely on the same index.
        newTaskModelItemList.add(new TaskListMultiItem(ResourcesUtils.getString(R.string.waypoint_fly),
                R.mipmap.mission_list_waypoint_fly, TaskListType.NEW_TASK_ITEM, R.drawable.bg_waypoint_fly));
        newTaskModelItemList.add(new TaskListMultiItem(ResourcesUtils.getString(R.string.rectangle_route),
                R.mipmap.mission_list_rectangle_route, TaskListType.NEW_TASK_ITEM, R.drawable.bg_rectangle_route));
        newTaskModelItemList.add(new TaskListMultiItem(ResourcesUtils.getString(R.string.polygon_route),
                R.mipmap.mission_list_polygon_route, TaskListType.NEW_TASK_ITEM, R.drawable.bg_polygon_route));
        newTaskModelItemList.add(new TaskListMultiItem(ResourcesUtils.getString(R.string.oblique_photography),
                R.mipmap.ic_oblique_photography, TaskListType.NEW_TASK_ITEM, R.drawable.bg_oblique_photography));
        newTaskModelItemList.add(new TaskListMultiItem(ResourcesUtils.getString(R.string.str_task_record),
                R.mipmap.ic_task_record, TaskListType.NEW_TASK_ITEM, R.drawable.bg_task_record));
        newTaskModelItemList.add(new TaskListMultiItem(ResourcesUtils.getString(R.string.str_angled_flight),
                R.mipmap.ic_task_angle_flight, TaskListType.NEW_TASK_ITEM, R.drawable.bg_task_angled_flight));

        // titleItems and mModelItemList already hold their entries at this point; at creation
        // mTaskInfoList is still empty, so the history group has only its divider until the first
        // update arrives.
        mMissionListAdapter = new MissionListAdapter(this, titleItems, mModelItemList, newTaskModelItemList);
        initAdapterListener();
        mRecyclerView.setAdapter(mMissionListAdapter);
        // Adds a 10dp left offset and a 12dp bottom offset to items; the dimensions are converted
        // from resources to pixels and truncated to int.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration();
        decoration.setLeftItemOffset((int) getResources().getDimension(R.dimen.common_10dp));
        decoration.setBottomItemOffset((int) getResources().getDimension(R.dimen.common_12dp));
        mRecyclerView.addItemDecoration(decoration);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 to 2 take all three columns; every later position takes one column,
                // so from position 3 on items sit three to a row, for example positions 3, 4 and 5
                // share one row.
                return position < 3 ? manager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // Keeps the group header pinned at the top of the sticky layout while the list scrolls.
        mStickyHeaderLayout.setSticky(true);
    }

    private void initItemList() {
        mModelItemList.clear();
        // Resets the history rows to just the divider and rebuilds both headers, so the summaries
        // appended below always follow the divider.
        initFixedItemList();
        //历史任务item列表
        for (SummaryTaskInfo summaryTaskInfo : mTaskInfoList) {
            TaskListMultiItem treatmentModelItem = getModelItem(summaryTaskInfo);
            mModelItemList.add(treatmentModelItem);
        }
    }

    private void initFixedItemList() {
        mModelItemList.clear();

        //标题列表
        TaskListMultiItem titleNewTaskModelItem = new TaskListMultiItem(ResourcesUtils.getString(R.string.new_mission), TaskListType.NEW_TASK_TITLE);
        // A TaskListMultiItem built with no arguments acts as the spacer row at the head of the
        // history group.
        TaskListMultiItem divideItem = new TaskListMultiItem();
        TaskListMultiItem titleHistoryTaskModelItem = new TaskListMultiItem(ResourcesUtils.getString(R.string.history_task), TaskListType.HISTORY_TASK_TITLE);
        // The history header's icon is enabled only while at least one saved task exists; with an
        // empty list it shows disabled.
        titleHistoryTaskModelItem.setIconEnabled(mTaskInfoList.size() > 0);
        mModelItemList.add(divideItem);

        // Cleared and refilled in place, so the same list objects passed to the adapter keep their
        // contents current.
        titleItems.clear();
        titleItems.add(titleNewTaskModelItem);
        titleItems.add(titleHistoryTaskModelItem);
    }

    /**
     * 监听事件
     */
    private void initAdapterListener() {
        // Header taps are deliberately given an empty handler and do nothing.
        mMissionListAdapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {});

        mMissionListAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // Group 0 holds the creation tiles, so childPosition 0 to 5 follows the tile order;
            // any other group is treated as history, where childPosition indexes mTaskInfoList.
            if (groupPosition == 0) {
                // 点击了条目（任务创建入口）
                if (childPosition == 0) {
                    startMissionActivity(MissionType.MISSION_TYPE_WAYPOINT, null, null, false);
                } else if (childPosition == 1) {
                    startMissionActivity(MissionType.MISSION_TYPE_MAPPING_RECTANGLE, null, null, false);
                } else if (childPosition == 2) {
                    startMissionActivity(MissionType.MISSION_TYPE_MAPPING_POLYGON, null, null, false);
                } else if (childPosition == 3){
                    startMissionActivity(MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY, null, null, false);
                } else if (childPosition == 4){
                    // Task recording may only start when the request manager reports GPS flight
                    // mode; otherwise a short toast explains why and nothing opens.
                    if (mRequestManager == null || !mRequestManager.isGpsFlyState()){
                        ToastUtils.showToastShort(ResourcesUtils.getString(R.string.start_mission_error_not_gps_mode));
                        return;
                    }
                    startMissionActivity(MissionType.MISSION_TYPE_MAPPING_TASK_RECORD, null, null, false);
                } else if (childPosition == 5){
                    startMissionActivity(MissionType.MISSION_TYPE_ANGLED_FLIGHT, null, null, false);
                }
            } else {
                // 点击了条目（历史任务入口）
                SummaryTaskInfo taskInfo = mTaskInfoList.get(childPosition);
                // Loads the full task model so the editor can receive its id and GUID; if loading
                // fails, the task still opens, only without breakpoint extras.
                mRequestManager.getTaskModelInfoByMissionId(taskInfo.getId(), new CallbackWithOneParam<TaskModel>() {
                    @Override
                    public void onSuccess(TaskModel taskModel) {
                        //构造该任务的断点信息
                        BreakPointMissionInfo breakPointMissionInfo = new BreakPointMissionInfo() {
                            @Override
                            public int getMissionId() {
                                // The model id is a boxed long narrowed to int here, so an id
                                // above Integer.MAX_VALUE would wrap around.
                                return taskModel.getId().intValue();
                            }

                            @Override
                            public int getMissionType() {
                                return taskInfo.getMissionType().getValue();
                            }

                            @Override
                            public String getGUID() {
                                return taskModel.getGuid();
                            }

                            @Override
                            public int getExecuteIndex() {
                                // A saved task reopened from history always restarts from the
                                // first waypoint at a zero position, because no pause point is
                                // known for it.
                                return 0;
                            }

                            @Override
                            public float getPosAlt() {
                                return 0;
                            }

                            @Override
                            public float getPosLat() {
                                return 0;
                            }

                            @Override
                            public float getPosLon() {
                                return 0;
                            }
                        };
                        // For task-record missions startMissionActivity ignores this breakpoint
                        // info, so only the task id is passed on.
                        startMissionActivity(taskInfo.getMissionType(), taskInfo, breakPointMissionInfo, false);
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        startMissionActivity(taskInfo.getMissionType(), taskInfo, null, false);

                    }
                });
            }
        });

        mMissionListAdapter.setMissionListAdapterListener(new MissionListAdapter.MissionListAdapterListener() {
            @Override
            public void onSearchBtnClicked() {
                startActivity(new Intent(MissionListActivity.this, MissionSearchActivity.class));
            }

            @Override
            public void onEditBtnClicked() {
                startActivity(new Intent(MissionListActivity.this, MissionListEditActivity.class));
            }

            @Override
            public void onImportBtnClicked() {
                // A non-null dialog means permission was granted earlier; otherwise the tap is
                // remembered and a permission request is made, and the result handler shows the
                // dialog.
                if (mSelectFileDialog != null) {
                    showFileDialog();
                } else {
                    mImportBtnClicked = true;
                    checkStoragePermission();
                }
            }

            @Override
            public void onItemMissionTaskClicked(TaskListMultiItem taskModelItem, int position) {
                // position must lie between 0 and 5, because it indexes MISSION_TYPES directly.
                MissionType missionType = MISSION_TYPES[position];
                // Applies the same GPS-mode rule as the group-0 child click handler, so task
                // recording is blocked by both entry paths.
                if (missionType == MissionType.MISSION_TYPE_MAPPING_TASK_RECORD){
                    if (mRequestManager == null || !mRequestManager.isGpsFlyState()){
                        ToastUtils.showToastShort(ResourcesUtils.getString(R.string.start_mission_error_not_gps_mode));
                        return;
                    }
                }
                startMissionActivity(missionType, null,null, false);
            }
        });
    }

    private void showFileDialog() {
        // The immersive flags are set only after show(), once the dialog's window has created its
        // decor view; a dialog that is already showing is left as it is.
        if (!mSelectFileDialog.isShowing()) {
            mSelectFileDialog.show();
            //hide virtual navigator bar
            Objects.requireNonNull(mSelectFileDialog.getWindow()).getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        //导入对话框宽度为屏幕宽度的45%
        int width = IxtetoSizeUtils.getScreenWidthPercent(this, 0.45f);
        // Width is recomputed on each call; on a 2000-pixel-wide screen, 0.45 gives 900 pixels,
        // and the height fills the screen.
        Objects.requireNonNull(mSelectFileDialog.getWindow()).setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private void checkStoragePermission() {
        //判断是否有读写权限
        int read_per = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int write_per = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");

        // Both read and write access must be granted before the import dialog is built; if either
        // one is missing, both are requested together.
        if (read_per != PackageManager.PERMISSION_GRANTED || write_per != PackageManager.PERMISSION_GRANTED) {
            // Runtime requests exist only from API 23; on older versions nothing is requested
            // here, and the dialog is not built while a permission is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                }, REQUEST_STORAGE);
            }
        } else {
            initImportTaskPopupWindow();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // Only the first result is checked, which belongs to the write permission because
                // that one is listed first in the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initImportTaskPopupWindow();
                    // Opens the dialog only when the request came from the import button; a
                    // request made at startup only builds it.
                    if (mImportBtnClicked) {
                        showFileDialog();
                    }
                } else {
                    // 用户拒绝了请求权限
                    mImportBtnClicked = false;
                    // A refusal cancels the pending import, so a later grant made some other way
                    // will not open the dialog on its own.
                    ToastUtils.showToast(ResourcesUtils.getString(R.string.request_storage_permission));
                }
                break;
            default:
                break;
        }
    }

    private void initImportTaskPopupWindow() {
        FileSelectorView view = new FileSelectorView(this);
        IxtetoLog.debug_i("cpgss", "appDir= " + IxtetoDirPathUtils.getAppDir());
        // Files are browsed from a "kml" folder under the app directory, which is created if it is
        // missing so the selector always starts in an existing folder.
        File customDir = new File(IxtetoDirPathUtils.getAppDir() + "/kml");
        if (!customDir.exists()) {
            customDir.mkdirs();
        }
        view.setCurrentDirectoryAndFilter(customDir, new FileExtendFilter(Arrays.asList("kmz", "kml")));
        // A new non-cancelable dialog replaces any earlier one on each call, so it closes only
        // through the selector's cancel button or a file choice.
        mSelectFileDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();

        view.setFileSelectorListener(new FileSelectorView.FileSelectorListener() {
            @Override
            public void onCancelBtnClick() {
                mSelectFileDialog.dismiss();
            }

            @Override
            public void onFileSelected(File file) {
                // The file dialog is closed before the type picker opens, so only one dialog is on
                // screen at a time.
                mSelectFileDialog.dismiss();

                MissionSelectDialog dialog = new MissionSelectDialog(MissionListActivity.this);
                //选择导入任务类型
                dialog.setOnMissionSelectListener(selectType -> {
                    IxtetoLog.debug_i(TAG_C, "selected -> " + selectType);
                    // The mission type the user picked, not anything read from the file, decides
                    // how ReceiveShareManager parses the file.
                    ReceiveShareManager.getInstance().analysisFile(MissionListActivity.this, selectType, file);
                    dialog.dismiss();
                });
                dialog.show();
            }
        });
    }

    @OnClick(R.id.mission_list_close_img)
    void onCloseImgClick() {
        finish();
    }

    /**
     * isImport is false at every call shown here, so "missionIsImport" is always sent as false.
     */
    private void startMissionActivity(MissionType type, SummaryTaskInfo taskInfo, BreakPointMissionInfo breakPointMissionInfo, boolean isImport) {
        // Blocks a second launch from quick repeated taps; onActivityResult clears the flag when
        // the editor returns.
        if (!hasOpened) {
            Intent intent = new Intent(this, MissionEditActivity.class);
            intent.putExtra("missionType", type.getValue());
            intent.putExtra("missionIsImport", isImport);
            if (taskInfo != null) {
                intent.putExtra("missionInfo", taskInfo.getId());
            }

            // Breakpoint extras are added only when resume data exists and the mission is not task
            // recording; in that case "missionType" is overwritten with the breakpoint's own
            // integer type.
            if (breakPointMissionInfo != null && type.getValue() != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD.getValue()) {

                intent.putExtra("missionType", breakPointMissionInfo.getMissionType());
                intent.putExtra("breakPointMissionId", breakPointMissionInfo.getMissionId());
                intent.putExtra("breakPointPauseIndex", breakPointMissionInfo.getExecuteIndex());
                intent.putExtra("breakPointMissionGuid", breakPointMissionInfo.getGUID());
                intent.putExtra("breakPointMissionPosLan", breakPointMissionInfo.getPosLat());
                intent.putExtra("breakPointMissionPosLon", breakPointMissionInfo.getPosLon());
                intent.putExtra("breakPointMissionPosAlt", breakPointMissionInfo.getPosAlt());
            }


            // Started for a result so the editor can return the "Exit" flag that also closes this
            // screen.
            startActivityForResult(intent, REQUEST_CODE);
            hasOpened = true;
        }
    }

    @Override
    public void updateTaskList(List<SummaryTaskInfo> taskInfoList) {
        // The list is replaced in full rather than merged, so tasks deleted elsewhere disappear
        // after the next update.
        mTaskInfoList.clear();
        mTaskInfoList.addAll(taskInfoList);
        initItemList();
        mMissionListAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter decides whether this mission id still needs a prompt; after either dialog
     * button is pressed it is told not to prompt for that id again.
     */
    @Override
    public void onMissionBreakPointUpdate(BreakPointMissionInfo breakPointMissionInfo) {
        //是否需要弹窗，首先进来是需要请求的，点击了弹窗之后就不用请求了
        if (mRequestManager.needShowBreakPointDialog(breakPointMissionInfo.getMissionId())) {
            showBreakPointDialog(breakPointMissionInfo);
        }
    }

    //是否有断点的任务弹窗
    private void showBreakPointDialog(BreakPointMissionInfo breakPointMissionInfo) {

        // Stored before the dialog is built or reused, so the button listeners below act on the
        // most recently reported mission.
        mBreakPointMissionInfo = breakPointMissionInfo;

        // Built once and reused; later calls update the mission it acts on and show it again.
        if (mBreakPointDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_stop_mission, null);

            //弹窗标题
            TextView titleTv = view.findViewById(R.id.title_tv);
            titleTv.setText(R.string.need_break_point_fly_tip);
            //弹窗内容
            TextView contentTv = view.findViewById(R.id.content_tv);
            // This layout is shared with a stop-mission dialog, so the content text, close button
            // and default labels are hidden or replaced for the resume question.
            contentTv.setVisibility(View.GONE);
            //确定
            TextView homePointTv = view.findViewById(R.id.home_point_tv);
            homePointTv.setText(R.string.yes);
            homePointTv.setOnClickListener(v -> {
                mBreakPointDialog.dismiss();
                //点击是，任务ID移除，之后不再弹窗
                mRequestManager.notShowBreakPointDialog(mBreakPointMissionInfo.getMissionId());
                // The stored integer type is turned back into a MissionType through
                // transformMissionType before the editor is opened with the breakpoint data.
                startMissionActivity(transformMissionType(mBreakPointMissionInfo.getMissionType()), null, mBreakPointMissionInfo, false);
            });
            //取消
            TextView hoverTv = view.findViewById(R.id.hover_tv);
            hoverTv.setText(R.string.no);
            hoverTv.setOnClickListener(v -> {
                mBreakPointDialog.dismiss();
                //点击否，任务ID移除，之后不再弹窗
                mRequestManager.notShowBreakPointDialog(mBreakPointMissionInfo.getMissionId());
            });

            ImageView closeImg = view.findViewById(R.id.close_btn);
            closeImg.setVisibility(View.GONE);

            mBreakPointDialog = new Dialog(this, R.style.youtube_exit_dialog);
            mBreakPointDialog.setContentView(view);
            // The dialog cannot be dismissed by touching outside or pressing back, so the user
            // must answer yes or no and one of them clears the prompt for this mission.
            mBreakPointDialog.setCanceledOnTouchOutside(false);
            mBreakPointDialog.setCancelable(false);
        }

        // A new report while the dialog is already open only updates mBreakPointMissionInfo and
        // does not show the dialog a second time.
        if (!mBreakPointDialog.isShowing()) {
            mBreakPointDialog.show();
        }
    }

    @Override
    public void connect(IxtetoProductType productType) {
    }

    @Override
    public void disconnect() {
    }

    /**
     * Maps the integer breakpoint type: 6 gives rectangle, 7 polygon, 8 oblique photography; any
     * other value gives waypoint.
     */
    private MissionType transformMissionType(int missionType) {
        switch (missionType) {
            case 6:
                return MissionType.MISSION_TYPE_MAPPING_RECTANGLE;
            case 7:
                return MissionType.MISSION_TYPE_MAPPING_POLYGON;
            case 8:
                return MissionType.MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY;
            default:
                return MissionType.MISSION_TYPE_WAYPOINT;
        }

    }

    private TaskListMultiItem getModelItem(SummaryTaskInfo summaryTaskInfo) {
        String name = summaryTaskInfo.getName();
        int imgId;
        // Chooses a small icon per mission type; any type not listed, including waypoint, uses the
        // waypoint icon.
        switch (summaryTaskInfo.getMissionType()){
            case MISSION_TYPE_MAPPING_POLYGON:
                imgId = R.mipmap.mission_list_item_type_polygon;
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                imgId = R.mipmap.mission_list_item_type_rectangle;
                break;
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                imgId = R.mipmap.ic_oblique_photography_small;
                break;
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                imgId = R.mipmap.ic_task_record_small;
                break;
            case MISSION_TYPE_ANGLED_FLIGHT:
                imgId = R.mipmap.ic_task_angle_flight;
                break;
            default:
                imgId = R.mipmap.mission_list_item_type_waypoint;
                break;
        }

        String updateDate = DataTimeUtils.getFormatDateSlash(summaryTaskInfo.getUpdateTime());

        // Each history row carries the task name, its type icon, the map screenshot path and the
        // update date formatted with slashes.
        return new TaskListMultiItem(name, imgId, summaryTaskInfo.getMapScreenshotPath(), updateDate, TaskListType.HISTORY_TASK_ITEM);
    }

    /**
     * Set when MissionEditActivity is launched and cleared in onActivityResult; while it is true,
     * startMissionActivity does nothing.
     */
    private boolean hasOpened = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared for any returning activity, not only the editor, so a new mission can be
        // launched again right away.
        hasOpened = false;
        // The adapter is refreshed 1.5 seconds later on the UI thread, after the returning screen
        // has had time to change the stored tasks.
        ThreadUtils.postDelayedOnUiThread(()->mMissionListAdapter.notifyDataChanged(),1500);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // An editor that returns RESULT_OK with "Exit" set to true closes this list as
                // well.
                if (bundle.getBoolean("Exit")) {
                    finish();
                }
            }
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object o) {
        if (type == NotificationType.NOTIFY_DRONE_UN_ACTIVATE) {
            Intent intent = new Intent(this, IxtetoHomeActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing home activity and finishes the
            // activities above it, including this one, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

}
