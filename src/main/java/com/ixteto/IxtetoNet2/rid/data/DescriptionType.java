/*
 * Enumerates the description kinds, each with a fixed integer code read through getType; the codes
 * jump from 3 straight to 201.
 */
package com.ixteto.IxtetoNet2.rid.data;

public enum DescriptionType {
    TextDescription(0),
    EmergencyDescription(1),
    ExtendedStatusDescription(2),
    Reserved(3),
    AvailableForPrivateUse(201);

    private int type;

    DescriptionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
