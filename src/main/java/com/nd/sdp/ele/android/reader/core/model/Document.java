package com.nd.sdp.ele.android.reader.core.model;

/**
 * A document the reader has loaded.
 */
public class Document {
}
