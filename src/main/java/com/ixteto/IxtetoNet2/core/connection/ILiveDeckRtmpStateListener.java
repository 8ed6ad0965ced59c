/*
 * Callback that receives the LiveDeck RTMP state text after it is trimmed.
 */
package com.ixteto.IxtetoNet2.core.connection;

public interface ILiveDeckRtmpStateListener {
    void onRtmpStateChange(String rtmpState);
}
