package com.nd.smartcan.commons.util.dataRelay;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * 业务知识点：
 * 1路由和拦截器在执行过程中数据存储
 * 由于路由和拦截器中存在业务的依赖：例如 a ->b
 * b中需要a一些相关的数据
 * 跳转前置/后置中均可实现前置/后置一样的接口进行数据的存取
 * <p/>
 * 后期可扩展策略
 */
public interface IBizContext {

    /**
     * @return String 上下文id
     */
    String getId();

    /**
     * 根据key获取数据
     *
     * @param key key
     * @return key对应的数据
     */
    String getValue(@NonNull String key);
    /**
     * 存入数据
     * <p/>
     * key 不能是null
     * flag  不能为空
     *
     * @param key key
     * @param value value
     * @param flag flag
     * @return boolean
     */
    boolean putValue(@NonNull String key, @NonNull String value, BizConstant.BizFlag flag);
    /**
     * 存入数据
     * <p/>
     * key 不能是null
     *
     * @param key key
     * @param value value
     * @return boolean
     */
    boolean putValue(@NonNull String key, @NonNull String value);
    /**
     * 给某个Key值附加标识
     *
     * @param key key
     * @param flag 标识的标识
     *             Integer.MAX_VALUE 标识的标识不能大于Integer.MAX_VALUE
     * @return boolean
     */
    boolean addFlag(@NonNull String key, BizConstant.BizFlag flag);
    /**
     * 去掉某个key中flag
     *
     * @param key key
     * @param flag 标识
     * @return boolean
     */
    boolean removeFlag(@NonNull String key, BizConstant.BizFlag flag);
    /**
     *
     根据flag获得数据，即该交易的所有数据
     *
     * 约定flagValue
     *
     * @param flag 标识
     * @return Map<String,String> 包含该标识的所有数据
     */
    Map<String, String> getValue(BizConstant.BizFlag flag);

    /**
     * 删除key 值
     * @param key key
     * @return boolean 删除是否成功
     */
    boolean removeKey(@NonNull String key);
}
