/*
 * TL1Parser builds one per ';'-ended command from the block-0 token and the payload items; the
 * blocks between them are not kept.
 */
package com.samsung.nms.message.tl1;

/**
 * InputMessage: a TL1 input command, VERB-MOD:TID:AID:CTAG:GB:NAME=VALUE,...;
 */
public class InputMessage extends TL1Message {
	private String commandCode;
	private MessagePayload messagePayload;

	public InputMessage(String commandCode, MessagePayload messagePayload) {
		this.commandCode = commandCode;
		this.messagePayload = messagePayload;
	}

	/**
	 * @return the command code as written, e.g. "rtrv-port"
	 */
	public String getCommandCode() {
		return commandCode;
	}

	public MessagePayload getMessagePayload() {
		return messagePayload;
	}
}
