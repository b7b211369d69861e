/*
 * Holds one listener set for each kind of core event and hands it out through a getter. Every set
 * is created together with this object and is never replaced. Listeners the app adds to a set
 * therefore stay attached for as long as this object lives. The code that fires events and the app
 * reach the same set through the same getter. For example, ConnectServiceImpl fires a send failure
 * through getSendResultListenerSet() when IM is stopped.
 */
package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.callback.callBackManager.ErrorListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.FlagUpdatedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.LoginDetailListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.LoginStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnDetectBeKilledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnlineInfoListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.ReadListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.RecallResultListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.SendResultListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.StatusChangedListenerSet;

/**
 * The core's callbacks: the app registers its listeners on these sets, the core's notification
 * binder calls them.
 */
public class CoreCallbackServiceImpl {
    private final LoginStatusChangedListenerSet loginStatusChangedListenerSet = new LoginStatusChangedListenerSet();
    /**
     * Also fired directly by ConnectServiceImpl, which reports onFail when a message is sent while
     * no transport is running.
     */
    private final SendResultListenerSet sendResultListenerSet = new SendResultListenerSet();
    private final ReadListenerSet readListenerSet = new ReadListenerSet();
    /**
     * Its getter is getReceivedListenerSet, which is not named after the class.
     */
    private final OnMessageReceivedListenerSet receivedListenerSet = new OnMessageReceivedListenerSet();
    private final RecallResultListenerSet recallResultListenerSet = new RecallResultListenerSet();
    private final FlagUpdatedListenerSet flagUpdatedListenerSet = new FlagUpdatedListenerSet();
    private final OnlineInfoListenerSet onlineInfoListenerSet = new OnlineInfoListenerSet();
    private final StatusChangedListenerSet statusChangedListenerSet = new StatusChangedListenerSet();
    private final LoginDetailListenerSet loginDetailListenerSet = new LoginDetailListenerSet();
    private final ErrorListenerSet errorListenerSet = new ErrorListenerSet();
    private final OnDetectBeKilledListenerSet onDetectBeKilledListenerSet = new OnDetectBeKilledListenerSet();

    /**
     * Each getter returns the same final instance on every call, so a listener added to the result
     * is registered for good.
     */
    public LoginStatusChangedListenerSet getLoginStatusChangedListenerSet() {
        return loginStatusChangedListenerSet;
    }

    public SendResultListenerSet getSendResultListenerSet() {
        return sendResultListenerSet;
    }

    public ReadListenerSet getReadListenerSet() {
        return readListenerSet;
    }

    public OnMessageReceivedListenerSet getReceivedListenerSet() {
        return receivedListenerSet;
    }

    public RecallResultListenerSet getRecallResultListenerSet() {
        return recallResultListenerSet;
    }

    public FlagUpdatedListenerSet getFlagUpdatedListenerSet() {
        return flagUpdatedListenerSet;
    }

    public OnlineInfoListenerSet getOnlineInfoListenerSet() {
        return onlineInfoListenerSet;
    }

    public StatusChangedListenerSet getStatusChangedListenerSet() {
        return statusChangedListenerSet;
    }

    public LoginDetailListenerSet getLoginDetailListenerSet() {
        return loginDetailListenerSet;
    }

    public ErrorListenerSet getErrorListenerSet() {
        return errorListenerSet;
    }

    public OnDetectBeKilledListenerSet getOnDetectBeKilledListenerSet() {
        return onDetectBeKilledListenerSet;
    }
}
