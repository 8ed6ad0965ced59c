/*
 * Throttles repeated calls per key, using the same scheme as AntiShake but with its own list. The
 * key is a supplied id's string form, or the calling method's name when the id is null. A key
 * therefore keeps separate timing here and in any AntiShake instance. Entries are created on first
 * use and kept until this object is dropped.
 */
package com.ixteto.modelb.view.aircraft.utils;

import com.ixteto.util.log.IxtetoLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: HeaderBar防抖
 *
 */
public class HeaderBarAntiClick {

    private final String TAG = "HeaderBarAntiClick";

    private final List<HeaderOneClickUtil> utils = new ArrayList<>();

    public HeaderBarAntiClick() {
    }

    public boolean check(Object id){
        String methodName;

        if (id == null) {
            // Index 2 skips getStackTrace and this method, leaving the code that called
            // check(Object).
            StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
            methodName = caller.getMethodName();
        } else {
            methodName = id.toString();
        }

        for (HeaderOneClickUtil util : utils) {
            if (util.getMethodName().equals(methodName)) {
                boolean anti = util.check();
                IxtetoLog.debug_i(TAG, "for  header bar anti click : " + anti);
                return anti;
            }
        }

        HeaderOneClickUtil oneClickUtil = new HeaderOneClickUtil(methodName);
        utils.add(oneClickUtil);

        boolean anti = oneClickUtil.check();
        IxtetoLog.debug_i(TAG, "header bar anti click : " + anti);
        return anti;
    }

    public boolean check() {
        // Resolving the name here makes index 2 the caller of check(), so the key is not "check".
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }

}
