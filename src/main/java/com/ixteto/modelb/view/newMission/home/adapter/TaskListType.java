package com.ixteto.modelb.view.newMission.home.adapter;

/**
 * The kinds of row in the mission list; the value is the adapter's view type.
 */
public enum TaskListType {
    NEW_TASK_TITLE(0),
    NEW_TASK_ITEM(1),
    HISTORY_TASK_TITLE(2),
    HISTORY_TASK_ITEM(3);

    private final int value;

    TaskListType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static TaskListType find(int value) {
        for (TaskListType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
