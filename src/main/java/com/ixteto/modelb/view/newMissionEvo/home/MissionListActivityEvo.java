/*
 * Shows the mission list screen as a three-column grid: a header for new missions, three
 * new-mission choices, a history header, and then one cell per saved task summary. The presenter,
 * registered as a lifecycle observer, delivers summaries through updateTaskList. That method
 * copies them into mTaskInfoList and rebuilds mModelItemList, the list the adapter was built on.
 * Row clicks map adapter positions back to a fixed mission type or to a task and open the edit
 * screen for a result; a result carrying Exit closes this screen too. Icons on the rows open the
 * list-edit and search screens.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.firmwareupgrade.widget.UpgradeProgressHelper;
import com.ixteto.modelb.view.newMissionEvo.home.adapter.MissionListAdapterEvo;
import com.ixteto.modelb.view.newMissionEvo.home.adapter.PinnedHeaderItemDecorationEvo;
import com.ixteto.modelb.view.newMissionEvo.home.adapter.TaskListMultiItemEvo;
import com.ixteto.modelb.view.newMissionEvo.home.adapter.TaskListTypeEvo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionListContractEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionListPresenterEvo;
import com.ixteto.modelblib.util.DataTimeUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表和历史任务搜索
 */
public class MissionListActivityEvo extends AppCompatActivity implements MissionListContractEvo.View {

    /**
     * Request code for the edit screen; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.mission_list_recycler)
    RecyclerView mRecyclerView;

    private MissionListContractEvo.Presenter mPresenter;

    private MissionListAdapterEvo mMissionListAdapter;

    /**
     * Rows the adapter shows: positions 0 to 4 are the fixed rows and later positions mirror
     * mTaskInfoList, so position p shows task p - 5.
     */
    private List<TaskListMultiItemEvo> mModelItemList = new ArrayList<>();
    private List<SummaryTaskInfo> mTaskInfoList = new ArrayList<>();

    private Unbinder mUnbinder;

    private UpgradeProgressHelper upgradeProgressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        mUnbinder = ButterKnife.bind(this);

        mPresenter = new MissionListPresenterEvo(this);
        getLifecycle().addObserver(mPresenter);

        hideNavigationBar();
        // Runs after binding because it uses mRecyclerView; at this point mTaskInfoList is still
        // empty, so only the five fixed rows exist.
        initRecyclerView();
    }

    protected void hideNavigationBar() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Hides the navigation and status bars; the sticky immersive flag lets a swipe show them
        // briefly before they hide again.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any helper from an earlier resume is destroyed first, so only one helper is alive after
        // each resume.
        if(upgradeProgressHelper!=null){
            upgradeProgressHelper.destroy();
        }
        upgradeProgressHelper = new UpgradeProgressHelper();
        upgradeProgressHelper.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, and the helper created in onResume, when the screen goes
        // away.
        if(mUnbinder!=null){
            mUnbinder.unbind();
        }
        if(upgradeProgressHelper!=null){
            upgradeProgressHelper.destroy();
        }
    }

    @OnClick(R.id.mission_list_close_img)
    void onCloseImgClick() {
        this.finish();
    }

    /**
     * 初始化任务列表recyclerView
     */
    private void initRecyclerView() {
        initItemList();

        // The adapter receives mModelItemList itself, which initItemList later clears and refills
        // in place instead of replacing.
        mMissionListAdapter = new MissionListAdapterEvo(mModelItemList);

        initAdapterListener();
        mRecyclerView.setAdapter(mMissionListAdapter);

        PinnedHeaderItemDecorationEvo pinnedHeaderItemDecoration = new PinnedHeaderItemDecorationEvo();
        pinnedHeaderItemDecoration.setLeftItemOffset((int) getResources().getDimension(R.dimen.common_10dp));
        pinnedHeaderItemDecoration.setBottomItemOffset((int) getResources().getDimension(R.dimen.common_12dp));
        mRecyclerView.addItemDecoration(pinnedHeaderItemDecoration);

        // Three columns: the three new-mission choices fill one row, and history cells flow three
        // to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);  //设置布局管理器
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Positions 0 and 4, the two header rows, span all three columns and every other row
            // takes one; for example, five tasks fill positions 5 to 9 as a row of three and a row
            // of two.
            @Override
            public int getSpanSize(int position) {
                //标题/历史记录字段的SpanSize为整行
                return (position == 0 || position == 4) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void initItemList() {
        // Starts from empty so repeated calls never duplicate rows; fixed rows go in before task
        // rows so positions 0 to 4 stay fixed.
        mModelItemList.clear();

        initFixedItemList();
        for (SummaryTaskInfo info : mTaskInfoList) {
            mModelItemList.add(getModelItem(info));
        }
    }

    private void initFixedItemList() {
        TaskListMultiItemEvo titleItem = new TaskListMultiItemEvo(ResourcesUtils.getString(R.string.new_mission),
                TaskListTypeEvo.NEW_TASK_TITLE);
        TaskListMultiItemEvo wayPointFly = new TaskListMultiItemEvo(ResourcesUtils.getString(R.string.waypoint_fly),
                R.mipmap.mission_list_waypoint_fly, TaskListTypeEvo.NEW_TASK_ITEM);
        TaskListMultiItemEvo rectangleRoute = new TaskListMultiItemEvo(ResourcesUtils.getString(R.string.rectangle_route),
                R.mipmap.mission_list_rectangle_route, TaskListTypeEvo.NEW_TASK_ITEM);
        TaskListMultiItemEvo polygonRoute = new TaskListMultiItemEvo(ResourcesUtils.getString(R.string.polygon_route),
                R.mipmap.mission_list_polygon_route, TaskListTypeEvo.NEW_TASK_ITEM);
        TaskListMultiItemEvo historyTitleItem = new TaskListMultiItemEvo(ResourcesUtils.getString(R.string.history_task),
                TaskListTypeEvo.HISTORY_TASK_TITLE);

        // The history header's icon is enabled only when at least one task is present.
        historyTitleItem.setIconEnabled(mTaskInfoList.size() > 0);

        mModelItemList.add(titleItem);
        mModelItemList.add(wayPointFly);
        mModelItemList.add(rectangleRoute);
        mModelItemList.add(polygonRoute);
        mModelItemList.add(historyTitleItem);
    }

    private void initAdapterListener() {
        mMissionListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions 1 to 3 are the new-mission choices and open the editor with no task; the
            // headers at 0 and 4 do nothing.
            if (position == 1) {
                startMissionActivity(MissionType.MISSION_TYPE_WAYPOINT, null);
            } else if (position == 2) {
                startMissionActivity(MissionType.MISSION_TYPE_MAPPING_RECTANGLE, null);
            } else if (position == 3) {
                startMissionActivity(MissionType.MISSION_TYPE_MAPPING_POLYGON, null);
            } else if(position > 4 && position< mModelItemList.size()) {
                SummaryTaskInfo info = mTaskInfoList.get(position - 5);
                startMissionActivity(info.getMissionType(), info);
            }
        });

        mMissionListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view == null) {
                return;
            }

            // Only the edit and search icons react; clicks on any other child view fall through to
            // default and are ignored.
            switch (view.getId()) {
                case R.id.mission_list_edit_img:
                    Intent intent = new Intent(MissionListActivityEvo.this, MissionListEditActivityEvo.class);
                    startActivity(intent);
                    break;
                case R.id.mission_list_search_img:
                    Intent intent2 = new Intent(MissionListActivityEvo.this, MissionSearchActivityEvo.class);
                    startActivity(intent2);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 打开任务编辑页
     */
    private void startMissionActivity(MissionType type, SummaryTaskInfo summaryTaskInfo) {
        Intent intent = new Intent(this, MissionEditActivityEvo.class);
        // The edit screen receives the type's value under missionType and, for an existing task,
        // only its id under missionInfo rather than the summary object.
        intent.putExtra("missionType", type.getValue());
        if (summaryTaskInfo != null) {
            intent.putExtra("missionInfo", summaryTaskInfo.getId());
        }

        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void updateTaskList(List<SummaryTaskInfo> summaryTaskInfoList) {
        // Copies the entries into this activity's own list, so later changes to the caller's list
        // cannot shift the position-to-task mapping.
        mTaskInfoList.clear();
        mTaskInfoList.addAll(summaryTaskInfoList);

        // Rebuilding also recomputes whether the history header's icon is enabled.
        initItemList();

        // A full refresh is used because every row after the fixed ones may have changed.
        mMissionListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSearchTaskList(List<SummaryTaskInfo> taskInfoList) {

    }

    private TaskListMultiItemEvo getModelItem(SummaryTaskInfo info) {
        // Waypoint is the fallback icon, so any type other than rectangle or polygon shows the
        // waypoint icon.
        int defaultImgId = R.mipmap.mission_list_item_type_waypoint;
        switch (info.getMissionType()) {
            case MISSION_TYPE_WAYPOINT:
                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
                defaultImgId = R.mipmap.mission_list_item_type_rectangle;
                break;
            case MISSION_TYPE_MAPPING_POLYGON:
                defaultImgId = R.mipmap.mission_list_item_type_polygon;
                break;
            default:
                break;
        }
        // Each history cell carries the task name, type icon, screenshot path, and update time
        // formatted by DataTimeUtils.getFormatDateSlash.
        TaskListMultiItemEvo modelItem = new TaskListMultiItemEvo(info.getName(), defaultImgId,
                info.getMapScreenshotPath(), DataTimeUtils.getFormatDateSlash(info.getUpdateTime()), TaskListTypeEvo.HISTORY_TASK_ITEM);
        return modelItem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            // When the edit screen returns OK with Exit set to true, this list closes as well, so
            // both screens leave together.
            if(extras!=null && extras.getBoolean("Exit")) {
                finish();
            }
        }
    }
}
