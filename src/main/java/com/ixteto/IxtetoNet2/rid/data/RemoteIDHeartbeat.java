/*
 * Holds one heartbeat status that a message parser fills in. Equality and hashing both rest on
 * RemoteIDStatus alone, so two heartbeats with the same status compare equal.
 */
package com.ixteto.IxtetoNet2.rid.data;

public class RemoteIDHeartbeat {
    public int RemoteIDStatus;

    @Override
    public String toString() {
        return "RemoteIDHeartbeat{" +
                "RemoteIDStatus=" + RemoteIDStatus +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RemoteIDHeartbeat that = (RemoteIDHeartbeat) o;

        return RemoteIDStatus == that.RemoteIDStatus;
    }

    @Override
    public int hashCode() {
        // The status itself serves as the hash, which agrees with equals comparing only that
        // field.
        return RemoteIDStatus;
    }
}
