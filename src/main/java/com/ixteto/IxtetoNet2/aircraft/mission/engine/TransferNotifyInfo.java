package com.ixteto.IxtetoNet2.aircraft.mission.engine;

import java.util.LinkedList;

/**
 * Progress of a mission-file transfer as the aircraft reports it: last package id received,
 * percent, speed (KB/s), status (0 going or done, 1 packages lost, 2 file deleted) and the lost
 * package ids to send again.
 */
public class TransferNotifyInfo {

    public int id;
    public int percent;
    public int speed;
    public int status;
    public LinkedList<Integer> repeat_id;

    public int getId() {
        return id;
    }

    public int getPercent() {
        return percent;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public LinkedList<Integer> getRepeat_id() {
        return repeat_id;
    }

    @Override
    public String toString() {
        return "TransferNotifyInfo{id=" + id + ", percent=" + percent + ", speed=" + speed
                + ", status=" + status + ", repeat_id=" + repeat_id + "}";
    }
}
