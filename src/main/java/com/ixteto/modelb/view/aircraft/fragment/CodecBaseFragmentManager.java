/*
 * Creates and holds one current mission fragment chosen by module type, then forwards status
 * checks, exit requests and task-record toggles to it. createCodecBaseFragment maps each
 * ModuleType to a concrete fragment, configures some of them, and stores the result in a single
 * field that every other method reads. The other methods test that field's runtime class with
 * instanceof chains and call the matching fragment's own method. Before the first create call the
 * field is null, so the running check returns true and the exit and enable calls do nothing.
 */
package com.ixteto.modelb.view.aircraft.fragment;

import com.ixteto.common.flycontroller.visual.DynamicTrackMode;
import com.ixteto.modelb.view.aircraft.fragment.mission.GestureRecognitionFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ImageStabilityFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCDynamicTrackingFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCOrbitFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ModelCViewpointFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.OrbitTimelapsePhotoFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.PanoramicFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.ShortVideoFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.TaskRecordFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.TimelapsePhotoFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.TripodFragment;
import com.ixteto.modelblib.lib.domain.core.database.newMission.enums.DroneType;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.lib.presenter.state.ApplicationState;
import com.ixteto.modelblib.view.codec.CodecBaseFragment;

public class CodecBaseFragmentManager {

    /**
     * The one fragment that every query and exit call acts on. Each create call replaces it,
     * except that the default branch may keep an existing CodecGestureFragment.
     */
    private CodecBaseFragment mCodecBaseFragment;
    private DroneType mDroneType;

    /**
     * Only stores the drone type. No fragment exists until createCodecBaseFragment runs.
     */
    public CodecBaseFragmentManager(DroneType droneType) {
        mDroneType = droneType;
    }

    /**
     * Each listed type builds a new fragment, so earlier state is not carried over, and the result
     * is both stored and returned. A null type throws NullPointerException, because a Java switch
     * on a null enum throws.
     */
    public CodecBaseFragment createCodecBaseFragment(ModuleType type) {
        switch (type) {
            case VIEWPOINT:
                mCodecBaseFragment = new ViewpointFragment();
                break;
            case VIEWPOINT_MODEL_C:
                mCodecBaseFragment = new ModelCViewpointFragment();
                break;
            case DYNAMICTRACK:
                mCodecBaseFragment = new DynamicTrackingFragment();
                break;

            // This case passes its module type to the fragment. The LOCKED and PARALLEL cases
            // below use the same class but set a follow mode (LOCKED_MODE or PARALLEL_MODE)
            // instead.
            case DYNAMICTRACK_MODEL_C:
                mCodecBaseFragment = new ModelCDynamicTrackingFragment();
                ((ModelCDynamicTrackingFragment) mCodecBaseFragment).setModuleType(ModuleType.DYNAMICTRACK_MODEL_C);
                break;

            case DYNAMICTRACK_MODEL_C_LOCKED:
                mCodecBaseFragment = new ModelCDynamicTrackingFragment();
                ((ModelCDynamicTrackingFragment) mCodecBaseFragment).setVisualFollowMode(DynamicTrackMode.LOCKED_MODE);
                break;
            case DYNAMICTRACK_MODEL_C_PARALLEL:
                mCodecBaseFragment = new ModelCDynamicTrackingFragment();
                ((ModelCDynamicTrackingFragment) mCodecBaseFragment).setVisualFollowMode(DynamicTrackMode.PARALLEL_MODE);
                break;
            case STABILITY:
                mCodecBaseFragment = new ImageStabilityFragment();
                break;
            case GESTURE_RECOGNITION:
                mCodecBaseFragment = new GestureRecognitionFragment();
                break;
            case TRIPOD:
                mCodecBaseFragment = new TripodFragment();
                break;
            // These ten short-video types share ShortVideoFragment, and setModuleType(type) tells
            // it which one is meant. For example, ASTEROID yields a ShortVideoFragment whose
            // module type is ASTEROID.
            case PANO:
            case EPIC_LENS:
            case RISE_LENS:
            case FAR_SHOOT:
            case INTO_SKY_TRICK:
            case SURROUND_FOLLOW:
            case SPIRAL_SHOOT:
            case PARABOLA:
            case ASTEROID:
            case MANEUVER_DART:
                mCodecBaseFragment = new ShortVideoFragment();
                ((ShortVideoFragment) mCodecBaseFragment).setModuleType(type);
                break;
            case TIMELAPSE:
                mCodecBaseFragment = new TimelapsePhotoFragment();
                break;
            case ORBIT_TIMELAPSE:
                mCodecBaseFragment = new OrbitTimelapsePhotoFragment();
                break;
            case VISUAL_ORBIT:
                mCodecBaseFragment = new ModelCOrbitFragment();
                break;
            case PANORAMIC:
                mCodecBaseFragment = new PanoramicFragment();
                break;
            case MISSION_TASK_RECORD:
                mCodecBaseFragment = new TaskRecordFragment();
                break;
            default:
                // Reuse an existing gesture fragment instead of recreating it
                if (mCodecBaseFragment == null || !(mCodecBaseFragment instanceof CodecGestureFragment)) {
                    // A null field or any other fragment class is replaced. Two default calls in a
                    // row therefore return the same instance, but a default call after, say,
                    // TRIPOD creates a fresh CodecGestureFragment.
                    mCodecBaseFragment = new CodecGestureFragment();
                }
                break;
        }

        // The returned object is the same one held in the field, so getCodecBaseFragment keeps
        // returning it until the next create call.
        return mCodecBaseFragment;
    }

    public void setDroneType(ApplicationState droneType) {

    }

    /**
     * Returns null if createCodecBaseFragment has not been called yet.
     */
    public CodecBaseFragment getCodecBaseFragment() {
        return mCodecBaseFragment;
    }


    /**
     * The first instanceof branch that matches decides the answer, and each branch asks its
     * fragment through that fragment's own running-state method. Adding a new fragment type from
     * the switch above requires a branch here, or it falls to the final else and reads as running.
     */
    public boolean isVisualIntelligenceFlyRunning(){
        if(mCodecBaseFragment instanceof DynamicTrackingFragment){
            return ((DynamicTrackingFragment) mCodecBaseFragment).isDynamicTrackingRunning();
        }
        else if (mCodecBaseFragment instanceof ModelCDynamicTrackingFragment) {
            return ((ModelCDynamicTrackingFragment) mCodecBaseFragment).isDynamicTrackingRunning();
        }
        else if(mCodecBaseFragment instanceof ViewpointFragment){
            return ((ViewpointFragment) mCodecBaseFragment).isViewPointRunning();
        }
        else if (mCodecBaseFragment instanceof ModelCViewpointFragment) {
            return ((ModelCViewpointFragment) mCodecBaseFragment).isViewPointRunning();
        }
        else if(mCodecBaseFragment instanceof GestureRecognitionFragment){
            return ((GestureRecognitionFragment) mCodecBaseFragment).isGestureRunning();
        }
        else if(mCodecBaseFragment instanceof TripodFragment){
            return ((TripodFragment)mCodecBaseFragment).isTripodRunning();
        }
        else if(mCodecBaseFragment instanceof ImageStabilityFragment){
            return ((ImageStabilityFragment)mCodecBaseFragment).isStabilityRunning();
        }
        else if(mCodecBaseFragment instanceof TimelapsePhotoFragment){
            return ((TimelapsePhotoFragment)mCodecBaseFragment).isRunning();
        }
        else if(mCodecBaseFragment instanceof ShortVideoFragment){
            return ((ShortVideoFragment)mCodecBaseFragment).isShooting();
        }
        else if(mCodecBaseFragment instanceof ModelCOrbitFragment){
            return ((ModelCOrbitFragment)mCodecBaseFragment).isRunning();
        }
        else if(mCodecBaseFragment instanceof PanoramicFragment) {
            return ((PanoramicFragment)mCodecBaseFragment).isRunning();
        }
        else if(mCodecBaseFragment instanceof OrbitTimelapsePhotoFragment){
            // This branch reports running without asking the fragment, so an orbit timelapse
            // always reads as running.
            return true;
        }
        else if ( mCodecBaseFragment instanceof TaskRecordFragment){
            return ((TaskRecordFragment)mCodecBaseFragment).isTaskRecordRunning();
        }
        else{
            // This branch is reached for a CodecGestureFragment, for a null field before any
            // create call, and for any class not matched above. All of these read as running.
            return true;
        }
    }

    /**
     * Calls the exit method that matches the current fragment's class. A null field or a
     * CodecGestureFragment matches no branch, so the call does nothing. The field is not cleared
     * afterwards, so later running checks still consult the same fragment.
     */
    public void exitRunningTask(){
        if(mCodecBaseFragment instanceof DynamicTrackingFragment){
            ((DynamicTrackingFragment)mCodecBaseFragment).exitTrackingFragment();
        }
        else if(mCodecBaseFragment instanceof ModelCDynamicTrackingFragment){
            ((ModelCDynamicTrackingFragment)mCodecBaseFragment).exitTrackingFragment();
        }
        else if(mCodecBaseFragment instanceof ViewpointFragment){
            ((ViewpointFragment)mCodecBaseFragment).exitViewpointFragment();
        }
        else if(mCodecBaseFragment instanceof ModelCViewpointFragment){
            ((ModelCViewpointFragment)mCodecBaseFragment).exitViewpointFragment();
        }
        else if(mCodecBaseFragment instanceof GestureRecognitionFragment){
            ((GestureRecognitionFragment)mCodecBaseFragment).exitGestureFragment();
        }
        else if(mCodecBaseFragment instanceof TripodFragment){
            ((TripodFragment)mCodecBaseFragment).exitTripodFragment();
        }
        else if(mCodecBaseFragment instanceof ImageStabilityFragment){
            ((ImageStabilityFragment) mCodecBaseFragment).exitStabilityFragment();
        }
        else if(mCodecBaseFragment instanceof TimelapsePhotoFragment){
            ((TimelapsePhotoFragment) mCodecBaseFragment).exitFragment();
        }
        else if(mCodecBaseFragment instanceof ShortVideoFragment){
            ((ShortVideoFragment)mCodecBaseFragment).exitTask();
        }
        else if(mCodecBaseFragment instanceof ModelCOrbitFragment){
            ((ModelCOrbitFragment)mCodecBaseFragment).exitFragment();
        }
        else if(mCodecBaseFragment instanceof OrbitTimelapsePhotoFragment){
            ((OrbitTimelapsePhotoFragment)mCodecBaseFragment).exitFragment();
        }
        else if(mCodecBaseFragment instanceof PanoramicFragment){
            ((PanoramicFragment)mCodecBaseFragment).exitFragment();
        }
        else if ( mCodecBaseFragment instanceof TaskRecordFragment){
            ((TaskRecordFragment)mCodecBaseFragment).exitFragment();
        }
    }

    /**
     * Forwards both flags only when the current fragment is a TaskRecordFragment. For any other
     * fragment, or before a fragment exists, the call is ignored without error.
     */
    public void enableTaskRecord(boolean status, boolean ret) {
        if(mCodecBaseFragment instanceof TaskRecordFragment){
            ((TaskRecordFragment) mCodecBaseFragment).enableTaskRecord(status, ret);
        }
    }
}
