/*
 * Callback that receives the LiveDeck battery level as an integer.
 */
package com.ixteto.IxtetoNet2.core.connection;

public interface ILiveDeckBatteryListener {
    void getBatteryLevel(int batteryLevel);
}
