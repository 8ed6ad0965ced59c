/*
 * Shows the camera controls of the mission screen: a top row of icons for tracking, gimbal, camera
 * settings and more, and a second menu that lists camera parameters in a horizontal RecyclerView.
 * Opening gimbal or settings asks mRequestManager for the parameter list, which comes back through
 * notifySecondMenuParams. Tapping a listed item fills paramContainer with an angle slider or an
 * option list, and for options it requests them so that notifyCameraItemParams can fill the list.
 * Edits go both to the list item's text and to mRequestManager as commands. cameraEditType,
 * mCameraEditBean, paramsList and mCurGimbalValue are the state these callbacks share.
 */
package com.ixteto.modelb.view.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.view.newMission.setting.widget.CameraSecondItemView;
import com.ixteto.modelb.view.newMission.setting.widget.HeightSpeedView;
import com.ixteto.modelb.widget.IxtetoTextView;
import com.ixteto.modelb.widget.FocusPressLayout;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.CameraItemType;
import com.ixteto.modelblib.lib.presenter.newMission.model.CameraEditBean;
import com.ixteto.modelblib.lib.presenter.state.CameraEditType;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.ScreenUtils;
import com.ixteto.modelblib.view.base.BaseRecyclerAdapter;
import com.ixteto.modelblib.view.base.SmartViewHolder;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机任务
 */
public class CameraMissionFragment extends CodecBaseFragment<CodecPresenter.Xt701NewCameraDataRequest> implements CodecPresenter.MissionCameraUi, View.OnClickListener {

    /**
     * The bound views are assigned by CameraMissionFragment_ViewBinding when ButterKnife.bind runs
     * in onCreateView, and are set back to null on unbind.
     */
    @BindView(R.id.id_waypoint_edit_menu_layout)
    LinearLayout missionEditMenuLayout;

    @BindView(R.id.id_waypoint_edit_second_menu_layout)
    LinearLayout missionEditSecondMenuLayout;

    @BindView(R.id.id_waypoint_edit_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.id_param_container)
    LinearLayout paramContainer;

    @BindView(R.id.id_waypoint_edit_done_tv)
    FocusPressLayout doneTv;

    @BindView(R.id.id_camera_track_iv)
    ImageView trackIv;

    @BindView(R.id.id_camera_gimbal_iv)
    ImageView gimbalIv;

    @BindView(R.id.id_camera_setting_iv)
    ImageView settingIv;

    @BindView(R.id.id_mission_more_iv)
    ImageView moreIv;

    /**
     * The second menu's header icon, swapped by showCameraEditType to match gimbal or settings
     * mode.
     */
    @BindView(R.id.id_edit_second_menu_head_value_tv)
    ImageView mImgHead;

    /**
     * The mode last passed to showCameraEditType; notifyGimbalAngle only touches the list while
     * this is GIMBAL.
     */
    private CameraEditType cameraEditType = CameraEditType.UNKNOWN;

    private BaseRecyclerAdapter<CameraEditBean> adapter;

    private HeightSpeedView heightView;

    /**
     * The list item currently being edited; it is cleared on every showCameraEditType call, read
     * by the option-list listeners to store the chosen value, and read by notifyCameraItemParams
     * to pre-select the matching option.
     */
    private CameraEditBean mCameraEditBean;
    /**
     * One lazily created instance serves both photo size and video format; its click listener is
     * replaced each time one of them is opened.
     */
    private CameraSecondItemView secondItemView;

    /**
     * The last known gimbal angle, used to skip repeated notifications of the same angle.
     */
    private int mCurGimbalValue;
    /**
     * The fragment's own copy of the second-menu items, which the adapter is refreshed with and
     * notifyGimbalAngle edits in place.
     */
    List<CameraEditBean> paramsList = new ArrayList<>();


    /**
     * The connection callbacks of the UI interface need no action in this fragment.
     */
    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void disconnect() {

    }
    @Override
    public void cameraConnect(CameraProduct product) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_mission, container, false);
        // Binding must come before initSecondView, which dereferences the bound views.
        ButterKnife.bind(this, view);
        initSecondView();
        return view;
    }

    private void initSecondView() {
        // When the screen is narrower than 620dp, the second menu is resized to the full real
        // screen width and 44dp height and pinned to the bottom of the waypoint edit layout. For
        // example, at density 2 the 620dp equals 1240px, so a 1080px-wide screen takes this
        // branch; otherwise the XML layout params stay.
        if (ResourcesUtils.getDimension(R.dimen.common_620dp) > ScreenUtils.getScreenRealWidth()) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.getScreenRealWidth(), ((int) ResourcesUtils.getDimension(R.dimen.common_44dp)));
            layoutParams.bottomToBottom = R.id.id_fragment_mission_edit_waypoint;
            missionEditSecondMenuLayout.setLayoutParams(layoutParams);
        }

        // Consume touches so they don't reach the views beneath the second menu
        missionEditSecondMenuLayout.setOnTouchListener((v, event) -> true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new BaseRecyclerAdapter<CameraEditBean>(R.layout.item_mission_edit) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, final CameraEditBean model, int position) {
                holder.text(R.id.id_item_mission_edt_name, model.getType().toString());
                // Any value equal to "unknown", ignoring case, is displayed as N/A.
                String value = model.getValue().equalsIgnoreCase("unknown") ? "N/A" : model.getValue();
                holder.text(R.id.id_item_mission_edt_value, value);
                View itemLayout = holder.itemView.findViewById(R.id.id_item_edit_layout);
                if (model.isSelected()) {
                    itemLayout.setBackground(ResourcesUtils.getDrawable(R.drawable.shape_blue_bg));
                } else {
                    itemLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
                }
                IxtetoTextView nameTv = itemLayout.findViewById(R.id.id_item_mission_edt_name);
                IxtetoTextView valueTv = itemLayout.findViewById(R.id.id_item_mission_edt_value);
                nameTv.setTextColor(ResourcesUtils.getColor(R.color.C7));
                valueTv.setTextColor(ResourcesUtils.getColor(R.color.C7));

                // In either waypoint fly mode every item except GIMBAL is greyed out, and the
                // click handler below tests the same condition so greyed items ignore taps.
                if ((mRequestManager.getApplicationState().getFlyMode() == FlyMode.WAYPOINT_MODE || mRequestManager.getApplicationState().getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD) && model.getType() != CameraItemType.GIMBAL) {
                    nameTv.setTextColor(ResourcesUtils.getColor(R.color.gray_7d));
                    valueTv.setTextColor(ResourcesUtils.getColor(R.color.gray_7d));
                }
                itemLayout.setOnClickListener(v -> {
                    // Taps do nothing until a camera product type is known.
                    if (mRequestManager.getApplicationState().getCameraProductType() == CameraProduct.UNKNOWN) return;
                    if (!((mRequestManager.getApplicationState().getFlyMode() == FlyMode.WAYPOINT_MODE || mRequestManager.getApplicationState().getFlyMode() == FlyMode.WAYPOINT_MODE_HOLD) && model.getType() != CameraItemType.GIMBAL)) {
                        itemClick(model);
                        // Single selection: all items are unselected, then the tapped one is
                        // marked and the whole list is redrawn.
                        for (CameraEditBean bean : adapter.getData()) {
                            bean.setSelected(false);
                        }
                        model.setSelected(true);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameter view is added before the fetch is requested, because notifyCameraItemParams
     * drops results while secondItemView is still null.
     */
    private void itemClick(CameraEditBean model) {
        paramContainer.removeAllViews();
        mCameraEditBean = model;
        switch (mCameraEditBean.getType()) {
            case GIMBAL:
                addGimbalParamView(model);
                break;
            case PHOTO_SIZE:
                addPhotoSizeView();
                mRequestManager.fetchPhotoSizeParams();
                break;
            case VIDEO_FORMAT:
                addVideoFormatView();
                mRequestManager.fetchVideoFormatParams();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the gimbal slider over a 0–90 range, starting at the angle held in the application
     * state. For example, a stored angle of 45 shows "45°" on the item and places the slider at
     * 45.
     */
    private void addGimbalParamView(CameraEditBean model) {
        paramContainer.removeAllViews();
        if (heightView == null) {
            heightView = new HeightSpeedView(getContext());

        }
        // The listener is reinstalled each time so that it writes to the currently tapped item;
        // each change updates the item text, redraws the list and sends the angle to
        // mRequestManager.
        heightView.setOnProcessChangeListener(value -> {
            model.setValue(value + "°");
            adapter.notifyDataSetChanged();
            mRequestManager.setCameraGimbalAngle(value);
        });
        mCurGimbalValue = mRequestManager.getApplicationState().getGimbalAngle();
        model.setValue(mCurGimbalValue + "°");
        heightView.setUnit("°");

        paramContainer.addView(heightView);
        heightView.setRange(0, 90);
        heightView.setProcess(mCurGimbalValue);
    }

    private void addPhotoSizeView() {
        paramContainer.removeAllViews();
        if (secondItemView == null) {
            secondItemView = new CameraSecondItemView(getContext());
        }
        // The listener writes to mCameraEditBean, the field and not a captured item, and then
        // sends a PHOTO_SIZE command with the chosen value.
        secondItemView.setOnItemClickListener(value -> {
            mCameraEditBean.setValue(value);
            adapter.notifyDataSetChanged();
            mRequestManager.setCameraParam(CameraCmdModeEnum.PHOTO_SIZE, value);
        });
        paramContainer.addView(secondItemView);
    }

    private void addVideoFormatView() {
        paramContainer.removeAllViews();
        if (secondItemView == null) {
            secondItemView = new CameraSecondItemView(getContext());
        }
        // Because secondItemView is shared, whichever of the two add methods ran last decides
        // whether a choice is sent as PHOTO_SIZE or VIDEO_FORMAT.
        secondItemView.setOnItemClickListener(value -> {
            mCameraEditBean.setValue(value);
            adapter.notifyDataSetChanged();
            mRequestManager.setCameraParam(CameraCmdModeEnum.VIDEO_FORMAT, value);
        });
        paramContainer.addView(secondItemView);
    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object data) {
        // Entering track hides the top menu. Exiting track clears the track icon and shows the top
        // menu again. Hiding the "more" panel clears the three setup icons. Switching to full
        // camera redraws the list only while a non-gimbal item is being edited.
        switch (notificationType) {
            case NOTIFICATION_EXIT_TRACK:
                resetMenuUi();
                missionEditMenuLayout.setVisibility(View.VISIBLE);
                break;
            case NOTIFICATION_ENTER_TRACK:
                missionEditMenuLayout.setVisibility(View.GONE);
                break;
            case NOTIFICATION_COMMON_SETUP_HIDE://更多界面隐藏时
                resetSetupMenuUi();
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                if(mCameraEditBean != null && mCameraEditBean.getType() != CameraItemType.GIMBAL){
                    if(adapter != null) {
                        adapter.notifyListDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick(value = {R.id.id_camera_track_iv, R.id.id_camera_gimbal_iv, R.id.id_camera_setting_iv, R.id.id_mission_more_iv, R.id.id_waypoint_edit_done_tv})
    @Override
    public void onClick(View v) {
        // Track clears only its own icon and forwards to mRequestManager instead of the local
        // showCameraEditType. The other three icons clear all setup icons before highlighting
        // their own, and done returns to the top menu.
        switch (v.getId()) {
            case R.id.id_camera_track_iv:
                resetMenuUi();
                trackIv.setSelected(true);
                mRequestManager.showCameraEditType(CameraEditType.TRACK);
                break;
            case R.id.id_camera_gimbal_iv:
                resetSetupMenuUi();
                gimbalIv.setSelected(true);
                showCameraEditType(CameraEditType.GIMBAL);
                break;
            case R.id.id_camera_setting_iv:
                resetSetupMenuUi();
                settingIv.setSelected(true);
                showCameraEditType(CameraEditType.SETTING);
                break;
            case R.id.id_mission_more_iv:
                resetSetupMenuUi();
                moreIv.setSelected(true);
                showCameraEditType(CameraEditType.COMMON_SETTING);
                break;
            case R.id.id_waypoint_edit_done_tv:
                showMenu();
                resetSetupMenuUi();
                break;
            default:
                break;
        }
    }

    private void resetMenuUi() {
        trackIv.setSelected(false);
    }

    private void resetSetupMenuUi() {
        gimbalIv.setSelected(false);
        settingIv.setSelected(false);
        moreIv.setSelected(false);
    }

    @Override
    public void showCameraEditType(CameraEditType cameraEditType) {
        // Any previously edited item is dropped, so a later option result will not be
        // pre-selected.
        this.cameraEditType = cameraEditType;
        mCameraEditBean = null;
        switch (cameraEditType) {
            case GIMBAL:
                // Gimbal and settings both open the second menu; the requested list arrives later
                // through notifySecondMenuParams.
                showSecondMenu();
                mImgHead.setImageResource(R.mipmap.toolbar_icon_cloudplatform);
                mRequestManager.fetchGimbal();
                break;
            case TRACK:
                missionEditMenuLayout.setVisibility(View.INVISIBLE);
                break;
            case SETTING:
                showSecondMenu();
                mImgHead.setImageResource(R.mipmap.toolbar_btn_camerasetting_def);
                mRequestManager.fetchCameraParams();
                break;
            case COMMON_SETTING:
                // The "more" panel is opened by a broadcast, and its closing returns here as
                // NOTIFICATION_COMMON_SETUP_HIDE.
                PresenterManager.instance().notification(NotificationType.NOTIFICATION_COMMON_SETUP);
                break;
            default:
                break;
        }

    }

    /**
     * 绑定相机二级菜单参数
     */
    @Override
    public void notifySecondMenuParams(List<CameraEditBean> paramsList) {
        // The items are copied into the fragment's list so that notifyGimbalAngle can later edit
        // and refresh them.
        this.paramsList.clear();
        this.paramsList.addAll(paramsList);
        adapter.refresh(this.paramsList);
    }

    /**
     * 返回相机参数
     *
     * @param data
     */
    @Override
    public void notifyCameraItemParams(List<CameraEditBean> data) {
        // Results are ignored until a photo-size or video-format view exists. Options whose value
        // equals the edited item's value are marked selected; the others keep whatever selected
        // flag they arrived with.
        if (secondItemView != null) {
            if (mCameraEditBean != null) {
                for (CameraEditBean bean : data) {
                    if (mCameraEditBean.getValue().equals(bean.getValue())) {
                        bean.setSelected(true);
                    }
                }
            }
            secondItemView.setDatas(data);
        }
    }

    @Override
    public void notifyGimbalAngle(int value) {
        // This also skips a notification equal to the angle read when the gimbal view was opened.
        if (mCurGimbalValue == value) return;
        mCurGimbalValue = value;
        // Only the GIMBAL item is rewritten, for example 30 becomes "30°", and the slider is moved
        // to match if it has been created.
        if (cameraEditType == CameraEditType.GIMBAL) {
            for (CameraEditBean bean : paramsList) {
                switch (bean.getType()) {
                    case GIMBAL:
                        bean.setValue(mCurGimbalValue + "°");
                        adapter.refresh(paramsList);
                        if (heightView != null) {
                            heightView.setProcess(mCurGimbalValue);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * INVISIBLE keeps the top menu's layout space, unlike the GONE used for the second menu in
     * showMenu.
     */
    public void hideMenuLayout() {
        missionEditMenuLayout.setVisibility(View.INVISIBLE);
    }

    public void showMenuLayout() {
        missionEditMenuLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the top menu and discards whatever slider or option list was shown.
     */
    private void showMenu() {
        missionEditMenuLayout.setVisibility(View.VISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.GONE);
        paramContainer.removeAllViews();
    }

    private void showSecondMenu() {
        missionEditMenuLayout.setVisibility(View.INVISIBLE);
        missionEditSecondMenuLayout.setVisibility(View.VISIBLE);
    }
}
