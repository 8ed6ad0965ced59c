package com.ixteto.IxtetoNet2.rid;

import com.ixteto.IxtetoNet2.rid.data.RemoteIDHeartbeat;

/**
 * RemoteId 心跳包信息
 */
public interface OnRemoteIdListener {

    /**
     * receive remote id data
     *
     * @param remoteIDHeartbeat
     */
    void onRemoteId(RemoteIDHeartbeat remoteIDHeartbeat);
}
