/*
 * Sends one conversation message as a SendConvMsgRequest and turns the server's reply into
 * notifications. getBody reads the message fields, and buildRequestStream encodes the content, QoS
 * flag, sequence, receipt targets and an optional resend flag. It then wraps the request with the
 * method id and packet sequence and addresses it to a conversation resource. onServerResponse maps
 * the status code to success, forbidden or failure callbacks, and onSendFailed reports a failure
 * with an overtime exception.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.protobuf.rpc.Dispatch;
import com.nd.sdp.im.protobuf.rpc.Dispatch.SendConvMsgRequest;
import com.nd.sdp.im.protobuf.rpc.Dispatch.SendConvMsgResponse;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.transportlayer.TransportLayerService;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgFailedException;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgForbiddenException;
import com.nd.sdp.im.transportlayer.businessException.TSendMsgOvertimeException;
import com.nd.sdp.im.transportlayer.codec.CreateCommonRes;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class SendConvMsgPacket extends SDPMessageSendPacket {

    /**
     * Compared with the message's resend value; only this value causes the resend flag to be
     * written into the request.
     */
    public static final int RE_SEND = 1;

    /**
     * The defaults leave receipts empty and receiptAll false, so a request then carries no receipt
     * list.
     */
    private List<ReceiptInfo> receiptInfos = new ArrayList<>();
    private boolean receiptAll = false;

    /**
     * Takes no receipt arguments and runs no receipt check; mNeedAck follows the message's
     * feedback setting.
     */
    public SendConvMsgPacket(IMessage msg) {
        super(msg, MessagePriority.HIGH, 60, 5);
        mNeedAck = msg.isNeedFeedback();
    }


    public SendConvMsgPacket(IMessage msg, List<ReceiptInfo> receiptInfos, boolean receiptAll) {
        super(msg, MessagePriority.HIGH, 60, 5);
        // Example: receiptAll false with a null or empty list throws. receiptAll true accepts a
        // null list, because the list is only read when receiptAll is false.
        if (!receiptAll && (receiptInfos == null || receiptInfos.isEmpty())) {
            throw new IllegalArgumentException("When is not receiptAll, receiptInfos can not be empty.");
        }
        this.receiptInfos = receiptInfos;
        this.receiptAll = receiptAll;
        mNeedAck = msg.isNeedFeedback();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy is built with the single-argument constructor, then the receipt targets and the
        // retry count are copied from this packet.
        SendConvMsgPacket packet = new SendConvMsgPacket(mMessage);
        // The list is shared by reference with this packet, and the copy skips the argument check
        // of the three-argument constructor.
        packet.receiptInfos = receiptInfos;
        packet.receiptAll = receiptAll;
        packet.copyRetryTime(this);
        return packet;
    }

    /**
     * Any exception while building is printed, and null is then returned as the body.
     */
    @Override
    public byte[] getBody() {
        printPacketInfo();

        String sendContent = mMessage.getSendContent();
        String conversationId = mMessage.getConversationId();
        int qosFlag = mMessage.getQosFlag();
        long msgSeq = mMessage.getMsgSeq();
        int resendFlag = mMessage.getResend();

        byte[] body = null;
        try {
            body = buildRequestStream(getSeq(),
                    conversationId,
                    sendContent,
                    qosFlag,
                    msgSeq,
                    resendFlag,
                    receiptInfos,
                    receiptAll);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return body;
    }

    private byte[] buildRequestStream(int reqSeq,
                                      String conversationId,
                                      String msgContent,
                                      int qosFlag,
                                      long msgSeq,
                                      int resendFlag,
                                      List<ReceiptInfo> receiptInfos,
                                      boolean receiptAll) {

        // The content is sent as its UTF-8 bytes.
        ByteString content = ByteString.copyFromUtf8(msgContent);

        SendConvMsgRequest.Builder builder = SendConvMsgRequest.newBuilder().setContent(content).setQosFlag(qosFlag).setMsgSeq(msgSeq);

        // With receiptAll, only the flag is sent and receiptInfos is ignored. Otherwise each entry
        // contributes just its uid, so three infos give three receipt entries.
        if (receiptAll) {
            builder.setReceiptAll(receiptAll);
        } else {
            for (int i = 0; i < receiptInfos.size(); i++) {
                ReceiptInfo info = receiptInfos.get(i);
                Dispatch.ReceiptInfo rinfo = Dispatch.ReceiptInfo.newBuilder().setUid(info.getUid()).build();
                builder.addReceiptList(rinfo);
            }
        }

        // Any other resend value leaves the field unset instead of writing it.
        if (resendFlag == RE_SEND) {
            builder.setResendFlag(resendFlag);
        }

        SendConvMsgRequest msg = builder.build();

        // The request is wrapped with the send method id and this packet's sequence so the response
        // can be matched.
        RequestMsg requestMsg = RequestMsg.newBuilder().setMethodId(TransportLayerService.METHOD_SEND_CONV_MSG).setSeq(reqSeq).setData(msg.toByteString()).build();
        // The body carries exactly this one request.
        Body.Builder allMsgBuilder = Body.newBuilder().addMsgs(requestMsg.toByteString());

        // 会话类型3走CR资源，其余走分发资源
        if (3 == mMessage.getConversationType()) {
            allMsgBuilder.addTargets(CreateCommonRes.createCrUriResourceConversation(conversationId));
        } else {
            allMsgBuilder.addTargets(CreateCommonRes.createDispUriResourceConversation(conversationId));
        }

        Body allMsg = allMsgBuilder.build();
        // PacketHelper frames the encoded body before it is returned.
        return PacketHelper.genTransportByteStream(allMsg.toByteArray());
    }

    @Override
    public void onServerResponse(MsgData msg) {
        // A null response produces no callback at all.
        if (msg != null) {
            printResponseInfo(msg);
            int statusCode = msg.getStatusCode();
            if (statusCode == TransportLayerService.STATUS_OK) {
                // If parsing fails or fields are absent, id and time stay 0 and the send fails:
                // the message is not known to be stored.
                long messageId = 0;
                long msgTime = 0;
                try {
                    SendConvMsgResponse response = SendConvMsgResponse.parseFrom(msg.getData());
                    if (response.hasMsgId()) {
                        messageId = response.getMsgId();
                    }
                    if (response.hasMsgTime()) {
                        msgTime = response.getMsgTime();
                    }
                } catch (InvalidProtocolBufferException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                // Example: a reply with msgId 12345 but no msgTime leaves msgTime at 0, so the
                // send is reported as failed.
                if (messageId > 0 && msgTime > 0) {
                    mNotification.onConversationMessageSendSuccess((BaseSdpMessage) mMessage, messageId, msgTime);
                } else {
                    mNotification.onConversationMessageSendFailed((BaseSdpMessage) mMessage);
                }

            } else if (statusCode == TransportLayerService.STATUS_FORBIDDEN) {
                String errMsg = "Reason:" + msg.getErrMsg() + " Summary:" + PacketHelper.getNormalMsgSummary(mMessage);
                TSendMsgForbiddenException exception = new TSendMsgForbiddenException(errMsg);
                mNotification.onExceptionHappened(exception);
                mNotification.onConversationMessageSendForbidden((BaseSdpMessage) mMessage);
            } else {
                String errMsg = "Reason:" + msg.getErrMsg() + " Summary:" + PacketHelper.getNormalMsgSummary(mMessage);
                TSendMsgFailedException exception = new TSendMsgFailedException(errMsg);
                mNotification.onExceptionHappened(exception);
                mNotification.onConversationMessageSendFailed((BaseSdpMessage) mMessage);
            }

        }
    }

    /**
     * Takes no response data. The failure is reported with the overtime exception type, followed
     * by the same failed callback used for other failures.
     */
    @Override
    public void onSendFailed() {
        String errMsg = "Summary:" + PacketHelper.getNormalMsgSummary(mMessage);
        TSendMsgOvertimeException exception = new TSendMsgOvertimeException(errMsg);
        mNotification.onExceptionHappened(exception);
        mNotification.onConversationMessageSendFailed((BaseSdpMessage) mMessage);
    }
}
