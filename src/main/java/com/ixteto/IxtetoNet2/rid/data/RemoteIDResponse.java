/*
 * Reply holder: the ack packets read either status or DataBlockStatus from it.
 */
package com.ixteto.IxtetoNet2.rid.data;

public class RemoteIDResponse {
    public int status;
    public int DataBlockStatus;
}
