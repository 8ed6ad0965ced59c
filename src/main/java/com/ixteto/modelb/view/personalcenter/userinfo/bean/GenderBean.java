package com.ixteto.modelb.view.personalcenter.userinfo.bean;

/**
 * A row of the gender list: its title, the tag stored for it ("0" secret, "1" woman, "2" man) and
 * whether it is the current choice.
 */
public class GenderBean {

    private final String genderTitle;
    private final String genderTag;
    private boolean selected;

    public GenderBean(String genderTitle, String genderTag, boolean selected) {
        this.genderTitle = genderTitle;
        this.genderTag = genderTag;
        this.selected = selected;
    }

    public String getGenderTitle() {
        return genderTitle;
    }

    public String getGenderTag() {
        return genderTag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
