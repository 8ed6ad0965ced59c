/*
 * Enumerates module types, each paired with a fixed string key. find turns a key back into its
 * constant and falls back to UNKNOWN. The static predicates test membership in the intelligent,
 * visual and mission groups. The groups overlap, so ORBIT is both intelligent and mission, while
 * CAMERA, VR, SUPER_FEEL and UNKNOWN belong to none of them.
 */
package com.ixteto.modelblib.lib.domain.model.modelchoice.bean;

public enum ModuleType {

    /**
     * Keys do not always match constant names: STABILITY is "Stabilization", ORBIT_TIMELAPSE is
     * "Orbit_Hyperlapse" and MISSION_TASK_ANGLED_FLIGHT is "Angled_Flight". PANORAMIC's lowercase
     * "panoramic" is a separate key from PANO's "Pano".
     */
    CAMERA("Camera"),
    DYNAMICTRACK("DynamicTrack"),
    DYNAMICTRACK_MODEL_C("DynamicTrack_Model_C"),
    DYNAMICTRACK_MODEL_C_LOCKED("DynamicTrack_Model_C_Locked"),
    DYNAMICTRACK_MODEL_C_PARALLEL("DynamicTrack_Model_C_Parallel"),
    VIEWPOINT("ViewPoint"),
    VIEWPOINT_MODEL_C("ViewPoint_Model_C"),
    ORBIT("Orbit"),
    WAYPOINT("Waypoint"),
    FOLLOW("Follow"),
    VR("VR"),
    TRIPOD("Tripod"),
    STABILITY("Stabilization"),
    TIMELAPSE("Timelapse"),
    ORBIT_TIMELAPSE("Orbit_Hyperlapse"),
    VISUAL_ORBIT("Visual_Orbit"),
    PANORAMIC("panoramic"),
    PANO("Pano"),
    EPIC_LENS("EpicLens"),
    RISE_LENS("RiseLens"),
    FAR_SHOOT("FarShoot"),
    INTO_SKY_TRICK("IntoSkyTrick"),
    SURROUND_FOLLOW("SurroundFollow"),
    SPIRAL_SHOOT("SpiralShoot"),
    PARABOLA("Parabola"),
    ASTEROID("Asteroid"),
    MANEUVER_DART("ManeuverDart"),
    MISSION_WAYPOINT("MissionWaypoint"),
    MISSION_RECTANGLE("MissionRectangle"),
    MISSION_POLYGON("MissionPolygon"),
    MISSION_OBLIQUE_PHOTOGRAPHY("MissionObliquePhotography"),
    MISSION_TASK_RECORD("MissionTaskRecord"),
    GESTURE_RECOGNITION("Gesture_Recognition"),
    NEW_MISSION_EXECUTING("NewMissionExecuting"),
    SUPER_FEEL("SuperFeel"),
    MISSION_TASK_ANGLED_FLIGHT("Angled_Flight"),
    /**
     * UNKNOWN is the fallback of find, and it is also reachable by its own key "UNKNOWN".
     */
    UNKNOWN("UNKNOWN");

    /**
     * Keys must stay unique across constants: find returns the first declared constant whose key
     * matches, so a duplicate key would hide the later constant.
     */
    private final String value;

    private ModuleType(String value) {
        this.value = value;
    }

    /**
     * Returns exactly the key that find accepts, so find(x.value()) gives back x for every
     * constant while the keys stay unique.
     */
    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive through String.equals: "Orbit" gives ORBIT, while
     * "orbit" gives UNKNOWN. A null argument makes every equals return false and also yields
     * UNKNOWN rather than throwing.
     */
    public static ModuleType find(String  value) {
        // The loop checks every constant in declaration order, so any key declared above is
        // resolved here.
        for (ModuleType status : ModuleType.values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        if (CAMERA.value().equals(value)) {
            return ModuleType.CAMERA;
        }
        if(DYNAMICTRACK.value().equals(value)) {
            return ModuleType.DYNAMICTRACK;
        }
        if (DYNAMICTRACK_MODEL_C.value().equals(value)) {
            return ModuleType.DYNAMICTRACK_MODEL_C;
        }
        if (VIEWPOINT.value().equals(value)) {
            return ModuleType.VIEWPOINT;
        }
        if (ORBIT.value().equals(value)) {
            return ModuleType.ORBIT;
        }
        if (WAYPOINT.value().equals(value)) {
            return ModuleType.WAYPOINT;
        }
        if (FOLLOW.value().equals(value)) {
            return ModuleType.FOLLOW;
        }
        if (VR.value().equals(value)) {
            return ModuleType.VR;
        }
        if (TRIPOD.value().equals(value)) {
            return ModuleType.TRIPOD;
        }
        if (STABILITY.value().equals(value)) {
            return ModuleType.STABILITY;
        }
        if (PANO.value().equals(value)) {
            return ModuleType.PANO;
        }
        if (EPIC_LENS.value().equals(value)) {
            return ModuleType.EPIC_LENS;
        }
        if (INTO_SKY_TRICK.value().equals(value)) {
            return ModuleType.INTO_SKY_TRICK;
        }
        if (SPIRAL_SHOOT.value().equals(value)) {
            return ModuleType.SPIRAL_SHOOT;
        }
        if (MANEUVER_DART.value().equals(value)) {
            return ModuleType.MANEUVER_DART;
        }

        if (RISE_LENS.value().equals(value)) {
            return ModuleType.RISE_LENS;
        }

        if (ASTEROID.value().equals(value)) {
            return ModuleType.ASTEROID;
        }
        if (FAR_SHOOT.value().equals(value)) {
            return ModuleType.FAR_SHOOT;
        }
        if (SURROUND_FOLLOW.value().equals(value)) {
            return ModuleType.SURROUND_FOLLOW;
        }
        if (PARABOLA.value().equals(value)) {
            return ModuleType.PARABOLA;
        }
        if (MISSION_WAYPOINT.value().equals(value)) {
            return ModuleType.MISSION_WAYPOINT;
        }
        if (MISSION_RECTANGLE.value().equals(value)) {
            return ModuleType.MISSION_RECTANGLE;
        }
        if (MISSION_POLYGON.value().equals(value)) {
            return ModuleType.MISSION_POLYGON;
        }
        if (MISSION_OBLIQUE_PHOTOGRAPHY.value().equals(value)) {
            return ModuleType.MISSION_OBLIQUE_PHOTOGRAPHY;
        }
        if (MISSION_TASK_RECORD.value().equals(value)) {
            return ModuleType.MISSION_TASK_RECORD;
        }
        if (ModuleType.MISSION_WAYPOINT.value().equals(value)) {
            return ModuleType.MISSION_WAYPOINT ;
        }
        if (MISSION_RECTANGLE.value().equals(value)) {
            return ModuleType.MISSION_RECTANGLE ;
        }
        if (MISSION_POLYGON.value().equals(value)) {
            return ModuleType.MISSION_POLYGON ;
        }
        if (VIEWPOINT_MODEL_C.value().equals(value)) {
            return VIEWPOINT_MODEL_C ;
        }
        if (GESTURE_RECOGNITION.value().equals(value)) {
            return GESTURE_RECOGNITION ;
        }

        if (DYNAMICTRACK_MODEL_C_LOCKED.value().equals(value)) {
            return DYNAMICTRACK_MODEL_C_LOCKED ;
        }

        if (DYNAMICTRACK_MODEL_C_PARALLEL.value().equals(value)) {
            return DYNAMICTRACK_MODEL_C_PARALLEL ;
        }
        if (TIMELAPSE.value.equals(value)) {
            return TIMELAPSE ;
        }
        if (VISUAL_ORBIT.value.equals(value)) {
            return VISUAL_ORBIT ;
        }
        if (ORBIT_TIMELAPSE.value.equals(value)) {
            return ORBIT_TIMELAPSE ;
        }

        if (PANORAMIC.value.equals(value)) {
            return PANORAMIC ;
        }
        if (SUPER_FEEL.value.equals(value)) {
            return SUPER_FEEL ;
        }
        // Reached only when no key matched, including when the argument is null.
        return UNKNOWN;
    }

    /**
     * 智能飞行
     */
    public static boolean isIntelligentModuleType(ModuleType moduleType) {
        // Sixteen types count as intelligent, including PANORAMIC but not PANO. A null argument
        // throws NullPointerException, since equals is invoked on it.
        return moduleType.equals(DYNAMICTRACK)
                || moduleType.equals(DYNAMICTRACK_MODEL_C)
                || moduleType.equals(DYNAMICTRACK_MODEL_C_LOCKED)
                || moduleType.equals(DYNAMICTRACK_MODEL_C_PARALLEL)
                || moduleType.equals(VIEWPOINT)
                || moduleType.equals(WAYPOINT)
                || moduleType.equals(ORBIT)
                || moduleType.equals(VISUAL_ORBIT)
                || moduleType.equals(GESTURE_RECOGNITION)
                || moduleType.equals(TRIPOD)
                || moduleType.equals(STABILITY)
                || moduleType.equals(TIMELAPSE)
                || moduleType.equals(ORBIT_TIMELAPSE)
                || moduleType.equals(FOLLOW)
                || moduleType.equals(PANORAMIC)
                || moduleType.equals(VIEWPOINT_MODEL_C);
    }
    /**
     * 视界
     */
    public static boolean isVisualModuleType(ModuleType moduleType) {
        // Twenty-three types count as visual. Unlike the intelligent group, this one adds PANO and
        // the nine constants from EPIC_LENS through MANEUVER_DART in declaration order, and it
        // leaves out WAYPOINT, ORBIT and FOLLOW. The tracking, viewpoint, timelapse and
        // VISUAL_ORBIT types are in both groups.
        return moduleType.equals(DYNAMICTRACK)
                || moduleType.equals(DYNAMICTRACK_MODEL_C)
                || moduleType.equals(DYNAMICTRACK_MODEL_C_LOCKED)
                || moduleType.equals(DYNAMICTRACK_MODEL_C_PARALLEL)
                || moduleType.equals(VIEWPOINT)
                || moduleType.equals(VIEWPOINT_MODEL_C)
                || moduleType.equals(GESTURE_RECOGNITION)
                || moduleType.equals(TRIPOD)
                || moduleType.equals(STABILITY)
                || moduleType.equals(PANO)
                || moduleType.equals(EPIC_LENS)
                || moduleType.equals(INTO_SKY_TRICK)
                || moduleType.equals(SPIRAL_SHOOT)
                || moduleType.equals(MANEUVER_DART)
                || moduleType.equals(RISE_LENS)
                || moduleType.equals(ASTEROID)
                || moduleType.equals(FAR_SHOOT)
                || moduleType.equals(SURROUND_FOLLOW)
                || moduleType.equals(PARABOLA)
                || moduleType.equals(TIMELAPSE)
                || moduleType.equals(VISUAL_ORBIT)
                || moduleType.equals(PANORAMIC)
                || moduleType.equals(ORBIT_TIMELAPSE);
    }
    /**
     * 任务飞行
     */
    public static boolean isMissionModuleType(ModuleType moduleType) {
        // Ten types count as mission. WAYPOINT, ORBIT and FOLLOW are also intelligent, so a caller
        // testing both groups gets true from each for them, while the MISSION_ types and
        // NEW_MISSION_EXECUTING appear only here.
        return moduleType.equals(WAYPOINT)
                || moduleType.equals(ORBIT)
                || moduleType.equals(FOLLOW)
                || moduleType.equals(MISSION_WAYPOINT)
                || moduleType.equals(MISSION_RECTANGLE)
                || moduleType.equals(MISSION_POLYGON)
                || moduleType.equals(NEW_MISSION_EXECUTING)
                || moduleType.equals(MISSION_OBLIQUE_PHOTOGRAPHY)
                || moduleType.equals(MISSION_TASK_RECORD)
                || moduleType.equals(MISSION_TASK_ANGLED_FLIGHT);
    }

    public static boolean isNewMissionExecuting(ModuleType modelType) {
        // A plain identity check that throws on null like the other predicates.
        // NEW_MISSION_EXECUTING is also counted by isMissionModuleType.
        return modelType.equals(NEW_MISSION_EXECUTING);
    }
}
