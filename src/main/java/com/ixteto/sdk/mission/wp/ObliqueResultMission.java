/*
 * Combines up to five generated route results from one oblique survey into aggregate figures. Each
 * total adds the five slots through a private helper that counts a null slot as zero, so partially
 * filled results still sum without errors.
 */
package com.ixteto.sdk.mission.wp;

/**
 * @Description 倾斜摄影航线结果
 */
public class ObliqueResultMission {
    /**
     * 航线A
     */
    public PathResultMission FP_Info;
    /**
     * 航线B
     */
    public PathResultMission FP_Info1;
    /**
     * 航线C
     */
    public PathResultMission FP_Info2;
    /**
     * 航线D
     */
    public PathResultMission FP_Info3;
    /**
     * 航线E
     */
    public PathResultMission FP_Info4;


    /**
     * A null route adds nothing. For example, if only FP_Info and FP_Info2 are set, with 10 and 6
     * lines, lineSize returns 16.
     */
    private int size(PathResultMission mission) {
        return mission != null ? mission.lineSize() : 0;
    }

    public int lineSize() {
        return size(FP_Info) + size(FP_Info1) + size(FP_Info2) + size(FP_Info3) + size(FP_Info4);
    }

    /**
     * Reads T_ttl_fly directly from each route, so the total is in whatever unit PathResultMission
     * uses for that field.
     */
    private double time(PathResultMission mission) {
        return mission != null ? mission.T_ttl_fly : 0;
    }

    public double totalTime() {
        return time(FP_Info) + time(FP_Info1) + time(FP_Info2) + time(FP_Info3) + time(FP_Info4);
    }

    /**
     * Follows the same null-as-zero rule, summing the L_ttl_fly of each present route.
     */
    private double len(PathResultMission mission) {
        return mission != null ? mission.L_ttl_fly : 0;
    }

    public double totalLen() {
        return len(FP_Info) + len(FP_Info1) + len(FP_Info2) + len(FP_Info3) + len(FP_Info4);
    }

    /**
     * Sums each route's area field. If routes cover the same ground, the overlap is counted once
     * per route.
     */
    private double area(PathResultMission mission) {
        return mission != null ? mission.area : 0;
    }

    public double totalArea() {
        return area(FP_Info) + area(FP_Info1) + area(FP_Info2) + area(FP_Info3) + area(FP_Info4);
    }

    @Override
    public String toString() {
        return "ObliqueResultMission{" +
                "FP_Info=" + FP_Info +
                ", FP_Info1=" + FP_Info1 +
                ", FP_Info2=" + FP_Info2 +
                ", FP_Info3=" + FP_Info3 +
                ", FP_Info4=" + FP_Info4 +
                '}';
    }
}
