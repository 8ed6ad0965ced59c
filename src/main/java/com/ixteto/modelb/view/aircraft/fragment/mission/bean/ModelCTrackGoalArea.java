/*
 * Mutable holder that pairs a TargetType with an int count. The no-argument constructor leaves
 * them at null and zero, and the setters overwrite either field without any checks.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission.bean;

import com.ixteto.common.camera.visual.TargetType;

public class ModelCTrackGoalArea {

    private TargetType targetType;

    private int count;

    public ModelCTrackGoalArea() {
    }

    public ModelCTrackGoalArea(TargetType targetType, int count) {
        this.targetType = targetType;
        this.count = count;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(TargetType targetType) {
        this.targetType = targetType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
