/*
 * Singleton that lazily builds three links (sync-doc, telecom, conference) from the component
 * context and routes incoming JSON messages to them on one worker thread. It also wires incoming
 * calls and conference invites to page navigation. Each message is parsed only to read its
 * command, offered first to the conference link, then to the telecom link for P2P messages or to
 * the sync-doc link otherwise. Between cacheSyncDocMsg and processCacheSyncDocMsg, incoming
 * messages are buffered instead of dispatched. logout clears per-user state; destroy also drops
 * the links so the next initial rebuilds them. Many conference methods use syncDocLink directly
 * without initializing, so initial must have succeeded first.
 */
package com.nd.android.syncdoc.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.mars.smartbaseutils.uc.NameCache;
import com.nd.android.conf.sdk.comm.ConferenceLink;
import com.nd.android.conf.sdk.comm.ICnfInviteListener;
import com.nd.android.syncdoc.sdk.comm.SyncDocLink;
import com.nd.android.syncdoc.sdk.confer.ConferenceManager;
import com.nd.android.syncdoc.sdk.msgbean.AddOrDelFilesNotify;
import com.nd.android.syncdoc.sdk.msgbean.CnfMemberCallNotify;
import com.nd.android.syncdoc.sdk.msgbean.SimpleCmd;
import com.nd.android.syncdoc.sdk.msgbean.StartSyncDocReq;
import com.nd.android.syncdoc.sdk.msgbean.SyncDocMsgFactory;
import com.nd.android.syncdoc.sdk.observer.ISyncDocObserver;
import com.nd.android.video.call.sdk.state.TelecomLink;
import com.nd.android.video.call.sdk.state.observer.ICallingCallback;
import com.nd.common.utils.DebugUtils;
import com.nd.conference.bean.Conference;
import com.nd.filesystem.IInitSyncDocObserver_implement;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.support.SdpManager;
import com.nd.video.VideoCompHelp;
import com.nd.video.VideoComponent;
import com.nd.video.gopage.imp.AudioCalleeEvent;
import com.nd.video.gopage.imp.ConferenceCalleeEvent;
import com.nd.video.gopage.imp.VideoCalleeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action1;

public enum _SyncDocManager {
	instance;
	
	private static final String TAG = "_SyncDocManager";
	/**
	 * A single thread runs all messages and Comm events one at a time, in submission order; being
	 * static, it survives destroy.
	 */
	private static ExecutorService workerThreadPool = Executors.newSingleThreadExecutor();
	
	private SyncDocLink syncDocLink;
	private TelecomLink telecomLink;
	private ConferenceLink conferenceLink;	
	private ConferenceManager conferenceManager;
	/**
	 * While true, both receive methods append to cacheMsgList instead of dispatching.
	 */
	private AtomicBoolean cacheMsgFlag = new AtomicBoolean(false);
	private ArrayList<String> cacheMsgList = new ArrayList<String>();
	private _SyncDocManager(){
		conferenceManager = new ConferenceManager();
	}
	/**
	 * Stays true while the links are being built, so a nested call to initial during that time
	 * skips building.
	 */
	private AtomicBoolean isInitRunning = new AtomicBoolean(false);
	
	/**
	 * Builds the links only when all three are null, so later calls change nothing; a null context
	 * logs and leaves them null, and the getters then return null.
	 */
	public synchronized void initial(final Context appContext){
		if(appContext == null){
			Log.v(TAG, "initial occur appContext is null");
			return;
		}
		synchronized (isInitRunning) {
			if( syncDocLink == null && telecomLink == null && conferenceLink == null && !isInitRunning.get() ){
				isInitRunning.set(true);
				syncDocLink = new SyncDocLink(appContext, new IInitSyncDocObserver_implement(appContext));
				telecomLink = new TelecomLink(appContext);
				conferenceLink = new ConferenceLink(appContext, new ICnfInviteListener() {
					@Override
					public void onRcvCnfInvite(String fromUid, String fromName, int cnfid, String cnfname, String sessionid) {
						AppFactory.instance().goPage(appContext, ConferenceCalleeEvent.getCmp(fromUid, cnfname, cnfid, sessionid));
					}
				});
				
				// getTelecomLink re-enters initial on the same thread; the lock is reentrant and
				// telecomLink is already set, so the nested call does nothing.
				getTelecomLink().setCallingCallback(new ICallingCallback() {
					
					@Override
					public void rcvCalling(String selfUid, String peerUid, int type) {
						// 2 为视频呼叫，其余按语音处理
						if(type == 2){
							AppFactory.instance().goPage(appContext, VideoCalleeEvent.getCmp(peerUid));
						}else{
							AppFactory.instance().goPage(appContext, AudioCalleeEvent.getCmp(peerUid));
						}
					}
				});
				// Any file change on the sync-doc link is rebroadcast as CHAT_FILE_LIST_ACTION
				// with KEY_COMMAND 100, for receivers registered elsewhere in the app.
				getSyncDocLink().addFilesModifyObserver(new Observer() {
					
					@Override
					public void update(Observable observable, Object data) {
						DebugUtils.logd("ConFilesActivity", "CHAT_FILE_LIST_ACTION");
						Intent intent = new Intent("CHAT_FILE_LIST_ACTION");
						intent.putExtra("KEY_COMMAND", 100);
						appContext.sendBroadcast(intent);
					}
				});
				// Pushes the SDP uid into all three links with an empty name; setCurrentUid can be
				// called again later with the real name.
				long currentUid = SdpManager.getUid();
				setCurrentUid(currentUid, "");
				isInitRunning.set(false);
			}
		}
	}
	
	/**
	 * Every getter calls initial first; after the first build this is only a null check, but it
	 * still takes the instance lock.
	 */
	public SyncDocLink getSyncDocLink(){
		initial(VideoComponent.getComponentContext());
		return syncDocLink;
	}
	public TelecomLink getTelecomLink(){
		initial(VideoComponent.getComponentContext());
		return telecomLink;
	}
	/**
	 * Relies on initial having built all three links, since the calls below use them without null
	 * checks.
	 */
	public void setCurrentUid(long currentUid, String currentName){
		if(syncDocLink == null || telecomLink == null || conferenceLink ==null){
			initial(VideoComponent.getComponentContext());
		}
		syncDocLink.setCurrentUid(currentUid, currentName);
		telecomLink.setCurrentUid(String.valueOf(currentUid), currentName);
		conferenceLink.setCurUid(String.valueOf(currentUid), currentName);
	}
	/**
	 * The flag is read once without the lock as a fast path and again under it. A message racing
	 * with processCacheSyncDocMsg is therefore either added before the flush or sent straight to
	 * the worker after the flag clears.
	 */
	public void onReceiveMsg(String msg){
		if(cacheMsgFlag.get()){
			synchronized (cacheMsgList) {
				if(cacheMsgFlag.get()){
					cacheMsgList.add(msg);
					return;
				}
			}
		}
		
		workerThreadPool.execute(new MsgRunnable(msg, false));
	}
	
	public void onP2PReceiveMsg(String msg){
		if(cacheMsgFlag.get()){
			synchronized (cacheMsgList) {
				if(cacheMsgFlag.get()){
					cacheMsgList.add(msg);
					return;
				}
			}
		}
		workerThreadPool.execute(new MsgRunnable(msg, true));
	}
	
	/**
	 * Null runnables are ignored.
	 */
	public void execute(Runnable r){
		if(r != null)
			workerThreadPool.execute(r);
	}
	
	/**
	 * Buffering continues until processCacheSyncDocMsg or logout resets the flag.
	 */
	public void cacheSyncDocMsg(){
		cacheMsgFlag.set(true);
	}
	
	/**
	 * Clears user state but keeps the link objects, so a new login can call setCurrentUid without
	 * rebuilding. It also drops buffered messages and stops buffering.
	 */
	public void logout(){
		if(syncDocLink != null)
			syncDocLink.clearLinkInfo();
		
		if(conferenceManager != null)
			conferenceManager.clearConferenceInfo();
		
		if(cacheMsgList != null)
			synchronized (cacheMsgList) {
				cacheMsgList.clear();
			}
		
		if(cacheMsgFlag != null)
			cacheMsgFlag.set(false);
		
		if(telecomLink != null)
			telecomLink.clearLinkInfo(true);
		
		if(conferenceLink != null)
			conferenceLink.clearLinkInfo(true);
	}
	
	/**
	 * The component is destroyed: the user's state and the links built with its context go; its
	 * next init builds them anew.
	 */
	public synchronized void destroy() {
		logout();
		syncDocLink = null;
		telecomLink = null;
		conferenceLink = null;
	}

	/**
	 * Submits the buffered messages in arrival order, each as a non-P2P message, then clears the
	 * list and flag. Holding the list lock throughout keeps a concurrent onReceiveMsg waiting, so
	 * it cannot append between the submit loop and the clear.
	 */
	public void processCacheSyncDocMsg(){
		synchronized (cacheMsgList) {
			//将缓存的消息执行
			for (String m : cacheMsgList) {
				Runnable r = new MsgRunnable(m, false);
				workerThreadPool.execute(r);
			}
			cacheMsgList.clear();
			cacheMsgFlag.set(false);
		}
	}
	
	class MsgRunnable implements Runnable{
		private String msg;
		private boolean isP2PMsg;
		public MsgRunnable(String msg, boolean p2p){
			this.msg = msg;
			this.isP2PMsg = p2p;
		}
		@Override
		public void run() {
			try{
				Gson gson = new Gson();
				// Only the command is read here; the raw string is passed on so each link can
				// parse its own message type. Malformed JSON is caught below and logged.
				SimpleCmd simpleCmd = gson.fromJson(msg, new TypeToken<SimpleCmd>(){}.getType());
				if(simpleCmd == null){
					DebugUtils.loges(TAG, "onReceiveMsg 解析消息失败simpleCmd is null:" + msg);
					return;
				}
				// The conference link gets first refusal; a true return means it consumed the
				// message and no other link sees it.
				if(!getConferenceLink().onReceiveMsg(simpleCmd.getCmd(), msg)){
					//分发消息到各个模块
					if(isP2PMsg){
						getTelecomLink().onReceiveMsg(simpleCmd.getCmd(), msg);
					}else{
						getSyncDocLink().onReceiveMsg(simpleCmd.getCmd(), msg);
					}
				}
			}catch(JsonSyntaxException e){
				DebugUtils.loges(TAG, e);
			}
		}
	}
    
	/**
	 * @return the memberStatus
	 */
	public Iterator getAllUserStatus() {
		// Returns null when there is no link parameter, i.e. no sync session has been joined.
		LinkParameter linkParameter = syncDocLink.getLinkParameter();
		if(linkParameter == null){
			return null;
		}
		return linkParameter.getAllUserStatus();
	}
	
	/**
	 * Recreates the manager on demand, so callers never get null.
	 */
	public ConferenceManager getConferenceManager(){
		if(conferenceManager == null){
			conferenceManager = new ConferenceManager();
		}
		return conferenceManager;
	}
	
	public ConferenceLink getConferenceLink(){
		initial(VideoComponent.getComponentContext());
		return conferenceLink;
	}
	

	/******************增加会议接口***************************/
	public void addSyncDocObserver(ISyncDocObserver observer) {
		syncDocLink.addSyncDocObserver(observer);
	}
	
	public void removeSyncDocObserver(ISyncDocObserver observer) {
		syncDocLink.removeSyncDocObserver(observer);
	}
	
	public void joinSyncDoc(StartSyncDocReq startSyncDocReq) {
		syncDocLink.joinSyncDoc(startSyncDocReq);
	}
	
	public void requestSyncDoc(StartSyncDocReq startSyncDocReq) {
		syncDocLink.sendStartSyncDocQeq(startSyncDocReq);
	}
	
	public void acceptSyncDoc(String filename, String dentryId, String md5, String sid) {
		syncDocLink.sendAcceptSyncDocNtf(filename,  dentryId, md5,  sid);
	}
	
    public void sendCnfMenberCallNtf(String src, String dst, String type) {
		// The notify is built from the current uid, link parameter and current conference, and
		// sent to the group id it carries.
		CnfMemberCallNotify msg = SyncDocMsgFactory.cnfMemberCallNotify(syncDocLink.getCurrentUid(), syncDocLink.getLinkParameter(),src, dst, type, conferenceManager.getCurConference());
		syncDocLink.sendMsg(msg, msg.getGid());
    }
    
	public void sendAddOrDelFilesNtf(AddOrDelFilesNotify msg) {
		// The conference supplies the group id; without one, the notify is logged and dropped.
		Conference cnf = conferenceManager.getCurConference();
		if (cnf == null) {
			Log.e(TAG, "sendAddOrDelFilesNtf conference is null");
			return;
		}
		syncDocLink.sendMsg(msg, cnf.getGid());
	}
	
	
	public void sendCnfSyncChange(String filename, String dentryId, String md5) {
		syncDocLink.sendCnfSyncChange(filename, dentryId, md5);
	}
	
	public void closeSyncDoc() {
		syncDocLink.sendCloseSyncDocQeq();
	}
	
	public void exitSyncDoc(){
		syncDocLink.sendExitSyncDocNtf();
	}
	

	public void syncSyncDoc(int page) {
		LinkParameter linkParameter = syncDocLink.getLinkParameter();
		//如果linkParameter == null则表示未成功加入协同
		
		if(linkParameter != null){
			// The page is synced against the dentry id of the file in the current session.
			syncDocLink.sendPageSyncQeq(page, linkParameter.getFileDentryId());
		}
	}
	/**
	 * @param src_uri
	 * @param dst_uri
	 * @param type "1"为语音，其余为视频
	 * 仅当src_uri或dst_uri为当前用户时才发起呼叫
	 */
	public void cnfMemberCallNotify(final String src_uri, final String dst_uri, final String type) {
		if (StringUtils.isEmpty(src_uri) || StringUtils.isEmpty(dst_uri) || StringUtils.isEmpty(type)){
			Log.e(TAG, "cnfMemberCallNotify parameter error");
			return;
		}
		
		// Calls that don't involve the current user, as caller or callee, are ignored.
		if (!dst_uri.equals(this.syncDocLink.getCurrentUid()) && !src_uri.equals(this.syncDocLink.getCurrentUid())) 
			return;

		Conference cnf = conferenceManager.getCurConference();
		if (cnf == null) {
			Log.e(TAG, "cnfMemberCallNotify conference is null");
			return;
		}	
		
		// Only "1" means voice; for example type "2" gives finalIsVideo true.
		final boolean finalIsVideo = !type.equals("1");
		

        // The callee's name is resolved asynchronously. The call is then placed without UI, using
        // the current user's nickname as caller name and src_uri as the source. A lookup failure
        // only logs, so no call is made.
        NameCache.instance.getUserNameObservable(dst_uri).subscribe(new Action1<String>() {
			@Override
			public void call(String s) {
				VideoCompHelp.callWithoutUI(dst_uri, UCManager.getInstance().getCurrentUser().getUser().getNickName(), s, finalIsVideo, src_uri);
			}
        }, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				DebugUtils.loges(TAG, "cnfMemberCallNotify fail...");
			}
        });
	}
	
	/**
	 * Connection events are queued on the same worker, so they stay ordered with the messages
	 * already submitted.
	 */
	public void CommConnected() {
		workerThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				telecomLink.CommConnected();
			}
		});
	}
	
	public void CommDisconnect() {
		workerThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				telecomLink.CommDisconnect();
			}
		});
	}
}
