package com.ixteto.modelblib.lib.domain.core.database.newMission.kmlParseD.model;

/**
 * One action of a point: the action name is the element text (content), its value the param attribute.
 */
public class ActionsBean {

    private String content;
    private float param;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getParam() {
        return param;
    }

    public void setParam(float param) {
        this.param = param;
    }
}
