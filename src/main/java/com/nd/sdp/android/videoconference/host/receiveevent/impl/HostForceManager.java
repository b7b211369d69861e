/*
 * A lazily created singleton REST DAO that fetches the conference server's media records.
 * doNetMediarecords wraps a blocking GET in an Observable that runs on the io scheduler. The raw
 * JSON is parsed only to test whether any records exist. It is then emitted unchanged under
 * "result", or null is emitted instead, before completion.
 */
package com.nd.sdp.android.videoconference.host.receiveevent.impl;

import com.google.gson.Gson;
import com.nd.common.utils.DebugUtils;
import com.nd.conference.bean.MediaRecordRsp;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.video.ConferenceEnvironment;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HostForceManager extends RestDao<Object> {

    public String TAG = "HostForceManager";

    private static volatile HostForceManager mManager;

    private HostForceManager () {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    };

    @Override
    protected String getResourceUri() {
        // There is no fixed resource path; doNetMediarecords builds the full URI from
        // ConferenceEnvironment on each call.
        return null;
    }

    /**
     * Double-checked lazy singleton; the field is volatile, so a reader outside the lock sees the
     * instance only once it is fully constructed.
     */
    public static HostForceManager getInstance() {
        if (mManager == null){
            synchronized (HostForceManager.class){
                if (mManager == null){
                    mManager = new HostForceManager();
                }
            }
        }
        return mManager;
    }

    /**
     * 查询会议媒体记录，存在时以 result 返回原始响应，否则返回 null
     */
    public rx.Observable<MapScriptable> doNetMediarecords(){
        return Observable.create(new Observable.OnSubscribe<MapScriptable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super MapScriptable> subscriber) {
                try{
                    String uri =  ConferenceEnvironment.getConfServer() + "/api/mediarecords";

                    // A blocking request that runs on an io thread because of subscribeOn; a
                    // DaoException from it is passed to onError.
                    String ret = get(uri, null, String.class);
                    DebugUtils.logd(TAG, ret);

                    Gson gson = new Gson();
                    // Gson returns null for a null or empty body, and the null check below turns
                    // that into a null emission.
                    MediaRecordRsp rsp = gson.fromJson(ret, MediaRecordRsp.class);

                    if (rsp != null && rsp.items !=null && rsp.items.size() > 0) {

                        MapScriptable<String, Object> ds = new MapScriptable<>();

                        // The unparsed JSON is passed on, so consumers parse the records
                        // themselves.
                        ds.put("result", ret);
                        subscriber.onNext(ds);
                    } else {
                        subscriber.onNext(null);
                    }

                    subscriber.onCompleted();


                } catch (DaoException e) {
                    subscriber.onError(e);
                } catch (NullPointerException e) {
                    subscriber.onError(e);
                }
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }
}
