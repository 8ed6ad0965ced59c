/*
 * Gives each mission-list screen a data-request object that loads, searches, deletes and copies
 * mission tasks through a MissionRepository, and delivers the results on the Android main thread.
 * createDataRequests tests the UI against three screen interfaces and returns a matching anonymous
 * implementation. That implementation keeps a reference to the UI so it can push lists back to it.
 * All subscriptions go into one CompositeDisposable, which destroy disposes; under RxJava rules, a
 * subscription added after that is disposed at once. Breakpoint-dialog and flight-state requests
 * read and write the shared ApplicationState.
 */
package com.ixteto.modelblib.lib.presenter.newMission;

import com.ixteto.common.CallbackWithOneParam;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.MainFlyState;
import com.ixteto.common.mission.evo2.BreakPointMissionInfo;
import com.ixteto.modelblib.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.presenter.base.BaseUiController;
import com.ixteto.modelblib.lib.presenter.map.MissionListListenerModelcExecutor;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.product.BaseProduct;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MissionListPresenter extends BaseUiController<MissionListPresenter.BaseMissionListUi, MissionListPresenter.BaseMissionListDataRequest> {
    /**
     * Shared with the listener executor built in the constructor, and read by the breakpoint and
     * flight-state requests.
     */
    private ApplicationState mApplicationState;
    /**
     * Collects every subscription made by the data requests, so destroy can cancel pending loads,
     * deletes, searches and copies together.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Created here rather than passed in, so every request built by this presenter uses the same
     * repository instance.
     */
    private MissionRepository mMissionRepository = new MissionRepository();

    public MissionListPresenter(ApplicationState applicationState) {
        mApplicationState = applicationState;
        // The executor receives the UI collection returned by getUis(), so its listener events
        // reach the screens this controller manages.
        mAbsListenerExecutor = new MissionListListenerModelcExecutor(mApplicationState, getUis());
    }


    /**
     * The first matching instanceof branch wins, so a UI implementing several of these interfaces
     * gets the activity-list requests before the edit or search ones.
     */
    @Override
    protected BaseMissionListDataRequest createDataRequests(BaseMissionListUi ui) {
        if (ui instanceof MissionListActivityUi) {
            return new MissionListActivityDataRequest() {
                @Override
                public void updateTaskList() {
                    // Loads the summary list and hands it straight to the screen's updateTaskList;
                    // a failed load is dropped and the screen keeps its old list.
                    mDisposable.add(mMissionRepository.getSimpleTaskInfoList().observeOn(AndroidSchedulers.mainThread()).subscribe(((MissionListActivityUi) ui)::updateTaskList, throwable -> { }));
                }

                @Override
                public boolean needShowBreakPointDialog(int modelId) {
                    // Returns true when ApplicationState reports no breakpoint shown for the
                    // model, and in that case also sets the real-time breakpoint flag to false;
                    // e.g. hasBreakPointShown(5) false leads to setRealTimeBreakPoint(5, false)
                    // and a result of true.
                    boolean hasBreakPoint = mApplicationState.hasBreakPointShown(modelId);
                    if (!hasBreakPoint) {
                        mApplicationState.setRealTimeBreakPoint(modelId, false);
                    }
                    return !hasBreakPoint;
                }

                @Override
                public void notShowBreakPointDialog(int modelId) {
                    // Writes true to the same flag that needShowBreakPointDialog sets to false
                    // when it asks for the dialog.
                    mApplicationState.setRealTimeBreakPoint(modelId, true);
                }

                @Override
                public boolean isGpsFlyState() {
                    // False when no ApplicationState is set; otherwise true only while the main
                    // fly state is GPS.
                    return mApplicationState != null && mApplicationState.getMainFlyState() == MainFlyState.GPS;
                }

                @Override
                public void getTaskModelInfoByMissionId(long missionId, CallbackWithOneParam<TaskModel> callback) {
                    // A null task reaches neither onSuccess nor onFailure, so the callback may
                    // never fire. Every error, whatever its cause, is reported as the same
                    // IxtetoError value.
                    mDisposable.add(mMissionRepository.getTaskByInfoId(missionId).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                if (it != null) {
                                    callback.onSuccess(it);
                                }
                            }, it -> callback.onFailure(IxtetoError.CAMERA_SDCARD_STATE_CARD_ERROR)));
                }
            };
        } else if (ui instanceof MissionListEditActivityUi) {
            return new MissionListEditActivityDataRequest() {
                @Override
                public void updateTaskList() {
                    mDisposable.add(mMissionRepository.getSimpleTaskInfoList().observeOn(AndroidSchedulers.mainThread()).subscribe(((MissionListEditActivityUi) ui)::updateTaskList, throwable -> { }));
                }

                @Override
                public void deleteTask(SummaryTaskInfo taskInfo) {
                    // When the removal stream completes, this object's own updateTaskList reloads
                    // the list for the screen; on error nothing is reloaded.
                    mDisposable.add(mMissionRepository.removeTaskByInfoId(taskInfo.getId()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateTaskList, throwable -> { }));
                }

                @Override
                public void deleteTaskList(List<SummaryTaskInfo> taskInfoList) {
                    // Ids are gathered so that all selected tasks go to the repository in one
                    // removal call and the list reloads once; an empty selection still makes the
                    // call with no ids.
                    List<Long> missionInfoIds = new ArrayList<>();
                    for (SummaryTaskInfo taskInfo : taskInfoList) {
                        missionInfoIds.add(taskInfo.getId());
                    }
                    mDisposable.add(mMissionRepository.removeTaskListByInfoIdList(missionInfoIds).observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateTaskList, throwable -> { }));
                }

                @Override
                public void copyTaskList(List<SummaryTaskInfo> taskInfoList) {
                    // Each task is copied through its own stream, so copying three tasks gives
                    // three independent saves and three list reloads; an empty selection does
                    // nothing.
                    if (CollectionUtil.isNotEmpty(taskInfoList)) {
                        for (SummaryTaskInfo taskInfo : taskInfoList) {
                            copyTask(taskInfo);
                        }
                    }
                }

                private void copyTask(SummaryTaskInfo taskInfo) {
                    // Both lookups feed the copy: the stored names fetched for this task's name,
                    // and the full task model for its id.
                    Single<List<String>> singleNames = mMissionRepository.getMissionNameList(taskInfo.getName());
                    Single<TaskModel> singleTaskModel = mMissionRepository.getTaskByInfoId(taskInfo.getId());
                    // zip waits for both results and builds the copy under a free name, then
                    // flatMapCompletable saves it; a failure at any step skips the save and the
                    // reload.
                    mDisposable.add(Single.zip(singleNames, singleTaskModel, (missionNames, taskModel) -> {
                        String missionName = getNewCopyMissionName(missionNames, taskInfo.getName());
                        return mMissionRepository.copyTask(taskModel, missionName);
                    }).flatMapCompletable(it -> mMissionRepository.saveTask(it))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::updateTaskList, throwable -> { }));
                }

                // Appends the copy suffix, then a running number until the name is not taken
                private String getNewCopyMissionName(List<String> missionNames, String name) {
                    // A null or empty name list returns name plus suffix unchecked. Otherwise,
                    // with name A and a list holding A+suffix and A+suffix+number(1), the loop
                    // tests A+suffix (taken), then A+suffix+number(1) (taken), then returns
                    // A+suffix+number(2).
                    String copyName = name + ResourcesUtils.getString(R.string.mission_list_copy_mission_suffix_text);
                    if (missionNames != null && !missionNames.isEmpty()) {
                        String newName = copyName;
                        int index = 1;
                        while (missionNames.contains(newName)) {
                            newName = copyName + ResourcesUtils.getString(R.string.mission_list_copy_mission_suffix_number, new Object[]{index});
                            index++;
                        }
                        copyName = newName;
                    }
                    return copyName;
                }
            };
        } else if (ui instanceof MissionListSearchActivityUi) {
            return new MissionListSearchActivityDataRequest() {
                @Override
                public void searchMission(String key) {
                    // Matches go to the screen's updateSearchTaskList; a failed search leaves the
                    // previous results on screen.
                    mDisposable.add(mMissionRepository.searchTaskInfo(key).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(((MissionListSearchActivityUi) ui)::updateSearchTaskList, throwable -> { }));
                }

                @Override
                public void getTaskModelInfoByMissionId(long missionId, CallbackWithOneParam<TaskModel> callback) {
                    // Handled like the activity-list lookup: only a non-null task reaches
                    // onSuccess.
                    mDisposable.add(mMissionRepository.getTaskByInfoId(missionId).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it -> {
                                if (it != null) {
                                    callback.onSuccess(it);
                                }
                            }, it -> callback.onFailure(IxtetoError.CAMERA_SDCARD_STATE_CARD_ERROR)));
                }
            };
        }
        // A UI that matches none of the three interfaces gets no data request.
        return null;
    }

    /**
     * No per-product setup is done here.
     */
    @Override
    public void init(BaseProduct product) {
    }

    @Override
    public void destroy() {
        // Disposing cancels every pending repository stream, so no result is delivered to a screen
        // after destroy.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Common UI type held by the controller; a screen selects its request type by implementing one
     * of the three sub-interfaces below.
     */
    public interface BaseMissionListUi extends BaseUiController.Ui<BaseMissionListDataRequest>, BaseUiController.Ui4Notify, BaseUiController.Ui4ProductConnect {

    }

    /**
     * Has no methods; the concrete request returned depends on which UI interface the screen
     * implements.
     */
    public interface BaseMissionListDataRequest {
    }

    public interface MissionListActivityUi extends BaseMissionListUi {
        void updateTaskList(List<SummaryTaskInfo> taskInfoList);

        void onMissionBreakPointUpdate(BreakPointMissionInfo missionInfo);
    }

    public interface MissionListActivityDataRequest extends MissionListPresenter.BaseMissionListDataRequest {
        void updateTaskList();

        boolean needShowBreakPointDialog(int modelId);

        void notShowBreakPointDialog(int modelId);

        boolean isGpsFlyState();

        /**
         * Delivers the full task model for a summary id through the callback, on the main thread.
         */
        void getTaskModelInfoByMissionId(long missionId, CallbackWithOneParam<TaskModel> callback);
    }

    public interface MissionListEditActivityUi extends BaseMissionListUi {
        void updateTaskList(List<SummaryTaskInfo> taskInfoList);
    }

    public interface MissionListEditActivityDataRequest extends MissionListPresenter.BaseMissionListDataRequest {
        void updateTaskList();

        void deleteTask(SummaryTaskInfo taskInfo);

        void deleteTaskList(List<SummaryTaskInfo> taskInfo);

        void copyTaskList(List<SummaryTaskInfo> taskInfoList);
    }

    public interface MissionListSearchActivityUi extends BaseMissionListUi {
        void updateSearchTaskList(List<SummaryTaskInfo> info);
    }

    public interface MissionListSearchActivityDataRequest extends BaseMissionListDataRequest {
        void searchMission(String key);

        void getTaskModelInfoByMissionId(long missionId, CallbackWithOneParam<TaskModel> callback);
    }
}
