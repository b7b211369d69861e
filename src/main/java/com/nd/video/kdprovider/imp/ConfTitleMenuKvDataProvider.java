/*
 * Supplies the IM recent-contact title menu item as a JSON string, answering the single IM query
 * name returned by getProviderFilter. getString ignores its key and always builds the conference
 * title entry from the synchronously loaded app menu. A DaoException, NullPointerException or
 * JSONException gives an empty JSON array "[]". Updates are ignored and the numeric getters return
 * null.
 */
package com.nd.video.kdprovider.imp;

import android.content.Context;

import com.nd.android.conf.appload.AppMenuBody;
import com.nd.android.conf.appload.AppPermission;
import com.nd.app.factory.wuxintong1.R;
import com.nd.common.utils.DebugUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 聊天界面标题菜单栏自带项[我的会议]的实现类
 */
public final class ConfTitleMenuKvDataProvider extends ConferenceKvDataProvider
{
    /**
     * 指定聊天界面标题菜单栏自带项[我的会议]的接口
     */
    private final String filter = "com.nd.social.im.GetRecentContactTitleMenuItem";

    public ConfTitleMenuKvDataProvider(Context context, String cmpId)
    {
        super(context, cmpId);
        DebugUtils.logd(getClass().getSimpleName(), "providerName = " + getProviderName());
    }

    public ConfTitleMenuKvDataProvider()
    {
        this(AppFactory.instance().getApplicationContext(), "com.nd.social.videoconference");
    }

    @Override
    public String getConferenceProviderSimpleName()
    {
        return ".provider_inject_im_title_menu";
    }

    @Override
    public void upDate(Map<String, String> map)
    {
        //do nothing
    }

    @Override
    public void upDate(String key, String value)
    {
        //do nothing
    }

    @Override
    public List<String> getProviderFilter()
    {
        // A new single-entry list is built on each call.
        List<String> filters = new ArrayList<String>();
        filters.add(filter);
        return filters;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException
    {
        return null;
    }

    /**
     * 返回标题菜单项[我的会议]的具体内容
     */
    @Override
    public String getString(String s)
    {
        // The key is not read, so every query returns the same menu entry.
        AppPermission appPermission = new AppPermission();
        String str;
        try
        {
            AppMenuBody appMenuBody = appPermission.getAppMenuObjectSynchronization(getContext());
            // The component id and one icon and label pair make up the single title menu entry.
            str = appMenuBody.getConferenceTitleMenuString(getCmpId(), R.drawable.host_conf_chat_list_icon_synergy, R.string.host_conf_my_conference);
            DebugUtils.logd(getClass().getSimpleName(), "ConfTitleMenuKvDataProvider getString = " + str);
        }
        catch (DaoException | NullPointerException | JSONException e)
        {
            str = new JSONArray().toString();
        }
        return str;
    }

    @Override
    public Integer getInt(String s) throws NumberFormatException
    {
        return null;
    }

    @Override
    public Long getLong(String s) throws NumberFormatException
    {
        return null;
    }
}
