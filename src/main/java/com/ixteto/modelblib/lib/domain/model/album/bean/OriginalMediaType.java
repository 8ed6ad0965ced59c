/*
 * Integer codes for the kind of a photo, with negative codes kept apart from the panoramic codes 0
 * to 3, plus the file-name mark that flags a panoramic photo.
 */
package com.ixteto.modelblib.lib.domain.model.album.bean;

public interface OriginalMediaType {
    int PANORAMIC_HORIZONTAL = 0;//球面横向

    int PANORAMIC_VERTICAL = 1;//球面纵向

    int PANORAMIC_WIDE_ANGLE = 2;//广角

    int PANORAMIC_SPHERICAL = 3;//球面

    //普通照片类型
    int PANORAMIC_NORMAL = -1;

    //未知类型
    int PANORAMIC_UNKNOWN = -2;

    //全景照片类型标志
    String PANORAMIC_MARK = "PANOR";
}
