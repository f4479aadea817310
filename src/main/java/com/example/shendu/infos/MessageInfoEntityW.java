/*
 * Adds a MessageInfoEntity named page to the PResponse fields.
 */
package com.example.shendu.infos;

public class MessageInfoEntityW extends PResponse {

	private MessageInfoEntity page;

	public MessageInfoEntity getPage() {
		return page;
	}

	public void setPage(MessageInfoEntity page) {
		this.page = page;
	}
}
