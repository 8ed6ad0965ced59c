/*
 * Holds a country code, an operation flag (default 0) and a final, initially empty frequency list.
 */
package com.ixteto.bean.dsp;

import java.util.ArrayList;
import java.util.List;

public class BandModeCfgParams {

    public String CYCode;

    /**
     * 0:系统自动设置频点（自动选频），1:APP 设置频点（灌入数据）
     */
    public int Operation = 0;

    public final List<FreqInfo> FreqList = new ArrayList<>();

}
