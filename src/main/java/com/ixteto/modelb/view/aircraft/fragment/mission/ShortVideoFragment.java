/*
 * Runs a one-shot aircraft short-video mission from the screen. The start and stop buttons only
 * send commands through the request manager. The presenter's startShortVideoResult and
 * stopShortVideoResult callbacks then do the work: they swap the visible controls, start or stop a
 * once-per-second elapsed-time refresh on a main-thread handler, and begin or end local recording
 * of the player stream into an .mp4 file. After a successful stop, filePath decides between a
 * share dialog and a failure dialog. mModuleType names the recording file and keys the "guide
 * seen" preference; it is set by setModuleType or derived from a downloaded mission. About 1.5 s
 * after a successful start, mExecuteType becomes EXECUTING; only from then on can a fly mode
 * outside the SHOOT_360..DOLLY_ZOOM range end the session.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaStatus;
import com.ixteto.common.flycontroller.FlyMode;
import com.ixteto.common.mission.evo.OneShotVideoMission;
import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.internal.sdk.mission.VideoType;
import com.ixteto.modelb.R;
import com.ixteto.modelb.util.ToastUtils;
import com.ixteto.modelb.view.aircraft.widget.playvideo.GuideVideoDialog;
import com.ixteto.modelb.view.aircraft.widget.playvideo.ShareVideoDialog;
import com.ixteto.modelb.view.modelchoice.ModelChoiceObserver;
import com.ixteto.modelb.widget.NotificationDialog;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionExecuteType;
import com.ixteto.modelblib.lib.domain.core.util.ThreadUtils;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.base.PresenterManager;
import com.ixteto.modelblib.lib.presenter.codec.CodecPresenter;
import com.ixteto.modelblib.util.DataTimeUtils;
import com.ixteto.modelblib.util.FileUtils;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;
import com.ixteto.video.IxtetoPlayer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class ShortVideoFragment extends CodecBaseFragment<CodecPresenter.ShortVideoRequest>
        implements CodecPresenter.ShortVideoUi {

    /**
     * The bound views below are assigned by the binding made in onCreateView and set to null by
     * unbind in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.start_tv)
    TextView mStartTv;

    @BindView(R.id.stop_tv)
    TextView mStopTv;

    @BindView(R.id.exit_img)
    ImageView mExitImg;

    @BindView(R.id.record_img)
    ImageView mRecordingImg;

    @BindView(R.id.record_time_group)
    Group mRecordTimeGroup;

    @BindView(R.id.record_time_tv)
    TextView mRecordTimeTv;

    /**
     * While this stays UNKNOWN, startSaveVideoToAlbum records nothing and leaves filePath null,
     * and a later successful stop then shows the failure dialog.
     */
    private ModuleType mModuleType = ModuleType.UNKNOWN;
    private Unbinder mUnbinder;

    /**
     * Each tick reposts this same what-code, so removing messages with it is what ends the refresh
     * loop.
     */
    private final int MESSAGE_UPDATE_RECORD_TIME = 102;
    private GuideVideoDialog guideDialog;
    private ShareVideoDialog shareDialog;

    private NotificationDialog mRecordFailDialog;
    /**
     * True from a successful start until a successful stop, and reported by isShooting. It is
     * reset to false on each start request, before any result arrives.
     */
    private boolean isExecutingTask;
    /**
     * Cleared and rebuilt on each successful start; null means no file path was prepared for the
     * current session.
     */
    private String filePath;
    private MissionExecuteType mExecuteType = MissionExecuteType.INITIALIZED;
    /**
     * Run 1500 ms after a successful start. Until then onFlyModeUpdate ignores all fly modes, and
     * a successful stop both cancels it and resets the type to INITIALIZED.
     */
    private final Runnable mSetExecutingRunnable = () -> mExecuteType = MissionExecuteType.EXECUTING;

    public ShortVideoFragment() {
    }

    /**
     * Each message reads the recording time from the request manager, writes it to the label, and
     * schedules the next message 1000 ms later. The loop therefore keeps going until
     * MESSAGE_UPDATE_RECORD_TIME messages are removed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The label is null once the views are unbound; the tick then skips the update but
            // still reschedules itself.
            if (mRecordTimeTv != null) {
                updateRecordingTime(mRequestManager.getRecordingTime());
            }
            mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_RECORD_TIME, 1000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_short_video, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The flag is stored per module type under mModuleType.value(), so setModuleType must run
        // before the view is created for the key to match. Only the guide's bottom button stores
        // true, so leaving by the close button shows the guide again next time.
        boolean playGuide = SharedPreferencesStore.getBoolean("setting_config", mModuleType.value(), false);
        if (!playGuide) {
            showGuideVideoDialog();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds <root>/shortVideo/<module value>-yyyy-MM-dd-HH-mm-ss.mp4; for example, module value v
     * at 14:05:09 gives v-<yyyy-MM-dd>-14-05-09.mp4. It creates the directory and an empty file,
     * and starts the player's recording only when that file exists. Any failure returns early with
     * filePath already set, and shareShortVideo's existence check then shows the failure dialog.
     */
    private void startSaveVideoToAlbum() {
        // Cleared first so that an UNKNOWN module leaves null, which stopShortVideoResult turns
        // into the failure dialog.
        this.filePath = null;
        if (mModuleType != ModuleType.UNKNOWN) {
            // The name has one-second resolution, so two starts within the same second get the
            // same path; the existing file is then kept, because creation is skipped.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            Date date = new Date(System.currentTimeMillis());
            String fileName = mModuleType.value() + "-" + sdf.format(date);
            String dirPath = FileUtils.getRootDirPath() + File.separator + "shortVideo";
            this.filePath = dirPath + File.separator + fileName + ".mp4";
            File file = new File(filePath);
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // The file's parent is the shortVideo directory; mkdirs also creates any missing
                // ancestors, and if it fails no recording starts.
                if (!file.getParentFile().mkdirs()) {
                    return;
                }
            }
            if (!file.exists()) {
                try {
                    if (!file.createNewFile()) {
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            if (!file.exists()) {
                return;
            }
            // Reached only after the target file exists on disk.
            IxtetoPlayer.playerRecordStart(filePath);
        }
    }

    private void stopSaveVideoToAlbum() {
        IxtetoPlayer.playerRecordStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the elapsed-time loop and always ends local player recording, even if no session
        // was started.
        if (mHandler.hasMessages(MESSAGE_UPDATE_RECORD_TIME)) {
            mHandler.removeMessages(MESSAGE_UPDATE_RECORD_TIME);
        }
        stopSaveVideoToAlbum();
    }

    @OnClick(R.id.start_tv)
    void onStartClick() {
        // A start needs both a connected aircraft and a valid height; the height tip shows 10.0 m
        // converted to the current unit by TransformUtils.
        if (!mRequestManager.isDroneConnected()) {
            showToast(ResourcesUtils.getString(R.string.waypoint_can_not_execute_until_connect), ToastBeanIcon.ICON_FAIL);
            return;
        }
        if (!mRequestManager.checkHeightValid()) {
            showToast(ResourcesUtils.getString(R.string.height_too_low, TransformUtils.getDistanceValueWithm(10.0)), ToastBeanIcon.ICON_FAIL);
            return;
        }
        isExecutingTask = false;
        // This only sends the command; the controls change only when startShortVideoResult reports
        // success.
        mRequestManager.sendStartShortVideoCommand(mModuleType);
    }

    @OnClick(R.id.stop_tv)
    void onStopClick() {
        // The controls return to their idle state only in stopShortVideoResult, after the result
        // arrives.
        mRequestManager.sendStopShortVideoCommand();
    }

    @OnClick(R.id.record_img)
    void onRecordingBtnClick() {

    }

    @OnClick(R.id.exit_img)
    void onExitClick() {
        // Leaves short-video mode by selecting the camera module through the shared observer.
        ModelChoiceObserver.getInstance().onModuleTypeSelect(ModuleType.CAMERA, false, false);
    }

    private void showGuideVideoDialog() {
        if (guideDialog == null) {
            // Created once and reused. Because it is non-cancelable, only its two buttons close
            // it.
            guideDialog = new GuideVideoDialog(Objects.requireNonNull(getContext()));
            guideDialog.setCancelable(false);
            guideDialog.setGuideVideoDialogListener(new GuideVideoDialog.GuideVideoDialogInterface() {
                @Override
                public void onCloseBtnClick() {
                    guideDialog.dismiss();
                }

                @Override
                public void onBottomBtnClick() {
                    guideDialog.dismiss();
                    // Only this button marks the guide as seen for the current module type.
                    SharedPreferencesStore.saveBoolean("setting_config", mModuleType.value(), true);
                }
            });
        }
        if (!guideDialog.isShowing()) {
            guideDialog.show();
            // The flag is applied after show, so the dialog window never takes input focus.
            Objects.requireNonNull(guideDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void showShareVideoDialog() {
        // A new dialog bound to the current filePath is built on each call and replaces the field.
        // Its bottom button shares the video without dismissing the dialog.
        shareDialog = new ShareVideoDialog(Objects.requireNonNull(getContext()), filePath);
        shareDialog.setCancelable(false);
        shareDialog.setShareVideoDialogInterface(new ShareVideoDialog.ShareVideoDialogInterface() {
            @Override
            public void onCloseBtnClick() {
                shareDialog.dismiss();
            }

            @Override
            public void onBottomBtnClick() {
                shareShortVideo();
            }
        });
        if (!shareDialog.isShowing()) {
            shareDialog.show();
            Objects.requireNonNull(shareDialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void updateRecordingTime(int time) {
        mRecordTimeTv.setText(DataTimeUtils.getRecordVideoLength(time));
    }

    private void shareShortVideo() {
        if (filePath == null) {
            showRecordFailDialog();
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("video/*");
            File file = new File(filePath);
            if (!file.exists()) {
                showRecordFailDialog();
                return;
            }
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果 API 级别是24或24以上，使用FileProvider将File对象转换为一个content:// URI；如果API在24以下，使用file:///URI。
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予目录临时共享权限。
                // The authority must match a FileProvider declared for the app, and the file must
                // lie under one of that provider's configured paths; otherwise getUriForFile
                // throws IllegalArgumentException.
                uri = FileProvider.getUriForFile(IxtetoConfigManager.instance().getAppContext(), "com.ixteto.modelb.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, ResourcesUtils.getString(R.string.share)));
        }
    }

    private void showRecordFailDialog() {
        // Built lazily once and reused. It is shown only when not already showing, so repeated
        // failures never stack dialogs.
        if (mRecordFailDialog == null) {
            mRecordFailDialog = new NotificationDialog(getContext(), R.layout.common_dialog_notification_one_button);
            mRecordFailDialog.setTitleType(NotificationDialog.NotificationDialogType.Warn)
                    .setContent(R.string.short_video_record_failure_tip)
                    .setOkClickListener(v -> mRecordFailDialog.dismissDialog());
        }
        if (!mRecordFailDialog.isShowing()) {
            mRecordFailDialog.show();
        }
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void receiveNotification(NotificationType type, Object object) {

    }

    /**
     * Also names the recording file at the next successful start.
     */
    public void setModuleType(ModuleType moduleType) {
        mModuleType = moduleType;
    }

    /**
     * On success this runs in order: mark the task running, schedule the EXECUTING switch, start
     * the timer loop at once, start local recording, swap the controls to the recording layout,
     * then broadcast START_VIDEO_SUCCESS. On failure only a toast is posted to the UI thread.
     */
    @Override
    public void startShortVideoResult(boolean isSuccess) {
        if (isSuccess) {
            isExecutingTask = true;
            // Until this runnable runs, onFlyModeUpdate ignores fly modes, so for the first 1.5 s
            // a mode outside the mission range cannot end the session.
            mHandler.postDelayed(mSetExecutingRunnable, 1500);
            mHandler.sendEmptyMessage(MESSAGE_UPDATE_RECORD_TIME);
            startSaveVideoToAlbum();
            mStartTv.setVisibility(View.GONE);
            mStopTv.setVisibility(View.VISIBLE);
            mExitImg.setVisibility(View.GONE);
            mRecordTimeGroup.setVisibility(View.VISIBLE);
            mRecordingImg.setVisibility(View.VISIBLE);
            PresenterManager.instance().notification(NotificationType.START_VIDEO_SUCCESS);
        } else {
            ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(ResourcesUtils.getString(R.string.start_short_video_failure)));
        }
    }

    @Override
    public void stopShortVideoResult(boolean isSuccess) {
        // Local recording stops before the result is checked. A failed stop therefore still ends
        // the file, while isExecutingTask and the controls stay in the recording state.
        stopSaveVideoToAlbum();
        if (isSuccess) {
            isExecutingTask = false;
            // Cancelling the pending switch ensures that a stop within 1.5 s of the start cannot
            // leave mExecuteType at EXECUTING afterwards.
            mHandler.removeCallbacks(mSetExecutingRunnable);
            mExecuteType = MissionExecuteType.INITIALIZED;
            mHandler.removeMessages(MESSAGE_UPDATE_RECORD_TIME);
            mStartTv.setVisibility(View.VISIBLE);
            mStopTv.setVisibility(View.GONE);
            mExitImg.setVisibility(View.VISIBLE);
            mRecordTimeGroup.setVisibility(View.GONE);
            mRecordingImg.setVisibility(View.GONE);
            PresenterManager.instance().notification(NotificationType.STOP_VIDEO_SUCCESS);
            // filePath is cleared at each start, so a non-null value belongs to this session.
            if (filePath == null) {
                showRecordFailDialog();
            } else {
                showShareVideoDialog();
            }
        } else {
            ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(ResourcesUtils.getString(R.string.stop_short_video_failure)));
        }
    }

    /**
     * A downloaded mission resumes a session. Its video type is mapped to a module type, and then
     * the start-success path runs, which opens a new recording file named after that module.
     */
    @Override
    public void downloadMissionResult(OneShotVideoMission mission) {
        if (mission != null) {
            mModuleType = getModuleType(mission.videoType);
            startShortVideoResult(true);
        } else {
            showToast(ResourcesUtils.getString(R.string.download_task_failed), ToastBeanIcon.ICON_FAIL);
        }
    }

    /**
     * Any status other than RECORD_START and RECORD_STOP leaves the icon unchanged.
     */
    @Override
    public void updateCameraStatus(MediaStatus status) {
        if (status == MediaStatus.RECORD_START) {
            mRecordingImg.setImageResource(R.mipmap.short_video_recording);
        } else if (status == MediaStatus.RECORD_STOP) {
            mRecordingImg.setImageResource(R.mipmap.short_video_record);
        }
    }

    /**
     * While EXECUTING, any fly mode whose value lies outside SHOOT_360..DOLLY_ZOOM (inclusive)
     * runs the successful-stop path locally, without sending a stop command. With bound values a
     * and b, a mode value from a to b keeps recording; anything below a or above b stops it.
     */
    @Override
    public void onFlyModeUpdate(FlyMode flyMode) {
        if (mExecuteType == MissionExecuteType.EXECUTING) {
            if (flyMode.getValue() < FlyMode.SHOOT_360.getValue() || flyMode.getValue() > FlyMode.DOLLY_ZOOM.getValue()) {
                stopShortVideoResult(true);
            }
        }
    }

    public boolean isShooting() {
        return isExecutingTask;
    }

    /**
     * Only sends the stop command; the state resets when stopShortVideoResult arrives.
     */
    public void exitTask() {
        onStopClick();
    }

    /**
     * Reads the duration metadata in milliseconds and returns seconds; for example, 12500 ms gives
     * 12.5f. Any failure, including missing duration metadata (parseInt on null), is caught and
     * yields 0.
     */
    private float getLocalVideoDuration(String videoPath) {
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration / 1000f;
    }

    /**
     * Maps each mission video type to the module type whose value names the recording file. Any
     * unlisted type gives UNKNOWN, and a start then prepares no file.
     */
    private ModuleType getModuleType(VideoType type) {
        switch (type) {
            case BOOMERANG:
                return ModuleType.MANEUVER_DART;
            case RISE:
                return ModuleType.RISE_LENS;
            case EPIC:
                return ModuleType.EPIC_LENS;
            case CIRCLE_ROUND:
                return ModuleType.SURROUND_FOLLOW;
            case ASTEROID:
                return ModuleType.ASTEROID;
            case SCREW:
                return ModuleType.SPIRAL_SHOOT;
            case FADE_AWAY:
                return ModuleType.FAR_SHOOT;
            case INTO_SKY:
                return ModuleType.INTO_SKY_TRICK;
            case TYPE_360_SHOOT:
                return ModuleType.PANO;
            case PARABOLA:
                return ModuleType.PARABOLA;
            default:
                return ModuleType.UNKNOWN;
        }
    }
}
