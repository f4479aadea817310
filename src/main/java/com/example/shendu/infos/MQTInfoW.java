/*
 * Adds an MQTInfo payload to PResponse; toString prints only that payload, not the inherited
 * fields.
 */
package com.example.shendu.infos;

import com.example.shendu.ext.MQTInfo;

public class MQTInfoW extends PResponse {

	private MQTInfo data;

	public MQTInfo getData() {
		return data;
	}

	public void setData(MQTInfo data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MQTInfoW{" +
				"data=" + data +
				'}';
	}
}
