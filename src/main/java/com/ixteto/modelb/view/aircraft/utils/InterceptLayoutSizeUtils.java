/*
 * Returns a width and height that are fixed numbers when DeviceTypeManager reports isAdvance79,
 * and otherwise come from dimension resources truncated to int.
 */
package com.ixteto.modelb.view.aircraft.utils;

import com.ixteto.internal.DeviceTypeManager;
import com.ixteto.modelb.R;
import com.ixteto.modelblib.util.ResourcesUtils;

public class InterceptLayoutSizeUtils {
    public static int getWidth() {
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            return 383;
        } else {
            return (int) (ResourcesUtils.getDimension(R.dimen.common_137dp));
        }
    }

    public static int getHeight() {
        if (DeviceTypeManager.getInstance().isAdvance79()) {
            return 210;
        } else {
            return (int) (ResourcesUtils.getDimension(R.dimen.common_75dp));
        }
    }
}
