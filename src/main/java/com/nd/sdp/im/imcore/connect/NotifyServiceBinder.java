/*
 * Receives transport-layer notifications through an ICoreLayerNotificationOperator stub and
 * forwards them to IMCore's callback listener sets, or to notification processors looked up by
 * numeric id. Send, recall and flag results are mapped back to the message the client sent,
 * through the shared OperatingMessageCache and its local message id, and are dropped when that
 * lookup misses. Message batches are converted with MessageCaster away from the calling thread.
 * Offline batches and conversation queries share one single-thread executor, so they are delivered
 * one after another. Single arrivals, inbox results and big-conversation batches use a separate
 * pool. Token and restart callbacks drive the connect service's startIM and stopIM, some only
 * after an account-manager call succeeds.
 */
package com.nd.sdp.im.imcore.connect;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv;
import com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 通知下发服务Binder类
 */
public class NotifyServiceBinder extends ICoreLayerNotificationOperator.Stub {
    /**
     * Serializes offline batch delivery and conversation query results: both are queued here, so
     * their conversion and listener calls run one at a time in submission order and never overlap
     * each other.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Shared cache of messages sent by this client, read by local message id; findSentMessage uses
     * it to turn transport echoes back into the caller's ISendMessage objects.
     */
    private OperatingMessageCache operatingMessageCache = OperatingMessageCache.instance;
    /**
     * With a core size of zero and an unbounded queue, threads beyond the core are never started
     * for a full queue, so the maximum of 100 is not reached; a worker is added only when none is
     * alive, and idle workers end after 30 ms.
     */
    private ExecutorService threadPoolExecutor = new ThreadPoolExecutor(0, 100,
            30, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue());

    @Override
    public void onTokenInvalid() {
        // Stops the connection outright; unlike the other token callbacks, nothing here calls
        // startIM.
        IMCore.instance.getConnectService().stopIM();
    }

    @Override
    public void onTokenInvalidTimeStamp() {
        try {
            // Restarts IM only when the server time sync succeeds and a user is still signed in;
            // an AccountException is printed and swallowed, and startIM is then not called.
            if (UCManager.getInstance().updateServerTime()) {
                if (UCManager.getInstance().getCurrentUser() != null) {
                    IMCore.instance.getConnectService().startIM();
                }
            }
        } catch (AccountException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenExpired() {
        //刷新token
        try {
            // Same pattern as the timestamp case, but refreshes the token first; a false result or
            // a null current user means startIM is not called.
            if (UCManager.getInstance().refreshToken()) {
                if (UCManager.getInstance().getCurrentUser() != null) {
                    IMCore.instance.getConnectService().startIM();
                }
            }
        } catch (AccountException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTokenUnavailable() {
        // Waits one second on the calling thread, then restarts IM unconditionally; no account
        // check is made here.
        SystemClock.sleep(1000);
        IMCore.instance.getConnectService().startIM();
    }

    @Override
    public void onLoginSuccess(long loginTime, long currentTime) {
        IMCore.instance.getCallbackService().getLoginStatusChangedListenerSet().onLoginSuccess(loginTime,currentTime);
    }

    @Override
    public void onKickOffByServer() {
        IMCore.instance.getCallbackService().getLoginStatusChangedListenerSet().onForceOffline();
    }

    @Override
    public void onConversationMessageSendFailed(BaseSdpMessage message) {
        if (null == message) {
            return;
        }

        // A cache miss is logged inside findSentMessage and no failure callback is fired.
        ISendMessage originMessage = findSentMessage(message);
        if (originMessage != null) {
            IMCore.instance.getCallbackService().getSendResultListenerSet().onFail(originMessage);
        }
    }

    /**
     * Resolves a transport message to the ISendMessage cached under its local message id. It
     * returns null for a null input or a cache miss, and only the miss is logged through
     * TransportLogUtils.
     */
    private ISendMessage findSentMessage(BaseSdpMessage sdpMessage) {
        if (sdpMessage == null) {
            return null;
        }

        ISendMessage originMessage = operatingMessageCache.getCacheMessage(sdpMessage.getLocalMsgID());
        if (null == originMessage) {
            TransportLogUtils.UploadLogE("NotifyServiceBinder",
                    "Warnning!!! Can not find Origin Message, LocalMsgID:" + sdpMessage.getLocalMsgID());
        }

        return originMessage;
    }

    @Override
    public void onConversationMessageSendForbidden(BaseSdpMessage message) {
        if (null == message) {
            return;
        }

        ISendMessage originMessage = findSentMessage(message);
        if (originMessage != null) {
            IMCore.instance.getCallbackService().getSendResultListenerSet().onForbidden(originMessage);
        }
    }

    @Override
    public void onConversationMessageSendSuccess(BaseSdpMessage message, long serverTime, long addTime) {
        // All three must be valid: a null message or a non-positive server or add time drops the
        // callback, so serverTime 0, for example, means onSuccess is never fired for that message.
        if (null == message || serverTime <= 0 || addTime <= 0) {
            return;
        }

        ISendMessage originMessage = findSentMessage(message);
        if (originMessage != null) {
            IMCore.instance.getCallbackService().getSendResultListenerSet().onSuccess(originMessage , serverTime , addTime);
        }
    }

    @Override
    public void onMessageRead(List<ConvReadCursor> readCursors) {
        // Null or empty cursor lists are dropped rather than reported as an empty read event.
        if (readCursors == null || readCursors.isEmpty()) {
            return;
        }
        IMCore.instance.getCallbackService().getReadListenerSet().onMessageReadBySelf(readCursors);
    }

    @Override
    public void onGetMaxReadConvMsgIDResponse(String convId, long ConvMsgID) {

    }

    @Override
    public void onOneMessageArrived(SDPArriveMessage message) {
        if (message != null) {
            // Conversion and listener dispatch run on the pool, not the calling thread; the single
            // message is wrapped in a one-item list so it uses the same onCompleteMessagesReceived
            // path as inbox results.
            threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    List<IReceivedMessage> msgs = new ArrayList<>();
                    msgs.add(MessageCaster.Cast(message));
                    OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();
                    listenerSet.onCompleteMessagesReceived(msgs);
                }
            });
        }
    }

    @Override
    public void onBatchMessageArrived(List<SDPArriveMessage> messages , long maxTime, int mu) {
        // Handed to the single-thread executor so consecutive offline batches are converted and
        // reported in the order they arrived.
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                notifyOfflineMessages(messages, maxTime, mu);
            }
        });
    }

    /**
     * Converts each SDPArriveMessage with MessageCaster and reports the list with maxTime. A null
     * list yields one empty report whatever mu is. Otherwise mu 0 adds a second, empty report
     * after the filled one: three messages with mu 0 give two listener calls (3 items, then 0),
     * while mu 1 gives just the one call.
     */
    final void notifyOfflineMessages(List<SDPArriveMessage> messages , long maxTime, int mu) {
        OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();

        if (messages == null) {
            listenerSet.onOfflineMessagesReceived(new ArrayList<IReceivedMessage>(), maxTime);
        }else {
            int size = messages.size();

            List<IReceivedMessage> _messages = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                IReceivedMessage iReceivedMessage = MessageCaster.Cast(messages.get(i));
                _messages.add(iReceivedMessage);
            }
            listenerSet.onOfflineMessagesReceived(_messages, maxTime);
            if (mu == 0) {
                listenerSet.onOfflineMessagesReceived(new ArrayList<IReceivedMessage>(), maxTime);
            }
        }

    }
    @Override
    public void onGetInboxMsgResponse(List<SDPArriveMessage> messages) {
        // Runs on the pool; every message in the response is converted and all are reported
        // together in one onCompleteMessagesReceived call.
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();
                List<IReceivedMessage> msgs = new ArrayList<>();

                for (int i = 0; i < messages.size(); i++) {
                    IReceivedMessage iReceivedMessage = MessageCaster.Cast(messages.get(i));
                    msgs.add(iReceivedMessage);
                }
                listenerSet.onCompleteMessagesReceived(msgs);
            }
        });
    }

    @Override
    public void onGetInboxMsgFailed(long msgId, int errorCode) {
        // A failure still completes the request: the listener gets an empty list, delivered
        // directly on the calling thread rather than through the pool.
        OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();
        listenerSet.onCompleteMessagesReceived(new ArrayList<IReceivedMessage>());
    }

    @Override
    public void onRecallMessageResponse(BaseSdpMessage recalledMessage, String dispMsg) {
        if (recalledMessage == null) {
            return;
        }

        ISendMessage originMessage = findSentMessage(recalledMessage);
        if (originMessage != null) {
            // The server's dispMsg text is passed through as-is to the recall listeners.
            IMCore.instance.getCallbackService().getRecallResultListenerSet().onResponse(originMessage, dispMsg);
        }
    }

    @Override
    public void onRecallMessageFailed(BaseSdpMessage recalledMessage) {
        if (recalledMessage == null) {
            return;
        }

        ISendMessage originMessage = findSentMessage(recalledMessage);
        if (originMessage != null) {
            // Failure reuses onResponse with a fixed display key in place of server text, so
            // recall listeners can tell the two outcomes apart only by that string.
            IMCore.instance.getCallbackService().getRecallResultListenerSet().onResponse(originMessage,
                            "IMCORE/DISP_RECALL_MSG_FAILED");
        }
    }

    @Override
    public void onUpdateMessageFlagResponse(BaseSdpMessage updatedMessage, int flag, String dispMsg) {
        if (updatedMessage == null) {
            return;
        }

        ISendMessage originMessage = findSentMessage(updatedMessage);
        if (originMessage != null) {
            IMCore.instance.getCallbackService().getFlagUpdatedListenerSet()
                    .onMessageFlagUpdated(originMessage, flag, dispMsg);
        }
    }

    @Override
    public void onUpdateMessageFlagFailed(BaseSdpMessage updatedMessage) {
        if (updatedMessage == null) {
            return;
        }

        ISendMessage originMessage = findSentMessage(updatedMessage);
        if (originMessage != null) {
            // No new flag is known on failure, so the message's current flag is reported back with
            // a fixed failure text.
            IMCore.instance.getCallbackService().getFlagUpdatedListenerSet()
                    .onMessageFlagUpdated(originMessage, originMessage.getFlag(), "update message flag failed");
        }
    }

    @Override
    public void onBurnMessageResponse(BaseSdpMessage burnedMessage, int flag, String dispMsg) {
        //does not support burn
    }

    @Override
    public void onBurnMessageFailed(BaseSdpMessage burnedMessage) {
        //does not support burn
    }

    @Override
    public void onQueryUserOnlineInfoResponse(IMOnlineInfo onlineInfo) {
        // Null info or an empty uid is discarded before reaching the listeners.
        if (onlineInfo == null || TextUtils.isEmpty(onlineInfo.uid)) {
            return;
        }
        IMCore.instance.getCallbackService().getOnlineInfoListenerSet().onResponse(onlineInfo);
    }

    @Override
    public void onGetConvMessageResponse(String actType, List<SDPConvMessage> messages) {
        // Queued on the same single thread as offline batches, so query results and offline
        // deliveries never interleave.
        singleThreadExecutor.execute(new ConvMessagesTask(this, actType, messages));
    }

    /**
     * Converts each SDPConvMessage with the plain MessageCaster overload and passes actType
     * through unchanged with the list; the loop expects a non-null list.
     */
    void notifyQueryMessages(String actType, List<SDPConvMessage> messages) {
        List<IReceivedMessage> msgs = new ArrayList<>();
        for (SDPConvMessage msg : messages) {
            IReceivedMessage iReceivedMessage = MessageCaster.Cast(msg);
            msgs.add(iReceivedMessage);
        }

        OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();
        listenerSet.onQueryMessagesReceived(msgs, actType);
    }

    @Override
    public void onGetConvMessageFailed(String actType, long msgId, int errorCode) {
        OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();
        // A failure is reported as an empty result for the same actType, on the calling thread.
        listenerSet.onQueryMessagesReceived(new ArrayList<IReceivedMessage>(), actType);
    }

    @Override
    public void onGetConvMsgReceiptSummaryResponse(String convId, List<ReceiptSummary> summaries) {
        // Receipt summaries go to a notification processor fetched by id rather than to a listener
        // set; when none exists for that id the event is dropped. The cast below needs summaries
        // to be an ArrayList at runtime.
        INotificationProcessor processor = getProcessor(20002);
        if (null != processor) {
            Bundle data = new Bundle();
            data.putString("CONV_ID", convId);
            data.putParcelableArrayList("RECEIPT_SUMMARIES", (ArrayList<? extends Parcelable>) summaries);
            processor.process(data);
        }
    }

    @Override
    public void onGetConvMsgReceiptSummaryFailed() {
    }

    @Override
    public void onGetPartnerReadCursorBatchResponse(List<ConvReadCursor> readCursors) {
        // A null batch becomes an empty list, so partner-read listeners are always called.
        if (readCursors == null) {
            readCursors = new ArrayList<>();
        }
        IMCore.instance.getCallbackService().getReadListenerSet().onMessageReadByPartner(readCursors);
    }

    @Override
    public void onGetPartnerReadCursorBatchFailed() {

    }

    @Override
    public void onConnectionStatusChanged(int status) {
        // Status codes for which getType gives null are not reported.
        IMConnectionLayerStatus layerStatus = IMConnectionLayerStatus.getType(status);
        if (layerStatus != null) {
            IMCore.instance.getCallbackService().getStatusChangedListenerSet().onConnectStatusChanged(layerStatus);
        }
    }

    @Override
    public void onConvMsgDeliveredDispatch(String convID, List<ReceiptSummary> summaries) {
        // Same Bundle layout as the receipt summary response, sent to a different processor id.
        INotificationProcessor processor = getProcessor(20001);
        if (null != processor) {
            Bundle data = new Bundle();
            data.putString("CONV_ID", convID);
            data.putParcelableArrayList("RECEIPT_SUMMARIES",
                    (ArrayList<? extends Parcelable>) summaries);
            processor.process(data);
        }
    }

    @Override
    public void onPartnerReadCursorDispatch(ConvReadCursor readCursor) {
        if (readCursor != null) {
            // Wrapped in a one-element list to reuse the batch onMessageReadByPartner callback.
            List<ConvReadCursor> readCursors = new ArrayList<>();;
            readCursors.add(readCursor);
            IMCore.instance.getCallbackService().getReadListenerSet().onMessageReadByPartner(readCursors);
        }
    }

    @Override
    public void onMessageMadeImportantDispatch(String convId, String msgId) {

    }

    @Override
    public void onQuerySelfLoginDetail(List<LoginDetailItem> loginDetailItems) {
        // Null becomes an empty list, so login detail listeners always receive a response.
        if(loginDetailItems == null) {
            loginDetailItems = new ArrayList<>();
        }
        IMCore.instance.getCallbackService().getLoginDetailListenerSet().onResponse(loginDetailItems);
    }

    @Override
    public void onLoginChatRoomConvResponse(boolean isSuccess, String convId, String errorMessage) {
        // Chat room login results carry success, conversation id and error text in the Bundle; the
        // logout handler below omits the error text.
        INotificationProcessor processor = getProcessor(20003);
        if (null != processor) {
            Bundle data = new Bundle();
            data.putBoolean("IS_SUCCESS", isSuccess);
            data.putString("CONV_ID", convId);
            data.putString("ERROR_MSG", errorMessage);
            processor.process(data);
        }
    }

    @Override
    public void onLogoutChatRoomConvResponse(boolean isSuccess, String convId) {
        INotificationProcessor processor = getProcessor(20004);
        if (null != processor) {
            Bundle data = new Bundle();
            data.putBoolean("IS_SUCCESS", isSuccess);
            data.putString("CONV_ID", convId);
            processor.process(data);
        }
    }

    @Override
    public void onConvMemberKicked(String convID, String reason) {
        INotificationProcessor processor = getProcessor(20007);
        if (null != processor) {
            Bundle data = new Bundle();
            data.putString("CONV_ID", convID);
            data.putString("MEMBER_KICKED_REASON", reason);
            processor.process(data);
        }
    }

    @Override
    public void onConvMemberLogin(String convID, List<String> userUris) {
        // Member login and logout share the CONV_ID and MEMBERS keys; the cast requires userUris
        // to be an ArrayList at runtime.
        INotificationProcessor processor = getProcessor(20005);
        if (null != processor) {
            Bundle data = new Bundle();
            data.putString("CONV_ID", convID);
            data.putStringArrayList("MEMBERS", (ArrayList<String>) userUris);
            processor.process(data);
        }
    }

    @Override
    public void onConvMemberLogout(String convID, List<String> userUris) {
        INotificationProcessor processor = getProcessor(20006);
        if (null != processor) {
            Bundle data = new Bundle();
            data.putString("CONV_ID", convID);
            data.putStringArrayList("MEMBERS", (ArrayList<String>) userUris);
            processor.process(data);
        }
    }

    /**
     * Every processor comes from the NotifyProcessorFactory singleton; each caller skips the event
     * when the result is null.
     */
    private INotificationProcessor getProcessor(int processorID) {
        return NotifyProcessorFactory.getInstance().getProcessor(processorID);
    }

    @Override
    public void onExceptionHappened(String message , TStackTraceElement[] tStackTraceElements) {
        // Rebuilds a local Exception that carries the transport side's message and stack trace, so
        // error listeners see where the failure arose.
        Exception e = new Exception(message);
        StackTraceElement[] stes = convertStackTrace(tStackTraceElements);
        e.setStackTrace(stes);
        Log.i("NotifyServiceBinder" , "exception type:" + e.getClass().getCanonicalName());
        IMCore.instance.getCallbackService().getErrorListenerSet().reportError(e);

    }

    @Override
    public void onNeedRestartIM() {
        Log.i("NotifyServiceBinder" , "onNeedRestartIM from transport layer");
        // A restart request from the transport layer is honoured without any account check.
        IMCore.instance.getConnectService().startIM();
    }

    @Override
    public void onDetectBeKilled(boolean isKilled) {
        Log.i("NotifyServiceBinder", "onDetectBeKilled, is Killed " + isKilled);
        IMCore.instance.getCallbackService().getOnDetectBeKilledListenerSet().onDetectBeKilled(isKilled);
    }
    /**
     * Maps each transported frame one to one onto a StackTraceElement, keeping order and length:
     * three frames in give three frames out.
     */
    private StackTraceElement[] convertStackTrace(TStackTraceElement[] tSes) {
        StackTraceElement[] stes = new StackTraceElement[tSes.length];
        for (int index = 0; index < tSes.length; index++) {
            TStackTraceElement tSTE = tSes[index];
            StackTraceElement ste = new StackTraceElement(tSTE.getClassName(),
                    tSTE.getMethodName(),
                    tSTE.getFileName(),
                    tSTE.getLineNumber());
            stes[index] = ste;
        }
        return stes;
    }
    @Override
    public void onBigConvMsgBatchArrived(String convId, int convType, long arrivedTime , List<SDPConvMessage> messages) {
        // Empty conversation ids and null or empty batches are dropped before any work is queued.
        if (TextUtils.isEmpty(convId) ||
                messages == null ||
                messages.size() == 0) {
            return;
        }

        // Dispatched on the pool through BigConvOnlineTask rather than on the single thread used
        // for offline batches.
        threadPoolExecutor.execute(new BigConvOnlineTask(this, convId , convType , arrivedTime , messages));
    }

    /**
     * Each message is converted with the batch's conversation id, type and arrival time, and the
     * whole list is reported in one onBigConvOnlineMessageReceived call.
     */
    final void notifyBigConvOnlineMessages(String convId, int convType, long arrivedTime , List<SDPConvMessage> messages) {
        List<IReceivedMessage> msgs = new ArrayList<>();
        for (SDPConvMessage msg : messages) {
            IReceivedMessage iReceivedMessage = MessageCaster.Cast(msg, convId, convType, arrivedTime);
            msgs.add(iReceivedMessage);
        }

        OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();
        listenerSet.onBigConvOnlineMessageReceived(convId, convType, msgs);
    }

    @Override
    public void onBigConvOfflineArrived(List<SDPSubscribedConv> conv , long arrivedTime) {
        // Null or empty subscription lists are ignored, so no task is queued.
        if (conv == null || conv.size() == 0) {
            return;
        }

        threadPoolExecutor.execute(new BigConvOfflineTask(this, conv, arrivedTime));
    }

    void notifyBigConvOfflineMessages(List<SDPSubscribedConv> conv , long arrivedTime) {
        // One listener call is made per subscribed conversation that has an id and messages; for
        // example, three conversations where one has an empty list give two calls. Each call
        // carries that conversation's read cursor, passed on without a null check.
        for (SDPSubscribedConv sdpSubscribedConv : conv) {
            List<SDPConvMessage> messages = sdpSubscribedConv.getMsgList();
            String convId = sdpSubscribedConv.getConvId();
            if (TextUtils.isEmpty(convId) || messages == null || messages.size() == 0) {
                continue;
            }
            List<IReceivedMessage> msgs = new ArrayList<>();
            int convType = sdpSubscribedConv.getConvType();
            for (SDPConvMessage msg : messages) {
                IReceivedMessage iReceivedMessage = MessageCaster.Cast(msg, convId, convType, arrivedTime);
                msgs.add(iReceivedMessage);
            }

            ConvReadCursor readCursor = sdpSubscribedConv.getReadCursor();
            OnMessageReceivedListenerSet listenerSet = IMCore.instance.getCallbackService().getReceivedListenerSet();
            listenerSet.onBigConvOfflineMessagesReceived(convId, convType, msgs, readCursor);
        }
    }
}
