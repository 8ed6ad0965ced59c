/*
 * Places the waypoint, orbit or follow mission screen into the mission container of a
 * FragmentManager and answers questions about whichever one is present. Each fragment is added
 * under a fixed tag. Every later query, cancel, exit or resume looks the fragment up again by that
 * tag instead of keeping a reference, so the FragmentManager holds the shared state. A one-shot
 * missionExecute flag, set beforehand through setMissionExecute, makes the next waypoint or orbit
 * start open in execute mode. Each fragment gets a wrapper listener that forwards events to
 * whatever listener this class holds at that moment.
 */
package com.ixteto.modelb.view.aircraft.intercept;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixteto.modelb.R;
import com.ixteto.modelb.view.aircraft.fragment.AircraftMapFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.FollowFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.OrbitFragment;
import com.ixteto.modelb.view.aircraft.fragment.mission.WaypointFragment;
import com.ixteto.modelblib.lib.domain.model.intercept.InterceptState;
import com.ixteto.modelblib.lib.domain.model.intercept.WindowStatus;
import com.ixteto.modelblib.lib.domain.model.modelchoice.bean.ModuleType;
import com.ixteto.modelblib.view.map.OnMissionListener;

public class InterceptMissionManager {

    /**
     * One-shot switch read by startMission: true means the next WAYPOINT or ORBIT start opens in
     * execute mode, after which the flag is reset to false.
     */
    private boolean missionExecute = false;
    private OnMissionListener onMissionListener;

    /**
     * Checks the tags in the order orbit, waypoint, follow and returns the first fragment found,
     * or null when none of the three is present.
     */
    public Fragment getMissionFragment(FragmentManager fm) {
        Fragment fragment = fm.findFragmentByTag("OrbitFragment");
        if (null != fragment) {
            return fragment;
        }
        fragment = fm.findFragmentByTag("WaypointFragment");
        if (null != fragment) {
            return fragment;
        }
        return fm.findFragmentByTag("FollowFragment");
    }

    public void startMission(FragmentManager fm, ModuleType moduleType, AircraftMapFragment mapFragment) {
        // For WAYPOINT and ORBIT the missionExecute flag picks the branch. If it is set, the
        // fragment opens in execute mode and the map is told the mission is executing. If it is
        // clear, a plain fragment opens and the map is told it is not executing. Both branches
        // mark the map as being in a mission and show its widgets.
        switch (moduleType) {
            case WAYPOINT:
                if (missionExecute) {
                    startMissionExecute(fm, moduleType);
                    // The flag is cleared after use, so the next start opens a plain fragment
                    // unless setMissionExecute(true) is called again.
                    missionExecute = false;
                    mapFragment.isMissionExecute(true);
                    mapFragment.isEnterMission(true);
                    mapFragment.showMapWidgetView();
                } else {
                    WaypointFragment waypointFragment = new WaypointFragment();
                    waypointFragment.startWaypointExitListener();
                    waypointFragment.setOnMissionListener(createNewOnMissionListener());
                    // replace swaps out whatever fragment is in the mission container, so only one
                    // mission screen shows there at a time. commitAllowingStateLoss lets the
                    // commit go through even after the activity state has been saved, but the
                    // change is lost if that saved state is later restored.
                    fm.beginTransaction().replace(R.id.fragment_mission_container, waypointFragment, "WaypointFragment").commitAllowingStateLoss();
                    mapFragment.isMissionExecute(false);
                    mapFragment.isEnterMission(true);
                    mapFragment.showMapWidgetView();
                }
                break;
            case ORBIT:
                if (missionExecute) {
                    startMissionExecute(fm, moduleType);
                    missionExecute = false;
                    mapFragment.isMissionExecute(true);
                    mapFragment.isEnterMission(true);
                    mapFragment.showMapWidgetView();
                } else {
                    OrbitFragment orbitFragment = new OrbitFragment();
                    orbitFragment.startOrbitExitListener();
                    fm.beginTransaction().replace(R.id.fragment_mission_container, orbitFragment, "OrbitFragment").commitAllowingStateLoss();
                    // Setting the listener right after commit still happens before the fragment
                    // attaches, because the commit is only scheduled and runs later on the main
                    // thread.
                    orbitFragment.setOnMissionListener(createNewOnMissionListener());
                    mapFragment.isMissionExecute(false);
                    mapFragment.isEnterMission(true);
                    mapFragment.showMapWidgetView();
                }
                break;
            case FOLLOW:
                // FOLLOW neither reads nor clears the missionExecute flag and does not update the
                // map fragment, so a pending execute flag carries over to the next waypoint or
                // orbit start.
                FollowFragment followFragment = new FollowFragment();
                fm.beginTransaction().replace(R.id.fragment_mission_container, followFragment, "FollowFragment").commitAllowingStateLoss();
                followFragment.setOnMissionListener(createNewOnMissionListener());
                break;
            default:
                break;
        }
    }


    /**
     * Waypoint and orbit fragments get an Execute argument set to true; a follow fragment gets no
     * arguments. startMission calls this when the execute flag is set, and it can also be called
     * directly.
     */
    public void startMissionExecute(FragmentManager fm, ModuleType moduleType) {
        switch (moduleType) {
            case WAYPOINT:
                WaypointFragment waypointFragment = new WaypointFragment();
                Bundle waypointBundle = new Bundle();
                waypointBundle.putBoolean("Execute", true);
                waypointFragment.setArguments(waypointBundle);
                waypointFragment.startWaypointExitListener();
                waypointFragment.setOnMissionListener(createNewOnMissionListener());
                fm.beginTransaction().replace(R.id.fragment_mission_container, waypointFragment, "WaypointFragment").commitAllowingStateLoss();
                break;
            case ORBIT:
                OrbitFragment orbitFragment = new OrbitFragment();
                Bundle orbitBundle = new Bundle();
                orbitBundle.putBoolean("Execute", true);
                orbitFragment.setArguments(orbitBundle);
                orbitFragment.startOrbitExitListener();
                fm.beginTransaction().replace(R.id.fragment_mission_container, orbitFragment, "OrbitFragment").commitAllowingStateLoss();
                orbitFragment.setOnMissionListener(createNewOnMissionListener());
                break;
            case FOLLOW:
                FollowFragment followFragment = new FollowFragment();
                fm.beginTransaction().replace(R.id.fragment_mission_container, followFragment, "FollowFragment").commitAllowingStateLoss();
                followFragment.setOnMissionListener(createNewOnMissionListener());
                break;
            default:
                break;
        }
    }

    public void exitMission(FragmentManager fm) {
        // Each fragment found is removed in its own transaction and missing tags are skipped, so
        // calling this with no mission open does nothing.
        Fragment orbitFragment = fm.findFragmentByTag("OrbitFragment");
        if (null != orbitFragment) {
            fm.beginTransaction().remove(orbitFragment).commitAllowingStateLoss();
        }
        Fragment followFragment = fm.findFragmentByTag("FollowFragment");
        if (null != followFragment) {
            fm.beginTransaction().remove(followFragment).commitAllowingStateLoss();
        }
        Fragment waypointFragment = fm.findFragmentByTag("WaypointFragment");
        if (null != waypointFragment) {
            fm.beginTransaction().remove(waypointFragment).commitAllowingStateLoss();
        }
    }

    public boolean isMissionTaskRunning(FragmentManager fm) {
        // The first fragment found, in the order orbit, waypoint, follow, decides the answer; if
        // none is present, the method returns true.
        Fragment orbitFragment = fm.findFragmentByTag("OrbitFragment");
        if (orbitFragment != null && orbitFragment instanceof OrbitFragment) {
            return ((OrbitFragment) orbitFragment).isOrbitExecuted();
        }
        Fragment waypointFragment = fm.findFragmentByTag("WaypointFragment");
        if (waypointFragment != null && waypointFragment instanceof WaypointFragment) {
            return ((WaypointFragment) waypointFragment).isWaypointExecuted();
        }
        Fragment followFragment = fm.findFragmentByTag("FollowFragment");
        if (followFragment != null && followFragment instanceof FollowFragment) {
            return ((FollowFragment) followFragment).isFollowExecuted();
        }
        return true;
    }

    public void cancelRunningMissionTask(FragmentManager fm) {
        // Sends the exit command to the orbit or waypoint fragment, whichever is found first. A
        // follow fragment, or no fragment at all, gets no command.
        Fragment orbitFragment = fm.findFragmentByTag("OrbitFragment");
        if (orbitFragment != null && orbitFragment instanceof OrbitFragment) {
            ((OrbitFragment) orbitFragment).sendExitOrbitCmd();
            return;
        }
        Fragment waypointFragment = fm.findFragmentByTag("WaypointFragment");
        if (waypointFragment != null && waypointFragment instanceof WaypointFragment) {
            ((WaypointFragment) waypointFragment).sendExitWaypointCmd();
            return;
        }
        Fragment followFragment = fm.findFragmentByTag("FollowFragment");
        if (followFragment != null && followFragment instanceof FollowFragment) {
            return;
        }
    }

    public boolean isMissionTaskAdvancedEditing(FragmentManager fm) {
        // Uses the same lookup order as isMissionTaskRunning, but when no mission fragment is
        // present the answer is false.
        Fragment orbitFragment = fm.findFragmentByTag("OrbitFragment");
        if (orbitFragment != null && orbitFragment instanceof OrbitFragment) {
            return ((OrbitFragment) orbitFragment).isOrbitAdvancedEditing();
        }
        Fragment waypointFragment = fm.findFragmentByTag("WaypointFragment");
        if (waypointFragment != null && waypointFragment instanceof WaypointFragment) {
            return ((WaypointFragment) waypointFragment).isWaypointAdvancedEditing();
        }
        Fragment followFragment = fm.findFragmentByTag("FollowFragment");
        return followFragment != null && followFragment instanceof FollowFragment && ((FollowFragment) followFragment).isFollowAdvancedEditing();
    }

    public void setMissionExecute(boolean missionExecute) {
        this.missionExecute = missionExecute;
    }

    public void setOnMissionListener(OnMissionListener onMissionListener) {
        this.onMissionListener = onMissionListener;
    }

    /**
     * The wrapper reads onMissionListener each time an event fires, so a listener set or replaced
     * after the fragment was created still receives events. While the field is null, events are
     * dropped.
     */
    private OnMissionListener createNewOnMissionListener() {
        return new OnMissionListener() {
            @Override
            public void onSwitchInterceptState(InterceptState interceptState, WindowStatus windowStatus) {
                if (null != onMissionListener) {
                    onMissionListener.onSwitchInterceptState(interceptState, windowStatus);
                }
            }

            @Override
            public void onMissionStart() {
                if (null != onMissionListener) {
                    onMissionListener.onMissionStart();
                }
            }

            @Override
            public void onMissionExit() {
                if (null != onMissionListener) {
                    onMissionListener.onMissionExit();
                }
            }
        };
    }

    public void onResume(FragmentManager fm) {
        // Only a waypoint fragment has its onResume called from here; follow, orbit or no fragment
        // are left alone.
        Fragment waypointFragment = fm.findFragmentByTag("WaypointFragment");
        if (waypointFragment != null && waypointFragment instanceof WaypointFragment) {
            waypointFragment.onResume();
            return;
        }
        Fragment followFragment = fm.findFragmentByTag("FollowFragment");
        if (followFragment != null && followFragment instanceof FollowFragment) {
            return;
        }
    }
}
