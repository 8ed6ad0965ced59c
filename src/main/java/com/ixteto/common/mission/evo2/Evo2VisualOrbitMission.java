/*
 * Describes a visual orbit around a target area: the area, height, radius, speed and turning
 * direction sit in public fields. lockTarget and setOrbitHeight store their arguments and then
 * call the inherited update with the caller's callback.
 */
package com.ixteto.common.mission.evo2;

import com.ixteto.common.CallbackWithNoParam;
import com.ixteto.common.camera.visual.TargetArea;
import com.ixteto.common.mission.IxtetoMission;

public class Evo2VisualOrbitMission extends IxtetoMission {

    public TargetArea targetArea;

    public int height;

    public int radius;

    public int speed;

    public RotateDirect rotateDirect;

    public static Evo2VisualOrbitMission create() {
        return new Evo2VisualOrbitMission();
    }

    public void lockTarget(TargetArea targetArea, CallbackWithNoParam callback) {
        this.targetArea = targetArea;
        update(callback);
    }

    public void setOrbitHeight(int height, int radius, int speed, RotateDirect rotateDirect, CallbackWithNoParam callback) {
        // All four orbit values are assigned before one update call, so that call covers all of
        // them together instead of four separate updates.
        this.height = height;
        this.radius = radius;
        this.speed = speed;
        this.rotateDirect = rotateDirect;
        update(callback);
    }

    public void resetOrbitYaw(CallbackWithNoParam callback) {
    }
}
