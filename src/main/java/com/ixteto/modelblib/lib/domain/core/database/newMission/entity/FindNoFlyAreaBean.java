/*
 * Holds one result of a no-fly-zone lookup: an integer type code plus one payload, which is an
 * authorization area, a stored no-fly area entity or a sub-area from a no-fly result. Each typed
 * constructor sets the type and exactly one payload and leaves the other two null. Callers read
 * getType and then the matching getter. Nothing in the class checks that the code and the filled
 * payload agree.
 */
package com.ixteto.modelblib.lib.domain.core.database.newMission.entity;

import com.ixteto.modelblib.lib.domain.model.noFlyZone.AuthAreaBean;
import com.ixteto.modelblib.lib.domain.model.noFlyZone.NoFlyAreaResult;

public class FindNoFlyAreaBean {
    /**
     * The codes run from 1 to 6; setType changes the code without touching any payload.
     */
    public static final int TYPE_NO_FLY = 1;
    public static final int TYPE_NO_FLY_TEMP = 2;
    public static final int TYPE_LIMIT_HEIGHT = 3;
    public static final int TYPE_AUTH_AREA = 4;
    public static final int TYPE_WARNING_AREA = 5;
    public static final int TYPE_STRENGTHEN_WARNING_AREA = 6;

    private int type;

    private AuthAreaBean authAreaBean;

    private NoFlyAreaEntity noFlyAreaEntity;

    private NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean;

    /**
     * Leaves type at 0, which matches none of the constants, and all three payloads null.
     */
    public FindNoFlyAreaBean() {
    }

    public FindNoFlyAreaBean(int type, AuthAreaBean authAreaBean) {
        this.type = type;
        this.authAreaBean = authAreaBean;
    }

    public FindNoFlyAreaBean(int type, NoFlyAreaEntity noFlyAreaEntity) {
        this.type = type;
        this.noFlyAreaEntity = noFlyAreaEntity;
    }

    public FindNoFlyAreaBean(int type, NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean) {
        this.type = type;
        this.noFlySubAreaBean = noFlySubAreaBean;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AuthAreaBean getAuthAreaBean() {
        return authAreaBean;
    }

    public void setAuthAreaBean(AuthAreaBean authAreaBean) {
        this.authAreaBean = authAreaBean;
    }

    public NoFlyAreaEntity getNoFlyAreaEntity() {
        return noFlyAreaEntity;
    }

    public void setNoFlyAreaEntity(NoFlyAreaEntity noFlyAreaEntity) {
        this.noFlyAreaEntity = noFlyAreaEntity;
    }

    public NoFlyAreaResult.NoFlySubAreaBean getNoFlySubAreaBean() {
        return noFlySubAreaBean;
    }

    public void setNoFlySubAreaBean(NoFlyAreaResult.NoFlySubAreaBean noFlySubAreaBean) {
        this.noFlySubAreaBean = noFlySubAreaBean;
    }
}
