/*
 * Lists past warning toasts in a vertical list that uses the same layout and adapter as the
 * current-warning view. Each resume replaces the rows with the history snapshot from the inherited
 * request manager, and each toast the presenter pushes later is appended on the UI thread. The
 * delete icon clears the manager's history and the rows; it is enabled only while there is
 * something to clear, as known at resume or after a new toast.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.adpater.AircraftWarnHistoryAdapter;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.warn.AircraftWarnBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WarnHistoryFragment extends AircraftWarnBaseFragment<WarnPresenter.WarnToastRequest> implements WarnPresenter.WarnHistoryUI {
    @BindView(R.id.warn_history_delete_img)
    ImageView mDeleteImg;
    @BindView(R.id.warn_history_recycler)
    RecyclerView mRecyclerView;

    private AircraftWarnHistoryAdapter aircraftWarnHistoryAdapter;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the current-warning fragment, no title text is set here, so the title keeps
        // whatever the layout gives it.
        View view = inflater.inflate(R.layout.aircraft_warn_history_fragment, null);
        mUnbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<ToastBean> toastBeanArrayList = mRequestManager.getHistoryData();
        // An empty history, size zero, leaves the icon disabled; one or more entries enable it.
        mDeleteImg.setEnabled(toastBeanArrayList.size() > 0);
        // The adapter receives the manager's list object itself, not a copy made here.
        aircraftWarnHistoryAdapter.setData(toastBeanArrayList);
        aircraftWarnHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void initRecyclerView() {
        aircraftWarnHistoryAdapter = new AircraftWarnHistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ListItemDecoration itemDecoration = new ListItemDecoration(getActivity(), LinearLayout.VERTICAL);
        itemDecoration.setLeftSpace((int)ResourcesUtils.getDimension(R.dimen.self_checking_margin_start));
        itemDecoration.setRightSpace((int)ResourcesUtils.getDimension(R.dimen.self_checking_margin_end));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(aircraftWarnHistoryAdapter);
    }

    @OnClick(R.id.warn_history_delete_img)
    void clearWarnHistory() {
        mRequestManager.clearHistoryDatas();
        aircraftWarnHistoryAdapter.clearData();
        // Disabled until onResume finds history again or receiveToast adds a row.
        mDeleteImg.setEnabled(false);
    }

    @OnClick(R.id.warn_history_title)
    void onTitleClick() {

    }

    @Override
    public void realTimeWarn(List<WarnBean> currentWarnList) {

    }

    @Override
    public void connect(IxtetoProductType productType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void showWarnState(WarnBean warnBean) {

    }

    @Override
    public void receiveToast(ToastBean mToastBean) {
        // Posted to the UI thread because it changes views and adapter data.
        ThreadUtils.runOnUiThread(() -> {
            // The icon is null after onDestroyView unbinds it, so a toast arriving then only
            // reaches the adapter.
            if (mDeleteImg != null){
                mDeleteImg.setEnabled(true);
            }
            // The adapter exists only after onCreateView, so toasts that come earlier are dropped
            // rather than queued.
            if (aircraftWarnHistoryAdapter != null) {
                // Appends one row; the next resume replaces the whole list with the manager's
                // snapshot.
                aircraftWarnHistoryAdapter.addData(mToastBean);
                aircraftWarnHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void receiveCenterToast(ToastBean mToastBean) {

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object notification) {

    }
}
