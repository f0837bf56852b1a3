package com.samsung.nms.ui.common.message;

/**
 * Message keys shared by the web actions.
 */
public interface MyMessageKey
{
}
