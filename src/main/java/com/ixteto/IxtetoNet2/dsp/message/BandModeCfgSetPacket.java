/*
 * Sends a country code and a frequency list as a band-mode configuration (type 2071, destination
 * 1) and reads the reply's AckValue as the result. Outgoing packets use the String/List
 * constructor; replies use the head/body one.
 */
package com.ixteto.IxtetoNet2.dsp.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;
import com.ixteto.bean.dsp.FreqInfo;
import com.ixteto.bean.dsp.SetBandModeCfg;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class BandModeCfgSetPacket extends BaseMsgPacket {
    private String countryCode;
    private List<FreqInfo> freqInfoList;
    private boolean isSuccess;

    public BandModeCfgSetPacket(MsgHead head, byte[] body) {
        setHead(head);
        setBody(body);
    }

    public BandModeCfgSetPacket(String countryCode, List<FreqInfo> list) {
        this.countryCode = countryCode;
        this.freqInfoList = list;
    }

    @Override
    protected void loadHead() {
        msg_head.msg_type = 2071;
        msg_head.msg_dst = 1;
    }

    @Override
    protected String loadBody() {
        SetBandModeCfg bandModeCfg = new SetBandModeCfg();
        // Copies the entries into the bean's own FreqList; a null list makes addAll throw
        // NullPointerException.
        bandModeCfg.params.FreqList.addAll(freqInfoList);
        bandModeCfg.params.CYCode = countryCode;
        return new Gson().toJson(bandModeCfg);
    }

    @Override
    public BaseMsgPacket parseBody() throws Exception {
        JSONObject jsonObject = getBodyJson();
        // params is read as text and parsed again into its own object; AckValue 1 means success,
        // and any other value means failure.
        String params = jsonObject.getString("params");
        JSONObject json = new JSONObject(params);
        isSuccess = json.getInt("AckValue") == 1;
        return this;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
