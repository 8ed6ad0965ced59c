/*
 * Binds the rows of a waypoint settings list, picking one layout per item type and filling spinner
 * and seekbar cells from each item's MultiOneRowModel rows. Each cell's listener reports user
 * edits to one WaypointSettingAdapterListener. Adapter fields remember the last value seen, so an
 * event that repeats that value is dropped. The mission action chosen in the point-action row, or
 * pushed in through setMissionActionType, is kept in a shared field. Camera-action rows read
 * whatever value that field holds when they bind, which decides their spinner options and how
 * hover camera actions are mapped. How many rows an item carries decides which sub-controls its
 * layout shows.
 */
package com.ixteto.modelb.view.newMission.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.newMission.setting.model.MultiOneRowModel;
import com.ixteto.modelb.view.newMission.setting.model.WaypointMultiItem;
import com.ixteto.modelb.view.newMission.setting.model.WaypointSettingItemType;
import com.ixteto.modelb.view.newMission.setting.view.MissionCoordinateView;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.CameraActionType;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.MissionCircleDirection;
import com.ixteto.modelblib.lib.domain.core.util.CollectionUtil;
import com.ixteto.modelblib.util.ResourcesUtils;
import com.ixteto.modelblib.util.SharedPreferencesStore;
import com.ixteto.modelblib.util.TransformUtils;
import com.ixteto.sdk.mission.wp.MissionActionType;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WaypointSettingAdapter extends BaseMultiItemQuickAdapter<WaypointMultiItem, BaseViewHolder> {

    /**
     * Last value shown or reported for each adapter-wide control; -1 or UNKNOWN until a row binds.
     * Each listener compares against its field so an unchanged value is not sent to the listener
     * again.
     */
    private int mHeight = -1;
    private int mSpeed = -1;
    private CameraActionType mCameraActionType = CameraActionType.UNKNOWN;
    /**
     * Shared between the point-action row and every camera-action row: camera rows read it at bind
     * time and when their own spinner changes.
     */
    private MissionActionType mMissionActionType = MissionActionType.UNKNOWN;
    private int mHoverTime = -1;
    private MissionCircleDirection mCircleDirection = MissionCircleDirection.CLOCKWISE;
    private int mCircleNumbers = -1;
    private int mCircleRadius = -1;

    /**
     * Optional; every callback checks it for null, so edits made before it is set are only kept in
     * the fields above.
     */
    private WaypointSettingAdapterListener mAdapterListener;

    /**
     * Maps each WaypointSettingItemType value to its layout. ADD_CAMERA has a layout but no case
     * in convert, so its view is shown as inflated with nothing bound.
     */
    public WaypointSettingAdapter(List<WaypointMultiItem> data) {
        super(data);
        addItemType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_POINT_ACTION.getValue(), R.layout.waypoint_setting_item_point_action);
        addItemType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_HEIGHT_SPEED.getValue(), R.layout.waypoint_setting_item_height_speed);
        addItemType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_CAMERA_ACTION.getValue(), R.layout.waypoint_setting_item_camera_action);
        addItemType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_ADD_CAMERA.getValue(), R.layout.waypoint_setting_item_add_camera);
        addItemType(WaypointSettingItemType.WAYPOINT_ITEM_TYPE_COORDINATE.getValue(), R.layout.waypoint_setting_item_coordinate);
    }

    /**
     * Called for each visible position; the view type chosen by the base adapter is turned back
     * into the enum to pick a binder.
     */
    @Override
    protected void convert(BaseViewHolder helper, WaypointMultiItem item) {
        WaypointSettingItemType type = WaypointSettingItemType.find(helper.getItemViewType());
        List<MultiOneRowModel> rowList = item.getItemList();
        // Items with no rows are left as inflated, so a reused view can still show the previous
        // item's values.
        if (CollectionUtil.isEmpty(rowList)) {
            return;
        }
        switch (type) {
            case WAYPOINT_ITEM_TYPE_POINT_ACTION:
                updatePointActionCell(helper, rowList);
                break;
            case WAYPOINT_ITEM_TYPE_HEIGHT_SPEED:
                updateHeightSpeedCell(helper, rowList);
                break;
            case WAYPOINT_ITEM_TYPE_CAMERA_ACTION:
                updateCameraContentCell(helper, rowList);
                break;
            case WAYPOINT_ITEM_TYPE_COORDINATE:
                updateCoordinateCell(helper, rowList);
                break;
            default:
                break;
        }
    }

    /**
     * Row 0 is always the action spinner. The total row count then picks the mode: 1 row is a
     * plain action, 2 rows add a hover-time seekbar at index 1, and 4 rows add direction, lap
     * count and radius at indexes 1 to 3. Any other count leaves the three extra controls as they
     * were.
     */
    private void updatePointActionCell(BaseViewHolder helper, List<MultiOneRowModel> modelList) {
        CommonSpinnerCell actionSpinner = helper.getView(R.id.point_action_item);
        actionSpinner.setTitle(modelList.get(0).getTitle());
        actionSpinner.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.waypoint_action_array));
        actionSpinner.selectIndex(modelList.get(0).getSpinnerSelectedIndex());
        // Treats the spinner index as the enum value; the listener relies on the same match when
        // it compares getValue() to the index.
        mMissionActionType = MissionActionType.find(modelList.get(0).getSpinnerSelectedIndex());
        // A callback is sent only when the index differs from the stored type, and the field is
        // updated first so camera rows bound later see the new action.
        actionSpinner.setCellSpinnerViewListener(index -> {
            if (mMissionActionType.getValue() != index) {
                mMissionActionType = MissionActionType.find(index);
                if (mAdapterListener != null) {
                    mAdapterListener.onSelectMissionAction(mMissionActionType);
                }
            }
        });

        CommonSpinnerCell directionSpinner = helper.getView(R.id.circle_direction_item);
        CommonSeekbarCell circleNumSeekbar = helper.getView(R.id.circle_number_item);
        CommonSeekbarCell circleRadiusSeekbar = helper.getView(R.id.circle_radius_item);
        if (modelList.size() == 1) {
            //执行飞行计划
            directionSpinner.setVisibility(View.GONE);
            circleNumSeekbar.setVisibility(View.GONE);
            circleRadiusSeekbar.setVisibility(View.GONE);
        } else if (modelList.size() == 2) {
            //悬停
            directionSpinner.setVisibility(View.GONE);
            circleNumSeekbar.setVisibility(View.VISIBLE);
            circleRadiusSeekbar.setVisibility(View.GONE);
            circleNumSeekbar.setTitle(modelList.get(1).getTitle());
            circleNumSeekbar.setUnit("S");
            int progress = 1;
            // Hover time reuses the lap-count seekbar with a seconds unit and a range of 1 to 60.
            circleNumSeekbar.setSeekBarRange(progress, 60);
            circleNumSeekbar.setProgress(modelList.get(1).getProgress());
            // Baseline is set after setProgress and before the listener is attached, so the bound
            // value itself is never reported as an edit.
            mHoverTime = modelList.get(1).getProgress();
            circleNumSeekbar.setCellSeekbarListener(progressCell -> {
                if (mHoverTime != progressCell) {
                    mHoverTime = progressCell;
                    if (mAdapterListener != null) {
                        mAdapterListener.applyHoverTime(progressCell);
                    }
                }
            });
        } else if (modelList.size() == 4) {
            //环绕
            directionSpinner.setVisibility(View.VISIBLE);
            circleNumSeekbar.setVisibility(View.VISIBLE);
            circleRadiusSeekbar.setVisibility(View.VISIBLE);

            directionSpinner.setTitle(modelList.get(1).getTitle());
            directionSpinner.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.direction_array));
            directionSpinner.selectIndex(modelList.get(1).getSpinnerSelectedIndex());
            // Direction uses the same index-to-enum match as the action spinner, with its options
            // taken from direction_array.
            mCircleDirection = MissionCircleDirection.find(modelList.get(1).getSpinnerSelectedIndex());
            directionSpinner.setCellSpinnerViewListener(index -> {
                if (mCircleDirection.getValue() != index) {
                    mCircleDirection = MissionCircleDirection.find(index);
                    if (mAdapterListener != null) {
                        mAdapterListener.onSelectCircleDirection(mCircleDirection);
                    }
                }
            });

            circleNumSeekbar.setTitle(modelList.get(2).getTitle());
            circleNumSeekbar.setUnit("");
            // Lap count runs from 1 to 99 with no unit, replacing the seconds unit the hover mode
            // puts on the same seekbar.
            circleNumSeekbar.setSeekBarRange(1, 99);
            circleNumSeekbar.setProgress(modelList.get(2).getProgress());
            mCircleNumbers = modelList.get(2).getProgress();
            circleNumSeekbar.setCellSeekbarListener(progressCell -> {
                if (mCircleNumbers != progressCell) {
                    mCircleNumbers = progressCell;
                    if (mAdapterListener != null) {
                        mAdapterListener.applyCircleNumbers(progressCell);
                    }
                }
            });

            circleRadiusSeekbar.setTitle(modelList.get(3).getTitle());
            circleRadiusSeekbar.setUnit("m");
            circleRadiusSeekbar.setSeekBarRange(10, 100);
            circleRadiusSeekbar.setProgress(modelList.get(3).getProgress());
            // The subtitle shows the radius formatted by getDistanceValueWithm. It is refreshed in
            // the listener before the callback so the text follows the drag.
            circleRadiusSeekbar.setSubTitle(TransformUtils.getDistanceValueWithm(modelList.get(3).getProgress()));
            mCircleRadius = modelList.get(3).getProgress();
            circleRadiusSeekbar.setCellSeekbarListener(progressCell -> {
                if (mCircleRadius != progressCell) {
                    mCircleRadius = progressCell;
                    circleRadiusSeekbar.setSubTitle(TransformUtils.getDistanceValueWithm(mCircleRadius));
                    if (mAdapterListener != null) {
                        mAdapterListener.applyCircleRadius(mCircleRadius);
                    }
                }
            });
        }
    }

    /**
     * Binds only when exactly two rows are present: row 0 is height and row 1 is speed. Any other
     * count leaves both seekbars untouched.
     */
    private void updateHeightSpeedCell(BaseViewHolder helper, List<MultiOneRowModel> modelList) {
        if (modelList.size() == 2) {
            CommonSeekbarCell heightSeekbar = helper.getView(R.id.height_item);
            heightSeekbar.setOnClickListener(null);
            heightSeekbar.setTitle(modelList.get(0).getTitle());

            SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
            // Height runs from 10 to 800. Its subtitle is the progress passed through
            // getDistanceValueWithm, both at bind time and on every change.
            heightSeekbar.setSeekBarRange(10, 800);
            heightSeekbar.setProgress(modelList.get(0).getProgress());
            mHeight = modelList.get(0).getProgress();
            heightSeekbar.setSubTitle(TransformUtils.getDistanceValueWithm(mHeight));
            heightSeekbar.setCellSeekbarListener(progress -> {
                if (mHeight != progress) {
                    mHeight = progress;
                    heightSeekbar.setSubTitle(TransformUtils.getDistanceValueWithm(mHeight));
                    if (mAdapterListener != null) {
                        mAdapterListener.applyHeight(mHeight);
                    }
                }
            });

            CommonSeekbarCell speedSeekbar = helper.getView(R.id.speed_item);
            speedSeekbar.setOnClickListener(null);
            speedSeekbar.setTitle(modelList.get(1).getTitle());
            // Speed runs from 1 to 10. The subtitle joins getSpeedInt of the progress with the
            // English speed unit string.
            speedSeekbar.setSeekBarRange(1, 10);
            speedSeekbar.setProgress(modelList.get(1).getProgress());
            mSpeed = modelList.get(1).getProgress();
            speedSeekbar.setSubTitle(TransformUtils.getSpeedInt(mSpeed) + TransformUtils.getSpeedUnitStrEn());
            speedSeekbar.setCellSeekbarListener(progress -> {
                if (mSpeed != progress) {
                    mSpeed = progress;
                    speedSeekbar.setSubTitle(TransformUtils.getSpeedInt(mSpeed) + TransformUtils.getSpeedUnitStrEn());
                    if (mAdapterListener != null) {
                        mAdapterListener.applySpeed(mSpeed);
                    }
                }
            });
        }
    }

    /**
     * Expects rows in a fixed order: 0 is the title and delete flag, 1 is gimbal pitch, 2 is drone
     * heading and 3 is the camera action. Row 4, if present, is the interval and row 5 is the
     * length. For example, 4 rows hide both extra seekbars, 5 rows show only the interval and 6
     * rows show both.
     */
    private void updateCameraContentCell(BaseViewHolder helper, List<MultiOneRowModel> modelList) {

        if (modelList.size() == 0) {
            return;
        }

        TextView titleView = helper.getView(R.id.camera_action_title_item);
        titleView.setText(modelList.get(0).getTitle());

        ImageView deleteBtn = helper.getView(R.id.camera_action_delete_item);
        deleteBtn.setVisibility(modelList.get(0).isShowDeleteBtn() ? View.VISIBLE : View.GONE);
        // The position is read when the click happens, not when the row binds, so it follows rows
        // that moved after an insert or delete.
        deleteBtn.setOnClickListener(v -> {
            if (mAdapterListener != null) {
                mAdapterListener.deleteCameraAction(helper.getAdapterPosition());
            }
        });

        CommonSeekbarCell pitchSeekbar = helper.getView(R.id.gimbal_pitch_item);
        pitchSeekbar.setTitle(modelList.get(1).getTitle());
        pitchSeekbar.setUnit("°");
        pitchSeekbar.setSeekBarRange(-90, 0);
        pitchSeekbar.setProgress(modelList.get(1).getProgress());
        // A one-slot array is used because the lambda can only capture effectively final locals.
        // It gives each camera row its own baseline, since many camera rows share this adapter and
        // an adapter field would mix their values.
        final int[] rowPitch = {modelList.get(1).getProgress()};
        pitchSeekbar.setCellSeekbarListener(progress -> {
            if (rowPitch[0] != progress) {
                rowPitch[0] = progress;
                if (mAdapterListener != null) {
                    mAdapterListener.applyGimbalPitch(helper.getAdapterPosition(), rowPitch[0]);
                }
            }
        });

        CommonSeekbarCell headingSeekbar = helper.getView(R.id.drone_heading_item);
        headingSeekbar.setTitle(modelList.get(2).getTitle());
        headingSeekbar.setUnit("°");
        // Heading covers 0 to 359 degrees, while pitch above covers -90 to 0.
        headingSeekbar.setSeekBarRange(0, 359);
        headingSeekbar.setProgress(modelList.get(2).getProgress());
        final int[] rowHeading = {modelList.get(2).getProgress()};
        headingSeekbar.setCellSeekbarListener(progress -> {
            if (rowHeading[0] != progress) {
                rowHeading[0] = progress;
                if (mAdapterListener != null) {
                    mAdapterListener.applyDroneHeading(helper.getAdapterPosition(), rowHeading[0]);
                }
            }
        });

        CommonSpinnerCell cameraActionSpinner = helper.getView(R.id.camera_action_item);
        cameraActionSpinner.setTitle(modelList.get(3).getTitle());

        // Hover missions get their own option list, whose indexes updateHoverCameraAction maps to
        // camera types differently from the default list.
        if (mMissionActionType == MissionActionType.HOVER) {
            cameraActionSpinner.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_camera_action_hover_array));
        } else {
            cameraActionSpinner.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_camera_action_array));
        }
        cameraActionSpinner.selectIndex(modelList.get(3).getSpinnerSelectedIndex());
        // find sets a default mapping first, then updateHoverCameraAction may overwrite it. For
        // example, with HOVER and index 2, find(2) is replaced by RECORD, so the interval seekbar
        // below uses seconds with a range of 1 to 60.
        mCameraActionType = CameraActionType.find(modelList.get(3).getSpinnerSelectedIndex());
        updateHoverCameraAction(modelList.get(3).getSpinnerSelectedIndex());
        // There is no same-value check here, so reselecting an option still calls
        // onSelectCameraAction. The type passed on is the remapped one.
        cameraActionSpinner.setCellSpinnerViewListener(index -> {
            mCameraActionType = CameraActionType.find(index);
            updateHoverCameraAction(index);
            if (mAdapterListener != null) {
                mAdapterListener.onSelectCameraAction(helper.getAdapterPosition(), mCameraActionType);
            }
        });
        CommonSeekbarCell spaceSeekbar = helper.getView(R.id.space_item);
        CommonSeekbarCell lengthSeekbar = helper.getView(R.id.length_item);
        if (modelList.size() == 4) {
            //什么都不做
            spaceSeekbar.setVisibility(View.GONE);
            lengthSeekbar.setVisibility(View.GONE);
        } else {
            spaceSeekbar.setVisibility(View.VISIBLE);
            spaceSeekbar.setTitle(modelList.get(4).getTitle());
            // Unit and range follow the camera type in force at bind time: TIMELAPSE uses 2 to 60
            // seconds, DISTANCE uses 2 to 100 metres and RECORD uses 1 to 60 seconds. Other types
            // keep whatever range the reused seekbar last had.
            if (mCameraActionType == CameraActionType.TIMELAPSE) {
                spaceSeekbar.setUnit("S");
                spaceSeekbar.setSeekBarRange(2, 60);
            } else if (mCameraActionType == CameraActionType.DISTANCE) {
                spaceSeekbar.setUnit("m");
                spaceSeekbar.setSeekBarRange(2, 100);
            } else if (mCameraActionType == CameraActionType.RECORD) {
                spaceSeekbar.setUnit("S");
                spaceSeekbar.setSeekBarRange(1, 60);
            }
            spaceSeekbar.setProgress(modelList.get(4).getProgress());
            if (mCameraActionType == CameraActionType.DISTANCE) {
                spaceSeekbar.setSubTitle(TransformUtils.getDistanceValueWithm(modelList.get(4).getProgress()));
            }
            // The type is copied for this row so its listener keeps the unit logic and the type it
            // reports even after the shared field is changed by another row.
            final CameraActionType rowActionType = mCameraActionType;
            final int[] rowSpace = {modelList.get(4).getProgress()};
            spaceSeekbar.setCellSeekbarListener(progress -> {
                if (rowSpace[0] != progress) {
                    rowSpace[0] = progress;
                    if (rowActionType == CameraActionType.DISTANCE) {
                        spaceSeekbar.setSubTitle(TransformUtils.getDistanceValueWithm(rowSpace[0]));
                    }
                    if (mAdapterListener != null) {
                        mAdapterListener.applyTakePhotoSpace(helper.getAdapterPosition(), rowSpace[0], rowActionType);
                    }
                }
            });

            // A length seekbar appears only when a sixth row exists. It is always in seconds, from
            // 1 to 60.
            if (modelList.size() == 5) {
                lengthSeekbar.setVisibility(View.GONE);
            } else {
                lengthSeekbar.setVisibility(View.VISIBLE);
                lengthSeekbar.setTitle(modelList.get(5).getTitle());
                lengthSeekbar.setUnit("S");
                lengthSeekbar.setSeekBarRange(1, 60);
                lengthSeekbar.setProgress(modelList.get(5).getProgress());
                final int[] rowLength = {modelList.get(5).getProgress()};
                lengthSeekbar.setCellSeekbarListener(progress -> {
                    if (rowLength[0] != progress) {
                        rowLength[0] = progress;
                        if (mAdapterListener != null) {
                            mAdapterListener.applyPhotoLength(helper.getAdapterPosition(), rowLength[0]);
                        }
                    }
                });
            }
        }
    }

    /**
     * Only in hover mode, where the hover option list is assumed: index 1 becomes TIMELAPSE and
     * index 2 becomes RECORD. Index 0 and any other index keep the type already chosen by
     * CameraActionType.find. Outside hover mode nothing changes.
     */
    private void updateHoverCameraAction(int index) {
        if (mMissionActionType == MissionActionType.HOVER) {
            switch (index) {
                case 0:
                    //照片
                    break;
                case 1:
                    //延时摄影
                    mCameraActionType = CameraActionType.TIMELAPSE;
                    break;
                case 2:
                    //录像
                    mCameraActionType = CameraActionType.RECORD;
                    break;
            }
        }
    }

    /**
     * Uses row 0 for both latitude and longitude.
     */
    private void updateCoordinateCell(BaseViewHolder helper, List<MultiOneRowModel> modelList) {
        MissionCoordinateView coordinateView = helper.getView(R.id.coordinate_item);
        coordinateView.setLatitude(modelList.get(0).getLatitude());
        coordinateView.setLongitude(modelList.get(0).getLongitude());
        // Every change is forwarded as is; unlike the seekbars, there is no stored baseline to
        // filter repeats.
        coordinateView.setOnValueChangedListener((latitude, longitude) -> {
            if (mAdapterListener != null) {
                mAdapterListener.onCoordinateChanged(latitude, longitude);
            }
        });
    }

    /**
     * Replaces any earlier listener. Listeners already attached to bound cells read this field
     * when they fire, so they use the new one without a rebind.
     */
    public void setAdapterListener(WaypointSettingAdapterListener adapterListener) {
        this.mAdapterListener = adapterListener;
    }

    /**
     * Callbacks without a position refer to values that have one control per adapter. Callbacks
     * with a position identify which camera-action row changed and carry the adapter position read
     * at event time.
     */
    public interface WaypointSettingAdapterListener {

        void onSelectMissionAction(MissionActionType missionActionType);

        void applyHoverTime(int hoverTime);

        void onSelectCircleDirection(MissionCircleDirection direction);

        void applyCircleNumbers(int circleNumbers);

        void applyCircleRadius(int circleRadius);

        void applyHeight(int height);

        void applySpeed(int speed);

        void onSelectCameraAction(int position, CameraActionType cameraActionType);

        void deleteCameraAction(int adapterPosition);

        /**
         * The type passed is the one fixed when the row bound, telling the receiver whether the
         * progress is seconds or metres.
         */
        void applyTakePhotoSpace(int adapterPosition, int progress, CameraActionType cameraActionType);

        void applyPhotoLength(int adapterPosition, int progress);

        void applyDroneHeading(int adapterPosition, int droneHeading);

        void applyGimbalPitch(int adapterPosition, int gimbalPitch);

        void onCoordinateChanged(double lat, double lng);
    }

    /**
     * Camera rows only read this when they next bind, so rows already on screen keep their option
     * list until they are refreshed.
     */
    public void setMissionActionType(MissionActionType missionActionType) {
        this.mMissionActionType = missionActionType;
    }

    /**
     * Only moves the baseline used to drop repeated hover seekbar events; the seekbar's shown
     * progress is not changed.
     */
    public void setHoverTime(int hoverTime) {
        mHoverTime = hoverTime;
    }
}
