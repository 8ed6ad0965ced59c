package com.ixteto.modelb.view.newMissionEvo.home.adapter;

/**
 * The kinds of row in the mission list; the value is the adapter's view type.
 */
public enum TaskListTypeEvo {
    NEW_TASK_TITLE(0),
    NEW_TASK_ITEM(1),
    HISTORY_TASK_TITLE(2),
    HISTORY_TASK_ITEM(3);

    private final int value;

    TaskListTypeEvo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TaskListTypeEvo find(int value) {
        for (TaskListTypeEvo type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
