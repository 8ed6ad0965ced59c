/*
 * Subclass of AttitudeInfo that adds no fields or methods of its own.
 */
package com.ixteto.common.flycontroller.evo;

import com.ixteto.common.flycontroller.AttitudeInfo;

public class EvoAttitudeInfo extends AttitudeInfo {

}
