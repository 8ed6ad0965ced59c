/*
 * Contract between the task list screen and its presenter: the view shows task summaries, either
 * the full list or search results, and the presenter loads, deletes, copies and searches tasks.
 */
package com.ixteto.modelblib.lib.presenter.newMissionEvo;

import com.ixteto.modelblib.lib.domain.core.database.newMission.model.SummaryTaskInfo;

import java.util.List;

/**
 * 任务列表contract
 */
public interface MissionListContractEvo {

    interface View {
        /**
         * 更新任务列表
         *
         * @param taskInfoList taskInfoList
         */
        void updateTaskList(List<SummaryTaskInfo> taskInfoList);
        /**
         * Search results go through this separate callback so they stay apart from the full list.
         */
        void updateSearchTaskList(List<SummaryTaskInfo> taskInfoList);
    }

    interface Presenter extends BasePresenterEvo {
        /**
         * 更新任务列表
         */
        void updateTaskList();

        /**
         * 删除任务
         *
         * @param taskInfo taskInfo
         */
        void deleteTask(SummaryTaskInfo taskInfo);

        void deleteTaskList(List<SummaryTaskInfo> taskInfoList);

        /**
         * 复制任务
         *
         * @param taskInfoList taskInfoList
         */
        void copyTaskList(List<SummaryTaskInfo> taskInfoList);

        /**
         * Filters tasks by the given text.
         */
        void searchMission(String searchText);

    }
}
