package com.nd.sdp.im.transportlayer.aidl.outstream;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;

/**
 * Notifications from the IM transport layer to the core layer (main process).
 */
interface ICoreLayerNotificationOperator {
    void onTokenInvalid();
    void onTokenInvalidTimeStamp();
    void onTokenExpired();
    void onTokenUnavailable();
    void onLoginSuccess(long loginTime, long currentTime);
    void onKickOffByServer();
    void onConversationMessageSendFailed(in BaseSdpMessage message);
    void onConversationMessageSendForbidden(in BaseSdpMessage message);
    void onConversationMessageSendSuccess(in BaseSdpMessage message, long serverTime, long addTime);
    void onMessageRead(in List<ConvReadCursor> readCursors);
    void onGetMaxReadConvMsgIDResponse(String convId, long convMsgID);
    void onOneMessageArrived(in SDPArriveMessage message);
    void onBatchMessageArrived(in List<SDPArriveMessage> messages, long maxTime, int mu);
    void onGetInboxMsgResponse(in List<SDPArriveMessage> messages);
    void onGetInboxMsgFailed(long msgId, int errorCode);
    void onRecallMessageResponse(in BaseSdpMessage recalledMessage, String dispMsg);
    void onRecallMessageFailed(in BaseSdpMessage recalledMessage);
    void onUpdateMessageFlagResponse(in BaseSdpMessage updatedMessage, int flag, String dispMsg);
    void onUpdateMessageFlagFailed(in BaseSdpMessage updatedMessage);
    void onBurnMessageResponse(in BaseSdpMessage burnedMessage, int flag, String dispMsg);
    void onBurnMessageFailed(in BaseSdpMessage burnedMessage);
    void onQueryUserOnlineInfoResponse(in IMOnlineInfo onlineInfo);
    void onGetConvMessageResponse(String actType, in List<SDPConvMessage> messages);
    void onGetConvMessageFailed(String actType, long msgId, int errorCode);
    void onGetConvMsgReceiptSummaryResponse(String convId, in List<ReceiptSummary> summaries);
    void onGetConvMsgReceiptSummaryFailed();
    void onGetPartnerReadCursorBatchResponse(in List<ConvReadCursor> readCursors);
    void onGetPartnerReadCursorBatchFailed();
    void onConnectionStatusChanged(int status);
    void onConvMsgDeliveredDispatch(String convID, in List<ReceiptSummary> summaries);
    void onPartnerReadCursorDispatch(in ConvReadCursor readCursor);
    void onMessageMadeImportantDispatch(String convId, String msgId);
    void onQuerySelfLoginDetail(in List<LoginDetailItem> loginDetailItems);
    void onLoginChatRoomConvResponse(boolean isSuccess, String convId, String errorMessage);
    void onLogoutChatRoomConvResponse(boolean isSuccess, String convId);
    void onConvMemberKicked(String convID, String reason);
    void onConvMemberLogin(String convID, in List<String> userUris);
    void onConvMemberLogout(String convID, in List<String> userUris);
    void onExceptionHappened(String message, in TStackTraceElement[] tStackTraceElements);
    void onNeedRestartIM();
    void onDetectBeKilled(boolean isKilled);
    void onBigConvMsgBatchArrived(String convId, int convType, long arrivedTime, in List<SDPConvMessage> messages);
    void onBigConvOfflineArrived(in List<SDPSubscribedConv> conv, long arrivedTime);
}
