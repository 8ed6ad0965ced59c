/*
 * Shows a personal-centre screen. Item clicks become PersonalDetailEvent posts on the default
 * EventBus, and an icon flags an available app upgrade. ButterKnife binds the views and click
 * handlers in onCreateView, and they are released in onDestroyView. Each onResume hides the
 * upgrade tip and asks mRequestManager, inherited from the base class, to check the installed
 * version name. The presenter answers through showAppUpgrade, which shows the tip again only when
 * it gets a non-empty list.
 */
package com.ixteto.modelb.pad.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.libupdrage.upgrade.entity.AppVerBeanInfo;
import com.ixteto.libupdrage.upgrade.entity.DownloadBeanInfo;
import com.ixteto.modelb.R;
import com.ixteto.modelb.pad.AppUtil;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelblib.lib.presenter.pad.personal.PersonalPresenter;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PersonalFragment extends PersonalBaseFragment<PersonalPresenter.PersonalDataRequest> implements PersonalPresenter.PersonalCenterUi {
    @BindView(R.id.id_update_tip_img)
    ImageView mSoftwareTipImg;
    @BindView(R.id.id_wifi_item_connect_tv)
    TextView mWifiConnectTv;

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // The Unbinder is kept so that onDestroyView can clear the view fields and click listeners
        // ButterKnife set on this fragment.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding the tip first means it reappears only if the check started on the next line
        // reports at least one version.
        mSoftwareTipImg.setVisibility(View.GONE);
        // requireNonNull throws a NullPointerException if the fragment has no context at this
        // point.
        mRequestManager.checkAppNeedUpgrade(AppUtil.getVersionName(Objects.requireNonNull(getContext())));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.id_wifi_item_layout, R.id.id_update_center_layout, R.id.id_about,
            R.id.upload_log_layout, R.id.id_develop,R.id.ll_offline_map, R.id.ll_offline_map_for_mapbox})
    void onItemClick(View view) {
        // idx stays 0 for any bound id without a case, such as ll_offline_map, and the idx > 0
        // test skips those. Example: tapping id_about sets idx to 7 and posts
        // PersonalDetailEvent(7).
        int idx = 0;
        switch (view.getId()) {
            case R.id.id_wifi_item_layout:
                idx = 4;
                break;
            case R.id.id_update_center_layout:
                idx = 8;
                break;
            case R.id.id_about:
                idx = 7;
                break;
            case R.id.id_develop:
                idx = 3;
                break;
            case R.id.upload_log_layout:
                // -1 keeps this item local: uploadLog runs and the idx > 0 test stops any event
                // from being posted.
                idx = -1;
                uploadLog();
                break;
            case R.id.ll_offline_map_for_mapbox:
                idx = 11;
                break;
            default:
                break;

        }
        if (idx > 0) {
            EventBus.getDefault().post(new Events.PersonalDetailEvent(idx));
        }
    }

    private void uploadLog() {
    }

    @Override
    public void showAppUpgrade(List<AppVerBeanInfo> list, int errorCode) {
        // A null or empty list leaves the tip hidden, as onResume set it. errorCode is not read.
        if (list != null && list.size() > 0) {
            mSoftwareTipImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showHardwareUpdate(List<DownloadBeanInfo> list) {

    }

    @Override
    public void showSystemOsUpgrade(List<AppVerBeanInfo> list) {

    }

    @Override
    public void uploadLogResult(boolean isSuccess) {

    }

}
