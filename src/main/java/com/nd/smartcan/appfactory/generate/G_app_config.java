/*
 * Builds, on each call, a fresh nested tree of LinkedHashMaps and ArrayLists that holds a fixed
 * app configuration, and returns it through IJsonMapCreator.createMap. A Stack tracks the
 * container being filled: a child is created, pushed, attached to its parent, filled, then popped
 * so that peek yields the parent again. The two private helpers receive a map that is already
 * attached to the root and fill it in place. No field is kept, so separate calls share no
 * containers and the caller owns the result.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Stateless: the constructor has no observable effect, so any instance gives the same result.
 */
public class G_app_config implements IJsonMapCreator {
    public G_app_config() {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns the root map, whose 34 keys keep insertion order because every map here is a
     * LinkedHashMap; reordering the put calls reorders the keys any serializer emits. The method
     * starts and ends with only the root on the stack. Each push must be matched by a pop, or a
     * later cast of peek() meets the wrong container and throws ClassCastException.
     */
    @Override
    public Map<String,Object> createMap() {
        // The stack holds the chain of containers currently being filled
        Stack<Object> stack=new Stack<>();
        // Capacity 34 equals the number of root keys put below. With load factor 0.75 the table is
        // sized to 64 slots with a threshold of 48, so it never resizes. Keep the capacity at or
        // above the key count when adding entries.
        Map<String,Object> root=new LinkedHashMap<String,Object>(34,0.75f);
        stack.push(root);
        // Each cast of peek() reaches the container on top. The cast checks only Map against
        // ArrayList, not type arguments, so an ArrayList left on top would throw here.
        Map<String,Object> config=(Map<String,Object>)stack.peek();
        config.put("org_name","");
        // iOSUsageDescription is a list holding one map of usage-description keys to their text;
        // capacities 1 and 5 match what is added.
        stack.push( new ArrayList<Object>(1));
        config.put("iOSUsageDescription",stack.peek());
        ArrayList<Object> outerList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(5,0.75f));
        outerList.add(stack.peek());
        Map<String,Object> usageMap=(Map<String,Object>)stack.peek();
        usageMap.put("NSMicrophoneUsageDescription","物信通请求使用麦克风，支持语音及视频通话");
        usageMap.put("NSLocationAlwaysUsageDescription","物信通请求任何时间总是使用地理位置，支持发送微博的位置信息及聊天时和他人共享实时定位信息");
        usageMap.put("NSPhotoLibraryUsageDescription","物信通请求使用相册，支持发送图文内容，发送小视频");
        usageMap.put("NSPhotoLibraryAddUsageDescription","物信通请求使用相册");
        usageMap.put("NSRemindersUsageDescription","物信通请求使用提醒事项权限");
        // The first pop removes the usage map and the second removes the list, so the root is back
        // on top before org_type is written.
        stack.pop();
        outerList=(ArrayList<Object>)stack.peek();
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        config.put("org_type","");
        stack.push( new ArrayList<Object>(1));
        // android and ios use the same shape as the usage descriptions: a one-element list
        // wrapping a five-key map.
        config.put("android",stack.peek());
        ArrayList<Object> androidList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(5,0.75f));
        androidList.add(stack.peek());
        Map<String,Object> androidMap=(Map<String,Object>)stack.peek();
        androidMap.put("android_lancher_icon","");
        androidMap.put("notice","http://cs.example/v0.1/static/cs_app_native_storage/1534145473634.png");
        androidMap.put("versionMinSdk","");
        androidMap.put("android_debug_mode","");
        androidMap.put("targetSdkVersion","");
        stack.pop();
        androidList=(ArrayList<Object>)stack.peek();
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new ArrayList<Object>(1));
        // Like android, this list is attached to the root before it is filled, so its entries are
        // visible through the root once the method returns.
        config.put("ios",stack.peek());
        ArrayList<Object> iosList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(5,0.75f));
        iosList.add(stack.peek());
        Map<String,Object> iosMap=(Map<String,Object>)stack.peek();
        iosMap.put("ios_standard_architecture","");
        iosMap.put("pad","");
        iosMap.put("versionMinSdk","");
        iosMap.put("ios_ats_arbitrary","");
        iosMap.put("UIFileSharing","");
        stack.pop();
        iosList=(ArrayList<Object>)stack.peek();
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        // main_page and launcher hold page route strings. appid, label and the empty-string keys
        // are stored as given.
        config.put("main_page","cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        config.put("appid","YOUR_APP_ID");
        config.put("label","物信通");
        config.put("version_code_start","");
        config.put("v_org_name","");
        config.put("node_id","");
        config.put("launcher","cmp://com.nd.social.greenhandguide/greenhandguide");
        config.put("filename","");
        config.put("sdp-migrated","");
        config.put("inst_id","");
        // multi_channel is an empty list with capacity 0. It is pushed and popped at once so that
        // every push still has a matching pop.
        stack.push( new ArrayList<Object>(0));
        config.put("multi_channel",stack.peek());
        ArrayList<Object> channelList=(ArrayList<Object>)stack.peek();
        stack.pop();
        // After the pop the root is on top, so settings is the same map as config and these keys
        // land at the root, not in a nested section.
        Map<String,Object> settings=(Map<String,Object>)stack.peek();
        // The flags are stored as the strings "false" and "true", and env as a string, not as
        // Boolean or Integer, so readers must compare text.
        settings.put("rn_debug_mode","false");
        settings.put("env","8");
        settings.put("dns_enable","true");
        settings.put("stage","release");
        settings.put("env_client","release");
        // language is a one-entry list holding a zh-CN entry. It is built separately from
        // language_list below, so the two zh-CN entries are distinct objects and changing one does
        // not change the other.
        stack.push( new ArrayList<Object>(1));
        settings.put("language",stack.peek());
        ArrayList<Object> languageList=(ArrayList<Object>)stack.peek();
        // Each language entry holds display, name and alias, hence capacity 3. alias gives
        // per-platform codes that can differ from name, for example zh-CN becomes zh-Hans on iOS.
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        Map<String,Object> languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("name","zh-CN");
        languageEntry.put("display","简体（大陆）");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        Map<String,Object> aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","zh-CN");
        aliasMap.put("ios","zh-Hans");
        // Three pops unwind the alias map, the entry and the list, in that order, leaving the root
        // on top.
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        // i18n is attached to the root before fillI18n writes into it. Because the map is passed
        // by reference, its entries still appear under the root.
        stack.push( new LinkedHashMap<String,Object>(1,0.75f));
        config.put("i18n",stack.peek());
        fillI18n((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        // build_time is autoboxed to a Long, the only non-String leaf in the tree, so consumers
        // must not assume every leaf is text.
        config.put("build_time",1550212658304L);
        config.put("scope","app");
        // Capacity 18 equals the number of entries appended below, so the list never grows.
        // Element order is the order of the blocks that follow.
        stack.push( new ArrayList<Object>(18));
        config.put("language_list",stack.peek());
        languageList=(ArrayList<Object>)stack.peek();
        // Every entry repeats the same steps: push the entry and add it to the list, set display
        // and name, push the alias map and attach it, set android and ios, then pop the alias map
        // and the entry so that the list is on top for the next add.
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","English");
        languageEntry.put("name","en");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","en");
        aliasMap.put("ios","en");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","简体（大陆）");
        languageEntry.put("name","zh-CN");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","zh-CN");
        aliasMap.put("ios","zh-Hans");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","繁体（香港）");
        languageEntry.put("name","zh-HK");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","zh-HK");
        aliasMap.put("ios","zh-Hant-HK");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","繁体（台湾）");
        languageEntry.put("name","zh-TW");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","zh-TW");
        aliasMap.put("ios","zh-Hant");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        // Here name and the iOS alias are id, but the Android alias is in, so a lookup must use
        // the alias for its platform rather than name.
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","Indonesia");
        languageEntry.put("name","id");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","in");
        aliasMap.put("ios","id");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","ไทย");
        languageEntry.put("name","th");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","th");
        aliasMap.put("ios","th");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","عربي");
        languageEntry.put("name","ar");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","ar");
        aliasMap.put("ios","ar");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","Malay");
        languageEntry.put("name","ms");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","ms");
        aliasMap.put("ios","ms");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","русский");
        languageEntry.put("name","ru");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","ru");
        aliasMap.put("ios","ru");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","Türkçe");
        languageEntry.put("name","tr");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","tr");
        aliasMap.put("ios","tr");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","German");
        languageEntry.put("name","de");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","de");
        aliasMap.put("ios","de");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","French");
        languageEntry.put("name","fr");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","fr");
        aliasMap.put("ios","fr");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","Spanish");
        languageEntry.put("name","es");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","es");
        aliasMap.put("ios","es");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","日本語");
        languageEntry.put("name","ja");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","ja");
        aliasMap.put("ios","ja");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        // Two entries share the display Português but have the names pt_PT and pt. The list keeps
        // both because nothing checks for duplicates.
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","Português");
        languageEntry.put("name","pt_PT");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","pt_PT");
        aliasMap.put("ios","pt_PT");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","Português");
        languageEntry.put("name","pt");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","pt");
        aliasMap.put("ios","pt");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","English-US");
        // en-US is a separate entry from en, so matching on name must be exact to tell them apart.
        languageEntry.put("name","en-US");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","en-US");
        aliasMap.put("ios","en-US");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        languageList.add(stack.peek());
        languageEntry=(Map<String,Object>)stack.peek();
        languageEntry.put("display","བོད་ཡིག");
        languageEntry.put("name","bo");
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        languageEntry.put("alias",stack.peek());
        aliasMap=(Map<String,Object>)stack.peek();
        aliasMap.put("android","bo");
        aliasMap.put("ios","bo");
        stack.pop();
        languageEntry=(Map<String,Object>)stack.peek();
        stack.pop();
        languageList=(ArrayList<Object>)stack.peek();
        // This final pop removes language_list after its last entry, leaving only the root.
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new ArrayList<Object>(1));
        // language_enable is a list holding the single string zh-CN.
        config.put("language_enable",stack.peek());
        ((ArrayList<Object>)stack.peek()).add("zh-CN");
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        // language_group is a list of lists. Its only element is an inner list holding zh-CN, so
        // readers see [["zh-CN"]].
        stack.push( new ArrayList<Object>(1));
        config.put("language_group",stack.peek());
        outerList=(ArrayList<Object>)stack.peek();
        stack.push( new ArrayList<Object>(1));
        outerList.add(stack.peek());
        ((ArrayList<Object>)stack.peek()).add("zh-CN");
        stack.pop();
        outerList=(ArrayList<Object>)stack.peek();
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        // language_default follows the same attach-then-fill order as i18n, filled by
        // fillLanguageDefault.
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        config.put("language_default",stack.peek());
        fillLanguageDefault((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        // The host values are plain strings, and nothing here checks their form.
        config.put("update_host","https://portal-android-grey.example/");
        config.put("history_url","https://app-history-server.example/");
        config.put("lite_app_host","https://lite-app-server.example/v1");
        config.put("cs_offline_host","http://cs-offline.example");
        config.put("sub_app_manage","https://sub-app-manage.example/");
        // The stack has unwound to the root, so config is the whole tree.
        return config;
    }

    /**
     * Adds one entry to the caller's map in place and returns nothing. Pushing target and peeking
     * it back yields the same reference, so the stack does not change the result.
     */
    private void fillI18n(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("zh-CN","简体（大陆）");
    }
    /**
     * Writes the keys default, chs and zh, all mapped to zh-CN, into the caller's map in place. An
     * existing key with the same name is overwritten.
     */
    private void fillLanguageDefault(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("default","zh-CN");
        target.put("chs","zh-CN");
        target.put("zh","zh-CN");
    }
}
