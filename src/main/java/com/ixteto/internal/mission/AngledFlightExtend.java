/*
 * Holds two float values, C2A_DefaultL and C2B_DefaultL, set either through the two-argument
 * constructor or directly as public fields; toString prints both.
 */
package com.ixteto.internal.mission;

public class AngledFlightExtend {
    public float C2A_DefaultL;
    public float C2B_DefaultL;

    public AngledFlightExtend() {}

    public AngledFlightExtend(float C2A_DefaultL, float C2B_DefaultL) {
        this.C2A_DefaultL = C2A_DefaultL;
        this.C2B_DefaultL = C2B_DefaultL;
    }

    @Override
    public String toString() {
        return "AngledFlightExtend{" +
                "C2A_DefaultL=" + C2A_DefaultL +
                ", C2B_DefaultL=" + C2B_DefaultL +
                '}';
    }
}
