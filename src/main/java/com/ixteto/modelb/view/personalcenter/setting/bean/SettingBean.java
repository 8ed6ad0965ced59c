package com.ixteto.modelb.view.personalcenter.setting.bean;

/**
 * A row of the settings list: title, description and the state of its switch.
 */
public class SettingBean {

    private final String title;
    private final String describe;
    private boolean state;

    public SettingBean(String title, String describe, boolean state) {
        this.title = title;
        this.describe = describe;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
