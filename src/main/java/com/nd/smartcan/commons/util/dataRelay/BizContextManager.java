/*
 * Keeps the process-wide registry of business contexts. createBizContext builds a BizContext and
 * stores it under its UUID id, and the other two methods look contexts up by that id. The single
 * instance is created lazily with double-checked locking on a volatile field.
 */
package com.nd.smartcan.commons.util.dataRelay;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;

public final class BizContextManager {

    private volatile static BizContextManager instance;

    // key:queueId value:IBizContext
    private final HashMap<String, IBizContext> mDataMap = new HashMap<>();

    private BizContextManager() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static BizContextManager getInstance() {
        if (instance == null) {
            synchronized (BizContextManager.class) {
                if (instance == null) {
                    instance = new BizContextManager();
                }
            }
        }
        return instance;

    }

    /**
     * @return IBizContext
     */
    @NonNull
    public IBizContext createBizContext() {
        IBizContext data = new BizContext();

        // No method here removes entries, so each created context stays reachable through the
        // singleton.
        mDataMap.put(data.getId(), data);

        return data;
    }

    /**
     * @param queueId 队列id
     * @return boolean
     */
    public boolean existBizContext(@NonNull String queueId) {
        // A null or empty id returns false here, and null in getBizContext, without the map being
        // read.
        if (TextUtils.isEmpty(queueId)) {
            return false;
        } else {
            return mDataMap.containsKey(queueId);
        }
    }

    /**
     * @param queueId 队列Id
     * @return IBizContext
     */
    @Nullable
    public IBizContext getBizContext(@NonNull String queueId) {
        if (TextUtils.isEmpty(queueId)) {
            return null;
        }
        return mDataMap.get(queueId);
    }
}
