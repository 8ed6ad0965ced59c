/*
 * Plain holder for a pair report's Role and Status codes, filled from report JSON.
 */
package com.ixteto.IxtetoNet2.dsp.data;

public class PairReportBean {
    public int Role;
    public int Status;

    @Override
    public String toString() {
        return "PairReportBean{" +
                "Role=" + Role +
                ", Status=" + Status +
                '}';
    }
}
