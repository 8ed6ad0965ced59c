/*
 * Wraps a camera command as a JSON message. Outgoing packets carry either a request bean,
 * serialized through messageParser.gsonParser, or a raw JSON string. Incoming packets are built
 * from a head and body bytes, and parseBody fills in their id and result.
 */
package com.ixteto.IxtetoNet2.aircraft.camera.message;

import android.text.TextUtils;

import com.ixteto.IxtetoNet2.aircraft.base.BaseRequestBean;
import com.ixteto.IxtetoNet2.core.message.BaseMsgPacket;
import com.ixteto.IxtetoNet2.core.message.MsgHead;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraCmdPacket extends BaseMsgPacket {
	private static final String TAG	=	CameraCmdPacket.class.getSimpleName();
	
	// 用于发送请求的请求体
	private BaseRequestBean	requestBean;

	/**
	 * Command id. It is 0 unless it is read from the JSON string passed in or from a parsed body.
	 */
	private int				id;
	private String			method;

	// 用于发送的JSON报文体
	private String			jsonData;
	
	// 相机命令解析后result
	private String			result;

	/**
	 * 发送报文的构造方法 构造此类时会根据传送进来的BaseRequestBean获得method
	 */
	public CameraCmdPacket(BaseRequestBean body) {
		this.requestBean = body;
		// Only the method is copied here. The id stays 0, and the JSON body is built later in
		// loadBody.
		this.method = body.getMethod();
	}

	/**
	 * 以JSON字符串构造发送报文，id从JSON中读取
	 * 
	 * @param jsonData
	 */
	public CameraCmdPacket(String jsonData, String method) {
		this.jsonData = jsonData;
		this.method = method;
		try {
			// If the string is not valid JSON or has no integer id, the stack trace is printed and
			// id stays 0.
			this.id = new JSONObject(jsonData).getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public CameraCmdPacket(MsgHead head, byte[] body) {
		super();
		setHead(head);
		setBody(body);
	}

	@Override
	public int getType() {
		// Returns the command id rather than msg_type, so a packet built from a bean reports 0.
		return id;
	}

	/** 填充报文头方法 */
	@Override
	protected void loadHead() {
		msg_head.msg_type = 1548;
		msg_head.msg_dst = 2;
	}

	/** 填充报文体方法 */
	@Override
	protected String loadBody() {
		// A non-empty raw JSON string takes priority over the bean. If neither is set, null is
		// returned.
		if (TextUtils.isEmpty(jsonData) && requestBean != null) {
			return messageParser.gsonParser.toJson(requestBean);
		}
		return jsonData;
	}

	/** body解析方法 */
	@Override
	public BaseMsgPacket parseBody() throws Exception {
		// When the body holds an "id" key, its value must be an integer or getInt throws.
		if (getBodyString().contains("id")) 
		{
				// The substring test can match text other than the key, so has() confirms the real
				// key before it is read.
				JSONObject json = getBodyJson();
				if (json.has("id")) {
					id = json.getInt("id");
				}
		}
		// The whole raw body becomes the result, whether or not an id was found.
		result = getBodyString();
		return this;
	}
	

	public BaseRequestBean getRequestBean() {
		return requestBean;
	}

	public String getResult() {
		return result;
	}
}
