/*
 * Shows a horizontal, snapping strip of camera setting options and turns the option that comes to
 * rest at its centre into a camera command. The presenter pushes option lists through
 * notifyModeParaUi. Gimbal-angle lists are shown as given. Other lists are filtered for
 * dynamic-track module types, wrapped in two blank margin entries and, while the strip is idle,
 * replace the adapter data before shotScrollBy brings the selected option to the centre. Taps,
 * drags and remote-controller wheel events move the strip. The scroll listener's idle callback
 * then marks the centre entry selected and calls sendCameraCmd, unless the scroll was started by
 * the code itself. A back label fades in for third- and fourth-rank options and reports
 * preCameraCmdModeEnum to the item-click listener. setModuleType must be called before any data
 * arrives, because every filter and one scroll case read moduleType.
 */
package com.ixteto.modelb.view.camera.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.base.MediaMode;
import com.ixteto.common.camera.base.PhotoFormat;
import com.ixteto.common.camera.media.ShutterSpeed;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.util.IxtetoAnimationUtils;
import com.ixteto.modelb.view.camera.adapter.CameraModeParameterViewAdapter;
import com.ixteto.modelb.view.camera.interfaces.CameraCmdInterface;
import com.ixteto.modelb.view.camera.interfaces.CameraSettingHelpListener;
import com.ixteto.modelb.view.camera.interfaces.ModeIndicateUpdateListener;
import com.ixteto.modelb.view.camera.interfaces.OnCameraSettingItemClickListener;
import com.ixteto.modelb.view.camera.interfaces.RemoteControllerEventListener;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.view.camera.utils.CameraAntiClick;
import com.ixteto.modelb.view.camera.utils.ScrollSpeedLinearLayoutManager;
import com.ixteto.modelb.widget.ModeIndicateView;
import com.ixteto.modelblib.lib.IxtetoConfigManager;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingItemType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.view.camera.setting.CameraModeParaBaseView;
import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the presenter's mode-parameter UI, a camera command target and a remote-controller
 * event receiver, all for the same strip.
 */
public class CameraModeParameterView extends CameraModeParaBaseView<CameraPresenter.CameraModeParaDataRequest> implements CameraCmdInterface, CameraPresenter.CameraModeParaUi, RemoteControllerEventListener {

    private static final String TAG = CameraModeParameterView.class.getSimpleName();

    /**
     * Length in milliseconds of the back label's alpha fades.
     */
    private final long animDuration = 200;
    private RecyclerView rvModeParameterView;
    private CameraModeParameterViewAdapter adapter;
    private LinearSnapHelper linearSnapHelper;
    private ScrollSpeedLinearLayoutManager linearLayoutManager;
    private CameraAntiClick mAntiShake;
    private Handler handler;
    /**
     * Adapter position of the entry last found at the snap centre. It is refreshed on idle, on
     * wheel slides and by the first positioning, and is -1 when no snap view was found.
     */
    private int centerItemPosition;
    private TextView tvBack;
    private Bitmap triangleBitmap;
    private RelativeLayout rlTriangle;
    private RelativeLayout gapView;
    /**
     * Items currently shown by the adapter. For padded lists, positions 0 and size-1 are blank
     * margins, so real options sit at 1 through size-2. Gimbal lists have no margins.
     */
    final List<CameraSettingData> modeParameterDatas = new ArrayList<>();
    /**
     * Padded position of the selected option. It starts at 1, the first real option, and is kept
     * when an incoming list has no selected entry.
     */
    private int index = 1;
    /**
     * Position the user last picked by tap or drag, or -1 before any pick. A new list is applied
     * only when it reports this same position, so a reply arriving mid-choice cannot pull the
     * strip back.
     */
    private int prePosition = -1;
    private View viewRvBackground;
    private ModeIndicateView modeIndicateView;
    private CameraSettingDesUpdate desUpdate;
    private ModuleType moduleType;
    /**
     * Texts handed unchanged to modeIndicateView by updateText.
     */
    List<String> strings;

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public void notifyModeParaUi(List<CameraSettingData> settingDatas, boolean success) {
        IxtetoLog.d(TAG, "settingDatas " + settingDatas.toString());
        // A failed result still goes on to refresh the list. The flag lets that refresh apply even
        // when prePosition differs, and makes the next idle scroll resend an unchanged parameter.
        if (!success) {
            paraSettingIsFailed = true;
            showToast(getContext().getResources().getString(R.string.camera_para_setting_defeat), ToastBeanIcon.ICON_FAIL);
        }

        // The first entry's item decides which command the whole list belongs to. An empty list
        // fails here with IndexOutOfBoundsException.
        CameraCmdModeEnum find = CameraCmdModeEnum.find(settingDatas.get(0).getItem());

        // Gimbal lists skip padding and filtering. isGimbalView makes taps send the tapped
        // parameter directly and makes the idle handler return early.
        if (find == CameraCmdModeEnum.GIMBAL_ANGLE) {
            modeParameterDatas.clear();
            modeParameterDatas.addAll(settingDatas);
            adapter.setItemData(modeParameterDatas);
            isGimbalView = true;

        } else {
            // The leading and trailing blank margins let the first and last real options reach the
            // snap centre.
            List<CameraSettingData> newDatas = new ArrayList<>();
            CameraSettingData blankMargin = new CameraSettingData();
            blankMargin.setViewType(CameraSettingItemType.ITEM_TYPE_BLANK_MARGIN.value);
            newDatas.add(blankMargin);

            // Each filter edits settingDatas in place and acts only when its own command and
            // module-type checks match, otherwise leaving the list untouched.
            filterShutter(settingDatas);
            filterPhotoFormat(settingDatas);
            filterPhotoMode(settingDatas);
            filterPhotoSize(settingDatas);
            filterVideoFrameRate(settingDatas);
            filterDigitalZoom(settingDatas);

            newDatas.addAll(settingDatas);

            CameraSettingData blankMarginEnd = new CameraSettingData();
            blankMarginEnd.setViewType(CameraSettingItemType.ITEM_TYPE_BLANK_MARGIN.value);
            newDatas.add(blankMarginEnd);

            // indexOf is taken in the padded list, so the first selected real option at raw index
            // 1 yields position 2. If nothing is selected, the previous index is kept.
            int newIndex = index;
            for (CameraSettingData data : newDatas) {
                if (data.isSelected()) {
                    newIndex = newDatas.indexOf(data);
                    break;
                }
            }

            IxtetoLog.d("notifyModeParaUi", "rvState:" + rvModeParameterView.getScrollState());
            // 0 is RecyclerView.SCROLL_STATE_IDLE. While the user drags or the strip settles, the
            // whole update is dropped, so items are not replaced under the finger.
            if (rvModeParameterView.getScrollState() == 0) {
                // Applies after a failure, when the camera confirms the user's pick, or before any
                // pick. Otherwise the list is left as it is and no scroll is made.
                if (paraSettingIsFailed || prePosition == newIndex || prePosition == -1) {
                    index = newIndex;
                    modeParameterDatas.clear();
                    modeParameterDatas.addAll(newDatas);
                    isGimbalView = false;
                    adapter.setItemData(modeParameterDatas);
                } else {
                    return;
                }

                // Position 1 is the first real option. Its item names the command whose item
                // widths shotScrollBy uses.
                String cmd = modeParameterDatas.get(1).getItem();
                // The first positioning is posted 100 ms later, later ones with no delay.
                // autoSmoothFlag is set inside the task so the idle event produced by this
                // code-driven scroll is not sent back as a command.
                delayMillis = hasScrolled ? 0 : 100;
                handler.postDelayed(() -> {
                    autoSmoothFlag = true;
                    shotScrollBy(cmd, index);
                }, delayMillis);
            }
        }

    }

    /**
     * The first call jumps straight to the option with scrollBy. Item widths differ per command,
     * so the offset is computed from them: option i's centre lies at blank + (i-0.5)*w from the
     * left, and screen centre is width/2, giving (i-0.5)*w - rvWidth. For example, with screen
     * 1080, blank 300, w 120 and i 3: rvWidth 240, so 300-60 and the offset is 2.5*120-240 = 60.
     * Later calls use smoothScrollToPosition.
     */
    private void shotScrollBy(String cmd, int selectIndex) {
        int blankWidth = AutoSettingLayoutSizeUtils.BLANK_MARGIN;
        int minSize = AutoSettingLayoutSizeUtils.MIN_WIDTH_TV_WIDTH;
        int mediumWidth = AutoSettingLayoutSizeUtils.MEDIUM_WIDTH_TV_WIDTH;
        int maxSize = AutoSettingLayoutSizeUtils.MAX_WIDTH_TV_WIDTH;
        int mScreenWidth = AutoSettingLayoutSizeUtils.getScreenWidth();
        int rvWidth = mScreenWidth / 2 - blankWidth;
        // hasScrolled is set only at the end of this branch, so the jump happens once and every
        // later call animates.
        if (!hasScrolled) {
            centerItemPosition = selectIndex;
            switch (CameraCmdModeEnum.find(cmd)) {
                case CAMERA_WB_CUSTOM:
                case CAMERA_ISO:
                case CAMERA_SHUTTER:
                case CAMERA_EV:
                case DIGITAL_ZOOM:
                case CAMERA_PIV:
                case VIDEO_STANDARD:
                case VIDEO_FORMAT:
                case VIDEO_FRAME_RATE:
                case CAMERA_STYLE_CUSTOM_CMD_SATURATION:
                case CAMERA_STYLE_CUSTOM_CMD_CONTRAST:
                    // All options of these commands share the minimum width.
                    rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * minSize - rvWidth), 0);
                    break;
                case PHOTO_TIMELAPSE:
                case PHOTO_AEB:
                case PHOTO_BURST:
                    rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * mediumWidth - rvWidth), 0);
                    break;
                case CAMERA_STYLE_CUSTOM_CMD_SHARPNESS:
                    // A sharpness list whose first option's parameter equals the sharpness command
                    // value uses the maximum width, and any other sharpness list uses the minimum.
                    if (TextUtils.equals(modeParameterDatas.get(1).getParameter(), CameraCmdModeEnum.CAMERA_STYLE_CUSTOM_CMD_SHARPNESS.value())) {
                        rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * maxSize - rvWidth), 0);
                    } else {
                        rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * minSize - rvWidth), 0);
                    }
                    break;
                case VIDEO_RESOLUTION:
                case CAMERA_STYLE:
                case PHOTO_SIZE:
                    rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * maxSize - rvWidth), 0);
                    break;
                case CAMERA_COLOR:
                case CAMERA_EXPOSURE_MODE:
                    // When the last real option is selected, the formula treats the options before
                    // it as minimum width and that option as medium width, so its centre sits half
                    // a medium width past them.
                    if (selectIndex == modeParameterDatas.size() - 2) {
                        rvModeParameterView.scrollBy((selectIndex - 1) * minSize - rvWidth + mediumWidth / 2, 0);
                    } else {
                        rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * minSize - rvWidth), 0);
                    }
                    break;
                case PHOTO_FORMAT:
                    // For the four dynamic-track module types, the last format option always uses
                    // the minimum-width formula. Their RAW entries were removed by
                    // filterPhotoFormat.
                    if ((!TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value()) &&
                            !TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C.value()) &&
                            !TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C_LOCKED.value()) &&
                            !TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL.value())) &&
                            selectIndex == modeParameterDatas.size() - 2) {
                        rvModeParameterView.scrollBy((selectIndex - 1) * minSize - rvWidth + mediumWidth / 2, 0);
                    } else {
                        rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * minSize - rvWidth), 0);
                    }
                    break;
                case CAMERA_WB:
                    if (selectIndex == modeParameterDatas.size() - 2) {
                        // White-balance options are medium width, and the last one is taken as
                        // maximum width.
                        rvModeParameterView.scrollBy((selectIndex - 1) * mediumWidth - rvWidth + maxSize / 2, 0);
                    } else {
                        rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * mediumWidth - rvWidth), 0);
                    }
                    break;
                case PHOTO_SIGNAL:
                    // Photo-mode lists are laid out with a medium first option and maximum-width
                    // ones after it. Option i's centre is therefore medium + (i-1.5)*max past the
                    // blank margin.
                    if (selectIndex != 1) {
                        rvModeParameterView.scrollBy((int) ((selectIndex - 1.5f) * maxSize - rvWidth + mediumWidth), 0);
                    } else {
                        rvModeParameterView.scrollBy((int) ((selectIndex - 0.5f) * mediumWidth - rvWidth), 0);
                    }
                    break;
                default:
                    // Commands with no known widths fall back to an animated scroll.
                    rvModeParameterView.smoothScrollToPosition(selectIndex);
                    break;
            }

            // The back label is shown only for third- or fourth-rank options.
            if (modeParameterDatas.get(selectIndex).isThirdRank() || modeParameterDatas.get(selectIndex).isFourRank()) {
                changeAlphaFromZeroToOne();
            } else {
                changeAlphaFromOneToZero();
            }

            hasScrolled = true;
        } else {
            // After a failure, the strip always animates back to the reported option. Otherwise it
            // moves only when the snapped centre differs from selectIndex.
            if (paraSettingIsFailed) {
                rvModeParameterView.smoothScrollToPosition(selectIndex);
            } else {
                View view = linearSnapHelper.findSnapView(linearLayoutManager);
                int centerViewPosition = rvModeParameterView.getChildLayoutPosition(view);
                if (centerViewPosition != selectIndex) {
                    rvModeParameterView.smoothScrollToPosition(selectIndex);
                }
            }
        }
    }

    /**
     * 動態追蹤模式下過濾連拍、AEB及延時拍攝選項
     */
    private void filterPhotoMode(List<CameraSettingData> settingDatas) {
        // Acts only for the four dynamic-track module types and only on photo-mode lists.
        // iterator.remove deletes entries during the walk without a
        // ConcurrentModificationException.
        if (TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value()) ||
                TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C.value()) ||
                TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C_LOCKED.value()) ||
                TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL.value())) {
            CameraCmdModeEnum find = CameraCmdModeEnum.find(settingDatas.get(0).getItem());
            if (find == CameraCmdModeEnum.PHOTO_SIGNAL) {
                Iterator<CameraSettingData> iterator = settingDatas.iterator();
                while (iterator.hasNext()) {
                    CameraSettingData next = iterator.next();
                    if (TextUtils.equals(next.getParameter(), MediaMode.BURST.getValue20())
                            || TextUtils.equals(next.getParameter(), MediaMode.AEB.getValue20())
                            || TextUtils.equals(next.getParameter(), MediaMode.TIMELAPSE.getValue20())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * For the four dynamic-track module types, removes the RAW and RAW-plus-JPEG entries from
     * photo-format lists.
     */
    private void filterPhotoFormat(List<CameraSettingData> settingDatas) {
        if (TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value()) ||
                TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C.value()) ||
                TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C_LOCKED.value()) ||
                TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL.value())) {
            CameraCmdModeEnum find = CameraCmdModeEnum.find(settingDatas.get(0).getItem());
            if (find == CameraCmdModeEnum.PHOTO_FORMAT) {
                Iterator<CameraSettingData> iterator = settingDatas.iterator();
                while (iterator.hasNext()) {
                    CameraSettingData next = iterator.next();
                    if (TextUtils.equals(next.getParameter(), PhotoFormat.RAW.value()) ||
                            TextUtils.equals(next.getParameter(), PhotoFormat.RawAndJPEG.value())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 動態追蹤模式下刪除1/30之後的快門選項
     */
    private void filterShutter(List<CameraSettingData> settingDatas) {
        // Both operands compare with DYNAMICTRACK, so this acts only for that module type.
        if (TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value()) ||
                TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value())) {
            CameraCmdModeEnum find = CameraCmdModeEnum.find(settingDatas.get(0).getItem());
            if (find == CameraCmdModeEnum.CAMERA_SHUTTER) {
                Iterator<CameraSettingData> iterator = settingDatas.iterator();
                // lastDatasIndex starts past the end, so nothing is removed until the 1/30 entry
                // is met. A list without it is left whole.
                int lastDatasIndex = settingDatas.size();
                while (iterator.hasNext()) {
                    CameraSettingData next = iterator.next();
                    if (TextUtils.equals(next.getParameter(), ShutterSpeed.ShutterSpeed_1_30.getValue())) {
                        lastDatasIndex = settingDatas.indexOf(next);
                    }

                    // indexOf is read on the shrinking list. Each removal shifts the next entry
                    // into the freed slot, which is still above lastDatasIndex. For example,
                    // [1/60, 1/30, 1/15, 1/8] sets the limit to 1 and then removes 1/15 and 1/8.
                    if (settingDatas.indexOf(next) > lastDatasIndex) {
                        iterator.remove();
                    }
                }
            }
        }
    }


    private void filterVideoFrameRate(List<CameraSettingData> settingDatas) {
        CameraCmdModeEnum find = CameraCmdModeEnum.find(settingDatas.get(0).getItem());
        if (find == CameraCmdModeEnum.VIDEO_FRAME_RATE) {
            // Both operands compare with DYNAMICTRACK, so only that module type is filtered.
            if (TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value()) ||
                    TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value())) {
                // The encoding comes from the first entry's parent parameter UI string. Frame
                // rates are removed only when it maps to H265.
                VideoEncodeFormat videoEncodeFormat = VideoEncodeFormat.find(settingDatas.get(0).getParentParameterUiStr());
                if (videoEncodeFormat == VideoEncodeFormat.H265) {
                    Iterator<CameraSettingData> iterator = settingDatas.iterator();
                    while (iterator.hasNext()) {
                        CameraSettingData next = iterator.next();
                        if (TextUtils.equals(next.getParameter(), VideoFps.FrameRate_60ps.value()) ||
                                TextUtils.equals(next.getParameter(), VideoFps.FrameRate_50ps.value()) ||
                                TextUtils.equals(next.getParameter(), VideoFps.FrameRate_48ps.value())) {
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * 動態追蹤模式下刪除第二個圖片尺寸選項，只保留3840*2160
     */
    private void filterPhotoSize(List<CameraSettingData> settingDatas) {
        CameraCmdModeEnum find = CameraCmdModeEnum.find(settingDatas.get(0).getItem());
        if (find == CameraCmdModeEnum.PHOTO_SIZE) {
            if (TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value()) ||
                    TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value())) {
                // Removes whatever entry sits at index 1, so the list needs at least two entries.
                // The remaining first entry is then relabelled from string resources and marked
                // selected.
                settingDatas.remove(1);
                settingDatas.get(0).setParameterUiStr(getResources().getString(R.string.camera_setting_photo_size_ui_para_3840_2160));
                settingDatas.get(0).setParameter(getResources().getString(R.string.camera_setting_photo_size_ui_para_parent_3840_2160));
                settingDatas.get(0).setSelected(true);
            }
        }
    }

    /**
     * 動態追蹤模式下數位變焦只保留當前選中的選項
     */
    private void filterDigitalZoom(List<CameraSettingData> settingDatas) {
        // The selected parameter is read before the command check, from the first selected entry.
        String parameter = "";
        for (CameraSettingData data : settingDatas) {
            if (data.isSelected()) {
                parameter = data.getParameter();
                break;
            }
        }

        CameraCmdModeEnum find = CameraCmdModeEnum.find(settingDatas.get(0).getItem());
        if (find == CameraCmdModeEnum.DIGITAL_ZOOM) {
            // Keeps every entry whose parameter equals that of the selected one, so any duplicates
            // of it stay as well.
            if (TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value()) ||
                    TextUtils.equals(moduleType.value(), ModuleType.DYNAMICTRACK.value())) {
                Iterator<CameraSettingData> iterator = settingDatas.iterator();
                while (iterator.hasNext()) {
                    CameraSettingData next = iterator.next();
                    if (!TextUtils.equals(next.getParameter(), parameter)) {
                        iterator.remove();
                    }
                }
            }
        }
    }


    /**
     * Receives the title and info values held in the protected fields whenever the mode indicator
     * asks for help.
     */
    public interface CameraSettingDesUpdate {
        void updateHelpInfo(int title, int info);
    }

    /**
     * Each constructor calls initView after super, so the inflated layout is added however the
     * view is created.
     */
    public CameraModeParameterView(Context context) {
        super(context);
        initView();
    }

    public CameraModeParameterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CameraModeParameterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {

    }

    @Override
    public void cameraDisconnect() {

    }

    @Override
    public void receiveNotification(NotificationType notificationType, Object object) {

    }

    @Override
    public void notifyItemDataChange(CameraCmdModeEnum cmdModeEnum, Object value) {

    }

    /**
     * Halts any scroll in progress. The idle callback then runs as usual.
     */
    public void stopScroll() {
        rvModeParameterView.stopScroll();
    }

    public int getScrollState() {
        return rvModeParameterView.getScrollState();
    }

    /**
     * Listeners are attached on resume and the scroll listener is removed on pause. Balanced
     * resume and pause calls therefore keep a single scroll-listener registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        setListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        rvModeParameterView.removeOnScrollListener(onScrollListener);
        // The bitmap is decoded only in initView. The recycled check keeps a second pause from
        // recycling it again.
        if (!triangleBitmap.isRecycled()) {
            triangleBitmap.recycle();
        }
    }

    private void initView() {
        // Inflates with the application context and no parent. The result is attached as a child
        // at the end of this method.
        View view = LayoutInflater.from(IxtetoConfigManager.instance().getAppContext()).inflate(R.layout.camera_mode_parameter_view, null);
        rvModeParameterView = view.findViewById(R.id.rv_camera_mode_parameter_view);
        viewRvBackground = view.findViewById(R.id.view_rv_background);
        modeIndicateView = view.findViewById(R.id.mode_indicate_view);
        linearLayoutManager = new ScrollSpeedLinearLayoutManager(IxtetoConfigManager.instance().getAppContext(), RecyclerView.HORIZONTAL, false);
        rvModeParameterView.setLayoutManager(linearLayoutManager);
        triangleBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_camera_mode_parameter_triangle);
        tvBack = view.findViewById(R.id.tv_back);
        adapter = new CameraModeParameterViewAdapter();
        gapView = view.findViewById(R.id.view_gap);


        rvModeParameterView.setAdapter(adapter);
        rvModeParameterView.setHasFixedSize(false);
        linearSnapHelper = new LinearSnapHelper();
        // The snap helper decides which child is the centre. Every later centre lookup goes
        // through findSnapView on this helper and linearLayoutManager.
        linearSnapHelper.attachToRecyclerView(rvModeParameterView);
        handler = new Handler();
        mAntiShake = new CameraAntiClick();
        // At most one tap is accepted per 500 ms. The back label and the item taps both pass the
        // same key string, which equals TAG.
        mAntiShake.setMinClickDelayTime(500);
        rlTriangle = view.findViewById(R.id.rl_triangle);
        // Must run after tvBack, modeIndicateView, viewRvBackground, rlTriangle and gapView are
        // looked up, since it edits all of their layout params.
        setModeParameterViewSize();

        OverScrollDecoratorHelper.setUpOverScroll(rvModeParameterView, 1);

        addView(view);
    }

    /**
     * Refreshes the indicator text and then runs the indicator-listener hook.
     */
    void init() {
        updateText();
        setModeIndicateUpdateListener();
    }

    void updateText() {
        modeIndicateView.updateText(strings);
    }

    /**
     * Does nothing until setCameraSettingDesUpdate has supplied a receiver.
     */
    protected void updateCameraSettingHelpStatus() {
        if (desUpdate != null) {
            desUpdate.updateHelpInfo(title, info);
        }

    }

    /**
     * Plays a bottom-in and a fade-in on the strip with the same arguments.
     */
    public void updateParaBarAnimator() {
        IxtetoAnimationUtils.getInstance().bottomIn(rvModeParameterView, 300, 300);
        IxtetoAnimationUtils.getInstance().fadeIn(rvModeParameterView, 300, 300);
    }

    private void setModeParameterViewSize() {
        RelativeLayout.LayoutParams modeParaLayoutParams = (RelativeLayout.LayoutParams) rvModeParameterView.getLayoutParams();
        RelativeLayout.LayoutParams backLayoutParams = (RelativeLayout.LayoutParams) tvBack.getLayoutParams();
        RelativeLayout.LayoutParams modeIndicateViewLayoutConstraints = (RelativeLayout.LayoutParams) modeIndicateView.getLayoutParams();

        // The strip is 45dp high, and the background view is given the same height below.
        modeParaLayoutParams.height = (int) ResourcesUtils.getDimension(tvBack.getContext(), R.dimen.common_45dp);
        backLayoutParams.rightMargin = AutoSettingLayoutSizeUtils.getThirdSettingBackMarginRight() ;
        backLayoutParams.bottomMargin = AutoSettingLayoutSizeUtils.getThirdSettingBackMarginBottom();
        backLayoutParams.width = AutoSettingLayoutSizeUtils.getThirdSettingBackWidth();
        backLayoutParams.height = AutoSettingLayoutSizeUtils.getThirdSettingBackHeight();
        modeIndicateViewLayoutConstraints.height = AutoSettingLayoutSizeUtils.getThirdSettingBackHeight();

        ViewGroup.LayoutParams bg = viewRvBackground.getLayoutParams();
        bg.height = modeParaLayoutParams.height;
        viewRvBackground.setLayoutParams(bg);

        rvModeParameterView.setLayoutParams(modeParaLayoutParams);
        tvBack.setLayoutParams(backLayoutParams);
        // The back label starts hidden. changeAlphaFromZeroToOne only reveals it when its alpha is
        // 0.
        tvBack.setVisibility(GONE);
        modeIndicateView.setLayoutParams(modeIndicateViewLayoutConstraints);

        RelativeLayout.LayoutParams triangleLayoutParams = (RelativeLayout.LayoutParams) rlTriangle.getLayoutParams();
        // The triangle area is the strip height plus one triangle margin above and one below. The
        // gap view is set to one margin.
        triangleLayoutParams.height = modeParaLayoutParams.height + 2 * AutoSettingLayoutSizeUtils.getCameraParaTriangleMargin();
        rlTriangle.setLayoutParams(triangleLayoutParams);
        RelativeLayout.LayoutParams gapLayoutParam = (RelativeLayout.LayoutParams) gapView.getLayoutParams();
        gapLayoutParam.height = AutoSettingLayoutSizeUtils.getCameraParaTriangleMargin();
        gapView.setLayoutParams(gapLayoutParam);
    }

    public void setTriangleVisibility(boolean isMain) {

    }

    /**
     * Command mode that the back label and the remote's custom button report when pressed.
     */
    public void setPreCameraCmdModeEnum(CameraCmdModeEnum cameraCmdModeEnum) {
        this.preCameraCmdModeEnum = cameraCmdModeEnum;
    }

    OnCameraSettingItemClickListener mOnCameraSettingItemClickListener;

    public void setOnSecondSettingItemClickListener(OnCameraSettingItemClickListener onSecondSettingItemClickListener) {
        this.mOnCameraSettingItemClickListener = onSecondSettingItemClickListener;
    }

    /**
     * Called by the mode indicator and forwards the current title and info to desUpdate.
     */
    protected CameraSettingHelpListener helpListener = new CameraSettingHelpListener() {
        @Override
        public void onHelpListener() {
            updateCameraSettingHelpStatus();
        }
    };

    /**
     * Passed to modeIndicateView on every resume and stays null unless assigned elsewhere.
     */
    ModeIndicateUpdateListener modeIndicateUpdateListener;

    protected int info;
    protected int title;

    void setModeIndicateUpdateListener() {

    }

    /**
     * Re-registers all handlers, and it runs on each onResume. The back click is dropped inside
     * the anti-click window; otherwise the label fades out before the previous command mode is
     * reported.
     */
    private void setListener() {
        adapter.setOnItemClickListener(onItemClickListener);
        rvModeParameterView.addOnScrollListener(onScrollListener);
        modeIndicateView.setModeIndicateUpdateListener(modeIndicateUpdateListener);
        modeIndicateView.setCameraSettingHelpListener(helpListener);
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAntiShake.check(TAG)) {
                    return;
                }
                if (mOnCameraSettingItemClickListener != null) {
                    changeAlphaFromOneToZero();
                    mOnCameraSettingItemClickListener.onCameraSettingItemClick(v, preCameraCmdModeEnum);
                }
            }
        });
    }

    /**
     * Visibility is judged from alpha, because the fade methods drive alpha and gate on exact 0
     * and 1 values.
     */
    public int getTvBackVisible() {
        if (tvBack.getAlpha() == 0.0f) {
            return GONE;
        } else {
            return VISIBLE;
        }
    }

    /**
     * Set by a failed result. It is cleared only when the idle handler sends a command.
     */
    private boolean paraSettingIsFailed;
    /**
     * Set when a drag starts and consumed at the next idle, which records the dragged-to position
     * as prePosition.
     */
    private boolean isDragging;

    private final CameraModeParameterViewAdapter.OnItemClickListener onItemClickListener = new CameraModeParameterViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            IxtetoLog.debug_i("tag_c", getClass().getSimpleName() + " onItemClick");
            if (mAntiShake.check(CameraModeParameterView.class.getSimpleName())) {
                return;
            }
            // Gimbal taps send the tapped angle at once, skipping a repeat of the last sent angle.
            if (isGimbalView) {
                String parameter = modeParameterDatas.get(position).getParameter();
                if (!TextUtils.equals(preGimbalAngle, parameter)) {
                    sendCameraCmd(parameter);
                    preGimbalAngle = parameter;
                }
            } else {
                // Taps on the blank margins are ignored.
                if (position == 0 ||
                        position == modeParameterDatas.size() - 1) {
                    return;
                }
                prePosition = position;

                // An off-centre tap scrolls there with autoSmoothFlag cleared, so the idle handler
                // sends the new parameter. A tap on the centre opens the next level only for the
                // three item types handled here.
                if (position != centerItemPosition) { // 点击非中间位置
                    autoSmoothFlag = false;
                    rvModeParameterView.smoothScrollToPosition(position);
                } else {
                    if (modeParameterDatas.get(position) != null) {
                        CameraSettingItemType itemType = CameraSettingItemType.getItemType(modeParameterDatas.get(position).getViewType());
                        switch (itemType) {
                            case ITEM_TYPE_HORIZONTAL_TV2_IV:
                            case ITEM_TYPE_HORIZONTAL_TV_IV:
                            case ITEM_TYPE_IV_TV_IV:
                                switchToNextCameraSetting(view);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        }
    };

    @Override
    public void rcCustomButtonClick() {
        // Behaves exactly like tapping the back label, anti-click window included.
        tvBack.callOnClick();
    }

    @Override
    public void rcWheelSlide(int direction) {
        // Moves one step from the current snap centre. For example, centre 2 with direction -1
        // goes to 1, while centre 1 with -1 would land on the margin at 0 and is rejected.
        View snapView = linearSnapHelper.findSnapView(linearLayoutManager);
        centerItemPosition = rvModeParameterView.getChildLayoutPosition(snapView);
        int newPosition = centerItemPosition + direction;
        if (newPosition < 1 || newPosition > (modeParameterDatas.size() - 2)) {
            return;
        }
        // Cleared so the resulting idle event sends the new centre's parameter.
        autoSmoothFlag = false;
        rvModeParameterView.smoothScrollToPosition(newPosition);
    }

    @Override
    public boolean rcWheelClick() {
        View snapView = linearSnapHelper.findSnapView(linearLayoutManager);
        int centerViewPosition = rvModeParameterView.getChildLayoutPosition(snapView);
        // A missing snap view gives position -1. The method returns true only when the centre item
        // opened a next-level setting.
        if (centerViewPosition != -1 && modeParameterDatas.get(centerViewPosition) != null) {
            CameraSettingItemType itemType = CameraSettingItemType.getItemType(modeParameterDatas.get(centerViewPosition).getViewType());
            switch (itemType) {
                case ITEM_TYPE_HORIZONTAL_TV2_IV:
                case ITEM_TYPE_HORIZONTAL_TV_IV:
                case ITEM_TYPE_IV_TV_IV:
                    switchToNextCameraSetting(snapView);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * 切換到當前選中項對應的下一級設置
     */
    private void switchToNextCameraSetting(View v) {
        // Reads the selected entry, not the position of the passed view. If nothing is selected it
        // falls back to index 0, which is the leading margin in padded lists.
        if (modeParameterDatas.size() == 0) {
            return;
        }
        int selectIndex = 0;
        for (CameraSettingData data : modeParameterDatas) {
            if (data.isSelected()) {
                selectIndex = modeParameterDatas.indexOf(data);
                break;
            }
        }

        CameraCmdModeEnum cmdModeEnum = CameraCmdModeEnum.find(modeParameterDatas.get(selectIndex).getItem());
        if (mOnCameraSettingItemClickListener != null) {
            mOnCameraSettingItemClickListener.onCameraSettingItemClick(v, cmdModeEnum);
        }
    }

    public void changeAlphaFromOneToZero() {
        // Runs only from full opacity, so repeated calls do nothing. Visibility and enabled state
        // change at once while alpha animates over animDuration.
        if (tvBack.getAlpha() == 1f) {
            ObjectAnimator.ofFloat(tvBack, "alpha", 1f, 0f).setDuration(animDuration).start();
            tvBack.setVisibility(GONE);
            tvBack.setEnabled(false);
        }
    }

    private void changeAlphaFromZeroToOne() {
        // Runs only from zero alpha. The label becomes visible and clickable as the fade starts.
        if (tvBack.getAlpha() == 0f) {
            ObjectAnimator.ofFloat(tvBack, "alpha", 0f, 1f).setDuration(animDuration).start();
            tvBack.setVisibility(VISIBLE);
            tvBack.setEnabled(true);
        }
    }

    /**
     * UNKNOWN until setPreCameraCmdModeEnum is called.
     */
    private CameraCmdModeEnum preCameraCmdModeEnum = CameraCmdModeEnum.UNKNOWN;
    /**
     * Last parameter sent from the idle handler, compared so that a settle on the same option
     * sends nothing.
     */
    private String preParameter;
    private String preGimbalAngle;
    /**
     * False until the first positioning in shotScrollBy.
     */
    private boolean hasScrolled;
    /**
     * True while a code-driven scroll is pending. The next idle clears it instead of sending a
     * command, and a user drag clears it too.
     */
    private boolean autoSmoothFlag;
    private boolean isGimbalView;
    private int delayMillis;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // A drag that interrupts a code-driven scroll clears the flag, so where the
                    // user stops is still sent.
                    autoSmoothFlag = false;
                    isDragging = true;
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (modeParameterDatas.isEmpty()) {
                        return;
                    }
                    if (isGimbalView) {
                        return;
                    }

                    // Refreshes centerItemPosition and the selection before the checks below read
                    // them.
                    setCenterSelectedStatus();

                    // Excludes -1 and the trailing margin. Position 0 still passes this check.
                    if (centerItemPosition != -1 && centerItemPosition <= modeParameterDatas.size() - 2) {

                        if (isDragging) {
                            prePosition = centerItemPosition;
                            isDragging = false;
                        }


                        CameraSettingData data = modeParameterDatas.get(centerItemPosition);
                        String parameter = data.getParameter();
                        if (data.isThirdRank() || data.isFourRank()) {
                            changeAlphaFromZeroToOne();
                        } else {
                            changeAlphaFromOneToZero();
                        }

                        if (autoSmoothFlag) {
                            autoSmoothFlag = false;
                            return;
                        } else {
                            // A size of 3 is one real option between two margins, so there is
                            // nothing to change and nothing is sent.
                            if (modeParameterDatas.size() == 3) {
                                return;
                            }
                        }

                        // Sends when the centred parameter differs from the last one sent, or when
                        // the previous attempt failed.
                        if (parameter != null &&
                                (!TextUtils.equals(parameter, preParameter) || paraSettingIsFailed)) {
                            sendCameraCmd(parameter);
                            preParameter = parameter;
                            paraSettingIsFailed = false;
                        }
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }
    };

    /**
     * Marks only the centre entry selected and clears the rest, leaving both margins untouched. It
     * then resubmits the list so the adapter redraws the highlight.
     */
    private void setCenterSelectedStatus() {
        View snapView = linearSnapHelper.findSnapView(linearLayoutManager);
        centerItemPosition = rvModeParameterView.getChildLayoutPosition(snapView);

        for (int i = 1; i < modeParameterDatas.size() - 1; i++) {
            if (i != centerItemPosition) {
                modeParameterDatas.get(i).setSelected(false);
            } else {
                modeParameterDatas.get(centerItemPosition).setSelected(true);
            }
        }
        adapter.setItemData(modeParameterDatas);
    }

    @Override
    public void sendCameraCmd(String value) {

    }

    /**
     * The receiver stays in place until replaced. A null receiver makes
     * updateCameraSettingHelpStatus do nothing.
     */
    public void setCameraSettingDesUpdate(CameraSettingDesUpdate cameraSettingDesUpdate) {
        this.desUpdate = cameraSettingDesUpdate;
    }
}
