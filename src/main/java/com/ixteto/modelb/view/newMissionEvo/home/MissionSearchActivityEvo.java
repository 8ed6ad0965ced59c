/*
 * The keyboard's search action sends the query to the presenter. Results come back through
 * updateSearchTaskList, which refills the list the grid shows and toggles the no-result text.
 * Tapping a result opens the task in MissionEditActivityEvo. Unlike the edit screen, this activity
 * does not add the presenter as a lifecycle observer, and it ignores updateTaskList. Cancel hides
 * the keyboard before finishing.
 */
package com.ixteto.modelb.view.newMissionEvo.home;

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
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionListContractEvo;
import com.ixteto.modelblib.lib.presenter.newMissionEvo.MissionListPresenterEvo;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search of the first-generation task list by name. A found task opens in the editor.
 */
public class MissionSearchActivityEvo extends AppCompatActivity implements MissionListContractEvo.View {

    @BindView(R.id.search_edit)
    EditText mSearchEditText;
    @BindView(R.id.mission_search_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.mission_search_no_result_tv)
    TextView mNoResultTv;

    private MissionListContractEvo.Presenter mPresenter;
    private Unbinder mUnbinder;
    private MissionListEditGridAdapterEvo mTaskListGridAdapter;
    /**
     * Handed to the grid adapter and only cleared and refilled in updateSearchTaskList, never
     * reassigned.
     */
    private List<SummaryTaskInfo> mTaskInfoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_search);
        hideNavigationBar();
        mUnbinder = ButterKnife.bind(this);
        mPresenter = new MissionListPresenterEvo(this);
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

    private void setEditListener() {
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a query; other editor actions pass through
            // untouched.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden first so the results grid is not covered.
                ScreenUtils.hideSoftInput(v);
                // An empty query sends no request and shows the no-result text.
                if (!TextUtils.isEmpty(mSearchEditText.getText())) {
                    mPresenter.searchMission(mSearchEditText.getText().toString());
                } else {
                    updateSearchTaskList(new ArrayList<>());
                }
            }
            // Returning false leaves the action unconsumed, so the field's default handling of it
            // still runs.
            return false;
        });
    }

    private void initRecyclerView() {
        mTaskListGridAdapter = new MissionListEditGridAdapterEvo(mTaskInfoList);
        mTaskListGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions outside the current results are ignored.
            if (position >= 0 && position < mTaskInfoList.size()) {
                startMissionActivity(mTaskInfoList.get(position));
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration((int) ResourcesUtils.getDimension(R.dimen.common_16dp)));
        mRecyclerView.setAdapter(mTaskListGridAdapter);
    }

    /**
     * Opens the editor the way the task list does: the mission type and the saved task's id.
     */
    private void startMissionActivity(SummaryTaskInfo taskInfo) {
        Intent intent = new Intent(this, MissionEditActivityEvo.class);
        // The extras are the mission type's int value and the task id, under "missionType" and
        // "missionInfo". The editor gets the id, not the task object.
        intent.putExtra("missionType", taskInfo.getMissionType().getValue());
        intent.putExtra("missionInfo", taskInfo.getId());
        startActivity(intent);
    }

    protected void hideNavigationBar() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().setAttributes(layoutParams);
    }

    @OnClick(R.id.cancel_text)
    void onCancelTvClick() {
        // The keyboard is closed before finishing so it does not stay up over the previous screen.
        closeInputMethod();
        finish();
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token works whichever view has focus. HIDE_NOT_ALWAYS leaves a keyboard
        // that was explicitly forced open.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void updateTaskList(List<SummaryTaskInfo> taskInfoList) {
    }

    @Override
    public void updateSearchTaskList(List<SummaryTaskInfo> list) {
        mTaskInfoList.clear();
        // A null or empty result leaves the list empty, which then shows the no-result text.
        if (CollectionUtil.isNotEmpty(list)) {
            mTaskInfoList.addAll(list);
        }
        // Without this notification the grid keeps showing the old results after the list is
        // refilled.
        mTaskListGridAdapter.notifyDataSetChanged();
        mNoResultTv.setVisibility(mTaskInfoList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
