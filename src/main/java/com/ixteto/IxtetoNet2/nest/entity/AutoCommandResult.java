/*
 * Holds the outcome of a command that sets the app self-check, together with the returned
 * self-check state. It has plain getters and setters, and toString prints both fields as key=value
 * pairs.
 */
package com.ixteto.IxtetoNet2.nest.entity;

/**
 * 控制APP自检和返回自检状态 对应实体类
 *
 *
 */
public class AutoCommandResult {
    /**
     * 是否设置APP自检的结果
     */
    private String onAutoStatus;
    /**
     * APP自检状态
     */
    private Integer autoState;

    @Override
    public String toString() {
        return "AutoCommandResult{" +
                "onAutoStatus='" + onAutoStatus + '\'' +
                ", autoState=" + autoState +
                '}';
    }

    public String getOnAutoStatus() {
        return onAutoStatus;
    }

    public void setOnAutoStatus(String onAutoStatus) {
        this.onAutoStatus = onAutoStatus;
    }

    /**
     * An Integer rather than an int, so null means no state has been set.
     */
    public Integer getAutoState() {
        return autoState;
    }

    public void setAutoState(Integer autoState) {
        this.autoState = autoState;
    }
}
