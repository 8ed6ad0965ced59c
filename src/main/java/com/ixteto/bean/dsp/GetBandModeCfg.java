/*
 * Gson model for a message with a method name and band-mode parameters.
 */
package com.ixteto.bean.dsp;

import com.google.gson.annotations.SerializedName;

public class GetBandModeCfg {

    @SerializedName("method")
    public String method;

    @SerializedName("params")
    public GetBandModeCfgParams params;

}
