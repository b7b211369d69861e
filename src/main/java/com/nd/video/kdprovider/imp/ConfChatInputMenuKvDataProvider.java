/*
 * Supplies the IM chat input "+" menu entries as a JSON string, answering the single IM query name
 * returned by getProviderFilter. getString chooses by key: "1" builds the one-to-one menu with
 * conference, video and voice items, and "2" builds the group menu with only the conference item.
 * A null key, any other key, or a DaoException or JSONException while building gives an empty JSON
 * array "[]". Updates are ignored and the numeric getters return null. The no-argument constructor
 * uses the application context and a fixed component id.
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
 * 聊天界面输入栏的"+"号自带功能项的[我的会议]
 */
public final class ConfChatInputMenuKvDataProvider extends ConferenceKvDataProvider
{
    /**
     * 指定聊天界面输入栏的"+"号自带功能项的[我的会议]接口
     */
    private final String filter = "com.nd.social.im.GetChatInputMenuItem";
    /**
     * 单聊时固定传的值
     */
    private final String KEY_P2P = "1";
    /**
     * 群聊时固定传的值
     */
    private final String KEY_GROUP = "2";

    public ConfChatInputMenuKvDataProvider(Context context, String cmpId)
    {
        super(context, cmpId);
        DebugUtils.logd(getClass().getSimpleName(), "providerName = " + getProviderName());
    }

    public ConfChatInputMenuKvDataProvider()
    {
        this(AppFactory.instance().getApplicationContext(), "com.nd.social.videoconference");
    }

    @Override
    public String getConferenceProviderSimpleName()
    {
        return ".provider_inject_im_input_menu";
    }

    @Override
    public void upDate(Map<String, String> map)
    {
        //intentionally empty
    }

    @Override
    public void upDate(String key, String value)
    {
        //intentionally empty
    }

    @Override
    public List<String> getProviderFilter()
    {
        // A new single-entry list is built on each call, so callers may change it without touching
        // this provider.
        List<String> filters = new ArrayList<String>();
        filters.add(filter);
        return filters;
    }

    @Override
    public Float getFloat(String s) throws NumberFormatException
    {
        return null;
    }

    @Override
    public String getString(String key)
    {
        DebugUtils.logd(getClass().getSimpleName(), "ConfChatInputMenuKvDataProvider getString");
        String str;
        // A null key returns the empty array before the menu is loaded, so no menu work is done.
        if (key == null)
        {
            str = new JSONArray().toString();
        }
        else
        {
            AppPermission appPermission = new AppPermission();
            try
            {
                // Loads the menu object synchronously on the caller's thread; each call builds a
                // new AppPermission.
                AppMenuBody appMenuBody = appPermission.getAppMenuObjectSynchronization(getContext());
                if (key.equals(KEY_P2P))
                {
                    // Three icon and label pairs, in the order conference, video, then voice.
                    str = appMenuBody.getP2PInputMenuString(getCmpId(), R.drawable.host_conf_chat_menu_bottom_icon_meeting, R.string.host_conf_function_conference, R.drawable.host_chat_chat_menu_bottom_icon_video, R.string.host_conf_function_voice,
                            R.drawable.host_conf_chat_menu_bottom_icon_phone, R.string.host_conf_function_audio);
                    DebugUtils.logd(getClass().getSimpleName(), "ConfChatInputMenuKvDataProvider getString = " + str);
                }
                else if (key.equals(KEY_GROUP))
                {
                    // The group menu gets only the conference pair.
                    str = appMenuBody.getGroupInputMenuString(getCmpId(), R.drawable.host_conf_chat_menu_bottom_icon_meeting, R.string.host_conf_function_conference);
                    DebugUtils.logd(getClass().getSimpleName(), "ConfChatInputMenuKvDataProvider getString = " + str);
                }
                else
                {
                    str = new JSONArray().toString();
                }
            }
            catch (DaoException e)
            {
                str = new JSONArray().toString();
            }
            catch (JSONException e)
            {
                str = new JSONArray().toString();
            }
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
