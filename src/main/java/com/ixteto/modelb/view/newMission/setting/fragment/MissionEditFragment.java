/*
 * Hosts whichever mission editor matches the current mission type inside one container and
 * forwards outside calls to it. showMissionFragment swaps in a waypoint, mapping or angled-flight
 * child fragment, creating each at most once and caching it in a field. The other methods route
 * edits, save requests, summary toggles and remote-controller buttons to whichever cached editors
 * are not null, so which fields are null acts as the record of what is shown. Switching types
 * clears some of those fields but not all. Save and route-button events from the children travel
 * back out through the single MissionEditFragmentListener.
 */
package com.ixteto.modelb.view.newMission.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixteto.common.product.IxtetoProductType;
import com.ixteto.common.remotecontroller.RemoteControllerNavigateButtonEvent;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.lib.domain.core.database.newMission.model.TaskModel;
import com.ixteto.modelblib.lib.presenter.newMission.MissionPresenter;
import com.ixteto.modelblib.lib.presenter.newMission.enums.MissionMenuEditType;
import com.ixteto.sdk.mission.wp.enums.MissionType;

public class MissionEditFragment extends MissionBaseFragment<MissionPresenter.MissionEditDataRequest> implements MissionPresenter.MissionEditBaseUi {
    @BindView(R.id.id_mission_edit_container)
    FrameLayout editContainer;
    private WaypointEditFragment waypointEditFragment;
    private MappingEditFragment mappingEditFragment;
    private AngledFlightFragment mAngledFlightFragment;
    /**
     * Read at event time rather than captured, so setting it after the children exist still takes
     * effect; it may be null, which every callback checks.
     */
    private MissionEditFragmentListener mListener;

    @Override
    public void connect(IxtetoProductType type) {

    }

    @Override
    public void disconnect() {
        // Clears the drone position held by the request manager when the aircraft disconnects.
        mRequestManager.setDroneLocation(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mission_edit, container, false);
        // ButterKnife.bind fills editContainer from the inflated view, so it must run before
        // anything touches that field.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mRequestManager.fetchMissionType();
        if (getView() != null) {
            // The length and time refresh waits 500 ms on the view's message queue; the null check
            // skips it when there is no created view.
            getView().postDelayed(() -> mRequestManager.updateFlyLengthAndTime(), 500);
        }
    }

    @Override
    public void showMissionFragment(MissionType missionType) {
        switch (missionType) {
            // Waypoint and mapping-task-record missions share the waypoint editor. This branch
            // clears no other editor field, so a mapping editor made earlier stays set alongside
            // it.
            case MISSION_TYPE_WAYPOINT:
            case MISSION_TYPE_MAPPING_TASK_RECORD:
                // The editor and its listener are created only once, and later calls reuse the
                // same instance.
                if (waypointEditFragment == null) {
                    waypointEditFragment = new WaypointEditFragment();
                    waypointEditFragment.setWaypointEditFragmentListener(new WaypointEditFragment.WaypointEditFragmentListener() {
                        @Override
                        public void onRouteBtnClick() {
                            if (mListener != null) {
                                mListener.onWaypointRouteBtnClick();
                            }
                        }

                        @Override
                        public void saveTaskSuccess() {
                            if (null != mListener) {
                                mListener.saveTaskSuccess();
                            }
                        }
                    });
                }
                // replace first removes whatever editor is in the container.
                // commitAllowingStateLoss lets the swap run even after the activity's state is
                // saved, but the swap can then be lost if that state is restored.
                getChildFragmentManager().beginTransaction().replace(R.id.id_mission_edit_container, waypointEditFragment).commitAllowingStateLoss();

                break;
            case MISSION_TYPE_MAPPING_RECTANGLE:
            case MISSTION_TYPE_HOME_POINT:
            case MISSION_TYPE_MAPPING_POLYGON:
            case MISSION_TYPE_MAPPING_OBLIQUE_PHOTOGRAPHY:
                if (mappingEditFragment == null) {
                    mappingEditFragment = new MappingEditFragment();
                    mappingEditFragment.setMappingEditFragmentListener(() -> {
                        if (mListener != null) {
                            mListener.saveTaskSuccess();
                        }
                    });
                }
                // Clearing the waypoint editor lets the methods below reach the mapping editor.
                waypointEditFragment = null;
                getChildFragmentManager().beginTransaction().replace(R.id.id_mission_edit_container, mappingEditFragment).commitAllowingStateLoss();
                break;
            // The shown child fragment is removed along with the container's views. The child
            // fragment fields stay set.
            case UNKNOWN:
                editContainer.removeAllViews();
                if (getChildFragmentManager().findFragmentById(R.id.id_mission_edit_container) != null) {
                    getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.id_mission_edit_container)).commitAllowingStateLoss();
                }
                break;
            case MISSION_TYPE_ANGLED_FLIGHT:
                if (mAngledFlightFragment == null) {
                    mAngledFlightFragment = new AngledFlightFragment();
                    mAngledFlightFragment.setMappingEditFragmentListener(() -> {
                        if (mListener != null) {
                            mListener.saveTaskSuccess();
                        }
                    });
                }
                // Clearing both other fields makes the angled-flight editor the one that the
                // else-if chains below reach.
                mappingEditFragment = null;
                waypointEditFragment = null;
                getChildFragmentManager().beginTransaction().replace(R.id.id_mission_edit_container, mAngledFlightFragment).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Only the mapping editor takes this call, and only while its field is set.
     */
    public void configNeed() {
        if(mappingEditFragment != null){
            mappingEditFragment.configNeed();
        }
    }

    /**
     * Goes to the first non-null editor in the order waypoint, mapping, angled flight. After a
     * switch from mapping to angled flight, the first two fields are null, so the angled editor
     * gets the type. After a switch from mapping back to waypoint, the waypoint editor wins even
     * though the mapping field is still set.
     */
    public void setMissionEditType(MissionMenuEditType missionEditType) {
        if (waypointEditFragment != null) {
            waypointEditFragment.showMissionEditType(missionEditType);
        } else if (mappingEditFragment != null) {
            mappingEditFragment.showMissionEditType(missionEditType);
        } else if (mAngledFlightFragment != null) {
            mAngledFlightFragment.showMissionEditType(missionEditType);
        }
    }

    public void setMissionSummaryView(boolean show) {
        // Both checks run, so each non-null one of these two editors gets the flag; the
        // angled-flight editor is not told.
        if (waypointEditFragment != null) {
            waypointEditFragment.setMissionSummaryView(show);
        }
        if (mappingEditFragment != null) {
            mappingEditFragment.setMissionSummaryView(show);
        }
    }

    /**
     * Every non-null editor is told to show its save dialog, not just the first.
     */
    public void saveMission(boolean needSave) {
        if (waypointEditFragment != null) {
            waypointEditFragment.showSaveMissionDialog(needSave);
        }
        if (mappingEditFragment != null) {
            mappingEditFragment.showSaveMissionDialog(needSave);
        }
        if (mAngledFlightFragment != null) {
            mAngledFlightFragment.showSaveMissionDialog(needSave);
        }
    }

    /**
     * Each non-null editor gets a listener that relays to the caller, and then opens its save
     * dialog, so with two editors set the caller can hear back twice. With no editor at all, the
     * caller is told of success at once and nothing is saved.
     */
    public void saveMission(MissionSaveListener listener) {
        if (waypointEditFragment == null && mappingEditFragment == null && mAngledFlightFragment == null) {
            listener.saveSuccess();
        }
        if (waypointEditFragment != null) {
            waypointEditFragment.setMissionSaveListener(new MissionSaveListener() {
                @Override
                public void saveSuccess() {
                    listener.saveSuccess();
                }

                @Override
                public void saveFail() {
                    listener.saveFail();
                }
            });
            waypointEditFragment.showSaveMissionDialog(false, true);
        }
        if (mappingEditFragment != null) {
            mappingEditFragment.setMissionSaveListener(new MissionSaveListener() {
                @Override
                public void saveSuccess() {
                    listener.saveSuccess();
                }

                @Override
                public void saveFail() {
                    listener.saveFail();
                }
            });
            mappingEditFragment.showSaveMissionDialog(false, true);
        }
        if (mAngledFlightFragment != null) {
            mAngledFlightFragment.setMissionSaveListener(new MissionSaveListener() {
                @Override
                public void saveSuccess() {
                    listener.saveSuccess();
                }

                @Override
                public void saveFail() {
                    listener.saveFail();
                }
            });
            mAngledFlightFragment.showSaveMissionDialog(false, true);
        }
    }

    public void loadTaskSuccess(TaskModel mTaskModel) {
        if (null != mRequestManager) {
            mRequestManager.mapUpdateTaskSuccess(mTaskModel);
        }
        if (null != mAngledFlightFragment) {
            mAngledFlightFragment.loadTaskSuccess();
        }
    }

    public void setMissionEditFragmentListener(MissionEditFragmentListener listener) {
        mListener = listener;
    }

    public interface MissionEditFragmentListener {
        void onWaypointRouteBtnClick();

        void saveTaskSuccess();
    }

    public void updateMapHeadingMarker() {
        // Only the waypoint editor gets a heading update, and only when the task model holds a
        // waypoint mission.
        if (waypointEditFragment != null && mRequestManager.getTaskModel().getWaypointMission() != null) {
            waypointEditFragment.changeDroneHeadingType(mRequestManager.getTaskModel().getWaypointMission().getDroneHeadingControl());
        }
    }

    public void updateMapHeightMarker(float height) {
        mRequestManager.updateWaypointMissionHeight(height);
    }

    public void updateMapHeightMarker4TypeChange() {
        mRequestManager.updateWaypointMissionHeight4TypeChange();
    }

    public void updateFlyLengthAndTime() {
        mRequestManager.updateFlyLengthAndTime();
    }

    public void updatePlanningPath() {
        if (null != mRequestManager) {
            mRequestManager.updateFlyLengthAndTime();
            mRequestManager.updatePlaningPath();
        }
    }

    /**
     * Uses the same first-non-null order as setMissionEditType, but for the angled-flight editor
     * the flag is not passed on and loadTaskSuccess is called instead.
     */
    public void showSummaryInfoView(boolean isShown) {
        if (waypointEditFragment != null) {
            waypointEditFragment.setMissionSummaryView(isShown);
        } else if (mappingEditFragment != null) {
            mappingEditFragment.setMissionSummaryView(isShown);
        } else if (mAngledFlightFragment != null) {
            mAngledFlightFragment.loadTaskSuccess();
        }
    }

    /**
     * Navigate-button events reach the waypoint and angled-flight editors, both of them if both
     * are set; the mapping editor does not receive them.
     */
    public void onRemoteNavigateButtonEvent(RemoteControllerNavigateButtonEvent event) {
        if (waypointEditFragment != null) {
            waypointEditFragment.onRemoteNavigateButtonEvent(event);
        }

        if (mAngledFlightFragment != null) {
            mAngledFlightFragment.onRemoteNavigateButtonEvent(event);
        }
    }


}
