/*
 * Pairs a name, set at construction, with an int state that stays 0 until assigned.
 */
package com.ixteto.modelblib.lib.domain.model.noFlyZone;

public class NfzNotify {
    public int state;
    public String name;

    public NfzNotify(String name) {
        this.name = name;
    }
}
