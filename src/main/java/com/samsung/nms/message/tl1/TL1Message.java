package com.samsung.nms.message.tl1;

/**
 * TL1Message: a parsed TL1 message.
 */
public abstract class TL1Message {
}
