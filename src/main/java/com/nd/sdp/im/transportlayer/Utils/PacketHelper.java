package com.nd.sdp.im.transportlayer.Utils;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Frames on the IM connection: a 4-byte big-endian length, then that many bytes of an encoded
 * {@code Package.Body}.
 */
public class PacketHelper {

    public static byte[] genTransportByteStream(byte[] body) {
        // The prefix counts the body only, not its own 4 bytes: a 10-byte body makes a 14-byte
        // frame.
        return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
    }

    /**
     * Reads one frame's body; throws EOFException when the connection ends.
     */
    public static byte[] readTransportBody(DataInputStream in) throws IOException {
        byte[] body = new byte[in.readInt()];
        // readFully blocks until the whole body has arrived, so a frame is never returned
        // part-filled.
        in.readFully(body);
        return body;
    }

    /**
     * A short description of a message for logs.
     */
    public static String getNormalMsgSummary(IMessage message) {
        return "conv:" + message.getConversationId() + " localMsgID:" + message.getLocalMsgID()
                + " seq:" + message.getMsgSeq();
    }
}
