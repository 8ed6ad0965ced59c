/*
 * Shows the camera's setting items as a horizontal RecyclerView strip and turns presenter updates,
 * taps and remote-controller wheel events into setting changes. notifyModesUi copies the
 * presenter's list into itemData and gives each item a text colour: WHITE for active, WHITE_40 for
 * dimmed, WHITE_50 for N/A. setViewStatus then dims items that depend on each other (zoom against
 * resolution and frame rate, PIV against H.265 4K60, ISO/shutter/EV against exposure mode) and
 * reports each dimmed item to updateModeParaBarListener. Taps pass through several colour and
 * state filters before reaching mRequestManager, and wheel events move a selection cursor,
 * currentPosition, over items that are not WHITE_40. onResume must register the click and scroll
 * listeners, and onPause removes the scroll listener and clears the selection.
 */
package com.ixteto.modelb.view.camera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixteto.common.camera.CameraProduct;
import com.ixteto.common.camera.media.ExposureMode;
import com.ixteto.common.camera.media.PhotoTimelapseInterval;
import com.ixteto.common.camera.media.VideoEncodeFormat;
import com.ixteto.common.camera.media.VideoFps;
import com.ixteto.common.camera.media.VideoResolution;
import com.ixteto.modelb.R;
import com.ixteto.modelb.overscroll.OverScrollDecoratorHelper;
import com.ixteto.modelb.view.camera.adapter.CameraModesViewAdapter;
import com.ixteto.modelb.view.camera.interfaces.OnCameraSettingItemClickListener;
import com.ixteto.modelb.view.camera.interfaces.RemoteControllerEventListener;
import com.ixteto.modelb.view.camera.utils.AutoSettingLayoutSizeUtils;
import com.ixteto.modelb.view.camera.utils.CameraAntiClick;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraCmdModeEnum;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraParaSettingTextColor;
import com.ixteto.modelblib.lib.domain.model.camera.bean.CameraSettingData;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.domain.model.warn.data.ToastBeanIcon;
import com.ixteto.modelblib.lib.presenter.base.NotificationType;
import com.ixteto.modelblib.lib.presenter.camera.CameraPresenter;
import com.ixteto.modelblib.view.camera.setting.CameraModeBaseView;
import com.ixteto.util.log.IxtetoLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * mRequestManager is inherited from the base view and is typed by the CameraModesDataRequest
 * parameter; every presenter request in this view goes through it.
 */
public class CameraModesView extends CameraModeBaseView<CameraPresenter.CameraModesDataRequest> implements CameraPresenter.CameraModesUi,
        RemoteControllerEventListener {

    private static final String TAG = "CameraModesView";
    /**
     * A copy-on-write list, so for-each loops here run over a snapshot and do not throw if the
     * list is replaced while they run; updates that take several steps also hold the lock on
     * object.
     */
    private final List<CameraSettingData> itemData = new CopyOnWriteArrayList<>();
    /**
     * Lock held for clear-then-addAll in notifyModesUi, for the selection loop in setCheckState,
     * for clearSelectStatus and for the index search in getModesIndex, so none of these sees a
     * half-replaced list.
     */
    private final Object object = new Object();
    /**
     * Read once at construction; onAttachedToWindow scrolls the strip by twice this width.
     */
    private final int initScrollDistance = AutoSettingLayoutSizeUtils.getModesViewItemWidth();
    private RecyclerView rvModesView;
    private CameraModesViewAdapter adapter;
    /**
     * Target position and flag for a snap that smoothMoveToPosition could not finish because the
     * target was past the last laid-out child; showWholeItem uses them on the next idle.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    private ModuleType moduleType;
    private OnCameraModesViewListener onCameraModesViewListener;
    private OnCameraModesViewScrollListener mOnCameraModesViewScrollListener;
    private OnCameraSettingItemClickListener mOnCameraSettingItemClickListener;
    private CameraAntiClick antiShake;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Set by setViewStatus when PIV is dimmed by the H.265 4K60 rule and read by the click
     * listener to show the "PIV not supported" toast.
     */
    private boolean h265NotSupportPiv;

    /**
     * -1 means the wheel has no cursor yet; only setCheckState gives it a real index, and
     * resetPosition puts it back to -1.
     */
    private int currentPosition = -1;

    public CameraModesView(Context context) {
        super(context);
        initView(context);
    }

    public CameraModesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraModesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Maps the "no cursor" value -1 to 0, so callers always get a usable index.
     */
    public int getCurrentPosition() {
        return currentPosition == -1 ? 0 : currentPosition;
    }

    /**
     * Clears only the cursor; the items' selected flags stay as they are until setCheckState or
     * clearSelectStatus runs.
     */
    public void resetPosition() {
        currentPosition = -1;
    }

    public void setModuleType(ModuleType moduleType) {
        this.moduleType = moduleType;
    }

    public List<CameraSettingData> getCameraData() {
        return itemData;
    }

    /**
     * Asks for a fly-mode switch only for module types outside the four dynamic-track variants;
     * nothing is sent while no request manager is attached.
     */
    public void switchModuleType(ModuleType moduleType) {
        if (moduleType != ModuleType.DYNAMICTRACK && moduleType != ModuleType.DYNAMICTRACK_MODEL_C
                && moduleType != ModuleType.DYNAMICTRACK_MODEL_C_LOCKED && moduleType != ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL) {
            if (mRequestManager != null) {
                mRequestManager.switchFlyMode();
            }
        }
    }

    public void setOnCameraModesViewListener(OnCameraModesViewListener onCameraModesViewListener) {
        this.onCameraModesViewListener = onCameraModesViewListener;
    }

    public void setOnCameraModesViewScrollListener(OnCameraModesViewScrollListener onCameraModesViewScrollListener) {
        this.mOnCameraModesViewScrollListener = onCameraModesViewScrollListener;
    }

    @Override
    public void receiveNotification(NotificationType type, Object value) {
        switch (type) {
            case CAMERA_DIGITAL_ZOOM:
                if (value instanceof Integer) {
                    mRequestManager.notifyItemDataChange(CameraCmdModeEnum.DIGITAL_ZOOM, value);
                }
                break;
            case CAMERA_GENERAL_VIDEO_ENCODING_CHANGE:
                if (value instanceof Boolean) {
                    mRequestManager.notifyItemDataChange(CameraCmdModeEnum.CAMERA_PIV, value);
                }
                break;
            case AIRCRAFT_DYNAMIC_TRACK_MODE:
                mRequestManager.notifyItemDataChange(CameraCmdModeEnum.AIRCRAFT_DYNAMIC_TRACK_MODE, value);
                break;
            case CAMERA_SHUTTER_MODE_CHANGE:
                // There is no break here, so after the ISO update control runs on into the next
                // case and also sends a timelapse command when value is a PhotoTimelapseInterval.
                mRequestManager.notifyItemDataChange(CameraCmdModeEnum.CAMERA_ISO, value);
            case SET_TIMELAPSE_INTERVAL_FROM_WAYPOINT:
                if (value instanceof PhotoTimelapseInterval) {
                    mRequestManager.sendTimelapseCmd((PhotoTimelapseInterval) value);
                }
                break;
            case SWITCH_TO_TIMELAPSE_MODE:
                if (value instanceof PhotoTimelapseInterval) {
                    mRequestManager.switchToTimelapseMode((PhotoTimelapseInterval) value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void cameraConnect(CameraProduct cameraProduct) {
        IxtetoLog.e(TAG, "connect");
        mRequestManager.getCameraSettingInitData();
    }

    @Override
    public void cameraDisconnect() {
        IxtetoLog.e(TAG, "disconnect");
        for (CameraSettingData data : itemData) {
            data.setParameterUiStr("N/A");
            data.setParameter("N/A");
            data.setParentParameterUiStr("N/A");
            data.setParameterUiIcon(0);
            data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
            data.setSelected(false);
        }
        adapter.setItemData(itemData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        setListener();

    }

    @Override
    public void onPause() {
        super.onPause();
        rvModesView.removeOnScrollListener(onScrollListener);
        clearSelectStatus();
    }

    @Override
    public void populateUi() {
        // After the base class fills the UI, asks for fresh setting data, which arrives in
        // notifyModesUi.
        super.populateUi();
        mRequestManager.getCameraSettingInitData();
    }

    @Override
    public void notifyModesUi(List<CameraSettingData> settingDatas, int index) {
        IxtetoLog.d(TAG, "notifyModesUi settingDatas" + settingDatas.toString());
        // Lists shorter than 11 entries are ignored and the previous data is kept; the later index
        // lookups expect a full item set.
        if (settingDatas.size() < 11)
            return;
        synchronized (object) {
            itemData.clear();
            itemData.addAll(settingDatas);
        }
        synchronized (object) {
            // Base colour rule, checked in this order: an "N/A" value gives WHITE_50, an item
            // flagged isPhotoOrVideo gives WHITE_40, and anything else gives WHITE. setViewStatus
            // relies on starting from these base colours.
            for (CameraSettingData data : itemData) {
                if (TextUtils.equals(data.getParameterUiStr(), "N/A")) {
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                } else if (data.isPhotoOrVideo()) {
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                } else {
                    data.setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    data.setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                }
            }
        }
        // getModesIndex returns 0 when no PHOTO_SIZE item exists, so the find check on the next
        // line makes sure the item really is PHOTO_SIZE before its parent label is rewritten. The
        // catch covers an empty list at that lookup.
        try {
            CameraSettingData cameraSettingData = itemData.get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE));
            if (CameraCmdModeEnum.find(cameraSettingData.getItem()) == CameraCmdModeEnum.PHOTO_SIZE) {
                // Parent label: plain dynamic track with a real value gets the DYNAMICTRACK label;
                // the three model-C variants get the DYNAMICTRACK_MODEL_C label, or the CAMERA
                // label when the value is N/A; every other module type, and plain dynamic track
                // with N/A, gets the CAMERA label.
                if (moduleType == ModuleType.DYNAMICTRACK && !TextUtils.equals(cameraSettingData.getParameterUiStr(), "N/A")) {
                    itemData.get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE)).setParentParameterUiStr(ModuleType.DYNAMICTRACK.value());
                } else if (moduleType == ModuleType.DYNAMICTRACK_MODEL_C || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_LOCKED
                        || moduleType == ModuleType.DYNAMICTRACK_MODEL_C_PARALLEL) {
                    if (!TextUtils.equals(cameraSettingData.getParameterUiStr(), "N/A")) {
                        itemData.get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE)).setParentParameterUiStr(ModuleType.DYNAMICTRACK_MODEL_C.value());
                    } else {
                        itemData.get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE)).setParentParameterUiStr(ModuleType.CAMERA.value());
                    }
                } else {
                    itemData.get(getModesIndex(CameraCmdModeEnum.PHOTO_SIZE)).setParentParameterUiStr(ModuleType.CAMERA.value());
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Must run after the base colouring above, because it only overrides the items whose rules
        // apply and notifies those rows itself.
        setViewStatus();

        if (index == -1) {
            adapter.setItemData(itemData);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItemData(itemData);
            // An index past the end still hands the new data to the adapter, but no row is
            // redrawn.
            if (index < itemData.size()) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Applies three dependency rules to the base colours. Each item is located by getModesIndex,
     * which falls back to index 0 when an item is missing.
     */
    private void setViewStatus() {
        VideoResolution videoResolution = VideoResolution.find(itemData.get(getModesIndex(CameraCmdModeEnum.VIDEO_RESOLUTION)).getParameter());
        VideoFps videoFps = VideoFps.find(itemData.get(getModesIndex(CameraCmdModeEnum.VIDEO_FRAME_RATE)).getParameter());

        // && binds tighter than ||, so this reads as (720p at 240 fps) or (1080p at 120 fps). For
        // example, 1920x1080 at 120 fps dims digital zoom, while 1920x1080 at 60 fps restores it
        // to WHITE unless its value is N/A.
        if (videoResolution == VideoResolution.Resolution_1280x720 && videoFps == VideoFps.FrameRate_240ps
                || videoResolution == VideoResolution.Resolution_1920x1080 && videoFps == VideoFps.FrameRate_120ps) {
            itemData.get(getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            itemData.get(getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            if (updateModeParaBarListener != null) {
                updateModeParaBarListener.updateModeParaBarStatus(CameraCmdModeEnum.DIGITAL_ZOOM);
            }
        } else {
            if (!TextUtils.equals(itemData.get(getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM)).getParameterUiStr(), "N/A")) {
                itemData.get(getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM)).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
            }
        }
        notifyUpdateDatas(getModesIndex(CameraCmdModeEnum.DIGITAL_ZOOM));

        // PIV is dimmed only when its parent label equals the H.265 value and the video is
        // 3840x2160 at 60 fps; h265NotSupportPiv records that this rule, and not recording, dimmed
        // it.
        if (TextUtils.equals(itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).getParentParameterUiStr(), VideoEncodeFormat.H265.getValue())
                && videoResolution == VideoResolution.Resolution_3840x2160 && videoFps == VideoFps.FrameRate_60ps) {
            itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            h265NotSupportPiv = true;
            if (updateModeParaBarListener != null) {
                updateModeParaBarListener.updateModeParaBarStatus(CameraCmdModeEnum.CAMERA_PIV);
            }
        } else {
            if (itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).isPhotoOrVideo()) {
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
            } else {
                if (!TextUtils.equals(itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).getParameterUiStr(), "N/A")) {
                    // Checks that the looked-up item really is CAMERA_PIV, because getModesIndex
                    // falls back to item 0 when PIV is missing and the wrong row would otherwise
                    // be recoloured.
                    if (itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).getItem()
                            .equals(CameraCmdModeEnum.CAMERA_PIV.value())) {
                        itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE.value());
                        itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).setItemUiStrColor(CameraParaSettingTextColor.WHITE.value());
                    }
                }
            }

            h265NotSupportPiv = false;
        }
        notifyUpdateDatas(getModesIndex(CameraCmdModeEnum.CAMERA_PIV));

        ExposureMode find = ExposureMode.find(itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EXPOSURE_MODE)).getParameter());
        // Auto dims ISO and shutter, and Manual or ShutterPriority dims EV. Any other mode greys
        // all three to WHITE_50. The items a case does not touch keep the base colour
        // notifyModesUi gave them.
        switch (find) {
            case Auto:
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_ISO)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_ISO)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                if (updateModeParaBarListener != null) {
                    updateModeParaBarListener.updateModeParaBarStatus(CameraCmdModeEnum.CAMERA_ISO);
                    updateModeParaBarListener.updateModeParaBarStatus(CameraCmdModeEnum.CAMERA_SHUTTER);
                }
                break;
            case Manual:
            case ShutterPriority:
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EV)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EV)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_40.value());
                if (updateModeParaBarListener != null) {
                    updateModeParaBarListener.updateModeParaBarStatus(CameraCmdModeEnum.CAMERA_EV);
                }
                break;
            default:
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_ISO)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_ISO)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EV)).setParameterUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EV)).setItemUiStrColor(CameraParaSettingTextColor.WHITE_50.value());
                break;
        }
        notifyUpdateDatas(getModesIndex(CameraCmdModeEnum.CAMERA_ISO));
        notifyUpdateDatas(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER));
        notifyUpdateDatas(getModesIndex(CameraCmdModeEnum.CAMERA_EV));
    }

    /**
     * Hands the whole list to the adapter before the single-row change so that the row binds from
     * the current data.
     */
    private void notifyUpdateDatas(int position) {
        adapter.setItemData(itemData);
        adapter.notifyItemChanged(position);
    }

    public void setOnFirstSettingItemClickListener(OnCameraSettingItemClickListener l) {
        this.mOnCameraSettingItemClickListener = l;
    }

    /**
     * Builds the strip: the layout is inflated without a parent and then added to this view, a
     * horizontal LinearLayoutManager is set, and the adapter is attached with fixed size. The
     * click filter is given a minimum delay of 500 through setMinClickDelayTime.
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.camera_modes_view, null);
        rvModesView = (RecyclerView) rootView.findViewById(R.id.rv_camera_modes_view);

        linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvModesView.setLayoutManager(linearLayoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Change animations are turned off below, so the frequent notifyItemChanged calls redraw
        // rows in place instead of cross-fading them.
        rvModesView.setItemAnimator(itemAnimator);

        ((SimpleItemAnimator) rvModesView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter = new CameraModesViewAdapter();
        rvModesView.setAdapter(adapter);
        rvModesView.setHasFixedSize(true);
        antiShake = new CameraAntiClick();
        antiShake.setMinClickDelayTime(500L);
        setScrollViewSize();
        addView(rootView);
        // horizontal over-scroll
        OverScrollDecoratorHelper.setUpOverScroll(rvModesView, 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts a two-item-width horizontal scroll, easing in and out, when the view is attached.
        rvModesView.smoothScrollBy(initScrollDistance * 2, 0, new AccelerateDecelerateInterpolator());
    }

    /**
     * Unselects every item without touching currentPosition; the adapter is notified once per item
     * while the lock is held.
     */
    public void clearSelectStatus() {
        synchronized (object) {
            for (CameraSettingData itemData : itemData) {
                itemData.setSelected(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the RecyclerView's existing layout params back on it, which asks the view for a new
     * layout pass.
     */
    private void setScrollViewSize() {
        ViewGroup.LayoutParams layoutParams = rvModesView.getLayoutParams();
        rvModesView.setLayoutParams(layoutParams);
    }

    /**
     * The adapter click listener is replaced on each call, while the scroll listener is added, so
     * this relies on onPause removing it.
     */
    private void setListener() {
        adapter.setOnItemClickListener(onItemClickListener);
        rvModesView.addOnScrollListener(onScrollListener);
    }

    @Override
    public boolean rcWheelClick() {
        if (currentPosition != -1) {
            if (getCheckState(currentPosition) && linearLayoutManager.findViewByPosition(currentPosition) != null) {
                linearLayoutManager.findViewByPosition(currentPosition).callOnClick();
            }
        }

        return false;
    }

    @Override
    public void rcWheelSlide(int direction) {
        if (itemData.size() == 0) {
            return;
        }

        int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
        // No cursor yet: the first active item in the visible range is chosen. If there is none,
        // the search continues past the visible range in the wheel's direction, and the strip
        // scrolls to the end if nothing is found.
        if (currentPosition == -1) {
            for (int position = firstVisiblePos; position <= lastVisiblePos; position++) {
                if (itemData.get(position).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                    setCheckState(position);
                    return;
                }
            }

            if (direction == 1 && lastVisiblePos < itemData.size() - 1) {
                for (int position = lastVisiblePos; position < itemData.size(); position++) {
                    if (itemData.get(position).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        rvModesView.smoothScrollToPosition(position);
                        setCheckState(position);
                        return;
                    }
                }

                rvModesView.smoothScrollToPosition(itemData.size() - 1);
            } else if (direction == -1 && firstVisiblePos > 0) {
                // This backward search stops before index 0, so item 0 is never picked here; the
                // strip is only scrolled to the start.
                for (int position = firstVisiblePos; position > 0; position--) {
                    if (itemData.get(position).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        rvModesView.smoothScrollToPosition(position);
                        setCheckState(position);
                        return;
                    }
                }

                rvModesView.smoothScrollToPosition(0);
            }

            return;
        }
        // The cursor exists but its item lost its selected flag, for example after onPause or a
        // disconnect. The same item is reselected if it is active; otherwise the nearest active
        // item is searched first inside the visible range and then beyond it.
        if (!getCheckState(currentPosition)) {

            if (itemData.get(currentPosition).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                rvModesView.smoothScrollToPosition(currentPosition);
                setCheckState(currentPosition);
                return;
            }

            if (direction == 1) {
                for (int position = currentPosition; position < lastVisiblePos; position++) {
                    if (itemData.get(position).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(position);
                        return;
                    }
                }

                for (int position = lastVisiblePos; position < itemData.size(); position++) {
                    if (itemData.get(position).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        // Scrolls the found item, which may lie past the last visible one, into
                        // view.
                        rvModesView.smoothScrollToPosition(position);
                        setCheckState(position);
                        return;
                    }
                }

                rvModesView.smoothScrollToPosition(itemData.size() - 1);
                return;
            } else if (direction == -1) {
                for (int position = currentPosition; position > firstVisiblePos; position--) {
                    if (itemData.get(position).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        setCheckState(position);
                        return;
                    }
                }

                for (int position = firstVisiblePos; position > 0; position--) {
                    if (itemData.get(position).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                        rvModesView.smoothScrollToPosition(position);
                        setCheckState(position);
                        return;
                    }
                }

                rvModesView.smoothScrollToPosition(0);
                return;
            }

        } else {
            // A selected cursor that has scrolled off screen in the direction of travel is first
            // brought back into view without moving it.
            if ((currentPosition < firstVisiblePos && direction == -1) || (currentPosition > lastVisiblePos && direction == 1)) {
                rvModesView.smoothScrollToPosition(currentPosition);
                return;
            }
        }
        // Steps from the cursor to the neighbour in the wheel's direction, skipping WHITE_40 items
        // and scrolling only when the new item lies outside the visible range. For example, with
        // the cursor at 4, direction 1, item 5 dimmed and item 6 active, the loop checks 5, then
        // 6, and selects 6.
        if (direction == -1) {
            for (int position = currentPosition; position > 0; position--) {
                if (itemData.get(position + direction).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                    if (position + direction < firstVisiblePos) {
                        rvModesView.smoothScrollToPosition(position + direction);
                    }
                    setCheckState(position + direction);
                    return;
                } else {
                    // Every item down to index 0 was dimmed, so the strip only scrolls to the
                    // start and the cursor stays where it was.
                    if (position - 1 == 0) {
                        rvModesView.smoothScrollToPosition(0);
                        return;
                    }
                }
            }
        } else if (direction == 1) {
            for (int position = currentPosition; position < itemData.size() - 1; position++) {
                if (itemData.get(position + direction).getParameterUiStrColor() != CameraParaSettingTextColor.WHITE_40.value()) {
                    if (position + direction > lastVisiblePos) {
                        rvModesView.smoothScrollToPosition(position + direction);
                    }
                    setCheckState(position + direction);
                    return;
                } else {
                    if (position + 1 == itemData.size() - 1) {
                        rvModesView.smoothScrollToPosition(itemData.size() - 1);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Filters a tap, in this order: N/A item; ISO, shutter and EV all dimmed together; the PIV
     * warning; explanatory toasts; dimmed or grey colour; repeated taps through antiShake. Only
     * taps that pass every filter reach the listener and the presenter.
     */
    private final CameraModesViewAdapter.OnItemClickListener onItemClickListener = new CameraModesViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (TextUtils.equals(itemData.get(position).getParameterUiStr(), "N/A")) {
                return;
            }
            if (itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_ISO)).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()
                    && itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_SHUTTER)).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()
                    && itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_EV)).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
                return;
            }
            String item = itemData.get(position).getItem();
            // This toast does not end the method. When the flag is set PIV is WHITE_40, so
            // setItemClickToast returns true for it without a second toast, because isPhotoOrVideo
            // is false here, and the tap ends there.
            if (h265NotSupportPiv && CameraCmdModeEnum.find(item) == CameraCmdModeEnum.CAMERA_PIV
                    && !itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).isPhotoOrVideo()) {
                showToast(getContext().getResources().getString(R.string.camera_para_not_support_piv), ToastBeanIcon.ICON_WARN);
            }

            if (setItemClickToast(position)) {
                return;
            }

            // Catches dimmed items that setItemClickToast did not handle, and every WHITE_50 item.
            if (itemData.get(position).getParameterUiStrColor()
                    == CameraParaSettingTextColor.WHITE_50.value() || itemData.get(position).getParameterUiStrColor()
                    == CameraParaSettingTextColor.WHITE_40.value()) {
                return;
            }
            // antiShake.check is keyed by the row view's tag; when it returns true the tap is
            // dropped.
            if (antiShake.check(view.getTag())) {
                return;
            }

            CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(item);
            IxtetoLog.d("CameraSettingFragment", "switchFirstMode modeEnum:" + cameraCmdModeEnum);
            if (mOnCameraSettingItemClickListener != null) {
                mOnCameraSettingItemClickListener.onCameraSettingItemClick(view, cameraCmdModeEnum);
            }
            switchCameraSettingMode(cameraCmdModeEnum);
        }
    };


    /**
     * Snaps the strip to whole items when scrolling stops and passes each scroll state, and the
     * horizontal dx, to the scroll listener if one is set.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    showWholeItem();
                    if (mOnCameraModesViewScrollListener != null) {
                        mOnCameraModesViewScrollListener.onScrollIdle();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (mOnCameraModesViewScrollListener != null) {
                        mOnCameraModesViewScrollListener.onScrollDragging();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (mOnCameraModesViewScrollListener != null) {
                        mOnCameraModesViewScrollListener.onScrollSettling();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (mOnCameraModesViewScrollListener != null) {
                mOnCameraModesViewScrollListener.onScrolled(dx);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Returns true for a WHITE_40 item whose type is in the listed cases, even when no toast is
     * shown; unlisted types and non-dimmed items return false and go on to the later filters.
     */
    private boolean setItemClickToast(int position) {
        boolean isToast = false;
        if (itemData.get(position).getParameterUiStrColor() == CameraParaSettingTextColor.WHITE_40.value()) {
            isToast = true;
            CameraCmdModeEnum cameraCmdModeEnum = CameraCmdModeEnum.find(itemData.get(position).getItem());

            switch (cameraCmdModeEnum) {
                case CAMERA_PIV:
                case VIDEO_STANDARD:
                case VIDEO_FORMAT:
                case VIDEO_RESOLUTION:
                case VIDEO_FRAME_RATE:
                    if (itemData.get(getModesIndex(CameraCmdModeEnum.CAMERA_PIV)).isPhotoOrVideo()) {
                        showToast(getContext().getResources().getString(R.string.camera_is_recording), ToastBeanIcon.ICON_WARN);
                    }
                    break;
                case PHOTO_SIZE:
                case PHOTO_MODE:
                case PHOTO_FORMAT:
                    showToast(getContext().getResources().getString(R.string.camera_is_taking_photo), ToastBeanIcon.ICON_WARN);
                    break;
                case CAMERA_EXPOSURE_MODE:
                    // Neighbour offsets assume the item order exposure mode, ISO, shutter, EV,
                    // preceded by frame rate in video or photo mode in photo. The position guards
                    // keep the lookbacks inside the list; for example, EV at index 8 checks the
                    // exposure item at index 5.
                    if (position >= 1 && CameraCmdModeEnum.find(itemData.get(position - 1).getItem()) == CameraCmdModeEnum.VIDEO_FRAME_RATE) {
                        showToast(getContext().getResources().getString(R.string.camera_is_recording), ToastBeanIcon.ICON_WARN);
                    } else if (position >= 1 && CameraCmdModeEnum.find(itemData.get(position - 1).getItem()) == CameraCmdModeEnum.PHOTO_MODE) {
                        showToast(getContext().getResources().getString(R.string.camera_is_taking_photo), ToastBeanIcon.ICON_WARN);
                    }
                    break;
                case DIGITAL_ZOOM:
                    showToast(getContext().getResources().getString(R.string.camera_digital_zoom_cannot_adjust), ToastBeanIcon.ICON_WARN);
                    break;
                case CAMERA_ISO:
                    if (position >= 1 && TextUtils.equals(itemData.get(position - 1).getParameterUiStr(), getResources().getString(R.string.camera_setting_camera_exposure_mode_ui_para_parent_auto))) {
                        showToast(getContext().getResources().getString(R.string.camera_iso_cannot_adjust_unless_a), ToastBeanIcon.ICON_WARN);
                    }
                    break;
                case CAMERA_SHUTTER:
                    if (itemData.get(position).isPhotoOrVideo() && position >= 3 && CameraCmdModeEnum.find(itemData.get(position - 3).getItem()) == CameraCmdModeEnum.PHOTO_MODE) {
                        showToast(getContext().getResources().getString(R.string.camera_is_taking_photo), ToastBeanIcon.ICON_WARN);
                    } else {
                        showToast(getContext().getResources().getString(R.string.camera_shutter_cannot_adjust_unless_a), ToastBeanIcon.ICON_WARN);
                    }
                    break;
                case CAMERA_EV:
                    if (position >= 3 && TextUtils.equals(itemData.get(position - 3).getParameterUiStr(), getResources().getString(R.string.camera_setting_camera_exposure_mode_ui_para_parent_manual))) {
                        showToast(getContext().getResources().getString(R.string.camera_ev_cannot_adjust_unless_m), ToastBeanIcon.ICON_WARN);
                    }
                    break;
                default:
                    isToast = false;
                    break;
            }
        }
        return isToast;
    }

    /**
     * Public so that other code can switch modes directly; the click listener calls it last, after
     * informing its own listener.
     */
    public void switchCameraSettingMode(CameraCmdModeEnum cameraCmdModeEnum) {
        mRequestManager.switchCameraSettingMode(cameraCmdModeEnum);
    }

    @Override
    public void rcCustomButtonClick() {

    }

    /**
     * Compares visible positions with the list bounds. With an empty list both
     * findLastVisibleItemPosition and size-1 are -1, so isScrollToLastItem returns true.
     */
    public boolean isScrollToFirstItem() {
        return (linearLayoutManager.findFirstVisibleItemPosition() == 0);
    }

    public boolean isScrollToLastItem() {
        return (linearLayoutManager.findLastVisibleItemPosition() == itemData.size() - 1);
    }

    /**
     * Snaps to whole items using the first child's right edge and the item width w. If right is in
     * [w/2, w), more than half the item shows and it is pulled fully in; if right is in (0, w/2),
     * it is pushed out and the next item is aligned. For example, with w=200, right=150 scrolls by
     * that child's left edge, which is negative, and right=60 scrolls by 60.
     */
    private void showWholeItem() {
        View firstView = rvModesView.getChildAt(0);
        IxtetoLog.d(TAG, "showWholeItem childCount:" + rvModesView.getChildCount());
        if (firstView == null) {
            return;
        }
        int right = linearLayoutManager.getDecoratedRight(firstView);
        int firstItemPos = rvModesView.getChildLayoutPosition(firstView);
        if (right >= AutoSettingLayoutSizeUtils.getModesViewItemWidth() / 2 && right < AutoSettingLayoutSizeUtils.getModesViewItemWidth()) {
            smoothMoveToPosition(firstItemPos);
        } else if (right > 0 && right < (AutoSettingLayoutSizeUtils.getModesViewItemWidth() / 2)) {
            firstItemPos++;
            smoothMoveToPosition(firstItemPos);
        }
        // Finishes a snap that smoothMoveToPosition postponed because its target was not yet laid
        // out.
        if (mShouldScroll) {
            mShouldScroll = false;
            smoothMoveToPosition(mToPosition);
        }
    }

    /**
     * Aligns position with the strip's left edge, choosing the method by where the target is among
     * the laid-out children.
     */
    private void smoothMoveToPosition(int position) {
        int lastVisiblePos = rvModesView.getChildCount();
        View firstVisibleView = rvModesView.getChildAt(0);        //获取第一个可见的View
        View lastVisibleView = rvModesView.getChildAt(lastVisiblePos - 1);
        int firstPos = rvModesView.getChildLayoutPosition(firstVisibleView);        //获取第一个可见的View的位置
        int lastPos = rvModesView.getChildLayoutPosition(lastVisibleView);
        if (position <= firstPos) {

            int moveStep = firstPos - position;
            // When position equals firstPos, moveStep is 0 and scrolling by child 0's left edge,
            // which is zero or negative, brings a partly hidden first item fully into view.
            if (moveStep >= 0 && moveStep < rvModesView.getChildCount()) {
                int left = rvModesView.getChildAt(moveStep).getLeft();
                rvModesView.smoothScrollBy(left, 0, new AccelerateDecelerateInterpolator());
            }
        } else if (position <= lastPos) {

            int moveStep = position - firstPos;
            if (moveStep >= 0 && moveStep < rvModesView.getChildCount()) {
                // This branch has position > firstPos, so moveStep is at least 1 and moveStep-1 is
                // a valid child; scrolling by that child's right edge moves the target's left edge
                // to the start.
                int right = rvModesView.getChildAt(moveStep - 1).getRight();
                rvModesView.smoothScrollBy(right, 0, new AccelerateDecelerateInterpolator());
            }

        } else {

            // The target is not laid out, so the strip scrolls towards it and records it for
            // showWholeItem to align on the next idle.
            rvModesView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Selects exactly one item and moves the cursor to it. A position outside the list unselects
     * everything and leaves currentPosition unchanged.
     */
    public void setCheckState(int position) {
        if (itemData.size() == 0) {
            return;
        }
        synchronized (object) {
            for (int i = 0; i < itemData.size(); i++) {
                if (position == i) {
                    itemData.get(i).setSelected(true);
                    currentPosition = i;
                } else {
                    itemData.get(i).setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Bounds-checked, so a cursor of -1 or an index past a shrunken list reads as "not selected"
     * instead of throwing.
     */
    private boolean getCheckState(int position) {
        if (itemData.size() == 0 || position > itemData.size() - 1 || position < 0) {
            return false;
        }
        return itemData.get(position).isSelected();
    }


    /**
     * Sets the first laid-out child to a width of 500 pixels and the others to the standard item
     * width. Each child must be a LinearLayout for the cast to work.
     */
    public void setLayoutParas() {
        int childCount = rvModesView.getChildCount();
        IxtetoLog.d(TAG, "childCount:" + childCount);
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout;
            if (i == 0) {
                linearLayout = (LinearLayout) rvModesView.getChildAt(0);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = 500;
                linearLayout.setLayoutParams(layoutParams);
            } else {
                linearLayout = (LinearLayout) rvModesView.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = AutoSettingLayoutSizeUtils.getModesViewItemWidth();
                linearLayout.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Returns the index of the first item whose type matches, or 0 when none does, so callers that
     * do not check the type act on item 0. The index comes from indexOf, which compares items with
     * equals.
     */
    private int getModesIndex(CameraCmdModeEnum dataEnum) {
        synchronized (object) {
            for (CameraSettingData itemData : itemData) {
                if (CameraCmdModeEnum.find(itemData.getItem()) == dataEnum) {
                    return this.itemData.indexOf(itemData);
                }
            }
        }
        return 0;
    }

    /**
     * Receives the type of each item that setViewStatus dims, so another view can update its own
     * state for it.
     */
    private UpdateModeParaBarListener updateModeParaBarListener;

    public void setUpdateModeParaBarListener(UpdateModeParaBarListener l) {
        this.updateModeParaBarListener = l;
    }


    public interface UpdateModeParaBarListener {
        void updateModeParaBarStatus(CameraCmdModeEnum mode);
    }

    public interface OnCameraModesViewListener {

        void onScrollIdle();

    }

    /**
     * One callback per RecyclerView scroll state, plus onScrolled with the horizontal dx of each
     * scroll step.
     */
    public interface OnCameraModesViewScrollListener {

        void onScrollIdle();

        void onScrolled(int dx);

        void onScrollDragging();

        void onScrollSettling();
    }

}
