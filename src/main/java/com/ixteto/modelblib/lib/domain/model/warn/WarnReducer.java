/*
 * Keeps two warning collections: a history list ordered newest first, and a set of currently
 * active warnings that UIs read as alarms. Entries are matched through ToastBean equality, so
 * adding an equal active warning replaces it, and removal by string resource ids rebuilds
 * warn-icon beans to match. getCurrentAlarmData keeps only entries at most 3000 ms old,
 * getCurrentAlarmHistoryData returns every active entry, and clearHistoryDatas empties both
 * collections.
 */
package com.ixteto.modelblib.lib.domain.model.warn;

import com.ixteto.modelblib.lib.domain.core.RecyclableReducer;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.sdk.product.BaseProduct;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class WarnReducer implements RecyclableReducer<BaseProduct> {

    private final Set<WarnPresenter.WarnUi> mUIs;
    private final ArrayList<ToastBean> data = new ArrayList<>();
    private final HashSet<ToastBean> currentWarnList = new HashSet<>();
    private final ApplicationState applicationState;


    public WarnReducer(Set<WarnPresenter.WarnUi> uis, ApplicationState state) {
        mUIs = uis;
        applicationState = state;
    }
    public void addCurrentWarnData(ToastBean toastBean){
        // Removing first makes the new instance replace an equal one, so its fields, such as its
        // time, win; HashSet.add alone keeps the old instance.
        if (currentWarnList.contains(toastBean))
            currentWarnList.remove(toastBean);

        currentWarnList.add(toastBean);
    }

    public void addHistoryData(ToastBean toastBean) {
        // Inserting at index 0 keeps the history newest first; duplicates are allowed.
        data.add(0, toastBean);
    }

    private boolean removeCurrentWarnData(ToastBean toastBean){
        IxtetoLog.d("===>>>removeCurrentWarnData, before, currentWarnList: " + currentWarnList);
        // Returns false when no equal bean is present.
        if (currentWarnList.contains(toastBean)){
            return currentWarnList.remove(toastBean);
        }

        IxtetoLog.d("===>>>removeCurrentWarnData, after, currentWarnList: " + currentWarnList);
        return false;
    }

    public boolean removeCurrentWarnData(int[] warnStringIds){
        boolean ret = false;
        if (warnStringIds != null && warnStringIds.length > 0){
            for (int warnString : warnStringIds) {
                // Each id is resolved to its text and wrapped with ICON_WARN, so matching depends
                // on ToastBean equality with that text and icon. The method returns true if at
                // least one entry was removed and false for null or empty input.
                ToastBean toastBean = new ToastBean(ResourcesUtils.getString(warnString), ToastBeanIcon.ICON_WARN);
                if (removeCurrentWarnData(toastBean)) ret = true;
            }
        }

        return ret;
    }

    public ArrayList<ToastBean> getHistoryData() {
        // Returns the live list, so changes made by a caller alter the stored history.
        return data;
    }

    public ArrayList<ToastBean> getCurrentAlarmData(){
        if (CollectionUtil.isEmpty(currentWarnList)){
            return new ArrayList<>();
        }

        IxtetoLog.d("===>>>addHistoryData, getCurrentAlarmData, currentWarnList: " + currentWarnList);
        ArrayList<ToastBean> list = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        for (ToastBean toastBean : currentWarnList) {
            // Age window: a bean stamped 10000 is kept at time 13000 (age 3000) but dropped at
            // 13001. Old entries are only filtered out here and stay in the set.
            if ((currentTime - toastBean.getTime() <= 3000)){
                list.add(toastBean);
            }
        }

        IxtetoLog.d("===>>>addHistoryData, getCurrentAlarmData, list: " + list);
        return list;
    }

    public ArrayList<ToastBean> getCurrentAlarmHistoryData(){
        if (CollectionUtil.isEmpty(currentWarnList)){
            return new ArrayList<>();
        }

        IxtetoLog.d("===>>>addHistoryData, getCurrentAlarmData, currentWarnList: " + currentWarnList);
        ArrayList<ToastBean> list = new ArrayList<>();
        for (ToastBean toastBean : currentWarnList) {
               // The set is already free of duplicates; the order follows HashSet iteration, not
               // insertion.
               if (!list.contains(toastBean))
                    list.add(toastBean);
        }

        IxtetoLog.d("===>>>addHistoryData, getCurrentAlarmData, list: " + list);
        return list;
    }

    /**
     * Empties both the history and the active set.
     */
    public void clearHistoryDatas(){
        data.clear();
        currentWarnList.clear();
    }

    @Override
    public void init(BaseProduct component) {
    }

    @Override
    public void destroy() {

    }
}
