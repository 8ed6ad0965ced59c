/*
 * The activity keeps two lists: every task, which the grid adapter shows, and the selected subset.
 * Each tap toggles a task's membership in the selection. The three action buttons are then enabled
 * only while something is selected, and the adapter receives the selection's positions. Copy and
 * delete pass copies of the selection to the presenter. updateTaskList replaces the data, clears
 * the selection, and closes the screen when the new list is empty.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.home.adapter.GridSpacingItemDecoration;
import com.ixteto.modelb.view.newMissionEvo.home.adapter.MissionListEditGridAdapterEvo;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionListContractEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionListPresenterEvo;
import com.ixteto.modelblib.util.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch edit of the first-generation task list: a grid of saved tasks, tapped to select; the
 * selected tasks are copied or deleted. The list is reloaded on every resume (the presenter
 * follows this screen's lifecycle).
 */
public class MissionListEditActivityEvo extends AppCompatActivity implements MissionListContractEvo.View {

    @BindView(R.id.mission_list_edit_copy)
    ImageView mCopyImg;
    @BindView(R.id.mission_list_edit_export)
    ImageView mExportImg;
    @BindView(R.id.mission_list_edit_delete)
    ImageView mDeleteImg;
    @BindView(R.id.mission_list_edit_recycler)
    RecyclerView mRecyclerView;

    private MissionListContractEvo.Presenter mPresenter;
    private Unbinder mUnbinder;
    private MissionListEditGridAdapterEvo mTaskListGridAdapter;
    /**
     * Handed to the grid adapter at creation and never reassigned here; updateTaskList only clears
     * and refills it.
     */
    private List<SummaryTaskInfo> mTaskInfoList = new ArrayList<>();
    /**
     * Holds the same objects as mTaskInfoList, kept in tap order. contains and remove match
     * entries by equals.
     */
    private List<SummaryTaskInfo> mSelectedTaskInfoList = new ArrayList<>();
    private NotificationDialog mConfirmDeleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list_edit);
        mUnbinder = ButterKnife.bind(this);
        mPresenter = new MissionListPresenterEvo(this);
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle. This step needs the presenter to exist first.
        getLifecycle().addObserver(mPresenter);
        hideNavigationBar();
        initRecyclerView();
        // Buttons start disabled because nothing is selected yet.
        updateBtnEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected void hideNavigationBar() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().setAttributes(layoutParams);
    }

    private void initRecyclerView() {
        mTaskListGridAdapter = new MissionListEditGridAdapterEvo(mTaskInfoList);
        mTaskListGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside the current list are ignored.
            if (position >= 0 && position < mTaskInfoList.size()) {
                SummaryTaskInfo summaryTaskInfo = mTaskInfoList.get(position);
                // Tapping a selected task unselects it. For example, taps on positions 2, 0, 2
                // leave only position 0 selected.
                if (mSelectedTaskInfoList.contains(summaryTaskInfo)) {
                    mSelectedTaskInfoList.remove(summaryTaskInfo);
                } else {
                    mSelectedTaskInfoList.add(summaryTaskInfo);
                }
                updateBtnEnabled(mSelectedTaskInfoList.size() > 0);
                mTaskListGridAdapter.updateSelectIndex(getSelectedIndexList());
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) ResourcesUtils.getDimension(R.dimen.common_16dp)));
        mRecyclerView.setAdapter(mTaskListGridAdapter);
    }

    @OnClick(R.id.mission_list_edit_copy)
    void onCopyClick() {
        if (CollectionUtil.isNotEmpty(mSelectedTaskInfoList)) {
            // A copy is passed so that later taps, or updateTaskList clearing the selection, do
            // not alter the list the presenter receives.
            mPresenter.copyTaskList(new ArrayList<>(mSelectedTaskInfoList));
        }
    }

    @OnClick(R.id.mission_list_edit_export)
    void onExportClick() {
    }

    @OnClick(R.id.mission_list_edit_delete)
    void onDeleteClick() {
        showConfirmDeleteDialog();
    }

    @OnClick(R.id.mission_list_edit_close)
    void onCloseImgClick() {
        finish();
    }

    private void updateBtnEnabled(boolean enabled) {
        mCopyImg.setEnabled(enabled);
        mExportImg.setEnabled(enabled);
        mDeleteImg.setEnabled(enabled);
    }

    private void showConfirmDeleteDialog() {
        // The dialog is built once and reused. Its OK listener reads the selection when clicked,
        // not when built.
        if (mConfirmDeleteDialog == null) {
            mConfirmDeleteDialog = new NotificationDialog(this);
            mConfirmDeleteDialog.setContent(R.string.confirm_delete_task_tip);
            mConfirmDeleteDialog.setOkClickListener(R.string.yes, view -> {
                mConfirmDeleteDialog.dismissDialog();
                // One selected task goes through the single-task delete and several go through the
                // list delete. An empty selection deletes nothing.
                if (mSelectedTaskInfoList.size() == 1) {
                    mPresenter.deleteTask(mSelectedTaskInfoList.get(0));
                } else if (mSelectedTaskInfoList.size() > 1) {
                    mPresenter.deleteTaskList(new ArrayList<>(mSelectedTaskInfoList));
                }
            }).setCancelClickListener(R.string.no, view -> mConfirmDeleteDialog.dismissDialog());
        }
        // Repeated delete clicks do not show the dialog a second time.
        if (!mConfirmDeleteDialog.isShowing()) {
            mConfirmDeleteDialog.showDialog();
        }
    }

    @Override
    public void updateTaskList(List<SummaryTaskInfo> list) {
        mTaskInfoList.clear();
        mTaskInfoList.addAll(list);
        // Selected tasks may be absent from the new list, so the selection is reset and the
        // buttons are disabled.
        mSelectedTaskInfoList.clear();
        updateBtnEnabled(false);
        // Skipped while the adapter has not been created yet.
        if (mTaskListGridAdapter != null) {
            mTaskListGridAdapter.updateSelectIndex(getSelectedIndexList());
            mTaskListGridAdapter.notifyDataSetChanged();
        }
        // Nothing left to edit closes the screen, e.g. after the last tasks are deleted.
        if (list.size() == 0) {
            finish();
        }
    }

    @Override
    public void updateSearchTaskList(List<SummaryTaskInfo> taskInfoList) {
    }

    private List<Integer> getSelectedIndexList() {
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < mSelectedTaskInfoList.size(); i++) {
            // indexOf yields -1 for a selected task that is missing from the list. Positions
            // follow selection order, so selecting positions 4 then 1 gives [4, 1].
            indexList.add(mTaskInfoList.indexOf(mSelectedTaskInfoList.get(i)));
        }
        return indexList;
    }
}
