/*
 * Gson model of a band-mode configuration whose SerializedName annotations bind the JSON keys
 * BandMode, CYCode, FreqList and HDFreqList to these fields.
 */
package com.ixteto.bean.dsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  Get BandMode params from dsp
 */
public class GetBandModeCfgParams {

    /**
     * 数据模式
     */
    @SerializedName("BandMode")
    public String bandMode;

    /**
     * 国家代号
     */
    @SerializedName("CYCode")
    public String countryCode;

    @SerializedName("FreqList")
    public List<FreqInfo> freqList;

    @SerializedName("HDFreqList")
    public List<FreqInfo> hDFreqList;

    /**
     * Prints the lists through FreqInfo.toString; Gson leaves a field null when its key is absent,
     * and a null field prints as "null".
     */
    @Override
    public String toString() {
        return "GetBandModeCfgParams{" +
                "bandMode='" + bandMode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", freqList=" + freqList +
                ", hDFreqList=" + hDFreqList +
                '}';
    }

}
