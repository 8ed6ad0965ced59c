/*
 * Shared constants: string keys for task record settings and point selection lists, and an array
 * of color resource IDs.
 */
package com.ixteto.modelb.util;

import com.ixteto.modelb.R;

public interface AppConstants {

    String KEY_SWITCH_MAP="SwitchMap";

    /**
     * These hold resource IDs, not ARGB values, so they must be resolved through resources before
     * use. The array reference is final, but its elements can still be changed.
     */
    int[] OBLIQUE_LINE_COLOR_ARRAY = new int[]{
            R.color.polyline_color_84ce35,
            R.color.polyline_color_ff5555,
            R.color.polyline_color_44d7b6,
            R.color.polyline_color_f7b500,
            R.color.top_map_line_color
    };

    String KEY_TASK_RECORD_CAMERA_PRODUCT = "key_task_record_camera_product";

    String KEY_TASK_RECORD_PHOTO_FORMAT="key_task_record_photo_format";
    String KEY_TASK_RECORD_PHOTO_ASPECT_RATIO="key_task_record_photo_aspect_ratio";

    //兴趣点选中的列表
    String KEY_TASK_RECORD_SELECT_POINT_LIST="key_task_record_select_point_list";
    //兴趣点没选中的点列表（位置坐标）
    String KEY_TASK_RECORD_SELECT_POINT_UNSELECTED_POSITION_LIST="key_task_record_select_point_unselected_position_list";

}
