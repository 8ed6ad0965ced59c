/*
 * Keeps one CameraOneClickUtil per calling method name or tag and hands each check to it, so
 * separate click sources are judged independently.
 */
package com.ixteto.modelb.view.camera.utils;

import java.util.ArrayList;
import java.util.List;

public class CameraAntiClick {

    /**
     * Searched linearly; entries are never removed.
     */
    private final List<CameraOneClickUtil> utils = new ArrayList<>();
    private long duration = 800L;

    public boolean check(Object tag) {

        String methodName;

        if (tag == null) {
            // Index 2 skips getStackTrace and this method, naming the caller.
            methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        } else {
            methodName = tag.toString();
        }

        for (CameraOneClickUtil util : utils) {
            if (util.getMethodName().equals(methodName)) { //一个方法只添加一个util。
                return util.check();
            }
        }

        CameraOneClickUtil util = new CameraOneClickUtil(methodName);
        // The delay is read only here, so setMinClickDelayTime affects only keys first seen after
        // it.
        util.setMinClickDelayTime(duration);
        utils.add(util);
        return util.check();
    }

    public boolean check() {
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    public void setMinClickDelayTime(long ms) {
        this.duration = ms;
    }
}
