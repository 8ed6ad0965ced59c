/*
 * Builds the SetBandMode request and reads its reply: setMode stores the mode, the loadHead and
 * loadBody overrides fill the header and a JSON body of the form
 * {"method":"SetBandMode","params":{"Mode":mode}}, and parseBody takes AckValue from the reply's
 * params.
 */
package com.ixteto.IxtetoNet2.aircraft.flycontroller.message;

import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONException;
import org.json.JSONObject;

// 设置发送频段
public class SetBandModePacket extends BaseMsgPacket{
	
	/**
	 * Stays 0 unless setMode is called before the body is built.
	 */
	private int mode;	// 模式
	private int AckValue;
	
	public SetBandModePacket()
    {
    }
	
	/**
	 * Used for a received packet, so that parseBody can read its body.
	 */
	public SetBandModePacket(MsgHead head, byte[] buff)
    {
        setHead(head);
        setBody(buff);
    }

	@Override
	protected void loadHead() {
		// 消息类型与目标设备
		msg_head.msg_type = 2066;
		msg_head.msg_dst = 8;
	}

	@Override
	protected String loadBody() {
		JSONObject json = new JSONObject();
		try {
			// 消息命令
			json.put("method", "SetBandMode");
			// 模式
			JSONObject json_params = new JSONObject();
			json_params.put("Mode", mode);
			json.put("params", json_params);
		}catch (JSONException e) 
		{
			e.printStackTrace();
		}
		
		return json.toString();
	}

	@Override
	public BaseMsgPacket parseBody() throws Exception {
		JSONObject json = getBodyJson();
		String params = json.getString("params");
		JSONObject jsonObject = new JSONObject(params);
		// A missing or non-integer AckValue throws out of parseBody.
		AckValue = jsonObject.getInt("AckValue");
		
		return this;
	}

	public int getAckValue() {
		return AckValue;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	

}
