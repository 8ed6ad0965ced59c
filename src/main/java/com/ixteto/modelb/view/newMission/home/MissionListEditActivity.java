/*
 * Shows saved mission summaries in a three-column grid where each tap toggles a task's selection,
 * and copy or delete act on the selected set through the request manager from the base activity. A
 * fresh list is requested on every resume. updateTaskList replaces the shown tasks, clears the
 * selection, and closes the screen once no tasks remain. Selection is held as SummaryTaskInfo
 * objects and turned into grid positions with indexOf whenever the adapter redraws its highlights.
 * A drone un-activate notification sends the user back to the home screen.
 */
package com.ixteto.modelb.view.newMission.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.autelhome.IxtetoHomeActivity;
import com.ixteto.modelb.view.newMission.home.adapter.GridSpacingItemDecoration;
import com.ixteto.modelb.view.newMission.home.adapter.MissionListEditGridAdapter;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.newMission.MissionListPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

public class MissionListEditActivity extends MissionListBaseActivity<
        MissionListPresenter.MissionListEditActivityDataRequest> implements MissionListPresenter.MissionListEditActivityUi {

    @BindView(R.id.mission_list_edit_copy)
    ImageView mCopyImg;
    @BindView(R.id.mission_list_edit_export)
    ImageView mExportImg;
    @BindView(R.id.mission_list_edit_delete)
    ImageView mDeleteImg;
    @BindView(R.id.mission_list_edit_recycler)
    RecyclerView mRecyclerView;

    private Unbinder mUnbinder;
    private MissionListEditGridAdapter mTaskListGridAdapter;
    /**
     * This same list instance is handed to the adapter. It is only ever cleared and refilled,
     * never reassigned.
     */
    private List<SummaryTaskInfo> mTaskInfoList = new ArrayList<>();
    /**
     * Holds the selected tasks in tap order. contains and remove match entries by equals.
     */
    private List<SummaryTaskInfo> mSelectedTaskInfoList = new ArrayList<>();
    private NotificationDialog mConfirmDeleteDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_list_edit);
        hideNavigationBar();
        // Binding must come before initRecyclerView and updateBtnEnabled, because both use the
        // bound views, which are null until this call.
        mUnbinder = ButterKnife.bind(this);
        initRecyclerView();
        // Nothing is selected yet, so copy, export and delete all start disabled.
        updateBtnEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the grid reflects tasks changed on other
        // screens.
        mRequestManager.updateTaskList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is null if the activity is destroyed before onCreate reaches the bind call.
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

    @Override
    protected void hideNavigationBar() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Hides both the navigation bar and the status bar. IMMERSIVE_STICKY lets a swipe show
        // them for a moment without leaving this mode.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().setAttributes(layoutParams);
    }

    private void initRecyclerView() {
        mTaskListGridAdapter = new MissionListEditGridAdapter(mTaskInfoList);
        mTaskListGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores positions outside the current list, such as a tap that arrives after the
            // list has shrunk.
            if (position >= 0 && position < mTaskInfoList.size()) {
                SummaryTaskInfo summaryTaskInfo = mTaskInfoList.get(position);
                // Each tap toggles the task. For example, tapping A then B gives [A, B], and
                // tapping A again leaves [B]. The buttons are enabled only while at least one task
                // is selected.
                if (mSelectedTaskInfoList.contains(summaryTaskInfo)) {
                    mSelectedTaskInfoList.remove(summaryTaskInfo);
                } else {
                    mSelectedTaskInfoList.add(summaryTaskInfo);
                }
                updateBtnEnabled(mSelectedTaskInfoList.size() > 0);
                mTaskListGridAdapter.updateSelectIndex(getSelectedIndexList());
            }
        });
        // The 16dp spacing is read as a float and cast to int, which truncates any fractional
        // pixels.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) ResourcesUtils.getDimension(R.dimen.common_16dp)));
        mRecyclerView.setAdapter(mTaskListGridAdapter);
    }

    @OnClick(R.id.mission_list_edit_copy)
    void onCopyClick() {
        // Does nothing when the selection is empty, even though the buttons are normally disabled
        // in that state.
        if (CollectionUtil.isNotEmpty(mSelectedTaskInfoList)) {
            mRequestManager.copyTaskList(mSelectedTaskInfoList);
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
        // The dialog is built once and reused. Its listeners read mSelectedTaskInfoList when
        // clicked, so each confirmation deletes the current selection.
        if(mConfirmDeleteDialog == null) {
            mConfirmDeleteDialog = new NotificationDialog(this);
            mConfirmDeleteDialog.setContent(R.string.confirm_delete_task_tip);
            mConfirmDeleteDialog.setOkClickListener(R.string.yes, view -> {
                mConfirmDeleteDialog.dismissDialog();

                IxtetoLog.debug_i("tag_c",getClass().getSimpleName()+" showConfirmDeleteDialog: size="+mSelectedTaskInfoList.size());
                for (int i = 0; i < mSelectedTaskInfoList.size(); i++) {
                    IxtetoLog.debug_i("tag_c","list i="+i+"--"+mSelectedTaskInfoList.get(i).toString());
                }

                // One selected task goes through deleteTask and several go through deleteTaskList.
                // An empty selection sends nothing.
                if(mSelectedTaskInfoList.size() == 1) {
                    mRequestManager.deleteTask(mSelectedTaskInfoList.get(0));
                }else if(mSelectedTaskInfoList.size() > 1) {
                    mRequestManager.deleteTaskList(mSelectedTaskInfoList);
                }
            }).setCancelClickListener(R.string.no, view -> {
                mConfirmDeleteDialog.dismissDialog();
            });
        }
        // Avoids showing the dialog a second time if delete is tapped while it is already open.
        if(!mConfirmDeleteDialog.isShowing()) {
            mConfirmDeleteDialog.showDialog();
        }
    }

    @Override
    public void updateTaskList(List<SummaryTaskInfo> list) {

        // list.size() is called on the argument here, so a null list throws before any state
        // changes.
        IxtetoLog.debug_i("tag_c",getClass().getSimpleName()+" updateTaskList: size="+list.size());
        for (int i = 0; i < list.size(); i++) {
            IxtetoLog.debug_i("tag_c","list i="+i+"--"+list.get(i).toString());
        }

        mTaskInfoList.clear();
        mTaskInfoList.addAll(list);
        // The old selection is dropped because its objects may be missing from the new list, where
        // indexOf would give -1.
        mSelectedTaskInfoList.clear();
        // The adapter is null only if this runs before initRecyclerView.
        if (mTaskListGridAdapter != null) {
            mTaskListGridAdapter.updateSelectIndex(getSelectedIndexList());
            mTaskListGridAdapter.notifyDataSetChanged();
        }

        // An empty result closes the editor, for example after the last task has been deleted.
        if(list.size() == 0) {
            finish();
        }
    }

    /**
     * Maps each selected task to its position in mTaskInfoList, in selection order. With a list of
     * [A, B, C] and a selection of [C, A], the result is [2, 0]. A task not in the list maps to
     * -1.
     */
    private List<Integer> getSelectedIndexList() {
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < mSelectedTaskInfoList.size(); i++) {
            indexList.add(mTaskInfoList.indexOf(mSelectedTaskInfoList.get(i)));
        }
        return indexList;
    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {
        // Only the un-activate notification is handled. CLEAR_TOP with SINGLE_TOP reuses an
        // existing IxtetoHomeActivity and finishes the screens above it.
        if (type == NotificationType.NOTIFY_DRONE_UN_ACTIVATE) {
            Intent intent = new Intent(this, IxtetoHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

}
