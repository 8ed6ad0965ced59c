/*
 * Shows a vertical list of VR settings entries and passes the user's choices to the hosting
 * VRActivity. onCreateView inflates and binds the layout, then initView fills the adapter with
 * three entries and wires the close icon to dismiss. dismiss hides the fragment rather than
 * removing it. The adapter gets the request manager in initView and again in onResume, which also
 * asks for the current gimbal mode; onPause clears it. Gimbal mode results come back through
 * showGimbalMode and resumeGimbalMode and go straight to the adapter.
 */
package com.ixteto.modelb.view.vr.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.gimbal.GimbalWorkMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.ListItemDecoration;
import com.ixteto.modelb.view.vr.VRSettingBody;
import com.ixteto.modelb.view.vr.activity.VRActivity;
import com.ixteto.modelb.view.vr.render.VRSettingAdapter;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.vr.VRSettingDataRequest;
import com.ixteto.modelblib.lib.presenter.vr.VRSettingUi;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.vr.VRBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;

public class VRSettingFragment extends VRBaseFragment<VRSettingDataRequest> implements VRSettingUi {

    @BindView(R.id.rv_vr_setting)
    RecyclerView rv_setting;

    /**
     * Created in initView, so every lifecycle callback below assumes onCreateView has already run.
     */
    private VRSettingAdapter mVRAdapter;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent and the container argument is not used, so the
        // root's layout params are not resolved against the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_vr_setting, null);
        // The Unbinder is kept so onDestroy can clear the bound RecyclerView field.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    /**
     * Hiding keeps the fragment and its views in the manager, so the list and its adapter stay
     * alive until the fragment is shown again.
     */
    public void dismiss() {
        getFragmentManager().beginTransaction().hide(this).commit();
    }

    private void initView(View view) {
        View closeView = view.findViewById(R.id.iv_vrsettings_close);
        ArrayList<VRSettingBody> vrSettingBodies = new ArrayList<>();
        // Each entry pairs a numeric id (1, 2, 3) with a label string, and the adapter receives
        // them in this order.
        vrSettingBodies.add(new VRSettingBody(1, ResourcesUtils.getString(R.string.headset_adjust)));
        vrSettingBodies.add(new VRSettingBody(2, ResourcesUtils.getString(R.string.gimbal_mode)));
        vrSettingBodies.add(new VRSettingBody(3, ResourcesUtils.getString(R.string.telemetry)));
        mVRAdapter = new VRSettingAdapter(vrSettingBodies, startAdjustListener, getContext());
        // Set here as well as in onResume so the adapter has a request before the first resume.
        mVRAdapter.setRequest(mRequestManager);
        rv_setting.setAdapter(mVRAdapter);
        rv_setting.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_setting.addItemDecoration(new ListItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The close icon only hides the fragment; nothing is saved or sent.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Both callbacks cast the host to VRActivity, so this fragment only works inside that
     * activity. showAdjustView hides the settings first so the headset adjustment view is not
     * drawn under them.
     */
    private final VRSettingAdapter.IStartAdjustListener startAdjustListener = new VRSettingAdapter.IStartAdjustListener() {
        @Override
        public void showAdjustView() {
            dismiss();
            ((VRActivity)(getActivity())).showHeadsetAdjustments();
        }

        @Override
        public void onTelemetryChange(boolean isOn) {
            ((VRActivity)(getActivity())).setTelemetry(isOn);
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        IxtetoLog.e("VRSetting", "set request");
        // Restored here because onPause sets it to null.
        mVRAdapter.setRequest(mRequestManager);
        // The answer arrives later through showGimbalMode, or resumeGimbalMode, and is handed to
        // the adapter.
        mRequestManager.fetchGimbalMode();
    }

    @Override
    public void onPause() {
        // Detaching the request means the adapter holds no request manager while the fragment is
        // paused.
        mVRAdapter.setRequest(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * The connection callbacks required by VRSettingUi need no action on this screen.
     */
    @Override
    public void connect(IxtetoProductType ixtetoProductType) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void cameraConnect(CameraProduct camera) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void showGimbalMode(GimbalWorkMode workMode) {
        mVRAdapter.showGimbalWorkMode(workMode);
    }

    @Override
    public void resumeGimbalMode() {
        mVRAdapter.resumeGimbalMode();
    }

    @Override
    public void showVRWarning(String message, ToastBeanIcon icon) {

    }
}
