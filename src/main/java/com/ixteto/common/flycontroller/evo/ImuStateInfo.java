/*
 * Type with no fields or methods; EvoFlyControllerInfo holds one as its IMU state.
 */
package com.ixteto.common.flycontroller.evo;

public class ImuStateInfo {

}
