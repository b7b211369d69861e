package com.nd.im.module_tm.sdk.video;

import java.io.Serializable;

/**
 * The text content of a timer task.
 */
public class MessageContent implements Serializable {
}
