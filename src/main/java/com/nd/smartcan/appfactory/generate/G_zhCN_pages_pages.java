/*
 * Builds, on each call, a fresh nested map of page definitions keyed by page URI or page id, and
 * returns it through IJsonMapCreator.createMap. createMap puts an empty map for each page into a
 * root LinkedHashMap, then hands that map to one private fill method. The fill method adds a
 * component name/namespace pair, a page_name, a properties map and a template string. createMap
 * and every fill method track nesting with their own local Stack of containers: a child is pushed,
 * stored into the parent found by peek, filled, then popped so the parent is back on top. No
 * fields hold state, and every leaf value put anywhere is a String, so consumers read flags and
 * numbers as text.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * The class declares no fields; every map and list it returns is created inside createMap, so two
 * calls yield separate object trees.
 */
public class G_zhCN_pages_pages implements IJsonMapCreator {
    public G_zhCN_pages_pages() {
        // Boolean.FALSE auto-unboxes to false, so the print never runs; the statement only makes
        // the constructor's code refer to the Hack class.
        if (Boolean.FALSE) System.out.println(Hack.class);
    }

    @Override
    public Map<String, Object> createMap() {
        // Local stack of open containers; the root stays at the bottom for the whole method, so
        // after each page map is popped, peek returns the root again.
        Stack<Object> _stack = new Stack<>();
        // The initial capacity 17 equals the number of page entries put below.
        Map<String, Object> _rootMap = new LinkedHashMap<>(17);
        // The trailing "// 1 MAP" style notes count stack depth: 1 is the root, 2 a page map, and
        // higher numbers nested properties, lists and list items.
        _stack.push(_rootMap); // 1 MAP

        // map is reassigned from peek before each put, so it names whatever container is currently
        // on top rather than a child left over from an earlier step.
        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        // The key is bound before filling; the empty page map placed here is populated in place by
        // the next call.
        map.put("1533541384396", _stack.peek());

        // The unchecked cast holds because the object on top was created as a LinkedHashMap two
        // lines earlier.
        fillPage1533541384396((Map<String, Object>) _stack.peek());
        // Popping the page map restores the root to the top, which the next peek depends on;
        // without the pop, the next page would be put inside this page map instead of the root.
        _stack.pop(); // 2 MAP
        // Every later page repeats this same four-step pattern: peek the root, push a new map, put
        // it under the page key, fill, then pop.
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.hy.e-exam/exam_preparation", _stack.peek());

        fillExamPreparation((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.sdp.uc_component/login", _stack.peek());

        fillLogin((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        // This page and the one under "tab" share the same component name and namespace but use
        // different page_name values.
        map.put("cmp://com.nd.smartcan.appfactory.main_component/main_virtual", _stack.peek());

        fillMainVirtual((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/chat", _stack.peek());

        fillChat((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/chat_list", _stack.peek());

        fillChatList((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/contact", _stack.peek());

        fillContact((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/friend_list", _stack.peek());

        fillFriendList((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/group_detail", _stack.peek());

        fillGroupDetail((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/group_list", _stack.peek());

        fillGroupList((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/new_msg_notify_setting", _stack.peek());

        fillNewMsgNotifySetting((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("cmp://com.nd.social.im/org_tree", _stack.peek());

        fillOrgTree((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("local://com.nd.sdp.component.h5-notice/index.html#!/feedBack", _stack.peek());

        fillFeedBack((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("local://com.nd.sdp.component.h5-notice/index.html#!/postNotice", _stack.peek());

        fillPostNotice((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail", _stack.peek());

        fillReceivedDetail((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        map.put("local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail", _stack.peek());

        fillSendedDetail((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(4)); // 2 MAP
        // Unlike the other keys, this one is a bare id rather than a URI; fillTab gives it a
        // template ending in main?pageid=tab, and fillLogin uses that same string as
        // login_success_page.
        map.put("tab", _stack.peek());

        fillTab((Map<String, Object>) _stack.peek());
        _stack.pop(); // 2 MAP
        // Stack depth is back to 1 here; only the root is returned and the local stack is
        // discarded.
        return _rootMap;
    }

    private void fillPage1533541384396(Map<String, Object> _1533541384396) {
        Stack<Object> _stack = new Stack<>();
        // The argument must be a non-null mutable map; createMap is the only caller and passes a
        // fresh LinkedHashMap.
        _stack.push(_1533541384396); // 1 MAP

        Map map = (Map) _stack.peek();
        // The component map receives exactly two keys, name and namespace, matching its capacity
        // of 2; the same holds in every fill method.
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "widget");
        map.put("namespace", "com.nd.apf.h5");
        // This pop returns to the page map so that page_name lands at page level rather than
        // inside component.
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "1533541384396/index.html");
        // Capacity 2 covers page_display and widget-list.
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("page_display", "群空间首页1");
        // The list is pushed at depth 3 and stored under widget-list before any item exists; the
        // ten items added below match its capacity of 10.
        _stack.push(new ArrayList<>(10)); // 3 ARRAY
        map.put("widget-list", _stack.peek());

        List list = (List) _stack.peek();
        // Each widget entry is a one-key map pushed at depth 4, appended, given its widget-name,
        // then popped. The list local is not reassigned until the unwinding below, so all ten adds
        // go to the same list.
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");
        // Popping the item leaves the list on top at depth 3 again, ready for the next item to be
        // pushed.
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        // The separator widget occurs three times in this list, each with a different id, so the
        // widget type repeats but no two entries are equal.
        map.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.sdp.component.h5-social-biz/microblog-choice?id=32122e8e-e168-4208-956f-827d653bfac0&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/separator?id=860af9bc-b9d4-44b4-a023-4d763a80cc11&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("widget-name", "h5://com.nd.social.im-h5/feed?id=0cb4621e-159c-4b62-bd74-cd3caad84a62&tag_name=&is_widget=true");
        _stack.pop(); // 4 MAP
        // Unwinding: popping the list at depth 3 and the properties map at depth 2 leaves the page
        // map on top; the peeks here only read the containers about to be popped.
        list = (List) _stack.peek();
        _stack.pop(); // 3 ARRAY
        map = (Map) _stack.peek();
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        // template is the last page-level key, giving the key order component, page_name,
        // properties, template that every fill method produces.
        map.put("template", "local://com.nd.apf.h5.widget/1533541384396/index.html");
    }

    /**
     * Exam preparation page; besides the standard keys, its properties hold two numeric settings.
     */
    private void fillExamPreparation(Map<String, Object> _exam_preparation) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_exam_preparation); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "e-exam");
        map.put("namespace", "com.nd.hy");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "exam_preparation");
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        // Both values are strings, not numbers, so a consumer has to parse "2" and "10" itself.
        map.put("interval_subjects", "2");
        map.put("interval_time", "10");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        // Here the template repeats the root key exactly, unlike the group space page, whose
        // template differs from its key.
        map.put("template", "cmp://com.nd.hy.e-exam/exam_preparation");
    }

    /**
     * Login page; its properties map carries 43 entries: many empty strings, several flags written
     * as "true"/"false" text, and two comma-separated lists.
     */
    private void fillLogin(Map<String, Object> _login) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_login); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "uc_component");
        map.put("namespace", "com.nd.sdp");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "login");
        // Capacity 43 equals the number of puts below, from account_hint to user_name, which are
        // inserted in alphabetical order.
        _stack.push(new LinkedHashMap<>(43)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        // An empty string is stored rather than leaving the key out, so all 43 keys are present
        // and containsKey is true even where no value is set.
        map.put("account_hint", "");
        map.put("auto_login", "");
        map.put("bind_mobile_prompt", "");
        map.put("bind_mobile_prompt_interval", "");
        map.put("customer_service_phone", "");
        // The + pieces are all constant expressions, so the value is one ordinary string,
        // identical to writing it unsplit. It is a comma-separated list of 24 mail host URLs with
        // no spaces, so splitting on "," yields 24 entries with no padding.
        map.put("email_host_list", "http://mail.qq.com/,http"+"://mail.163.com/,http"+"://mail.126.com/,http"+"://mail.sina.com.cn/,http"+"://mail.10086.cn/,http"+"://mail.sohu.com/,http"+"://mail.263.net/,http"+"://vip.sina.com.cn/,http"+"://vipmail.163.com/,http"+"://mail.21cn.com/,http"+"://mail.tom.com,http"+"://mail.foxmail.com,http"+"://mail.189.cn,http"+"://mail.yeah.net/,https://www.outlook.com/,http"+"://mail.yahoo.com,https://www.live.com/,https"+"://mail.google.com,https://www.gmx.com,https"+"://mail.aol.com,https://www.zoho.com/mail/,http"+"://mail.lycos.com/,https://www.inbox.com/login.aspx?gdi=true,https://www.hushmail.com/");
        // Comma-separated list of 24 address suffixes, each beginning with @; it has as many
        // entries as email_host_list.
        map.put("email_suffix_list", "@qq.com,@163.com,@126.com,@sina.com,@139.com,@sohu.com,@263.net,@vip.sina.com,@vip.163.com,@21cn.com,@tom.com,@foxmail.com,@189.cn,@yeah.net,@outlook.com,@yahoo.com,@hotmail.com,@gmail.com,@gmx.com,@aol.com,@zoho.com,@lycos.com,@inbox.com,@hushmail.com");
        // Same string as the template that fillTab puts on the tab page.
        map.put("login_success_page", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
        map.put("login_uri", "");
        // A bare image file name, not a URI, unlike the page references elsewhere in this map.
        map.put("logo", "login_72efe7aa_logo.png");
        map.put("on_account_register_button_click", "");
        map.put("on_reset_password_button_click", "");
        map.put("open_change_user", "");
        // Flags are text: "true" or "false", with "" for options left unset.
        map.put("open_forget_password", "true");
        map.put("open_guide_login", "false");
        map.put("open_need_complete_userinfo", "");
        map.put("open_register_account", "");
        map.put("open_register_account_by_email", "false");
        map.put("open_sms_login", "");
        map.put("open_third_bind", "false");
        map.put("open_third_login", "");
        map.put("open_third_login_text", "");
        map.put("password", "");
        // A numeric level stored as the text "0", like the other numbers in this class.
        map.put("password_level", "0");
        map.put("psw_hint", "");
        map.put("redirect_to_third_login", "");
        map.put("register_success_page", "");
        map.put("show_modifiable_user_login_agreement", "false");
        map.put("show_modifiable_user_register_agreement", "false");
        map.put("show_password_switch", "false");
        map.put("show_user_agreement", "false");
        map.put("show_wechat_jayme_migration", "false");
        map.put("take_over_app_key_android", "");
        map.put("take_over_app_key_ios", "");
        map.put("take_over_app_secret_android", "");
        map.put("take_over_app_secret_ios", "");
        map.put("take_over_login_url_android", "");
        map.put("take_over_login_url_ios", "");
        map.put("third_login_bind_mobile", "");
        map.put("third_login_bind_mobile_can_ignore", "");
        map.put("uc_is_landscape", "");
        map.put("user_agreement_url", "");
        map.put("user_name", "");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.sdp.uc_component/login");
    }

    /**
     * Main virtual page; its properties map holds a single key, image, set to the empty string.
     */
    private void fillMainVirtual(Map<String, Object> _main_virtual) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_main_virtual); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "main_component");
        map.put("namespace", "com.nd.smartcan.appfactory");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "main_virtual");
        _stack.push(new LinkedHashMap<>(1)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        // Capacity 1 above matches this single property.
        map.put("image", "");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main_virtual");
    }

    /**
     * Chat page; its properties hold four "true" flags and im_reward_property, an empty list.
     */
    private void fillChat(Map<String, Object> _chat) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_chat); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "chat");
        _stack.push(new LinkedHashMap<>(5)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("im_chat_input_spell_check_default", "true");
        map.put("im_flash_chat_enable", "true");
        map.put("im_receipt_chat_enable", "true");
        // An ArrayList with capacity 0 is pushed and popped with nothing added, so
        // im_reward_property is present as an empty list, not null.
        _stack.push(new ArrayList<>(0)); // 3 ARRAY
        map.put("im_reward_property", _stack.peek());

        List list = (List) _stack.peek();
        _stack.pop(); // 3 ARRAY
        map = (Map) _stack.peek();
        // Put after the empty list is popped, so it lands in properties; the keys stay in
        // alphabetical order.
        map.put("im_support_burn_message", "true");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/chat");
    }

    /**
     * Chat list page with 11 properties, including im_nav_menu_sort, an ordered list of four
     * one-key maps naming menu items.
     */
    private void fillChatList(Map<String, Object> _chat_list) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_chat_list); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "chat_list");
        // Capacity 11: five flags before the menu list, the list itself, and five more entries
        // after it.
        _stack.push(new LinkedHashMap<>(11)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("im_aide_visable", "true");
        map.put("im_auto_stick", "");
        map.put("im_chatlist_top_btn_visible", "false");
        map.put("im_community_enabled", "false");
        map.put("im_contact_click", "");
        // The menu order is the order of the four blocks below, because ArrayList keeps insertion
        // order.
        _stack.push(new ArrayList<>(4)); // 3 ARRAY
        map.put("im_nav_menu_sort", _stack.peek());

        List list = (List) _stack.peek();
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        // Each item map has the single key im_nav_menu_item; all four entries share that shape.
        map.put("im_nav_menu_item", "qrcode");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("im_nav_menu_item", "friend");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("im_nav_menu_item", "group");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("im_nav_menu_item", "aide");
        _stack.pop(); // 4 MAP
        // The list is popped here, returning properties to the top so the remaining keys go beside
        // im_nav_menu_sort.
        list = (List) _stack.peek();
        _stack.pop(); // 3 ARRAY
        map = (Map) _stack.peek();
        // The {appname} placeholder is stored as literal text; nothing in this class substitutes
        // it.
        map.put("im_psp_assistant", "欢迎您使用{appname}");
        map.put("im_recent_all_readed_visible", "true");
        map.put("im_recent_more_icon", "");
        map.put("im_recent_more_menu_visible", "true");
        map.put("im_show_contact_tab", "true");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/chat_list");
    }

    /**
     * Contact page; its only property, im_address_nav_sort, is a three-item list of one-key maps
     * whose order is the order of the blocks below.
     */
    private void fillContact(Map<String, Object> _contact) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_contact); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "contact");
        // Capacity 1 covers the single list-valued property.
        _stack.push(new LinkedHashMap<>(1)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        _stack.push(new ArrayList<>(3)); // 3 ARRAY
        map.put("im_address_nav_sort", _stack.peek());

        List list = (List) _stack.peek();
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("im_address_nav_item", "friend");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("im_address_nav_item", "group");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(1)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("im_address_nav_item", "org");
        _stack.pop(); // 4 MAP
        // The peeks are reads only; the two pops take the depth from 3 to 1 so that template goes
        // onto the page map.
        list = (List) _stack.peek();
        _stack.pop(); // 3 ARRAY
        map = (Map) _stack.peek();
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/contact");
    }

    /**
     * Friend list page with three string properties, one of them empty.
     */
    private void fillFriendList(Map<String, Object> _friend_list) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_friend_list); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "friend_list");
        _stack.push(new LinkedHashMap<>(3)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("im_add_friend_page", "");
        map.put("im_close_friend", "false");
        map.put("im_friend_display_follow", "true");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/friend_list");
    }

    /**
     * Group detail page with eight string properties.
     */
    private void fillGroupDetail(Map<String, Object> _group_detail) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_group_detail); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "group_detail");
        _stack.push(new LinkedHashMap<>(8)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("im_course_group_enabled", "false");
        map.put("im_entry_group_pay_enable", "false");
        // The {groupname} placeholder is kept as literal text here.
        map.put("im_group_invitation_template", "亲爱的同学:群{groupname},诚挚邀请您的加入");
        map.put("im_group_join_type", "");
        map.put("im_group_member_list_cell_click_enable", "true");
        // Same string as the template of the page built by fillPage1533541384396.
        map.put("im_group_space_url", "local://com.nd.apf.h5.widget/1533541384396/index.html");
        map.put("im_support_burn_message_group", "false");
        map.put("use_advanced_group_verification", "false");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/group_detail");
    }

    /**
     * Group list page; its properties hold only menu, an empty list.
     */
    private void fillGroupList(Map<String, Object> _group_list) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_group_list); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "group_list");
        _stack.push(new LinkedHashMap<>(1)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        _stack.push(new ArrayList<>(0)); // 3 ARRAY
        map.put("menu", _stack.peek());

        List list = (List) _stack.peek();
        _stack.pop(); // 3 ARRAY
        map = (Map) _stack.peek();
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/group_list");
    }

    /**
     * New message notification settings page; both reminder flags are the text "false".
     */
    private void fillNewMsgNotifySetting(Map<String, Object> _new_msg_notify_setting) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_new_msg_notify_setting); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "new_msg_notify_setting");
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("im_message_vibrate_remind", "false");
        map.put("im_message_voice_remind", "false");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/new_msg_notify_setting");
    }

    /**
     * Org tree page; its ten properties are all "true"/"false" strings, put in alphabetical key
     * order.
     */
    private void fillOrgTree(Map<String, Object> _org_tree) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_org_tree); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "im");
        map.put("namespace", "com.nd.social");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "org_tree");
        _stack.push(new LinkedHashMap<>(10)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("im_org_code_visable", "true");
        map.put("im_org_increment_enable", "false");
        map.put("im_org_node_show_count_config", "true");
        map.put("im_org_user_cell_click_support_config", "false");
        map.put("im_org_user_name_need_real_name", "true");
        map.put("im_orgtree_visable", "true");
        map.put("im_orgtree_vorg_merge", "false");
        map.put("im_search_orgtree", "true");
        map.put("im_show_org_root_users", "true");
        map.put("im_support_vorg", "true");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "cmp://com.nd.social.im/org_tree");
    }

    /**
     * Feedback page of the notice component: page_name carries the hash route and the only
     * property, noticeid, is an empty string.
     */
    private void fillFeedBack(Map<String, Object> _feed_back) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_feed_back); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "h5-notice");
        map.put("namespace", "com.nd.sdp.component");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "index.html#!/feedBack");
        _stack.push(new LinkedHashMap<>(1)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("noticeid", "");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/feedBack");
    }

    /**
     * Same shape as fillFeedBack; only the route text in page_name and template differs.
     */
    private void fillPostNotice(Map<String, Object> _post_notice) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_post_notice); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "h5-notice");
        map.put("namespace", "com.nd.sdp.component");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "index.html#!/postNotice");
        _stack.push(new LinkedHashMap<>(1)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("noticeid", "");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/postNotice");
    }

    /**
     * Same shape as fillFeedBack, with the receivedDetail route in page_name and template.
     */
    private void fillReceivedDetail(Map<String, Object> _received_detail) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_received_detail); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "h5-notice");
        map.put("namespace", "com.nd.sdp.component");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "index.html#!/receivedDetail");
        _stack.push(new LinkedHashMap<>(1)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("noticeid", "");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/receivedDetail");
    }

    /**
     * Same shape as fillFeedBack, with the sendedDetail route in page_name and template.
     */
    private void fillSendedDetail(Map<String, Object> _sended_detail) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_sended_detail); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "h5-notice");
        map.put("namespace", "com.nd.sdp.component");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "index.html#!/sendedDetail");
        _stack.push(new LinkedHashMap<>(1)); // 2 MAP
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        map.put("noticeid", "");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("template", "local://com.nd.sdp.component.h5-notice/index.html#!/sendedDetail");
    }

    /**
     * Builds the page stored under "tab": component main_component, page_name "main", and
     * properties holding a five-item items list plus a page_display label. Each item map gets
     * seven keys in a fixed order: _not_switch_tab, _stick, image, image_selected, page, param,
     * text.
     */
    private void fillTab(Map<String, Object> _main) {
        Stack<Object> _stack = new Stack<>();
        _stack.push(_main); // 1 MAP

        Map map = (Map) _stack.peek();
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        map.put("component", _stack.peek());

        map = (Map) _stack.peek();
        map.put("name", "main_component");
        map.put("namespace", "com.nd.smartcan.appfactory");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        map.put("page_name", "main");
        _stack.push(new LinkedHashMap<>(2)); // 2 MAP
        // Capacity 2 covers items and page_display.
        map.put("properties", _stack.peek());

        map = (Map) _stack.peek();
        // The list stays at depth 3 while the five items are built; the list local is the one each
        // item is appended to.
        _stack.push(new ArrayList<>(5)); // 3 ARRAY
        map.put("items", _stack.peek());

        List list = (List) _stack.peek();
        // Capacity 7 matches the seven keys of one item.
        _stack.push(new LinkedHashMap<>(7)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        // Both flags are empty strings in all five items.
        map.put("_not_switch_tab", "");
        map.put("_stick", "");
        map.put("image", "main_pageid_tab_4e64086f_0eb971c7_newshomepage_image.png");
        map.put("image_selected", "main_pageid_tab_4e64086f_0eb971c7_newshomepage_image_selected.png");
        map.put("page", "cmp://com.nd.social.news/newsHomePage");
        // The param map is pushed, stored and popped with no entries, so each item carries an
        // empty param map rather than no param key.
        _stack.push(new LinkedHashMap<>(0));
        map.put("param", _stack.peek());
        final Map map_param_0 = (Map) _stack.peek();
        _stack.pop();

        // After the param map is popped, peek returns the item map again, so text goes into the
        // item and not into param.
        map = (Map) _stack.peek();
        // text is the item's label and is put last, after param.
        map.put("text", "资讯");
        _stack.pop(); // 4 MAP
        // Next item: the same seven-key pattern, with only image, image_selected, page and text
        // changed.
        _stack.push(new LinkedHashMap<>(7)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("_not_switch_tab", "");
        map.put("_stick", "");
        map.put("image", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image.png");
        map.put("image_selected", "main_pageid_tab_4e64086f_6b0417f2_chat_list_image_selected.png");
        map.put("page", "cmp://com.nd.social.im/chat_list");
        _stack.push(new LinkedHashMap<>(0));
        map.put("param", _stack.peek());
        final Map map_param_1 = (Map) _stack.peek();
        _stack.pop();

        map = (Map) _stack.peek();
        map.put("text", "消息");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(7)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("_not_switch_tab", "");
        map.put("_stick", "");
        map.put("image", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image.png");
        map.put("image_selected", "main_pageid_tab_4e64086f_5f6a755d_forcestudy_image_selected.png");
        map.put("page", "cmp://com.nd.hy.elearning/forcestudy");
        _stack.push(new LinkedHashMap<>(0));
        map.put("param", _stack.peek());
        final Map map_param_2 = (Map) _stack.peek();
        _stack.pop();

        map = (Map) _stack.peek();
        map.put("text", "学习");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(7)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("_not_switch_tab", "");
        map.put("_stick", "");
        map.put("image", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image.png");
        map.put("image_selected", "main_pageid_tab_4e64086f_cc0549ae_weibosquarelist_image_selected.png");
        map.put("page", "cmp://com.nd.social.weibo/weiboSquareList");
        _stack.push(new LinkedHashMap<>(0));
        map.put("param", _stack.peek());
        final Map map_param_3 = (Map) _stack.peek();
        _stack.pop();

        map = (Map) _stack.peek();
        map.put("text", "互动空间");
        _stack.pop(); // 4 MAP
        _stack.push(new LinkedHashMap<>(7)); // 4 MAP
        list.add(_stack.peek());

        map = (Map) _stack.peek();
        map.put("_not_switch_tab", "");
        map.put("_stick", "");
        map.put("image", "main_pageid_tab_4e64086f_d254a6be_me_image.png");
        map.put("image_selected", "main_pageid_tab_4e64086f_d254a6be_me_image_selected.png");
        map.put("page", "cmp://com.nd.pbl.pblcomponent/me");
        _stack.push(new LinkedHashMap<>(0));
        map.put("param", _stack.peek());
        final Map map_param_4 = (Map) _stack.peek();
        _stack.pop();

        map = (Map) _stack.peek();
        map.put("text", "我");
        _stack.pop(); // 4 MAP
        // Pops the last item and then the list, leaving properties on top so page_display is
        // stored beside items.
        list = (List) _stack.peek();
        _stack.pop(); // 3 ARRAY
        map = (Map) _stack.peek();
        map.put("page_display", "物信通");
        _stack.pop(); // 2 MAP
        map = (Map) _stack.peek();
        // This template string is also login_success_page in fillLogin.
        map.put("template", "cmp://com.nd.smartcan.appfactory.main_component/main?pageid=tab");
    }
}
