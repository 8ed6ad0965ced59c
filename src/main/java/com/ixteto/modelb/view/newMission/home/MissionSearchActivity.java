/*
 * Lets the user search saved missions by text and open a result in MissionEditActivity. The
 * keyboard search action either sends the query to the request manager or, for empty text, shows
 * an empty result directly. Results come back through updateSearchTaskList, which refills the grid
 * and toggles the no-result label. Tapping a result fetches its TaskModel. On success the editor
 * gets breakpoint extras built from the model's id and GUID with zeroed position and index, and on
 * failure it gets only the type and id.
 */
package com.ixteto.modelb.view.newMission.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.newMission.home.adapter.GridSpacingItemDecoration;
import com.ixteto.modelb.view.newMission.home.adapter.MissionListEditGridAdapter;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionListPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.sdk.mission.wp.enums.MissionType;

import java.util.ArrayList;
import java.util.List;

public class MissionSearchActivity extends MissionListBaseActivity<
        MissionListPresenter.MissionListSearchActivityDataRequest> implements MissionListPresenter.MissionListSearchActivityUi {

    @BindView(R.id.search_edit)
    EditText mSearchEditText;
    @BindView(R.id.mission_search_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.mission_search_no_result_tv)
    TextView mNoResultTv;

    private Unbinder mUnbinder;
    private MissionListEditGridAdapter mTaskListGridAdapter;
    /**
     * Shared with the adapter and only ever cleared and refilled, never reassigned.
     */
    private List<SummaryTaskInfo> mTaskInfoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_search);
        hideNavigationBar();
        mUnbinder = ButterKnife.bind(this);
        // Both setup calls use bound views, so they must follow ButterKnife.bind.
        setEditListener();
        initRecyclerView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void connect(IxtetoProductType type) {
        // do nothing
    }

    @Override
    public void disconnect() {
        // do nothing
    }

    private void setEditListener() {
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden before either branch runs.
                ScreenUtils.hideSoftInput(v);
                // Whitespace-only text is not empty, so it is sent as a query.
                if (!TextUtils.isEmpty(mSearchEditText.getText())) {
                    mRequestManager.searchMission(mSearchEditText.getText().toString());
                } else {
                    // Empty text clears the grid locally and shows the no-result label without
                    // sending a request.
                    mTaskInfoList.clear();
                    updateSearchTaskList(mTaskInfoList);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    private void initRecyclerView() {
        mTaskListGridAdapter = new MissionListEditGridAdapter(mTaskInfoList);
        mTaskListGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < mTaskInfoList.size()) {
                SummaryTaskInfo taskInfo = mTaskInfoList.get(position);
                // The mission is looked up by the summary's id. The callback then decides whether
                // the editor gets breakpoint data.
                mRequestManager.getTaskModelInfoByMissionId(taskInfo.getId(), new CallbackWithOneParam<TaskModel>() {
                    @Override
                    public void onSuccess(TaskModel model) {
                        // The mission id and GUID come from the fetched model, and the type comes
                        // from the summary. The execute index and all coordinates are fixed at
                        // zero.
                        BreakPointMissionInfo info = new BreakPointMissionInfo() {
                            @Override
                            public int getMissionId() {
                                return model.getId().intValue();
                            }

                            @Override
                            public int getMissionType() {
                                 return taskInfo.getMissionType().getValue();
                            }

                            @Override
                            public int getExecuteIndex() {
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

                            @Override
                            public float getPosAlt() {
                                return 0;
                            }

                            @Override
                            public String getGUID() {
                                return model.getGuid();
                            }
                        };

                        // Opened as an existing mission, not an import.
                        startMissionActivity(taskInfo.getMissionType(), taskInfo, info, false);
                    }

                    @Override
                    public void onFailure(IxtetoError ixtetoError) {
                        // If the lookup fails, the editor still opens with just the type and the
                        // mission id.
                        startMissionActivity(taskInfo.getMissionType(), taskInfo, null, false);
                    }
                });
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) ResourcesUtils.getDimension(R.dimen.common_16dp)));
        mRecyclerView.setAdapter(mTaskListGridAdapter);
    }

    private void startMissionActivity(MissionType missionType, SummaryTaskInfo taskInfo,
                                      BreakPointMissionInfo breakPointMissionInfo, boolean isImport) {
        Intent intent = new Intent(this, MissionEditActivity.class);
        // missionType and missionIsImport are always set.
        intent.putExtra("missionType", missionType.getValue());
        intent.putExtra("missionIsImport", isImport);

        if (taskInfo != null) {
            intent.putExtra("missionInfo", taskInfo.getId());
        }

        // Breakpoint extras are added only when info is present and the mission is not a mapping
        // task record. In that case missionType is overwritten with the info's type, which here
        // also comes from the summary. A mapping task record therefore gets only the base extras.
        if(breakPointMissionInfo != null && missionType.getValue() != MissionType.MISSION_TYPE_MAPPING_TASK_RECORD.getValue()){
            intent.putExtra("missionType", breakPointMissionInfo.getMissionType());
            intent.putExtra("breakPointMissionId", breakPointMissionInfo.getMissionId());
            intent.putExtra("breakPointPauseIndex",breakPointMissionInfo.getExecuteIndex());
            intent.putExtra("breakPointMissionGuid", breakPointMissionInfo.getGUID());
            intent.putExtra("breakPointMissionPosLan", breakPointMissionInfo.getPosLat());
            intent.putExtra("breakPointMissionPosLon", breakPointMissionInfo.getPosLon());
            intent.putExtra("breakPointMissionPosAlt", breakPointMissionInfo.getPosAlt());
        }

        startActivity(intent);
    }

    @Override
    protected void hideNavigationBar() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().setAttributes(layoutParams);
    }

    @OnClick(R.id.cancel_text)
    void onCancelTvClick() {
        // The keyboard is closed before the activity finishes.
        closeInputMethod();
        finish();
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen) {
            // Uses the decor view's window token, so no particular focused view is needed to hide
            // the keyboard.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().
                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void updateSearchTaskList(List<SummaryTaskInfo> list) {
        // The list is cleared first, so a null or empty result leaves the grid empty.
        mTaskInfoList.clear();
        if (CollectionUtil.isNotEmpty(list)) {
            mTaskInfoList.addAll(list);
            // The adapter is notified in both branches after the list changes. Only the label's
            // visibility differs between them.
            mTaskListGridAdapter.notifyDataSetChanged();
            mNoResultTv.setVisibility(View.GONE);
        } else {
            mTaskListGridAdapter.notifyDataSetChanged();
            mNoResultTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {
        // Handles only the un-activate notification. CLEAR_TOP with SINGLE_TOP reuses an existing
        // home activity and finishes the screens above it.
        if (type == NotificationType.NOTIFY_DRONE_UN_ACTIVATE) {
            Intent intent = new Intent(this, IxtetoHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

}
