/*
 * Holds three public int values, set through the three-argument constructor or assigned directly,
 * and toString prints all three by name.
 */
package com.ixteto.modelblib.lib.domain.model.setting.bean;

public class CipherBean {
    public int CipherState;
    public int CipherCurrent;
    public int CipherTotal;

    /**
     * The no-argument constructor leaves all three fields at zero.
     */
    public CipherBean() {
    }

    public CipherBean(int cipherState, int cipherCurrent, int cipherTotal) {
        CipherState = cipherState;
        CipherCurrent = cipherCurrent;
        CipherTotal = cipherTotal;
    }

    @Override
    public String toString() {
        return "CipherBean{" +
                "CipherState=" + CipherState +
                ", CipherCurrent=" + CipherCurrent +
                ", CipherTotal=" + CipherTotal +
                '}';
    }
}
