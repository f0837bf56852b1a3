/*
 * Scans the text one character at a time, collecting a token until an unquoted delimiter. Each
 * token is then routed by block number into the command being built.
 */
package com.samsung.nms.message.tl1.parser;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.TL1Message;

import java.util.Vector;

/**
 * TL1Parser
 */
public class TL1Parser {
	/**
	 * Parses each ';'-ended input command of the text. Blocks are split at ':' and, from the
	 * sixth block on (the payload), items at ','; neither splits inside double quotes.
	 */
	public static TL1Message[] parse(String text) {
		Vector messages = new Vector();
		MessagePayload payload = new MessagePayload();
		String commandCode = null;
		StringBuffer sb = new StringBuffer();
		boolean quoted = false;
		int block = 0;
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// The flag flips before the append below, so both quote characters stay in the token.
			if(c == '"') {
				quoted = !quoted;
			}
			// A comma splits tokens only in the payload blocks; in earlier blocks it stays in the
			// token.
			if(quoted || !(c == ':' || c == ';' || (c == ',' && block >= 5))) {
				sb.append(c);
				continue;
			}
			String token = sb.toString().trim();
			sb.setLength(0);
			// Tokens of blocks 1 to 4 are dropped. Example:
			// "RTRV-PORT:NE1::C1::SLOT=3,PORT=\"a,b\";" gives command RTRV-PORT and items SLOT=3
			// and PORT="a,b".
			if(block == 0) {
				commandCode = token;
			}
			else if(block >= 5) {
				payload.addItem(token);
			}
			if(c == ':') {
				block++;
			}
			else if(c == ';') {
				messages.add(new InputMessage(commandCode, payload));
				// Text after the last ';' never becomes a message.
				payload = new MessagePayload();
				block = 0;
			}
		}
		return (TL1Message[])messages.toArray(new TL1Message[messages.size()]);
	}
}
