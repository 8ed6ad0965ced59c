/*
 * Throttles repeated calls per key. The key is the string form of a supplied id, or the calling
 * method's name when none is given. Each key gets its own HeaderOneClickUtil, created on first use
 * and kept in a list for the life of this object. check returns true when the call comes too soon
 * after the last accepted call for that key.
 */
package com.ixteto.modelb.view.aircraft.utils;

import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 防抖
 *
 */
public class AntiShake {
    private final String TAG = "AntiShake";

    private final List<HeaderOneClickUtil> utils = new ArrayList<>();

    public AntiShake() {
    }

    public boolean check(Object id){
        String methodName;

        if (id == null) {
            // Index 2 skips getStackTrace and this method, so it names the code that called
            // check(Object).
            StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
            methodName = caller.getMethodName();
        } else {
            methodName = id.toString();
        }

        for (HeaderOneClickUtil util : utils) {
            if (util.getMethodName().equals(methodName)) {
                boolean anti = util.check();
                IxtetoLog.debug_i(TAG, "for  anti click : " + anti);
                return anti;
            }
        }

        HeaderOneClickUtil oneClickUtil = new HeaderOneClickUtil(methodName);
        utils.add(oneClickUtil);

        boolean anti = oneClickUtil.check();
        IxtetoLog.debug_i(TAG, "anti click : " + anti);
        return anti;
    }

    public boolean check() {
        // The name is taken here so that index 2 names the caller of check(), not check() itself.
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }
}
