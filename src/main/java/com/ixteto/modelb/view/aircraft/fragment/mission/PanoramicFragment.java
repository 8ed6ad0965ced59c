/*
 * Runs the panoramic-shoot screen on the aircraft view. The user picks one of four panorama types
 * and taps the shutter, which starts a shoot through mRequestManager. After that, the screen is
 * redrawn from each PanoramicRealInfo update in onPanoramicInfoChange, which moves it between
 * idle, shooting (rotating shutter ring, step counter, one sound per new step) and splicing
 * (progress bar, close button). It also keeps the selected type in step with the one the aircraft
 * reports. Stops from the exit or close buttons, storage-full status, disconnects and go-home or
 * landing fly modes all go through stopPanoramic. Finishing happens either on a status change to
 * STOP or through onMergeResult, which waits for STOP before calling onShotFinish.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixteto.IxtetoNet2.ablum.bean.event.AblumRequestEvent;
import com.ixteto.IxtetoNet2.ablum.bean.event.AblumResponseEvent;
import com.ixteto.IxtetoNet2.ablum.manager.AlbumUdpControlImplV2;
import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.camera.media.PanoramicRealInfo;
import com.ixteto.common.camera.media.PanoramicShootStatus;
import com.ixteto.common.camera.media.PanoramicType;
import com.ixteto.common.camera.media.SaveLocation;
import com.ixteto.common.error.IxtetoError;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.util.IxtetoDirPathUtils;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.util.Events;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.interfaces.DialogPort;
import com.ixteto.modelb.view.aircraft.utils.IxtetoPlaySoundUtil;
import com.ixteto.modelb.view.aircraft.utils.PermissionUtils;
import com.ixteto.modelb.view.album.activity.AlbumActivity;
import com.ixteto.modelb.widget.CircleImageView;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.PanoramicPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.util.log.IxtetoLog;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the codec UI callback target (camera status, connection and notification
 * callbacks) and as the PanoramicPresenter view; the presenter is built with this instance at
 * field initialisation and attached to the lifecycle in onCreate.
 */
public class PanoramicFragment extends CodecBaseFragment<CodecPresenter.PanoramicRequest> implements CodecPresenter.PanoramicPhotoUi, PanoramicPresenter.IPanoramicView {

    private static final String TAG = "PanoramicFragment";

    @BindView(R.id.vertical_mode_tv)
    TextView verticalModeTv;
    @BindView(R.id.wide_angle_mode_tv)
    TextView wideAngleTv;
    @BindView(R.id.horizontal_mode_tv)
    TextView horizontalModeTv;
    @BindView(R.id.wide_spherical_mode_tv)
    TextView tvSphericalMode;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.close)
    ImageView ivClose;
    @BindView(R.id.iv_camera_outer)
    ImageView ivCameraOuter;
    @BindView(R.id.iv_camera_takephoto_controller)
    TextView tvTakephoto;
    @BindView(R.id.rel_camera_takephoto_controller)
    RelativeLayout rlTakephoto;
    @BindView(R.id.rel_camera_controller)
    RelativeLayout mCameraLayout;
    @BindView(R.id.top_tip_tv)
    TextView topTipTv;
    @BindView(R.id.merge_photo_layout)
    LinearLayout mergePhotoLayout;
    @BindView(R.id.merge_photo_progress)
    ProgressBar mergePhotoProgress;

    @BindView(R.id.civ_album_playback)
    CircleImageView mAlbumImg;

    @BindView(R.id.exit_tv)
    TextView exitTv;

    /**
     * Last status handled by onPanoramicInfoChange, used to detect transitions and read again by
     * checkStatusAndFinish from delayed retries; starting at UNKNOWN makes the first real status
     * count as a change.
     */
    private volatile PanoramicShootStatus mStatus = PanoramicShootStatus.UNKNOWN;
    private IxtetoPlaySoundUtil playSoundUtil;
    /**
     * Makes the rotation animation start once per shooting phase rather than on every SHOOTING
     * update; cleared on splicing, on finish and on each new start tap.
     */
    private boolean isCameraAnimating = false;
    /**
     * True from a user mode tap until setShootTypeSuccess or setShootTypeFail; while true,
     * incoming info does not overwrite the user's selection with the reported type.
     */
    private boolean isChoosingMode;
    /**
     * The HORIZONTAL default matches the horizontal tab that onResume pre-selects the first time.
     */
    private PanoramicType mPanoramicType = PanoramicType.HORIZONTAL;
    /**
     * True only while the latest info status is SHOOTING or SPLICING, or until a camera disconnect
     * clears it; it locks mode changes and hides the mode bar.
     */
    private boolean isRunning;
    private PanoramicPresenter presenter = new PanoramicPresenter(this);
    private PanoramicRealInfo currentRealInfo = null;
    /**
     * Makes the horizontal tab get pre-selected only on the first onResume, so a later choice
     * survives returning to the screen.
     */
    private boolean isInitMode;

    /**
     * Highest step for which the shutter sound has played; it is reset to 0 by any update that is
     * not running.
     */
    private int count=0;

    /**
     * Holds the dialog's checkbox state until the OK button writes it to preferences.
     */
    private boolean isSelectedNoTip=false;
    private NotificationDialog mPanoramicInfoTipDialog = null;

    /**
     * Lets a go-home or landing fly mode trigger exitFragment only once per run; it is set back to
     * false on each start tap.
     */
    private AtomicBoolean exitBoolean = new AtomicBoolean(false);
    private FlyMode mFlyMode;

    /**
     * Last expand state from CameraMenuEvent, so onResume keeps the mode bar hidden while the
     * camera menu is open.
     */
    private boolean cameraMenuExpand=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panoramic, container, false);
        ButterKnife.bind(this, view);
        // Registers the @Subscribe handlers; onDestroyView unregisters, so the registration
        // follows the view's lifecycle.
        EventBus.getDefault().register(this);
        AlbumUdpControlImplV2.getInstance();
        // onCreateView can run again for the same instance while onDestroy releases only once, so
        // any earlier pool is released before a new one is made.
        if (playSoundUtil != null) {
            playSoundUtil.releaseSoundPool();
        }
        playSoundUtil = new IxtetoPlaySoundUtil(IxtetoConfigManager.instance().getAppContext());
        playSoundUtil.initSoundPool(IxtetoConfigManager.instance().getAppContext());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the presenter receive this fragment's lifecycle callbacks.
        this.getLifecycle().addObserver(presenter);
    }

    private void refreshAlbumImg(boolean enable){
        // Disabled shows the disconnected icon; enabled uses the selector drawable.
        mAlbumImg.setEnabled(enable);
        mAlbumImg.setImageResource(enable ? R.drawable.selector_camera_album_play_back : R.mipmap.icon_camera_album_playback_disconnected);
    }

    private void showDefaultTips(){
        // Skipped while running so the step or progress text in the tip is not overwritten.
        if(!isRunning) {
            topTipTv.setVisibility(View.VISIBLE);
            topTipTv.setBackgroundResource(R.drawable.bg_white_r4);
            topTipTv.setTextColor(ResourcesUtils.getColor(R.color.black_2b2b2b));
            topTipTv.setText(R.string.confirm_shoot_environment_tip);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showDefaultTips();
        IxtetoLog.debug_i(TAG, "----- PANORAMIC FRAGMENT ON RESUME ------");
        // Hides the splicing overlay on every resume; while still splicing, the next SPLICING
        // update shows it again.
        mergePhotoLayout.setVisibility(View.GONE);
        isShowSplicingTime=false;
        ivClose.setVisibility(View.GONE);
        exitTv.setVisibility(isRunning ? View.VISIBLE : View.INVISIBLE);
        mergePhotoProgress.setProgress(0);
        if (!isInitMode) {
            horizontalModeTv.setSelected(true);
            isInitMode = true;
        }
        refreshAlbumImg(!isRunning);
        // The mode bar stays hidden while a shoot runs or the camera menu is expanded.
        bottomLayout.setVisibility(isRunning || cameraMenuExpand ? View.GONE : View.VISIBLE);
        if(isRunning){
            EventBus.getDefault().post(new Events.PanoramicEvent(false));
        }
    }

    @OnClick({ R.id.civ_album_playback, R.id.close,R.id.exit_tv, R.id.rel_camera_controller})
    void onCameraBtnClick(View view) {
        switch (view.getId()) {
            case R.id.civ_album_playback:
                // The album needs a connected aircraft; otherwise only a toast is shown.
                if(!mRequestManager.isConnectAircraft()){
                    ToastUtils.showToastShort(ResourcesUtils.getString(R.string.aircraft_not_disconnet_not_enter));
                    return;
                }
                mAlbumImg.setImageResource(R.mipmap.icon_camera_album_playback_press);
                enterAlbumView();
                break;
            case R.id.close:
                stopPanoramic(true, true);
                break;
            case R.id.exit_tv:
                stopPanoramic(true, true);
                break;
            case R.id.rel_camera_controller:
                // A start needs the aircraft to be airborne and checkStorageStatus to pass; either
                // failure returns before anything is sent.
                if(!mRequestManager.isTakeOffAircraft()){
                    ToastUtils.showToastShort(ResourcesUtils.getString(R.string.start_mission_error_not_takeoff));
                    return;
                }
                if(!mRequestManager.checkStorageStatus()){
                    return;
                }
                // Re-arms the fly-mode exit guard so a later go-home or landing can stop this new
                // run.
                exitBoolean.set(false);
                presenter.onRestartTask(mPanoramicType);
                // Cleared so the first SHOOTING update of the new run starts the ring animation.
                isCameraAnimating = false;
                // The type is sent as its numeric value; success only posts the event, and the
                // screen changes later as info updates arrive.
                mRequestManager.startPanoramic(mPanoramicType.getValue(), new CallbackWithNoParam(){
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new Events.PanoramicEvent(false));
                        IxtetoLog.debug_i(TAG_C, "onCameraBtnClick: startPanoramic: onSuccess");
                    }

                    @Override
                    public void onFailure(IxtetoError error) {
                        IxtetoLog.debug_i(TAG_C, "onCameraBtnClick: startPanoramic: onFailure");
                        ToastUtils.showToast(ResourcesUtils.getString(R.string.start_mission_failure));
                    }
                });
                break;
            default:
                break;
        }

    }

    @OnClick({ R.id.vertical_mode_tv, R.id.wide_angle_mode_tv, R.id.horizontal_mode_tv, R.id.wide_spherical_mode_tv })
    void onModeBtnClick(View view) {
        // Types cannot be changed while a shoot or splice is in progress.
        if(isRunning){
            return;
        }
        // Set before the request so info arriving before the aircraft confirms does not revert the
        // new selection.
        isChoosingMode = true;
        // Clears all four tabs so that exactly one ends up selected.
        resetAllItems();
        switch (view.getId()) {
            case R.id.vertical_mode_tv:
                verticalModeTv.setSelected(true);
                mPanoramicType = PanoramicType.VERTICAL;
                break;
            case R.id.wide_angle_mode_tv:
                wideAngleTv.setSelected(true);
                mPanoramicType = PanoramicType.WIDEANGLE;
                break;
            case R.id.horizontal_mode_tv:
                horizontalModeTv.setSelected(true);
                mPanoramicType = PanoramicType.HORIZONTAL;
                break;
            case R.id.wide_spherical_mode_tv:
                tvSphericalMode.setSelected(true);
                mPanoramicType = PanoramicType.SPHERICAL;
                break;
            default:
                break;
        }
        // The outcome comes back through setShootTypeSuccess or setShootTypeFail, and both clear
        // isChoosingMode.
        mRequestManager.setShootType(mPanoramicType);
    }

    private void setTakePhotoUi(boolean isTakephotoing){
        IxtetoLog.debug_i("PanoramicFragment","setTakePhotoUi --> " + isTakephotoing);
        // Pressed background and dimmed text while shooting, free look otherwise.
        rlTakephoto.setBackground(ResourcesUtils.getDrawable(isTakephotoing ? R.drawable.shape_camera_photo_single_press : R.drawable.shape_camera_photo_single_free));
        tvTakephoto.setTextColor(ResourcesUtils.getColor((isTakephotoing ? R.color.white_50 : R.color.white)));
    }

    private void showPanoramicInfoTipDialog(){
        if(mPanoramicInfoTipDialog==null) {
            mPanoramicInfoTipDialog = new NotificationDialog(getActivity(), true, new DialogPort() {
                @Override
                public void sendStatus(boolean status) {
                    isSelectedNoTip = status;
                }
            });
            mPanoramicInfoTipDialog.setTitleType(NotificationDialog.NotificationDialogType.Note).setTitle(R.string.note)
                    .setContent(R.string.panoramic_merge_global_tips)
                    .setOkClickListener(v -> {
                        SharedPreferencesStore.saveBoolean("setting_config", "sp_panoramic_no_tip_dialog", isSelectedNoTip);
                        mPanoramicInfoTipDialog.dismissDialog();
                    })
                    .setCancelClickListener(R.string.cancel, v -> mPanoramicInfoTipDialog.dismissDialog());
        }
        if(!mPanoramicInfoTipDialog.isShowing()) {
            mPanoramicInfoTipDialog.show();
        }
    }

    @Override
    public void onPanoramicInfoChange(PanoramicRealInfo info) {
        IxtetoLog.debug_i(TAG, "mStatus=" + mStatus + " info: " + info
                + " merging:" + presenter.isMerging()
                + " getTotalStep:" + info.getTotalStep()
                + " getCurrentStep:" + info.getCurrentStep());

        // Kept for isShootFinish, which reads this latest snapshot.
        currentRealInfo = info;
        isRunning = currentRealInfo.getStatus() == PanoramicShootStatus.SHOOTING
                || currentRealInfo.getStatus() == PanoramicShootStatus.SPLICING;

        // Handles storage-full once per stop: the flag is set here and cleared in either
        // stopPanoramic callback, so repeated STORAGE_FULL updates do not send repeated stops.
        if(currentRealInfo.getStatus() == PanoramicShootStatus.STORAGE_FULL && !isDealStorageError){
            isDealStorageError = true;
            stopPanoramic(true, true);
            ToastUtils.showToast(getString(R.string.panorama_stroage_error));
        }
        if (!isRunning){
            count=0;
        }
        // Runs only on a status change. STOP calls onShotFinish unless the presenter reports the
        // take-photo finished; in that case only the status is recorded here, which a pending
        // checkStatusAndFinish retry is waiting for.
        if (mStatus != info.getStatus()) {
            if (info.getStatus() == PanoramicShootStatus.STOP) {
                if(!presenter.isTakePhotoFinish()){
                    IxtetoLog.debug_i("PanoramicFragment", "onPanoramicInfoChange -> onShotFinish");
                    onShotFinish();
                }
            } else if (info.getStatus() == PanoramicShootStatus.SHOOTING) {
                onShottingShow();
            }
            // Updated after handling so the checks above compare against the previous status.
            mStatus = info.getStatus();
        }

        if (info.getStatus() == PanoramicShootStatus.SHOOTING) {
            // A new shoot starts the rotation and disables the shutter and album button only once;
            // later SHOOTING updates only refresh the counter.
            if (!isCameraAnimating) {
                IxtetoLog.debug_i("PanoramicFragment", "start camera animating . ");
                isCameraAnimating = true;
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer_animation);
                IxtetoAnimationUtils.getInstance().rotateSelf(ivCameraOuter, 1500, 0);//开始动画
                setTakePhotoUi(true);
                refreshAlbumImg(false);
                mCameraLayout.setEnabled(false);
            }
            IxtetoLog.d("Panoramic", "SHOOTING: currentStep = " + info.getCurrentStep() + ", totalStep = "
                    + info.getTotalStep());
            // Formats with an English locale, e.g. step 3 of 8 gives "label: 3/8"; the SPLICING
            // branch uses the default locale instead.
            topTipTv.setText(String.format(Locale.ENGLISH, "%s: %d/%d", ResourcesUtils.getString(R.string.panoramic_shoot_progress), info
                    .getCurrentStep(), info.getTotalStep()));
            // Plays once per new step: with count 2, step 3 plays and sets count to 3, and a
            // repeated step 3 stays silent.
            if(info.getCurrentStep()>count){
                playMediaSound();
                count = info.getCurrentStep();
            }
            // When the last step is reached (e.g. 8 of 8) and the presenter is merging, the
            // splicing overlay is shown even though the status is still SHOOTING.
            if (info.getTotalStep() == info.getCurrentStep() && presenter.isMerging()) {
                onShotSplicing(info);
            }

        } else if (info.getStatus() == PanoramicShootStatus.SPLICING) {
            // Leaves shooting visuals for the merge overlay and resets isCameraAnimating so a
            // later shoot animates again.
            IxtetoLog.d("Panoramic", "SPLICING: Proportion = " + info.getProportion());
            topTipTv.setText(String.format(Locale.getDefault(), "%s: %d/%d", ResourcesUtils.getString(R.string.panoramic_shoot_progress), info
                    .getCurrentStep(), info.getTotalStep()));
            setTakePhotoUi(false);
            ivCameraOuter.clearAnimation();//结束动画
            ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
            isCameraAnimating = false;
            refreshAlbumImg(false);
            mCameraLayout.setEnabled(false);
            mergePhotoLayout.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            // Proportion is scaled and truncated: 0.42 shows 42, and 0.999 shows 99.
            mergePhotoProgress.setProgress((int) (info.getProportion() * 100));
        }
        // Follows the type the aircraft reports unless a user choice is still pending, by moving
        // the tab selection and mPanoramicType to it.
        if (info.getType() != mPanoramicType && !isChoosingMode) {
            IxtetoLog.debug_i("Panoramic", "infoType: " + info.getType());
            resetAllItems();
            switch (info.getType()) {
                case HORIZONTAL:
                    horizontalModeTv.setSelected(true);
                    break;
                case VERTICAL:
                    verticalModeTv.setSelected(true);
                    break;
                case WIDEANGLE:
                    wideAngleTv.setSelected(true);
                    break;
                case SPHERICAL:
                    tvSphericalMode.setSelected(true);
                    break;

                default:
                    break;
            }
            mPanoramicType = info.getType();
        }


    }

    private void onShottingShow(){
        // Shows the shooting layout: the mode bar and merge overlay are hidden, exit is shown, and
        // the tip uses the dark style.
        IxtetoLog.debug_i(TAG, "-------onShottingShow--------");
        EventBus.getDefault().post(new Events.PanoramicEvent(false));
        bottomLayout.setVisibility(View.GONE);
        mergePhotoLayout.setVisibility(View.GONE);
        isShowSplicingTime=false;
        ivClose.setVisibility(View.GONE);
        exitTv.setVisibility(View.VISIBLE);
        topTipTv.setVisibility(View.VISIBLE);
        topTipTv.setBackgroundResource(R.drawable.bg_black50_r4);
        topTipTv.setTextColor(ResourcesUtils.getColor(R.color.white));
    }

    /**
     * Reset on every onShotSplicing call, so the time logged in checkStatusAndFinish counts from
     * the latest call.
     */
    private long startSplicingTime;
    private boolean isShowSplicingTime;
    private void onShotSplicing(PanoramicRealInfo info) {
        IxtetoLog.debug_i(TAG, "onShotSplicing======>>>"+info.toString());
        EventBus.getDefault().post(new Events.PanoramicEvent(false));
        bottomLayout.setVisibility(View.GONE);
        topTipTv.setVisibility(View.VISIBLE);
        exitTv.setVisibility(View.INVISIBLE);
        mergePhotoLayout.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        mergePhotoProgress.setProgress((int) (info.getProportion() * 100));
        startSplicingTime=System.currentTimeMillis();
        // The log line is written once per splicing phase; each path that hides the overlay clears
        // the flag.
        if(!isShowSplicingTime){
            IxtetoLog.debug_i(TAG,"照片拍摄完成，显示合成中。。。 time="+startSplicingTime);
            isShowSplicingTime=true;
        }
    }

    private void onShotFinish() {

        IxtetoLog.debug_i(TAG, "-------onShotFinish--------");
        // Returns to idle: posts true, hides the merge overlay, restores the mode bar, the ring
        // and the default tip, and re-enables the shutter and album. isRunning is left to the next
        // info update.
        EventBus.getDefault().post(new Events.PanoramicEvent(true));
        mergePhotoLayout.setVisibility(View.GONE);
        isShowSplicingTime=false;
        ivClose.setVisibility(View.GONE);
        mergePhotoProgress.setProgress(0);
        exitTv.setVisibility(View.INVISIBLE);
        showDefaultTips();
        setTakePhotoUi(false);
        bottomLayout.setVisibility(View.VISIBLE);
        ivCameraOuter.clearAnimation();
        ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
        isCameraAnimating = false;
        refreshAlbumImg(true);
        mCameraLayout.setEnabled(true);
    }

    @Override
    public void updateCameraStatus(MediaStatus status, String uri) {
        IxtetoLog.debug_i(TAG, "updateCameraStatus  " + status + " path " + uri);
        // A non-empty uri carries the new media path as its "path" query parameter, which is
        // appended to a thumbnail directory whose storage segment follows the save location; e.g.
        // path "/a/b.jpg" gives baseDir + "/a/b.jpg".
        if(!TextUtils.isEmpty(uri)){
            String path = Uri.parse(uri).getQueryParameter("path");
            String storage = mRequestManager.getSaveLocation() == SaveLocation.FLASH_CARD ? "fmc" : "sdcard";
            String baseDir = IxtetoDirPathUtils.getAppDir()+"/"+"album_udp"+"/"+storage+"/"+"preThumbnail";
            String desDir = baseDir+path;
            // A path containing ".." that resolves outside baseDir is only logged, not downloaded.
            if (isInsideDir(baseDir, desDir)) {
                IxtetoLog.debug_i(TAG, "summitDownloadTask  desDir:" + desDir);
                presenter.addDownloadTask(new AblumRequestEvent(desDir, null));
            } else {
                IxtetoLog.debug_i(TAG, "skip download, path outside thumbnail dir: " + path);
            }
        }
        // The merge success toast and ring reset need PHOTO_TAKEN_DONE plus merge progress above
        // 10, and the toast goes through runOnUiThread whatever thread this callback comes on.
        if(status == MediaStatus.PHOTO_TAKEN_DONE && mergePhotoProgress.getProgress() > 10){
            if (ivCameraOuter != null) {
                ivCameraOuter.clearAnimation();//结束动画
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
            }
            ThreadUtils.runOnUiThread(() -> ToastUtils.showToastShort(ResourcesUtils.getString(R.string.panoramic_merge_success)));
        }
    }

    private static boolean isInsideDir(String baseDir, String target) {
        // Canonical paths resolve ".." and symbolic links before comparing. Appending the
        // separator stops a sibling like "preThumbnailX" from matching, and baseDir itself returns
        // false.
        try {
            String base = new File(baseDir).getCanonicalPath();
            String dest = new File(target).getCanonicalPath();
            return dest.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveDownloadResponseEvent(AblumResponseEvent response){
        // Delivered on the main thread and passed on to the presenter.
        IxtetoLog.d(TAG, " receiveDownloadResponseEvent= " + response.source +" event.refresh="+response.refresh);
        presenter.onReceiveDownloadResponse(response);
    }

    @Override
    public void setShootTypeFail(PanoramicType type) {
        // Only ends the pending choice; if the aircraft keeps another type, the next info update
        // moves the selection back to it.
        isChoosingMode = false;
    }

    @Override
    public void setShootTypeSuccess(PanoramicType type) {
        isChoosingMode = false;
    }

    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        // Go-home or landing stops the shoot once per run through the compareAndSet guard.
        if(flyMode== FlyMode.NORMAL_GO_HOME || flyMode == FlyMode.LANDING) {
            if(exitBoolean.compareAndSet(false,true)){
                exitFragment();
            }
        }
    }

    /**
     * Set when STORAGE_FULL triggers a stop and cleared by either stop callback.
     */
    private boolean isDealStorageError = false;

    private void stopPanoramic(boolean showTip, boolean isFlag){
        IxtetoLog.debug_i(TAG_C, "stopPanoramic showFailTip:" + showTip + " isFlag:" + isFlag);
        // Posts true at once, before the aircraft answers. isFlag goes to the request manager,
        // while showTip is only logged.
        EventBus.getDefault().post(new Events.PanoramicEvent(true));
        mRequestManager.stopPanoramic(isFlag, new CallbackWithNoParam(){
            @Override
            public void onSuccess() {
                if (ivCameraOuter != null) {
                    ivCameraOuter.clearAnimation();//结束动画
                    ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
                }
                IxtetoLog.debug_i(TAG_C, "stopPanoramic onSuccess");
                mergePhotoLayout.setVisibility(View.GONE);
                isShowSplicingTime = false;
                ivClose.setVisibility(View.GONE);
                // On success the overlay and ring are reset through resetUI; on failure only the
                // ring and the storage flag are reset.
                resetUI();
                isDealStorageError = false;
            }

            @Override
            public void onFailure(IxtetoError error) {
                if (ivCameraOuter != null) {
                    ivCameraOuter.clearAnimation();//结束动画
                    ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
                }
                IxtetoLog.debug_i(TAG_C, "stopPanoramic onFailure");
                isDealStorageError = false;

            }
        });
    }

    private void resetAllItems() {
        verticalModeTv.setSelected(false);
        wideAngleTv.setSelected(false);
        horizontalModeTv.setSelected(false);
        tvSphericalMode.setSelected(false);
    }

    private void enterAlbumView() {
        // If either storage permission is missing, write permission is requested with request code
        // 99 instead of opening the album.
        if (PermissionUtils.checkPermissionIsInValid("android.permission.WRITE_EXTERNAL_STORAGE") || PermissionUtils.checkPermissionIsInValid("android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionUtils.requestPermissionIxteto(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 99, "sdcard_permission_note_key",R.string.storage_permission,R.string.storage_permission_little_content);
        } else {
            Intent intent = new Intent(getActivity(), AlbumActivity.class);
            startActivity(intent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraMenuEvent(Events.CameraMenuEvent event) {
        // Only updates visibility and the stored state; onResume reads cameraMenuExpand later.
        bottomLayout.setVisibility(event.isExpand() ? View.GONE : View.VISIBLE);
        cameraMenuExpand=event.isExpand();
    }

    @Override
    public void receiveNotification(NotificationType type, Object msg) {

        // Switches the layout when the activity swaps between full-screen map and full-screen
        // camera; other types are ignored.
        switch (type){
            case AIRCRAFT_ACTIVITY_FULL_MAP:
                swapToMapFull();
                break;
            case AIRCRAFT_ACTIVITY_FULL_CAMERA:
                swapToCameraFull();
                break;
            default:
                //do nothing
                break;
        }
    }

    @Override
    public void disconnect() {
        // Losing the aircraft goes through the same stop path as a fly-mode exit.
        exitFragment();
    }

    @Override
    public void connect(IxtetoProductType type) {
    }

    @Override
    public void cameraConnect(CameraProduct product) {
    }

    @Override
    public void cameraDisconnect() {
        IxtetoLog.debug_i(TAG_C,"cameraDisconnect 相机断开连接");
        // Cleared here because no further info is expected to end the run, so modes unlock and
        // onResume shows idle.
        isRunning = false;
        resetUI();

    }

    /**
     * Puts the controls back to the idle look but keeps the mode bar hidden; the caller or a later
     * event decides when to show it.
     */
    private void resetUI(){

        IxtetoLog.debug_i("PanoramicFragment", "-------resetUI-------");
        showDefaultTips();
        bottomLayout.setVisibility(View.GONE);
        mergePhotoLayout.setVisibility(View.GONE);
        isShowSplicingTime=false;
        ivClose.setVisibility(View.GONE);
        exitTv.setVisibility(View.INVISIBLE);
        mAlbumImg.setEnabled(true);
        mCameraLayout.setEnabled(true);
        setTakePhotoUi(false);
        ivCameraOuter.clearAnimation();
        ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * With mFlyMode at go-home or landing, the stop is sent with isFlag false; in every other case
     * it is sent with true.
     */
    public void exitFragment() {
        IxtetoLog.debug_i(TAG_C, "exitFragment: stopPanoramic mFlyMode " + mFlyMode);
        if(mFlyMode==FlyMode.NORMAL_GO_HOME || mFlyMode == FlyMode.LANDING) {
            stopPanoramic(true, false);
        }else {
            stopPanoramic(true, true);
        }
    }

    private void swapToMapFull() {
        // Map full screen hides the tip and mode bar and posts false.
        topTipTv.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new Events.PanoramicEvent(false));
    }

    private void swapToCameraFull() {
        // Camera full screen shows the mode bar only when idle and posts the inverse of isRunning.
        bottomLayout.setVisibility(isRunning?View.GONE:View.VISIBLE);
        topTipTv.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new Events.PanoramicEvent(!isRunning));
    }

    private void playMediaSound() {
        // playSoundUtil is null until the first onCreateView.
        if (playSoundUtil!=null) {
            playSoundUtil.soundPoolPlay(R.raw.camera_takephoto_single);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playSoundUtil!=null) {
            playSoundUtil.releaseSoundPool();
        }
    }

    @Override
    public void onMergeResult(int resultStatus) {
        IxtetoLog.debug_i(TAG, "onMergeResult -> "+resultStatus+ " mStatus=" + mStatus);
        // Handled on the UI thread because checkStatusAndFinish touches views and posts delayed
        // retries.
        ThreadUtils.runOnUiThread(()->{
            checkStatusAndFinish(resultStatus);
        });
    }

    // Polls every second until the shoot status is STOP, then finishes the merge UI
    private void checkStatusAndFinish(int resultStatus){
        // Example: if the result arrives while the status is SPLICING and STOP comes 2.5 s later,
        // the third retry (about 3 s) finishes. A non-zero resultStatus counts as failure and
        // shows a toast, and retries have no limit.
        IxtetoLog.debug_i(TAG, "onMergeResult -> checkStatusAndFinish " + resultStatus+ " mStatus=" + mStatus);
        if(mStatus!=PanoramicShootStatus.STOP){
            ivCameraOuter.postDelayed(()->checkStatusAndFinish(resultStatus),1000);
        }else{
            if(resultStatus!=0) {
                ToastUtils.showToastShort(ResourcesUtils.getString(R.string.down_failed));
            }
            if(ivCameraOuter!=null) {
                ivCameraOuter.clearAnimation();//结束动画
                ivCameraOuter.setBackgroundResource(R.drawable.shape_camera_photo_video_outer);
            }
            IxtetoLog.debug_i("PanoramicFragment", "checkStatusAndFinish -> onShotFinish");
            onShotFinish();
            // Elapsed time since the latest onShotSplicing call, for logging only.
            long spendTime=System.currentTimeMillis()-startSplicingTime;
            IxtetoLog.debug_i(TAG,"合成"+(resultStatus==0?"成功":"失败")+"，耗时："+spendTime+"ms");
        }
    }

    @Override
    public boolean isShootFinish() {
        // Done when every step is taken (e.g. 8 of 8) or the latest status is STOP, read from the
        // snapshot stored by onPanoramicInfoChange.
        return currentRealInfo.getTotalStep() == currentRealInfo.getCurrentStep() || currentRealInfo.getStatus()==PanoramicShootStatus.STOP;
    }
}
