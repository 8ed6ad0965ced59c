/*
 * Holds a String status and an int strength with plain accessors; until they are set, status is
 * null and strength is 0, with no range checks.
 */
package com.ixteto.camera.protocol.protocol20.entity;

public class DehazeSetting {
   private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getStrength() {
        return Strength;
    }

    public void setStrength(int strength) {
        Strength = strength;
    }

    private int Strength;

}
