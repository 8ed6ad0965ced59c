/*
 * Enumerates three video image types: visible light, night vision and infrared.
 */
package com.ixteto.internal.videorecord;

public enum VideoType {
    VISIBLE_LIGHT,
    NIGHT_VISION,
    INFRARED;
}
