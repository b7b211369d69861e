/*
 * Holds one key/value store, identified by a random UUID, with an optional integer bit mask per
 * key kept in a second map. Values and masks share keys: putValue with a flag sets both, addFlag
 * and removeFlag edit only the mask, and getValue(flag) picks keys whose mask holds every bit of
 * the requested flag. Every read and write locks on BizContext.class, so all instances share one
 * lock rather than one lock per context. removeKey clears a key from both maps together.
 */
package com.nd.smartcan.commons.util.dataRelay;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 跳转前置/后置中均可实现前置/后置一样的接口进行数据的存取
 * <p/>
 * 后期可扩展策略
 *
 */
final class BizContext implements IBizContext {
    private static final String TAG = BizContext.class.getSimpleName();
    /**
     * Maps key to value. A key may sit here with no mask when it was stored through the
     * two-argument putValue.
     */
    private final HashMap<String, String> mValueMap = new HashMap<>();

    /**
     * Maps key to OR-combined flag bits. Entries are created only for keys that already have or
     * receive a value, by putValue with a flag or by addFlag.
     */
    private final HashMap<String, Integer> mFlagMap = new HashMap<>();

    private final String id;

    BizContext() {
        UUID uuid = UUID.randomUUID();

        // This UUID string is the id BizContextManager uses as its registry key.
        this.id = uuid.toString();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * 根据key获取数据
     *
     * @param key key
     * @return key对应的数据，key为空时返回null
     */
    @Override
    public String getValue(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (BizContext.class) {
            return mValueMap.get(key);
        }
    }

    /**
     * 存入数据
     * <p/>
     * key 不能是null
     * flag  不能为空
     * <p/>
     *
     * @param key   索引
     * @param value 数据
     * @param flag  标识
     * @return boolean 是否成功
     */
    @Override
    public boolean putValue(@NonNull String key, @NonNull String value, BizConstant.BizFlag flag) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key 不能为空");
            return false;
        } else {
            synchronized (BizContext.class) {
                // 如果没有 key 插入key
                // 如果有key 覆盖value值
                mValueMap.put(key, value);
                // The mask is replaced, not combined: a key holding 0b11 and stored again with a
                // 0b01 flag ends up with 0b01.
                mFlagMap.put(key, flag.getFlagValue());
                return true;
            }
        }
    }

    @Override
    public boolean putValue(@NonNull String key, @NonNull String value) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key 不能为空");
            return false;
        } else {
            synchronized (BizContext.class) {
                // Any existing mask is left untouched, so earlier flags still apply to the new
                // value.
                mValueMap.put(key, value);
                return true;
            }
        }
    }

    /**
     * 给某个Key值附加标识
     *
     * @param key  不能为空
     * @param flag 标识的标识
     *             Integer.MAX_VALUE 标识的标识不能大于Integer.MAX_VALUE
     * @return boolean 是否成功
     */
    @Override
    public boolean addFlag(@NonNull String key, BizConstant.BizFlag flag) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key 不能为空");
            return false;
        } else {
            // An existing mask is widened, so 0b01 | 0b10 gives 0b11. A key with a value but no
            // mask starts a new mask, and a key with neither returns false.
            synchronized (BizContext.class) {
                // 如果已经map中存在 key
                // 读取旧的标识
                // 或上新的标识
                // 塞入map
                if (mFlagMap.containsKey(key)) {
                    int temp = mFlagMap.get(key);
                    temp = temp | flag.getFlagValue();
                    mFlagMap.put(key, temp);
                    return true;
                } else if (mValueMap.containsKey(key)) {
                    mFlagMap.put(key, flag.getFlagValue());
                    return true;
                } else {
                    return false;// map中数据没有找到key
                }
            }
        }
    }

    @Override
    public boolean removeFlag(@NonNull String key, BizConstant.BizFlag flag) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key 不能为空");
            return false;
        } else {
            synchronized (BizContext.class) {
                // 如果已经map中存在 key
                // 读取旧的标识
                // 去掉该标识
                // 塞入map
                if (mFlagMap.containsKey(key)) {
                    int temp = mFlagMap.get(key);
                    // Only the given bits are cleared, so 0b11 & ~0b10 gives 0b01. A mask may drop
                    // to 0 and still stay in the map.
                    temp = temp & (~flag.getFlagValue());
                    mFlagMap.put(key, temp);
                    return true;
                } else {
                    return false;// map中数据没有找到key
                }
            }
        }
    }

    /**
     * 根据flag获得数据，即该交易的所有数据
     * <p/>
     * 约定flagValue
     *
     * @param flag 标识
     * @return Map<String, String> 包含该标识的所有数据，没有时返回null
     */
    @Override
    @Nullable
    public Map<String, String> getValue(BizConstant.BizFlag flag) {
        synchronized (BizContext.class) {
            // 遍历map
            if (mFlagMap.isEmpty()) {
                return null;
            }
            int localTemp = 0;
            Set<String> localSet = mFlagMap.keySet();
            Iterator<String> iter = localSet.iterator();
            Hashtable<String, String> localMap = new Hashtable<String, String>();
            while (iter.hasNext()) {
                String key = iter.next();
                // A match needs every bit of the flag. With flag 0b01, a mask of 0b11 matches and
                // 0b10 does not; a flag value of 0 would match every key.
                localTemp = mFlagMap.get(key);
                /**
                 * 标识中匹配标志,则表明比较我们需要的数据
                 */
                if ((flag.getFlagValue() & localTemp)
                        == flag.getFlagValue()) {
                    localMap.put(key, mValueMap.get(key));
                }
            }
            // Callers get null, not an empty map, both when no masks exist and when nothing
            // matches.
            return localMap.isEmpty() ? null : localMap;// hashTable return
        }
    }

    @Override
    public boolean removeKey(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            Logger.w(TAG, "key 不能为空");
            return false;
        } else {
            synchronized (BizContext.class) {
                mFlagMap.remove(key);
                mValueMap.remove(key);
                Logger.w(TAG, "删除key" + key);
                return true;
            }
        }
    }
}
