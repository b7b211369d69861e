/*
 * Serves as the video conference component's entry point: onInit sets up the sync-doc manager,
 * crash tracing, avatars, skins, the two IM menu data providers and the IM message and connection
 * listeners. Login and logout events then start or stop IM and update the sync-doc manager's
 * current user. Page requests and incoming events are passed to GoPageFactory and
 * ReceiveEventFactory. The static componentContext is shared through getComponentContext and stays
 * null until onInit has run. The user's name is fetched asynchronously, so the sync-doc manager
 * may be initialised after onInit returns.
 */
package com.nd.video;

import android.content.Context;

import com.mars.smartbaseutils.uc.NameCache;
import com.mars.smartbaseutils.utils.CrashHandler;
import com.nd.android.conf.user.ConfAccountManager;
import com.nd.android.syncdoc.sdk._SyncDocManager;
import com.nd.common.utils.AvatarManger;
import com.nd.common.utils.DebugUtils;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.callback.callBackManager.StatusChangedListenerSet;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.component.KvDataProviderRegistry;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.support.SdpManager;
import com.nd.video.gopage.GoPageFactory;
import com.nd.video.kdprovider.imp.ConfChatInputMenuKvDataProvider;
import com.nd.video.kdprovider.imp.ConfTitleMenuKvDataProvider;
import com.nd.video.receiveevent.ReceiveEventFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.IMessageListener;
import nd.sdp.android.im.sdk.im.conversation.Conversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class VideoComponent extends ComponentBase {

    private static final String TAG = "VideoComponent";
	public static final String KEY_UID = "peerUid";
	public static final String KEY_PEERID = KEY_UID;
	public static final String KEY_CONFERENCEID = "conferenceId";
	public static final String KEY_CONVID = "convid";
	public static final String KEY_GID = "gid";
	public static final String KEY_CNICKNAME = "peerNickname";
	public static final String KEY_MNICKNAME = "selfNickname";

	private static Context componentContext;

	/**
	 * Hands the IM messages to the sync-doc manager: P2P ones (calls) and group ones (documents,
	 * invites). One instance, so it is registered once however often the component starts.
	 */
	private static final IMessageListener IM_MESSAGES = new IMessageListener() {
		@Override
		public void onMessageReceived(ISDPMessage message) {
			if (message.getConversationType() == Conversation.TYPE_P2P) {
				_SyncDocManager.instance.onP2PReceiveMsg(message.getRawMessage());
			} else {
				_SyncDocManager.instance.onReceiveMsg(message.getRawMessage());
			}
		}
	};
	/**
	 * Only CONNECTED and DISCONNECTED reach the sync-doc manager; every other connection status is
	 * ignored.
	 */
	private static final StatusChangedListenerSet.Listener IM_STATUS = new StatusChangedListenerSet.Listener() {
		@Override
		public void onConnectStatusChanged(IMConnectionLayerStatus status) {
			if (status == IMConnectionLayerStatus.CONNECTED) {
				_SyncDocManager.instance.CommConnected();
			} else if (status == IMConnectionLayerStatus.DISCONNECTED) {
				_SyncDocManager.instance.CommDisconnect();
			}
		}
	};

	@Override
	public void onInit() {
		DebugUtils.logd(TAG,"onInit");
		// Stored first so that getComponentContext returns the context for everything set up after
		// this point.
		componentContext = getContext();
		// 获取当前用户自己的手机号码
		getMyUserTelNo();
		openCrashTrace();
		AvatarManger.instance.init(getContext());

		// The success path and the error path both call initSyncDocManger, the error path with an
		// empty name, so the sync-doc manager is set up even when the name lookup fails.
		NameCache.instance.getUserNameObservable(String.valueOf(SdpManager.getUid())).subscribe(new Action1<String>()
		{
			@Override
			public void call(String s)
			{
				initSyncDocManger(s);
			}
		}, new Action1<Throwable>()
		{
			@Override
			public void call(Throwable throwable)
			{
				initSyncDocManger("");
			}
		});
		CommonSkinUtils.init(getContext());
		// The IM component asks the menu providers by name.
		KvDataProviderRegistry.instance.register(new ConfChatInputMenuKvDataProvider(getContext(), getId()));
		KvDataProviderRegistry.instance.register(new ConfTitleMenuKvDataProvider(getContext(), getId()));
		// The listeners are static, so later registrations reuse the same objects rather than
		// creating new ones.
		_IMManager.instance.addMessageListener(IM_MESSAGES);
		IMCore.instance.getCallbackService().getStatusChangedListenerSet().addListener(IM_STATUS);
	}

	public void openCrashTrace(){
		Observable.create(new Observable.OnSubscribe<Boolean>()
		{
			@Override
			public void call(Subscriber<? super Boolean> subscriber)
			{
				// Runs on the io scheduler and defaults to false when the property is absent, so
				// crash tracing stays off unless the config sets it.
				boolean aBoolean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.social.videoconference",false).getPropertyBool("video_conference_is_develop", false);
				subscriber.onNext(aBoolean);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
				Action1<Boolean>()
				{
					@Override
					public void call(Boolean aBoolean)
					{
						// The result arrives on the main thread; an error while reading the config
						// goes to the empty handler below and leaves crash tracing off.
						if(aBoolean){
							CrashHandler.getInstance().init(getContext());
						}
					}
				},
				new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{

					}
				});
	}

	private void initSyncDocManger(String s)
	{
		// initial must run before setCurrentUid, because the uid and name are set on the manager
		// that was just initialised.
		_SyncDocManager.instance.initial(this.getContext());
		_SyncDocManager.instance.setCurrentUid(SdpManager.getUid(),s);
	}

	public static Context getComponentContext() {
		return componentContext;
	}

	/**
	 * 获取当前用户自己的手机号码
	 */
	private void getMyUserTelNo() {
		ConfAccountManager.getUserTelNo(String.valueOf(SdpManager.getUid()), "android", null);
	}

	@Override
	protected MapScriptable receiveEvent(Context context, String eventId, MapScriptable map) {
		return ReceiveEventFactory.getInstance().onReceiveEvent(context, eventId, map);
	}

	@Override
	public void onNetWorkChange(MapScriptable param) {
		super.onNetWorkChange(param);
		// Only logs; the base handling above has already run, and the instanceof check also
		// rejects a null value.
		if (param != null) {
			Object isNet = param.get("key_is_network_connection");
			if (isNet != null && isNet instanceof Boolean) {
				DebugUtils.logd("VideoComponent", "@onNetWorkChange is_network_connection:" + ((Boolean) isNet).booleanValue());
			}
		}
	}

	@Override
	public void onDestroy() {
		DebugUtils.logd(TAG,"onDestroy");
		VideoCompHelp.destroy();
		_SyncDocManager.instance.destroy();
	}

	@Override
	public void goPage(Context context, PageUri pageUri) {
		GoPageFactory.getInstance().onGoPage(context, pageUri);
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		// No page wrapper is offered; pages are opened only through goPage and goPageForResult.
		return null;
	}

	@Override
	public void goPageForResult(PageUri pageUri, ICallBackListener iCallBack) {
		DebugUtils.logd(TAG,"goPageForResult");
		 GoPageFactory.getInstance().onGoPageForResult(pageUri, iCallBack);
	}

	@Override
	public void loginEvent(final MapScriptable param)
	{
		DebugUtils.logd(TAG,"loginInEvent");
		// A missing, non-numeric or non-positive uid skips the sync doc update and the IM start, but
		// the base login handling and the phone number fetch still run. IM starts once the links
		// know the user, so no message reaches them before.
		final long uid = getUid(param);
		if(uid > 0){

			NameCache.instance.getUserNameObservable(String.valueOf(uid)).subscribe(new Action1<String>()
			{
				@Override
				public void call(String s)
				{
					_SyncDocManager.instance.setCurrentUid(uid,s);
					IMCore.instance.getConnectService().startIM();
				}
			}, new Action1<Throwable>()
			{
				@Override
				public void call(Throwable throwable)
				{
					// A failed name lookup still sets the uid with an empty name and starts IM,
					// matching the success path.
					_SyncDocManager.instance.setCurrentUid(uid,"");
					IMCore.instance.getConnectService().startIM();
				}
			});
		}
		// Runs after the asynchronous name lookup has been subscribed, so base login handling does
		// not wait for IM to start.
		super.loginEvent(param);
		getMyUserTelNo();
	}

	private long getUid(MapScriptable param)
	{

		if (param == null || param.isEmpty())
		{
			return 0;
		}

		Object obj = param.get("uid");
		if (obj == null)
		{
			return 0;
		}

		try
		{
			// Uses toString, so a Long or a numeric String both work: "12345" gives 12345, while
			// "12.5" or "abc" throws and gives 0. A negative value such as "-5" is returned as -5,
			// and loginEvent then skips it.
			return Long.parseLong(obj.toString());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	@Override
	public void logOutEvent(MapScriptable param) {
		DebugUtils.logd(TAG,"loginOutEvent");
		// Base logout runs first, outside the try, so it completes even if the steps below fail.
		super.logOutEvent(param);
		// Order is helper logout, then IM stop, then sync-doc logout; an exception stops the
		// remaining steps and is only logged.
		try {
			VideoCompHelp.logOutEvent(getContext());
			IMCore.instance.getConnectService().stopIM();
			_SyncDocManager.instance.logout();
		} catch (Exception e) {
			DebugUtils.loges(TAG, e);

		}
	}
}
