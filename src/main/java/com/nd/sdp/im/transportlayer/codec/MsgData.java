/*
 * Wraps a server ResponseMsg and exposes its status code, payload bytes and error text by
 * delegating to it; each getter dereferences the response, so it must not be null.
 */
package com.nd.sdp.im.transportlayer.codec;

import com.google.protobuf.ByteString;
import com.nd.sdp.im.protobuf.rpc.Package.ResponseMsg;

/**
 * The server's answer to one request.
 */
public class MsgData {
    private final ResponseMsg response;

    public MsgData(ResponseMsg response) {
        this.response = response;
    }

    public int getStatusCode() {
        return response.getStatusCode();
    }

    public ByteString getData() {
        return response.getData();
    }

    public String getErrMsg() {
        return response.getErrMsg();
    }
}
