/*
 * Presents the task list: each operation builds an Rx chain on MissionRepository, delivers results
 * on the Android main thread and adds its subscription to one CompositeDisposable that is cleared
 * on destroy. Delete and copy end by calling updateTaskList, so the view reloads only after the
 * write completes. Every error handler is empty, so a failure leaves the view unchanged. Copying
 * zips the list of existing names with the stored task, builds a name not already in that list and
 * saves the copy.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.newMission.MissionRepository;
import com.ixteto.modelblib.util.ResourcesUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表界面的presenter
 */
public class MissionListPresenterEvo implements MissionListContractEvo.Presenter {
    private MissionListContractEvo.View mView;
    /**
     * Holds every running subscription so that onDestroy can cancel them all at once.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private MissionRepository mMissionRepository = new MissionRepository();

    public MissionListPresenterEvo(MissionListContractEvo.View view) {
        mView = view;
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // The list is reloaded on every resume, including the first one, so edits made on other
        // screens show up.
        updateTaskList();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // clear disposes the current subscriptions but leaves the container usable for later adds.
        mDisposable.clear();
    }

    @Override
    public void updateTaskList() {
        Disposable updateListDisposable = mMissionRepository.getSimpleTaskInfoList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(taskInfoList -> mView.updateTaskList(taskInfoList), throwable -> { });
        mDisposable.add(updateListDisposable);
    }

    @Override
    public void deleteTask(SummaryTaskInfo taskInfo) {
        // Only the id is used, so the summary only needs a valid id.
        Completable deleteTaskCompletable = mMissionRepository.removeTaskByInfoId(taskInfo.getId());
        mDisposable.add(
                deleteTaskCompletable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::updateTaskList, throwable -> { })
        );
    }

    @Override
    public void deleteTaskList(List<SummaryTaskInfo> taskInfoList) {
        // The ids are collected first so that a single repository call removes every selected
        // task.
        List<Long> infoIdList = new ArrayList<>();
        for (SummaryTaskInfo info : taskInfoList) {
            infoIdList.add(info.getId());
        }
        Completable deleteTaskCompletable = mMissionRepository.removeTaskListByInfoIdList(infoIdList);

        mDisposable.add(deleteTaskCompletable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateTaskList, throwable -> { }));
    }

    @Override
    public void copyTaskList(List<SummaryTaskInfo> taskInfoList) {
        if (CollectionUtil.isNotEmpty(taskInfoList)) {
            // Each task gets its own copy chain, and each chain refreshes the list when it
            // finishes.
            for (SummaryTaskInfo taskInfo : taskInfoList) {
                copyTask(taskInfo);
            }
        }
    }

    @Override
    public void searchMission(String missionName) {
        mDisposable.add(
                mMissionRepository.searchTaskInfo(missionName)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(taskInfoList -> mView.updateSearchTaskList(taskInfoList), throwable -> { })
        );
    }

    private void copyTask(SummaryTaskInfo taskInfo) {

        Single<List<String>> nameListSingle = mMissionRepository.getMissionNameList(taskInfo.getName());
        Single<TaskModel> taskModelSingle = mMissionRepository.getTaskByInfoId(taskInfo.getId());

        // zip waits for both the name list and the task before it builds the copy.
        Disposable copyDisposable = Single.zip(nameListSingle,
                taskModelSingle,
                (missionNameList, taskModel) -> {
                    String newMissionName = getNewCopyMissionName(missionNameList, taskInfo.getName());
                    return mMissionRepository.copyTask(taskModel, newMissionName);
                })
                .flatMapCompletable(taskModel -> mMissionRepository.saveTask(taskModel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateTaskList, throwable -> { });
        mDisposable.add(copyDisposable);
    }

    /**
     * 获取copy后的名称
     */
    private String getNewCopyMissionName(List<String> missionNameList, String missionName) {
        String prefix = missionName + ResourcesUtils.getString(R.string.mission_list_copy_mission_suffix_text);
        String result = prefix;

        // With a null or empty name list, the bare prefix is returned without checking.
        if (!(missionNameList == null || missionNameList.isEmpty())) {

            int suffixNumber = 1;
            // Example: if the list contains the prefix and the numbered form with 1, the loop
            // tries 1, then 2, and returns the form numbered 2.
            while (missionNameList.contains(result)) {
                result = prefix + ResourcesUtils.getString(R.string.mission_list_copy_mission_suffix_number, suffixNumber);
                suffixNumber++;
            }
        }
        return result;
    }


}
