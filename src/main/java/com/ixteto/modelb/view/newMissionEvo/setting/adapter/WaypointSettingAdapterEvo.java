/*
 * Binds the rows of a waypoint settings list: each WaypointMultiItemEvo's view type picks a
 * layout, and its list of MultiOneRowModelEvo rows fills that layout's spinner and seekbar cells.
 * convert dispatches by view type to one update method per layout. Each method pushes the model
 * values into the cells, caches some of them in adapter fields, and installs listeners that report
 * user edits to the single WaypointSettingAdapterListener. The cached mission action is shared
 * state: the value bound from the point-action row, or set through setMissionActionType, decides
 * which camera-action array and index mapping camera rows get when they are bound later. Height
 * and speed limits come from setMaxHeight and setMaxSpeed, and both setters rebind every row.
 */
package com.ixteto.modelb.view.newMissionEvo.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSeekbarCell;
import com.ixteto.modelb.view.aircraft.widget.general.CommonSpinnerCell;
import com.ixteto.modelb.view.newMissionEvo.setting.model.MultiOneRowModelEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.WaypointMultiItemEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.model.WaypointSettingItemTypeEvo;
import com.ixteto.modelb.view.newMissionEvo.setting.view.MissionCoordinateViewEvo;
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

/**
 * Multi-type adapter; each item's view type must be one of the values registered in the
 * constructor so that BaseMultiItemQuickAdapter can inflate the matching layout.
 */
public class WaypointSettingAdapterEvo extends BaseMultiItemQuickAdapter<WaypointMultiItemEvo, BaseViewHolder> {

    /**
     * The one receiver of every user edit; each callback is skipped while this is null, so edits
     * made before setAdapterListener are not reported.
     */
    private WaypointSettingAdapterListener mAdapterListener;

    /**
     * Upper bounds for the height and speed seekbars; they stay 0 until setMaxHeight or
     * setMaxSpeed is called.
     */
    private int mCurMaxHeight;
    private int mCurMaxSpeed;

    /**
     * Last height and speed bound or reported, or -1 until the height/speed row is first bound;
     * listeners compare against these so that only changed values are reported.
     */
    private int mHeight = -1;
    private int mSpeed = -1;

    private CameraActionType mCameraActionType = CameraActionType.UNKNOWN;

    /**
     * Read by updateCameraContentCell and updateHoverCameraAction, so it has to hold the current
     * point action before camera rows are bound.
     */
    private MissionActionType mMissionActionType = MissionActionType.UNKNOWN;

    /**
     * Cached circle settings; they are assigned when the point-action row is bound and updated by
     * its listeners.
     */
    private int mHoverTime = -1;
    private MissionCircleDirection mCircleDirection = MissionCircleDirection.CLOCKWISE;
    private int mCircleNumbers = -1;
    private int mCircleRadius = -1;

    /**
     * Registers five view types, but convert fills only four of them: the add-camera layout is
     * inflated with no binding.
     */
    public WaypointSettingAdapterEvo(List<WaypointMultiItemEvo> data) {
        super(data);
        addItemType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_POINT_ACTION.getValue(), R.layout.waypoint_setting_item_point_action);
        addItemType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_HEIGHT_SPEED.getValue(), R.layout.waypoint_setting_item_height_speed);
        addItemType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_CAMERA_ACTION.getValue(), R.layout.waypoint_setting_item_camera_action);
        addItemType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_ADD_CAMERA.getValue(), R.layout.waypoint_setting_item_add_camera);
        addItemType(WaypointSettingItemTypeEvo.WAYPOINT_ITEM_TYPE_COORDINATE.getValue(), R.layout.waypoint_setting_item_coordinate_evo);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaypointMultiItemEvo item) {
        // The type comes from the holder's view type, not from the item, so an item whose type is
        // not registered here would not reach any update method.
        WaypointSettingItemTypeEvo itemType = WaypointSettingItemTypeEvo.find(helper.getItemViewType());
        List<MultiOneRowModelEvo> itemList = item.getItemList();
        // An item with no rows leaves the recycled view with whatever content its previous binding
        // gave it.
        if (CollectionUtil.isEmpty(itemList)) return;

        switch (itemType) {
            case WAYPOINT_ITEM_TYPE_POINT_ACTION:
                updatePointActionCell(helper, itemList);
                break;
            case WAYPOINT_ITEM_TYPE_HEIGHT_SPEED:
                updateHeightSpeedCell(helper, itemList);
                break;
            case WAYPOINT_ITEM_TYPE_CAMERA_ACTION:
                updateCameraContentCell(helper, itemList);
                break;
            case WAYPOINT_ITEM_TYPE_COORDINATE:
                updateCoordinateCell(helper, itemList);
                break;
            default:
                break;
        }
    }

    /**
     * Row 0 is the point action; the list size then picks the extra cells: 1 hides them all, 2
     * reuses the circle-number seekbar as a hover time, and 4 shows direction, count and radius.
     */
    private void updatePointActionCell(BaseViewHolder helper, List<MultiOneRowModelEvo> itemList) {
        CommonSpinnerCell pointActionItem = helper.getView(R.id.point_action_item);
        pointActionItem.setTitle(itemList.get(0).getTitle());
        pointActionItem.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.waypoint_action_array));
        pointActionItem.selectIndex(itemList.get(0).getSpinnerSelectedIndex());
        // Caches the bound action so that camera rows bound after this one choose the hover or the
        // normal camera-action array.
        mMissionActionType = MissionActionType.find(itemList.get(0).getSpinnerSelectedIndex());
        pointActionItem.setCellSpinnerViewListener(index -> {
            // Compares the spinner index with the cached action's value, so the listener fires
            // only when the selection maps to a different action.
            if (mMissionActionType.getValue() != index) {
                mMissionActionType = MissionActionType.find(index);
                if (mAdapterListener!=null) {
                    mAdapterListener.onSelectMissionAction(mMissionActionType);
                }
            }
        });

        CommonSpinnerCell circleDirectionItem = helper.getView(R.id.circle_direction_item);
        CommonSeekbarCell circleNumberItem = helper.getView(R.id.circle_number_item);
        CommonSeekbarCell circleRadiusItem = helper.getView(R.id.circle_radius_item);

        if (itemList.size() == 1) {// none
            circleDirectionItem.setVisibility(View.GONE);
            circleNumberItem.setVisibility(View.GONE);
            circleRadiusItem.setVisibility(View.GONE);
        } else if (itemList.size() == 2) { // hover time
            circleDirectionItem.setVisibility(View.GONE);
            circleNumberItem.setVisibility(View.VISIBLE);
            circleRadiusItem.setVisibility(View.GONE);
            circleNumberItem.setTitle(itemList.get(1).getTitle());
            circleNumberItem.setUnit("S");
            circleNumberItem.setSeekBarRange(1, 60);
            circleNumberItem.setProgress(itemList.get(1).getProgress());
            // Cached before the listener is installed, so a callback carrying the bound value is
            // not reported as a change.
            mHoverTime = itemList.get(1).getProgress();
            circleNumberItem.setCellSeekbarListener(value -> {
                if (mHoverTime != value) {
                    mHoverTime = value;
                    if (mAdapterListener != null) {
                        mAdapterListener.applyHoverTime(mHoverTime);
                    }
                }
            });
        } else if (itemList.size() == 4) { // circle direction、circle number、circle radius
            circleDirectionItem.setVisibility(View.VISIBLE);
            circleNumberItem.setVisibility(View.VISIBLE);
            circleRadiusItem.setVisibility(View.VISIBLE);

            circleDirectionItem.setTitle(itemList.get(1).getTitle());
            circleDirectionItem.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.direction_array));
            circleDirectionItem.selectIndex(itemList.get(1).getSpinnerSelectedIndex());
            // Row 1 is the direction spinner, row 2 the loop count and row 3 the radius, each read
            // by fixed index, so a four-row list must keep that order.
            mCircleDirection = MissionCircleDirection.find(itemList.get(1).getSpinnerSelectedIndex());
            circleDirectionItem.setCellSpinnerViewListener(index -> {
                if (mCircleDirection.getValue() != index) {
                    mCircleDirection = MissionCircleDirection.find(index);
                    if (mAdapterListener != null) {
                        mAdapterListener.onSelectCircleDirection(mCircleDirection);
                    }
                }
            });
            circleNumberItem.setTitle(itemList.get(2).getTitle());
            // The empty unit clears the "S" that the hover-time case may have left on this
            // recycled cell.
            circleNumberItem.setUnit("");
            circleNumberItem.setSeekBarRange(1, 99);
            circleNumberItem.setProgress(itemList.get(2).getProgress());
            mCircleNumbers = itemList.get(2).getProgress();
            circleNumberItem.setCellSeekbarListener(value -> {
                if (mCircleNumbers != value) {
                    mCircleNumbers = value;
                    if (mAdapterListener != null) {
                        mAdapterListener.applyCircleNumbers(mCircleNumbers);
                    }
                }
            });
            circleRadiusItem.setTitle(itemList.get(3).getTitle());
            circleRadiusItem.setUnit("m");
            // Radius is limited to 10–100 m; the model's progress is passed through unchanged even
            // if it lies outside that range.
            circleRadiusItem.setSeekBarRange(10, 100);
            circleRadiusItem.setProgress(itemList.get(3).getProgress());
            mCircleRadius = itemList.get(3).getProgress();
            circleRadiusItem.setCellSeekbarListener(value -> {
                if (mCircleRadius != value) {
                    mCircleRadius = value;
                    if (mAdapterListener != null) {
                        mAdapterListener.applyCircleRadius(mCircleRadius);
                    }
                }
            });
        }
    }

    /**
     * Fills the cells only for a list of exactly two rows, height then speed; any other size
     * leaves the views as they were.
     */
    private void updateHeightSpeedCell(BaseViewHolder helper, List<MultiOneRowModelEvo> itemList) {
        if (itemList.size() == 2) {
            CommonSeekbarCell heightItem = helper.getView(R.id.height_item);
            heightItem.setOnClickListener(null);
            heightItem.setTitle(itemList.get(0).getTitle());

            SharedPreferencesStore.getBoolean("setting_config", "sp_is_inside_hk", false);
            // The range uses the cached maximum, so a change through setMaxHeight reaches this
            // cell only through the rebind that the setter triggers.
            heightItem.setSeekBarRange(10, mCurMaxHeight);
            heightItem.setProgress(itemList.get(0).getProgress());
            mHeight = itemList.get(0).getProgress();
            // The subtitle shows the height formatted by TransformUtils; the listener rewrites it
            // on every change, so it follows the seekbar.
            heightItem.setSubTitle(TransformUtils.getDistanceValueWithm(mHeight));
            heightItem.setCellSeekbarListener(value -> {
                if (mHeight != value) {
                    mHeight = value;
                    heightItem.setSubTitle(TransformUtils.getDistanceValueWithm(mHeight));
                    if (mAdapterListener != null) {
                        mAdapterListener.applyHeight(mHeight);
                    }
                }
            });

            CommonSeekbarCell speedItem = helper.getView(R.id.speed_item);
            speedItem.setOnClickListener(null);

            speedItem.setTitle(itemList.get(1).getTitle());
            // Speed runs from 1 to the cached maximum; the subtitle adds the unit string that
            // TransformUtils returns for the converted speed.
            speedItem.setSeekBarRange(1, mCurMaxSpeed);
            speedItem.setProgress(itemList.get(1).getProgress());
            mSpeed = itemList.get(1).getProgress();
            speedItem.setSubTitle(TransformUtils.getSpeedInt(mSpeed) + TransformUtils.getSpeedUnitStrEn());
            speedItem.setCellSeekbarListener(value -> {
                if (mSpeed != value) {
                    mSpeed = value;
                    speedItem.setSubTitle(TransformUtils.getSpeedInt(mSpeed) + TransformUtils.getSpeedUnitStrEn());
                    if (mAdapterListener != null) {
                        mAdapterListener.applySpeed(mSpeed);
                    }
                }
            });
        }
    }

    /**
     * Rows are read by fixed index: 0 title and delete flag, 1 gimbal pitch, 2 heading, 3 camera
     * action, then an optional 4 for the interval and an optional 5 for the length. At least four
     * rows are required.
     */
    private void updateCameraContentCell(BaseViewHolder helper, List<MultiOneRowModelEvo> itemList) {
        if (itemList.size() == 0) return;
        TextView cameraActionTitle = helper.getView(R.id.camera_action_title_item);
        cameraActionTitle.setText(itemList.get(0).getTitle());

        ImageView cameraActionDelete = helper.getView(R.id.camera_action_delete_item);
        cameraActionDelete.setVisibility(itemList.get(0).isShowDeleteBtn() ? View.VISIBLE : View.GONE);
        cameraActionDelete.setOnClickListener(v -> {
            if (mAdapterListener != null) {
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after rows above are inserted or removed.
                mAdapterListener.deleteCameraAction(helper.getAdapterPosition());
            }
        });

        CommonSeekbarCell gimbalPitchItem = helper.getView(R.id.gimbal_pitch_item);
        gimbalPitchItem.setTitle(itemList.get(1).getTitle());
        gimbalPitchItem.setUnit("°");
        gimbalPitchItem.setSeekBarRange(-90, 0);
        gimbalPitchItem.setProgress(itemList.get(1).getProgress());
        // A one-element array gives each bound row its own mutable last value that the lambda can
        // update, instead of a field shared by every camera row.
        final int[] rowPitch = {itemList.get(1).getProgress()};
        gimbalPitchItem.setCellSeekbarListener(value -> {
            if (rowPitch[0] != value) {
                rowPitch[0] = value;
                if (mAdapterListener != null) {
                    mAdapterListener.applyGimbalPitch(helper.getAdapterPosition(), rowPitch[0]);
                }
            }
        });

        CommonSeekbarCell droneHeadingItem = helper.getView(R.id.drone_heading_item);
        droneHeadingItem.setTitle(itemList.get(2).getTitle());
        droneHeadingItem.setUnit("°");
        droneHeadingItem.setSeekBarRange(0, 359);
        droneHeadingItem.setProgress(itemList.get(2).getProgress());
        final int[] rowHeading = {itemList.get(2).getProgress()};
        droneHeadingItem.setCellSeekbarListener(value -> {
            if (rowHeading[0] != value) {
                rowHeading[0] = value;
                if (mAdapterListener != null) {
                    mAdapterListener.applyDroneHeading(helper.getAdapterPosition(), rowHeading[0]);
                }
            }
        });

        CommonSpinnerCell cameraActionItem = helper.getView(R.id.camera_action_item);
        cameraActionItem.setTitle(itemList.get(3).getTitle());
        // Hover missions use a different camera-action array, so a given spinner index can mean a
        // different action depending on the cached mission action.
        if (mMissionActionType == MissionActionType.HOVER) {
            cameraActionItem.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_camera_action_hover_array));
        } else {
            cameraActionItem.updateSpinnerItemList(ResourcesUtils.getStringArrayAsList(R.array.setting_camera_action_array));
        }
        cameraActionItem.selectIndex(itemList.get(3).getSpinnerSelectedIndex());
        // mCameraActionType is set from the general index mapping first and then corrected by
        // updateHoverCameraAction when the mission action is hover.
        mCameraActionType = CameraActionType.find(itemList.get(3).getSpinnerSelectedIndex());
        updateHoverCameraAction(itemList.get(3).getSpinnerSelectedIndex());
        // Unlike the other listeners, this one has no change check and reports every selection.
        cameraActionItem.setCellSpinnerViewListener(index -> {
            mCameraActionType = CameraActionType.find(index);
            updateHoverCameraAction(index);
            if (mAdapterListener != null) {
                mAdapterListener.onSelectCameraAction(helper.getAdapterPosition(), mCameraActionType);
            }
        });

        CommonSeekbarCell spaceItem = helper.getView(R.id.space_item);
        CommonSeekbarCell lengthItem = helper.getView(R.id.length_item);

        // With four rows the camera action takes no interval or length, so both extra seekbars are
        // hidden.
        if (itemList.size() == 4) {
            spaceItem.setVisibility(View.GONE);
            lengthItem.setVisibility(View.GONE);
        } else {
            spaceItem.setVisibility(View.VISIBLE);

            spaceItem.setTitle(itemList.get(4).getTitle());
            // The unit and range follow the action type just resolved for this row; for example,
            // timelapse gives 2–60 S and distance gives 2–100 m.
            if (mCameraActionType == CameraActionType.TIMELAPSE) {
                spaceItem.setUnit("S");
                spaceItem.setSeekBarRange(2, 60);
            } else if (mCameraActionType == CameraActionType.DISTANCE) {
                spaceItem.setUnit("m");
                spaceItem.setSeekBarRange(2, 100);
            } else if (mCameraActionType == CameraActionType.RECORD) {
                spaceItem.setUnit("S");
                spaceItem.setSeekBarRange(1, 60);
            }
            spaceItem.setProgress(itemList.get(4).getProgress());
            // Snapshot of this row's action type, because mCameraActionType is overwritten
            // whenever another camera row is bound.
            final CameraActionType rowActionType = mCameraActionType;
            final int[] rowSpace = {itemList.get(4).getProgress()};
            spaceItem.setCellSeekbarListener(value -> {
                if (rowSpace[0] != value) {
                    rowSpace[0] = value;
                    if (mAdapterListener != null) {
                        mAdapterListener.applyTakePhotoSpace(helper.getAdapterPosition(), rowSpace[0], rowActionType);
                    }
                }
            });

            // Five rows show only the interval; a sixth row adds the length seekbar fixed at 1–60
            // S.
            if (itemList.size() == 5) {
                lengthItem.setVisibility(View.GONE);
            } else {
                lengthItem.setVisibility(View.VISIBLE);

                lengthItem.setTitle(itemList.get(5).getTitle());
                lengthItem.setUnit("S");
                lengthItem.setSeekBarRange(1, 60);
                lengthItem.setProgress(itemList.get(5).getProgress());
                final int[] rowLength = {itemList.get(5).getProgress()};
                lengthItem.setCellSeekbarListener(value -> {
                    if (rowLength[0] != value) {
                        rowLength[0] = value;
                        if (mAdapterListener != null) {
                            mAdapterListener.applyPhotoLength(helper.getAdapterPosition(), rowLength[0]);
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds the latitude and longitude of row 0; unlike the camera callbacks, coordinate changes
     * are reported without a position.
     */
    private void updateCoordinateCell(BaseViewHolder helper, List<MultiOneRowModelEvo> itemList) {
        MissionCoordinateViewEvo coordinateItem = helper.getView(R.id.coordinate_item);
        coordinateItem.setLatitude(itemList.get(0).getLatitude());
        coordinateItem.setLongitude(itemList.get(0).getLongitude());
        coordinateItem.setOnValueChangedListener((latitude, longitude) -> {
            if (mAdapterListener != null) {
                mAdapterListener.onCoordinateChanged(latitude, longitude);
            }
        });
    }

    /**
     * Remaps hover-list indices: index 1 becomes TIMELAPSE and index 2 becomes RECORD. Other
     * indices keep the type already set from CameraActionType.find, and nothing is changed for
     * other mission actions.
     */
    private void updateHoverCameraAction(int spinnerSelectedIndex) {
        if (mMissionActionType == MissionActionType.HOVER) {
            switch (spinnerSelectedIndex) {
                case 1: // timelapse
                    mCameraActionType = CameraActionType.TIMELAPSE;
                    break;
                case 2: // recording
                    mCameraActionType = CameraActionType.RECORD;
                    break;
            }
        }
    }

    public void setAdapterListener(WaypointSettingAdapterListener adapterListener) {
        mAdapterListener = adapterListener;
    }

    /**
     * Changes only the cached value, with no rebind; camera rows pick up the new array the next
     * time they are bound.
     */
    public void setMissionActionType(MissionActionType missionActionType) {
        this.mMissionActionType = missionActionType;
    }

    /**
     * Changes only the cached value, with no rebind, so the hover-time seekbar keeps showing its
     * model progress until it is bound again.
     */
    public void setHoverTime(int hoverTime) {
        this.mHoverTime = hoverTime;
    }

    /**
     * Rebinds all rows so that the height seekbar range is rebuilt with the new maximum.
     */
    public void setMaxHeight(int maxHeight) {
        this.mCurMaxHeight = maxHeight;
        notifyDataSetChanged();
    }

    public void setMaxSpeed(int maxSpeed) {
        this.mCurMaxSpeed = maxSpeed;
        notifyDataSetChanged();
    }

    /**
     * Receives every user edit; the pos arguments are adapter positions read when the edit
     * happens.
     */
    public interface WaypointSettingAdapterListener {

        void onCoordinateChanged(double latitude, double longitude);

        void onSelectCameraAction(int pos, CameraActionType cameraActionType);

        void deleteCameraAction(int pos);

        void applyHeight(int height);

        void applySpeed(int speed);

        void applyGimbalPitch(int pos, int gimbalPitch);

        void applyDroneHeading(int pos, int droneHeading);

        void applyPhotoLength(int pos, int photoLength);

        /**
         * The action type is the one the row had when it was bound, so the caller can tell a time
         * interval from a distance interval.
         */
        void applyTakePhotoSpace(int pos, int takePhotoSpace, CameraActionType cameraActionType);

        void onSelectMissionAction(MissionActionType missionActionType);

        void applyHoverTime(int hoverTime);

        void onSelectCircleDirection(MissionCircleDirection circleDirection);

        void applyCircleNumbers(int circleNumbers);

        void applyCircleRadius(int circleRadius);
    }
}
