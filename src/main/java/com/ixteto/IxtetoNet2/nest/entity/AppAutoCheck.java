/*
 * A plain bean holding the result of setting the app self-check and the self-check state. toString
 * prints both fields inside braces as key:value pairs.
 */
package com.ixteto.IxtetoNet2.nest.entity;

/**
 * APP设置自检状态 实体类
 *
 */
public class AppAutoCheck {
    /**
     * 是否设置APP自检的结果
     */
    private String onAppAutoCheck;
    /**
     * APP自检状态
     */
    private Integer autoState;

    public String getOnAppAutoCheck() {
        return onAppAutoCheck;
    }

    public void setOnAppAutoCheck(String onAppAutoCheck) {
        this.onAppAutoCheck = onAppAutoCheck;
    }

    /**
     * Boxed Integer, so this returns null until a state is set.
     */
    public Integer getAutoState() {
        return autoState;
    }

    public void setAutoState(Integer autoState) {
        this.autoState = autoState;
    }

    @Override
    public String toString() {
        return "AppAutoCheck{" +
                "onAppAutoCheck:'" + onAppAutoCheck + '\'' +
                ", autoState:" + autoState +
                '}';
    }
}
