package com.ixteto.internal.mission;

/**
 * One entry of the per-sub-polyline table that the path planner fills in SubPolyLineInfoData.
 * The Java side reads none of its values.
 */
public class SubPolyLineData {
}
