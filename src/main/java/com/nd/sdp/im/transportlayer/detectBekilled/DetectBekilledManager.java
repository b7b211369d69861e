/*
 * Keeps a heartbeat of the IM module in shared preferences and infers from gaps in it whether the
 * process was killed. startCheckAlive queues checkTask once. checkTask scores the gap since the
 * last saved heartbeat, then starts aliveSaver, which refreshes the heartbeat every five minutes
 * and later clears the suspicion state. checkAlive reports the stored flag through
 * IDetectBekilledCallback on a background thread.
 */
package com.nd.sdp.im.transportlayer.detectBekilled;

import android.content.Context;

import com.nd.sdp.im.transportlayer.Utils.TransportCommonSharedPrefUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 记录IM模块存活时间。
 * 提供检测IM是否被杀接口。
 */
public class DetectBekilledManager {

    private static volatile DetectBekilledManager instance;
    /**
     * Uses double-checked locking on the volatile field; only the first call's context is used,
     * and contexts passed to later calls are ignored.
     */
    public static  DetectBekilledManager getInstance(Context context){
        if (instance ==null){
            synchronized (DetectBekilledManager.class){
                if (instance == null){
                    instance = new DetectBekilledManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 600,000 ms is ten minutes. A longer gap between the saved heartbeat and a check counts as
     * suspicious, and this is twice the five-minute save interval.
     */
    private  final long heartBeatTimeout = 600 * 1000L;
    private  final long suspectThreshold =  5;

    private  final long detectIntervalMillis = 5 * 60 * 1000L;
    private  final long resetMillis = 120 * 60 * 1000L;

    private  final String aliveTimeKey = "lastAliveHeartBeatTime";
    private  final String suspectCountKey = "suspectBeKilledCount";

    private  final String lastDetectKey = "lastDetectBeKilled";

    /**
     * This stays 0 until checkTask runs.
     */
    long lastCheckTime = 0;
    /**
     * startCheckAlive's "started" marker, set when it queues the check.
     */
    private boolean checkQueued = false;
    /******************************************记录存活时间*******************************************/
    Context appContext;
    Runnable aliveSaver = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            TransportCommonSharedPrefUtils.saveLong(appContext,aliveTimeKey,now);//记录存活时间

            int count = TransportCommonSharedPrefUtils.getInt(appContext, suspectCountKey,0);
            boolean lastDetect = TransportCommonSharedPrefUtils.getBoolean(appContext,lastDetectKey,false);
            // lastCheckTime is the moment checkTask ran. For example, with a check at 0 and this
            // run at 125 minutes, the gap of 125 minutes exceeds 120 minutes and both values are
            // cleared.
            if ((count>0 || lastDetect)&&(now -lastCheckTime)> resetMillis ){
                TransportCommonSharedPrefUtils.saveInt(appContext,suspectCountKey,0);
                TransportCommonSharedPrefUtils.saveBoolean(appContext,lastDetectKey,false);
            }
        }
    };

    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            lastCheckTime = System.currentTimeMillis();
            long savedAliveTime = TransportCommonSharedPrefUtils.getLong(appContext,aliveTimeKey,0);
            long duration = lastCheckTime - savedAliveTime;
            // Example: a heartbeat saved at minute 0 and a check at minute 11 give 660,000 ms,
            // which is over the timeout. With a stored count of 4, the new count of 5 reaches the
            // threshold, so the flag is set and the count starts again from 0.
            if (duration > heartBeatTimeout){
                int lastValue = TransportCommonSharedPrefUtils.getInt(appContext,suspectCountKey,0);
                int suspectCount = lastValue + 1;
                if (suspectCount>=suspectThreshold){
                    TransportCommonSharedPrefUtils.saveBoolean(appContext,lastDetectKey,true);
                    TransportCommonSharedPrefUtils.saveInt(appContext,suspectCountKey,0);
                }else{
                    TransportCommonSharedPrefUtils.saveInt(appContext,suspectCountKey,suspectCount);
                }
            }

            // This is scheduled only after the check has read the old heartbeat, because
            // aliveSaver runs at once with no delay and overwrites the value the check compares
            // against.
            scheduler.scheduleAtFixedRate(aliveSaver,0,detectIntervalMillis, TimeUnit.MILLISECONDS);

        }
    };

    private DetectBekilledManager(Context context){
        appContext = context.getApplicationContext();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, at most one thread runs and
     * tasks execute one at a time.
     */
    private ExecutorService startExecutor = new ThreadPoolExecutor(0, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    /**
     * Synchronized so concurrent callers see checkQueued consistently; the marker is never reset,
     * so checkTask is queued once per instance and later calls do nothing.
     */
    public synchronized void startCheckAlive(){
        if (!checkQueued){
            checkQueued = true;
            startExecutor.execute(checkTask);
        }
    }

    /********************************************上报该过程是否被杀************************************************/
    private ExecutorService callbackExecutor = new ThreadPoolExecutor(0, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
     /**
      * The callback runs on callbackExecutor's thread, not the caller's, and gets the flag as
      * stored at that moment. The flag stays true until aliveSaver clears it more than two hours
      * after the check.
      */
     public void checkAlive(final IDetectBekilledCallback callback){
         callbackExecutor.execute(new Runnable() {
             @Override
             public void run() {
                 boolean wasKilled = TransportCommonSharedPrefUtils.getBoolean(appContext,lastDetectKey,false);
                 callback.onDetectBeKilled(wasKilled);
             }
         });
     }

    public   interface  IDetectBekilledCallback{
        /**此次进程是否被杀系统杀死
         * wasBekilled - true 表示该进程被杀
         * */
        void onDetectBeKilled(boolean wasBekilled);
    }
}
