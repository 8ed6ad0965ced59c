/*
 * Three public speeds and a mission id, all zero until assigned.
 */
package com.ixteto.common.flycontroller.evo2;

public class TripodParams {

    public float verticalSpeed;
    public float horizontalSpeed;
    public float rotateSpeed;
    public int missionId;

}
