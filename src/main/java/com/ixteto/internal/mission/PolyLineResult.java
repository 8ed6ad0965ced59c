/*
 * Outcome of a polyline request: the error code and counts are public fields, while the success
 * flag and sub-polyline list are read only through getters.
 */
package com.ixteto.internal.mission;

import java.util.List;

public class PolyLineResult {

    public int ErrCode;

    public int subpolyline_num;

    public int corridor_Disp_Info;

    private boolean success;

    private List<SubPolyLineInfoData> subPolyLineInfoData;

    public boolean isSuccess() {
        return success;
    }

    public List<SubPolyLineInfoData> getSubPolyLineInfoData() {
        return subPolyLineInfoData;
    }
}
