/*
 * Shows the warnings active right now in a vertical list. Warning ids from the inherited request
 * manager become localized text rows with a warning icon, followed by the manager's current alarm
 * items. The list is rebuilt in full on each resume from a pulled snapshot, and again whenever the
 * presenter pushes a new real-time list, which is moved onto the UI thread first. The delete icon
 * clears the manager's history and the adapter and stays disabled until the next rebuild.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.SelfCheckingStringUtil;
import com.ixteto.modelb.view.aircraft.adpater.AircraftWarnHistoryAdapter;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBean;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.domain.model.warn.data.WarnBean;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.warn.WarnPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.warn.AircraftWarnBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WarnCurrentFragment extends AircraftWarnBaseFragment<WarnPresenter.WarnToastRequest> implements WarnPresenter.WarnHistoryUI {
    @BindView(R.id.warn_history_delete_img)
    ImageView mDeleteImg;
    @BindView(R.id.warn_history_title)
    TextView mTvTitle;
    @BindView(R.id.warn_history_recycler)
    RecyclerView mRecyclerView;
    private AircraftWarnHistoryAdapter aircraftWarnHistoryAdapter;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The history fragment inflates the same layout, so the title text set below is what marks
        // this one as the current-warning list.
        View view = inflater.inflate(R.layout.aircraft_warn_history_fragment, null);
        mUnbinder = ButterKnife.bind(this, view);
        mTvTitle.setText(R.string.str_current_warn_title);
        // Must follow the bind call, since it uses the bound RecyclerView.
        initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWarn(mRequestManager.getRealTimeWarnList());
    }

    private void refreshWarn(List<WarnBean> warnList){
        // A detached fragment has no context, and requireContext below would throw, so pushes that
        // arrive after detach are dropped.
        if (getContext() == null) return;

        ArrayList<ToastBean> toastBeanList = new ArrayList<>();
        // Example: two warning ids and three current alarms give five rows, with the two converted
        // warnings first.
        for (WarnBean warn: warnList) {
            toastBeanList.add(new ToastBean(SelfCheckingStringUtil.getSelfContent(requireContext(),
                    SelfCheckingStringUtil.getWarnString(warn.getWarnBeanMsgID())), ToastBeanIcon.ICON_WARN));
        }
        toastBeanList.addAll(mRequestManager.getCurrentAlarmData());

        aircraftWarnHistoryAdapter.setData(toastBeanList);
        aircraftWarnHistoryAdapter.notifyDataSetChanged();
        // The icon is already unbound when a push lands after onDestroyView, hence the null check.
        if (mDeleteImg != null) {
            mDeleteImg.setEnabled(true);
        }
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
        // Left and right insets come from dimension resources and are truncated to whole pixels.
        itemDecoration.setLeftSpace((int)ResourcesUtils.getDimension(R.dimen.self_checking_margin_start));
        itemDecoration.setRightSpace((int)ResourcesUtils.getDimension(R.dimen.self_checking_margin_end));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(aircraftWarnHistoryAdapter);
    }

    @OnClick(R.id.warn_history_delete_img)
    void clearWarnHistory() {
        // Clears the manager's store first, then the rows on screen; the icon stays disabled until
        // the next refresh enables it.
        mRequestManager.clearHistoryDatas();
        aircraftWarnHistoryAdapter.clearData();
        mDeleteImg.setEnabled(false);
    }

    @OnClick(R.id.warn_history_title)
    void onTitleClick() {

    }

    @Override
    public void realTimeWarn(List<WarnBean> currentWarnList) {
        // Views and the adapter are touched only on the UI thread, so the refresh is posted there
        // whatever thread delivers the list.
        ThreadUtils.runOnUiThread(() -> refreshWarn(currentWarnList));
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

    }

    @Override
    public void receiveCenterToast(ToastBean mToastBean) {

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object notification) {

    }
}
