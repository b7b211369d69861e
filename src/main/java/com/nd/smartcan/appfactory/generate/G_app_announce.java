/*
 * Builds a new nested tree of LinkedHashMaps and ArrayLists on every call to createMap, as the map
 * that the IJsonMapCreator contract turns into JSON. The tree has three top-level keys,
 * "local-h5", "native" and "online-h5", and each holds a list of component descriptors.
 * Construction is driven by a Stack: each new container is pushed, attached to the container below
 * it through peek, filled, and then popped. After each pop, the locals root, aList0, map0 and map1
 * are re-read from the new top. No fields are written, so calls share no state, and each caller
 * gets its own mutable maps. Output key order follows insertion order, because only LinkedHashMap
 * is used.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * G_app_announce.java
 * 应用程序所引用的应用宣告
 */
public class G_app_announce implements IJsonMapCreator {

    /**
     * Sets up no state. The guard is Boolean.FALSE, which unboxes to false, so the println never
     * runs. The source still names Hack.class, so that type must be resolvable when this class
     * compiles.
     */
    public G_app_announce() {
        // DO NOT MODIFY
        if (Boolean.FALSE)
            System.out.println(Hack.class);
    }

    /**
     * 创建Map对象，该对象用于生成指定的Json字符串
     */
    @Override
    public Map<String, Object> createMap() {
        // The stack follows the nesting depth of the tree under construction. The root map sits at
        // the bottom, one of the three lists above it, an entry map above that, and at most one
        // nested map on top. That nested map is either "component" or "service". Depth therefore
        // stays between one and four, and one element remains when the method returns.
        final Stack<Object> stack = new Stack<Object>();
        // Capacity 3 matches the three top-level keys. Every capacity passed in this method is
        // only an initial size hint for LinkedHashMap or ArrayList. Adding more entries than
        // requested makes the container grow; it does not fail.
        stack.push(new LinkedHashMap<String, Object>(3));

        // The root map is never popped, so it stays at the bottom of the stack for the whole
        // method. root is re-read after each top-level list closes, but it always gets this same
        // object back, and that object is the return value.
        Map<String, Object> root = ((Map<String, Object>)stack.peek());
/* end of "" */

            stack.push(new ArrayList<Object>(6));
            // The list is put under "local-h5" while it is still empty. The map holds a reference
            // to the list, not a copy, so every entry added later through aList0 appears under
            // that key in the result.
            root.put("local-h5", stack.peek());
            // The unchecked cast is sound only because an ArrayList was pushed two lines earlier
            // and is still on top. Each later cast in the method relies on the same push-then-peek
            // pairing. If the pushes and pops ever got out of balance, these casts would throw
            // ClassCastException.
            ArrayList<Object> aList0 = ((ArrayList<Object>)stack.peek());
/* end of "local-h5" */

                stack.push(new LinkedHashMap<String, Object>(3));
                // Entry maps are appended to the list in the order they are built, and that order
                // fixes their array positions in the JSON. This map becomes index 0 of "local-h5"
                // because nothing was added to the list before it.
                aList0.add(stack.peek());
                // From here on, map0 names the entry map being filled and map1 names the map
                // nested inside it. Both variables are reused for every later entry in all three
                // lists instead of being declared again, so their values at any point depend only
                // on the latest push or pop.
                Map<String, Object> map0 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[0]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    // The component map is linked into the entry before it is filled, so the
                    // entry's first key is "component". Because the entry is a LinkedHashMap,
                    // later keys such as host and version come after it in the output.
                    map0.put("component", stack.peek());
                    Map<String, Object> map1 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[0]--->component" */

                        map1.put("name", "h5-social-biz");
                        map1.put("namespace", "com.nd.sdp.component");
                    // This pop removes the component map and leaves entry 0 on top. The peek on
                    // the next line returns the same entry map that map0 already referenced, so
                    // the reassignment changes nothing for this entry. It only keeps map0 in step
                    // with the stack.
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        // The host key is written even though its value is an empty string. The
                        // key is therefore present in this entry's output, not absent, and keeps
                        // its place after "component".
                        map0.put("host", "");
                        // Versions are stored as strings, so a value such as 12.9.16, with its two
                        // dots, reaches the JSON exactly as written. No parsing, comparison or
                        // range check happens here.
                        map0.put("version", "12.9.16");
                // Popping entry 0 leaves the local-h5 list on top for the cast on the next line.
                // If this pop were removed, the top would still be a LinkedHashMap, and the
                // ArrayList cast would throw ClassCastException before entry 1 could be built.
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // Entry 1 has the same shape as entry 0: component, then host, then version, three
                // keys in that order, matching the capacity of 3. Its position in the list is
                // index 1 because exactly one entry was added before it.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[1]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    // map1 now refers to a fresh component map. The previous component map stays
                    // reachable only through entry 0's "component" key, which is why overwriting
                    // map1 here loses nothing.
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[1]--->component" */

                        map1.put("name", "model-app");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("host", "");
                        // The version for entry 1 is a separate string from entry 0's. Each
                        // local-h5 entry carries its own version, and no entry's value is derived
                        // from another's.
                        map0.put("version", "1.57.6");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // Entry 2 of "local-h5" repeats the three-key layout. The list capacity of 6 is
                // exactly enough for entries 0 through 5, so these adds do not need to grow the
                // backing array.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[2]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[2]--->component" */

                        map1.put("name", "im-h5");
                        // This component's namespace differs from the namespace used by most
                        // local-h5 entries. Namespaces are stored as given per entry, and no
                        // default is filled in when two entries share one.
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        // The host is again stored as an empty string. Entries 0 through 4 of
                        // "local-h5" all write the key this way, while entry 5 below gives host a
                        // non-empty value.
                        map0.put("host", "");
                        map0.put("version", "1.8.13");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // Entry 3 is built like the others. Its list position comes only from the order of
                // the add calls, so moving this block earlier or later in the method would change
                // its index in the JSON array.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[3]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[3]--->component" */

                        map1.put("name", "privacy-app");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("host", "");
                        // The version string is written after host, so within the entry the key
                        // order stays component, host, version, matching every other local-h5
                        // entry.
                        map0.put("version", "1.50.1");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // Entry 4 of "local-h5". The same component name also appears later inside the
                // "native" list as entry 64, and the two lists are filled independently. Editing
                // one does not affect the other.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[4]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[4]--->component" */

                        map1.put("name", "h5-notice");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("host", "");
                        // This version string is stored verbatim with its dots, exactly like the
                        // versions of the other local-h5 entries.
                        map0.put("version", "16.9.78");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // Entry 5 is the last element of "local-h5". After it is popped, the list holds
                // six maps at indexes 0 through 5, the same number as the capacity given when the
                // list was created.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[5]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "local-h5[5]--->component" */

                        map1.put("name", "widget");
                        map1.put("namespace", "com.nd.apf.h5");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        // Unlike the earlier local-h5 entries, host here is a non-empty string
                        // literal. It is stored as is, with no template substitution or URL
                        // parsing in this method.
                        map0.put("host", "http://cs.example/v0.1/static/release_package_repository/APP_ID/android/product/com.nd.apf.h5/widget/widget/1550212640143/test");
                        map0.put("version", "1.0.0");
                // This pop closes entry 5, and the next line re-reads the local-h5 list from the
                // top. The pop on the line after that then removes the list itself, leaving only
                // the root.
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());
            // Removing the finished list returns the stack to depth one. The next push must find
            // the root on top so that "native" is attached at the top level and not inside
            // "local-h5".
            stack.pop();
            // root is re-read from the single remaining element. It is the same map captured at
            // the start, so the reassignment keeps the local in step with the stack without
            // changing which object is returned.
            root = ((Map<String, Object>)stack.peek());

            // Capacity 95 matches the number of native entries that follow, indexes 0 through 94.
            // If an entry is added or removed, only this hint becomes inexact; the list still
            // grows or shrinks as needed.
            stack.push(new ArrayList<Object>(95));
            // "native" is the second key put into root, so in the output it comes after "local-h5"
            // and before "online-h5", following LinkedHashMap insertion order.
            root.put("native", stack.peek());
            aList0 = ((ArrayList<Object>)stack.peek());
/* end of "native" */

                stack.push(new LinkedHashMap<String, Object>(3));
                // Native entries vary in shape. The usual layout is android, component, ios, and
                // some entries drop android or ios, add "type", or in one case add "service". Each
                // entry map's capacity is chosen per entry. For this first entry it is 3, for
                // android, component and ios.
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[0]" */

                    map0.put("android", "com.nd.sdp.android.elesubscription.component.EleSubscriptionComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[0]--->component" */

                        map1.put("name", "ele-subscription");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        // The "ios" key is written only after the component map is popped and map0
                        // has been re-read. Putting it before the pop would still work, because
                        // map0 already referenced the entry, but the key order in the output would
                        // change.
                        map0.put("ios", "EleSubscriptionComponent");
                // Closing native[0] brings the native list back to the top so that the next entry
                // is added as a sibling in the list, not nested inside this entry.
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[1] has only two keys, component and ios, hence capacity 2. There is no
                // "android" key at all, so a reader of this entry finds the key missing, not
                // present with an empty value.
                stack.push(new LinkedHashMap<String, Object>(2));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[1]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[1]--->component" */

                        map1.put("name", "local-data-management");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "Elearning_ELDMComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[2] returns to the three-key layout of android, component and ios. Because
                // its capacity is 3, these puts never grow its table.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[2]" */

                    map0.put("android", "com.nd.hy.android.elearning.h5container.H5ContainerComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[2]--->component" */

                        map1.put("name", "elearning-h5");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ELearningH5Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[3] has the usual three keys. Its component namespace is shorter than the
                // namespaces of most entries, which shows that namespaces are independent
                // per-entry strings with no shared prefix added by this method.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[3]" */

                    map0.put("android", "com.nd.sdp.uc.UcComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[3]--->component" */

                        map1.put("name", "uc_component");
                        map1.put("namespace", "com.nd.sdp");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "UCComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[4] gets capacity 4 because, after ios, it also writes "type" with the
                // value "library". That makes it the first native entry with a fourth key.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[4]" */

                    map0.put("android", "com.nd.module_popup.CommonPopupComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[4]--->component" */

                        map1.put("name", "ui-universal-popup");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "BirthdayWishesComponent");
                        // "type" is the last key written, after ios, so it is last in the entry's
                        // JSON. Entries without it simply omit the key rather than storing a
                        // default.
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[5] is a standard three-key entry. The android and ios values are plain
                // strings that name classes; nothing in this method loads or checks them.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[5]" */

                    map0.put("android", "com.nd.module_collections.CollectionsComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[5]--->component" */

                        map1.put("name", "collection");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "CollectionComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[6] follows the android, component, ios pattern, and its map holds exactly
                // three keys.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[6]" */

                    map0.put("android", "com.nd.social.component.news.NewsComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[6]--->component" */

                        map1.put("name", "news");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "NewsComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[7] is another three-key entry. Its component name and namespace are
                // written into map1 before map1 is popped, so both keys are in place before the
                // entry gets its ios key.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[7]" */

                    map0.put("android", "com.nd.ele.android.note.NoteComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[7]--->component" */

                        map1.put("name", "ele-note");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ENTNoteComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[8] keeps the standard layout. Its android value uses a different package
                // root from most entries, which is stored exactly as written.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[8]" */

                    map0.put("android", "nd.sdp.elearning.studytasks.ElStudyTasksComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[8]--->component" */

                        map1.put("name", "ele-compulsory-learning-business");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ElearningMyTask_Componment");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[9] has android, component and type but no ios key. The three keys match
                // its capacity, and "type" ends up in the third position because no ios is written
                // before it.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[9]" */

                    map0.put("android", "com.nd.sdp.cq.commonres.UserAdapterComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[9]--->component" */

                        map1.put("name", "orgserveradapter");
                        map1.put("namespace", "com.nd.sdp.android.org.server.adapter");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        // This entry writes "type" directly after map0 is re-read from the stack,
                        // since there is no ios value to place in between.
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[10] returns to android, component and ios.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[10]" */

                    map0.put("android", "com.nd.hy.android.lesson.ELessonComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[10]--->component" */

                        map1.put("name", "elearning-businesscourse");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ELearningNewCourseComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[11] is another entry with only component and ios. As with native[1], the
                // "android" key is absent from the output instead of holding an empty string.
                stack.push(new LinkedHashMap<String, Object>(2));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[11]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[11]--->component" */

                        map1.put("name", "oldorganizationcomponent");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "OrgTreeForUCSDK");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[12] has capacity 3 for component, ios and type, without an "android" key.
                // It is the only shown entry that combines a missing android key with "type".
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[12]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[12]--->component" */

                        map1.put("name", "mui-load");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUILoadView");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[13] is a standard three-key entry. Because the list fixes order by add
                // sequence, it sits at index 13 only because thirteen entries were added before
                // it.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[13]" */

                    map0.put("android", "com.nd.android.square.component.SquareComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[13]--->component" */

                        map1.put("name", "square");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "SquareComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[14] keeps the android, component, ios layout. Its android value, like
                // that of native[86], ends in the same simple class name. The two entries are
                // still distinguished by their component name.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[14]" */

                    map0.put("android", "nd.sdp.elearning.autoform.TheComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[14]--->component" */

                        map1.put("name", "custom-form");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "custom_form_iOS");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[15] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[15]" */

                    map0.put("android", "nd.sdp.elearning.lecture.LectureComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[15]--->component" */

                        map1.put("name", "lecture-management2");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "LectureComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[16] holds just android and component, hence capacity 2. It writes no ios
                // or type key.
                stack.push(new LinkedHashMap<String, Object>(2));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[16]" */

                    map0.put("android", "com.nd.android.coresdk.component.IMCoreComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[16]--->component" */

                        map1.put("name", "im-coresdk");
                        map1.put("namespace", "com.nd.sdp.component.im");
                    // Only the component map is popped here. map0 is not re-read afterwards
                    // because nothing more is written to this entry before it is popped on the
                    // next line. The variable still references this entry either way, and the next
                    // push replaces it.
                    stack.pop();
                stack.pop();
                // After native[16] closes, aList0 is re-read as usual. The missing map0
                // reassignment above leaves the stack balanced, since one push and one pop were
                // made for each of the two maps.
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[17] returns to android, component and ios.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[17]" */

                    map0.put("android", "com.nd.android.socialshare.config.ShareComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[17]--->component" */

                        map1.put("name", "socialShare");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "SocialShareComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[18] has capacity 4 because it writes android, component, ios and type.
                // Its component namespace differs from that of most entries.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[18]" */

                    map0.put("android", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[18]--->component" */

                        map1.put("name", "courseware-exercise-weaver");
                        map1.put("namespace", "com.nd.sdp.courseware");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ExerciseWeaverComponent");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[19] has android, component and type, with no ios key, much like
                // native[9].
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[19]" */

                    map0.put("android", "com.nd.android.pagesdk.MypageSdkComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[19]--->component" */

                        map1.put("name", "mypagesdk");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[20] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[20]" */

                    map0.put("android", "com.nd.android.u.tast.lottery.activity.LotteryComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[20]--->component" */

                        map1.put("name", "lottery");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "LotteryComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[21] is a standard three-key entry whose namespace string differs from the
                // most common one. Each namespace is taken verbatim from its own literal.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[21]" */

                    map0.put("android", "com.nd.hy.android.e.exam.center.main.ExamCenterComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[21]--->component" */

                        map1.put("name", "exam-center");
                        map1.put("namespace", "com.nd.elearning");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "elearn_assessmentComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[22] is a three-key entry. Its component namespace matches this class's
                // own package prefix, but the value is only a string, and this method gives it no
                // special treatment.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[22]" */

                    map0.put("android", "com.nd.component.MainComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[22]--->component" */

                        map1.put("name", "main_component");
                        map1.put("namespace", "com.nd.smartcan.appfactory");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "APFMainComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[23] again has only component and ios, with capacity 2, like native[1] and
                // native[11].
                stack.push(new LinkedHashMap<String, Object>(2));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[23]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[23]--->component" */

                        map1.put("name", "iappay");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUPApplePayKit");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[24] is a four-key entry ending with type "library", so its map was given
                // capacity 4.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[24]" */

                    map0.put("android", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[24]--->component" */

                        map1.put("name", "courseware-exercise-master");
                        map1.put("namespace", "com.nd.sdp.courseware");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "CoursewareExerciseMasterComponent");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[25] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[25]" */

                    map0.put("android", "com.nd.hy.android.elearning.mystudy.EleMyStudyComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[25]--->component" */

                        map1.put("name", "ele-my-study");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "Elearn_my_studyComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[26] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[26]" */

                    map0.put("android", "com.nd.android.flower.FlowerComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[26]--->component" */

                        map1.put("name", "flower");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "SendFlowerComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[27] has android, component and type, without ios, the same pattern as
                // native[9] and native[19].
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[27]" */

                    map0.put("android", "com.nd.android.cmtirt.CmtirtSdkComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[27]--->component" */

                        map1.put("name", "cmtirt-sdk");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[28] is a three-key entry. Its namespace carries an extra segment beyond
                // the common prefix, which shows that namespaces are not normalized here.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[28]" */

                    map0.put("android", "com.nd.hy.ele.android.search.EleSearchComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[28]--->component" */

                        map1.put("name", "ele-search");
                        map1.put("namespace", "com.nd.sdp.component.elsearch");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ElearningSearchComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[29] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[29]" */

                    map0.put("android", "com.nd.social3.org.internal.OrgComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[29]--->component" */

                        map1.put("name", "orgs");
                        map1.put("namespace", "com.nd.social3");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "OrgComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[30] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[30]" */

                    map0.put("android", "com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[30]--->component" */

                        map1.put("name", "jssdk");
                        map1.put("namespace", "com.nd.sdp.appfactory");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "APFJavascriptSDKComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[31] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[31]" */

                    map0.put("android", "com.nd.hy.android.video.player.VideoPlayerComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[31]--->component" */

                        map1.put("name", "video");
                        map1.put("namespace", "com.nd.hy.android.video");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ElearnVideoComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[32] requests capacity 3 but receives four keys: android, component, ios
                // and service. LinkedHashMap resizes as needed, so the fourth put succeeds, and
                // the hint only affects initial sizing.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[32]" */

                    map0.put("android", "com.nd.im.module_tm.appFactory.TMsgComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[32]--->component" */

                        map1.put("name", "timermessageplugin");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "TimerMessageComponent");
                    // This second nested map reuses the stack slot just freed by popping the
                    // component map, so depth returns to four. map1 is reassigned to it, and the
                    // component map remains reachable only through the "component" key.
                    stack.push(new LinkedHashMap<String, Object>(1));
                    map0.put("service", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
                        // The service map holds one key-value pair, matching its capacity of 1. It
                        // is the only nested map in the method that is not a component map, and it
                        // has no name or namespace keys.
                        map1.put("TIMEINGMSG_SERVICE_NAME", "timermessage");
                    // This pop must come before the entry is closed. Otherwise the next pop would
                    // remove the service map instead of native[32], and the ArrayList cast that
                    // follows would throw because the entry map would still be on top.
                    stack.pop();
                    // map0 is re-read even though no key follows before the entry's own pop. The
                    // re-read keeps the locals aligned with the stack, but it has no effect on the
                    // output.
                    map0 = ((Map<String, Object>)stack.peek());
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[33] returns to the standard android, component, ios layout with capacity
                // 3.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[33]" */

                    map0.put("android", "com.nd.pbl.pblcomponent.base.LifeComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[33]--->component" */

                        map1.put("name", "pblcomponent");
                        map1.put("namespace", "com.nd.pbl");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "pbl_component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[34] is a four-key entry with type "library". Its ios value is a plain
                // string like any other, stored without checks.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[34]" */

                    map0.put("android", "com.nd.android.rewardcentersdk.RewardcenterSdkComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[34]--->component" */

                        map1.put("name", "rewardcenter");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "PrivilegeSDK");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[35] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[35]" */

                    map0.put("android", "com.nd.hy.elearnig.certificate.sdk.EleCertificateComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[35]--->component" */

                        map1.put("name", "ele-certificate");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "Elearn_Certificate_Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[36] uses the same android string that native[67] writes later. The two
                // entries have different component names, and the list keeps both, because
                // ArrayList allows duplicate values and nothing here deduplicates.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[36]" */

                    map0.put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[36]--->component" */

                        map1.put("name", "video-player-sdk");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ELMediaSDKComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[37] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[37]" */

                    map0.put("android", "com.nd.ele.android.barrier.main.launch.EleBarrierComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[37]--->component" */

                        map1.put("name", "elearning-barrier");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ELBR_Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[38] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[38]" */

                    map0.put("android", "com.nd.module_im.appFactoryComponent.IMComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[38]--->component" */

                        map1.put("name", "im");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "IMSComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[39] has four keys, and its android value is an empty string. Unlike
                // entries that omit android, this one emits the key with that value.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[39]" */

                    map0.put("android", "");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[39]--->component" */

                        map1.put("name", "imagepicker");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUIPhotoSelector");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[40] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[40]" */

                    map0.put("android", "com.nd.sdp.live.SmartLiveComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[40]--->component" */

                        map1.put("name", "videolive");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "VideoLiveComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[41] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[41]" */

                    map0.put("android", "com.nd.module_cloudalbum.CloudalbumComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[41]--->component" */

                        map1.put("name", "cloudalbum");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "CloudPhotoAlbumComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[42] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[42]" */

                    map0.put("android", "com.nd.audio.transform.AudioTranComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[42]--->component" */

                        map1.put("name", "voicetransform");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "VoiceTransfromComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[43] writes an empty android string along with component and ios. It has
                // no type key, so three keys fit its capacity exactly.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[43]" */

                    map0.put("android", "");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[43]--->component" */

                        map1.put("name", "im-orgtree-plugin");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "OrgTreeComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[44] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[44]" */

                    map0.put("android", "com.nd.android.sdp.netdisk.NetdiskComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[44]--->component" */

                        map1.put("name", "netdisk");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "YunPanComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[45] has four keys, ending in type "library".
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[45]" */

                    map0.put("android", "com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[45]--->component" */

                        map1.put("name", "userinfo-view-single-app");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "UserViewGroupComponent");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[46] combines an empty android string, component, ios and type. All four
                // are written, matching capacity 4.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[46]" */

                    map0.put("android", "");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[46]--->component" */

                        map1.put("name", "muitiplephoto");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUIPhotosBridge");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[47] is a four-key entry with a non-empty android value and type
                // "library".
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[47]" */

                    map0.put("android", "com.nd.sdp.android.countryselect.CountrySelectComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[47]--->component" */

                        map1.put("name", "countryselect");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUICountrySelect");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[48] has android, component and type but no ios key. Its three keys fill
                // capacity 3.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[48]" */

                    map0.put("android", "com.nd.android.backpacksystem.sdk.BackpackSdkComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[48]--->component" */

                        map1.put("name", "backpack-sdk");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[49] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[49]" */

                    map0.put("android", "com.nd.hy.android.enroll.EnrollComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[49]--->component" */

                        map1.put("name", "elearn-enroll");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ElearnEnroll2Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[50] is a four-key entry that ends with type "library".
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[50]" */

                    map0.put("android", "com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[50]--->component" */

                        map1.put("name", "aggregationsearchcomponent");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "AggregateSearchComponent");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[51] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[51]" */

                    map0.put("android", "com.nd.video.VideoComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[51]--->component" */

                        map1.put("name", "videoconference");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "VideoConferenceComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[52] writes an empty android string, then component and ios, for three
                // keys in total.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[52]" */

                    map0.put("android", "");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[52]--->component" */

                        map1.put("name", "messageadetectionplugin");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "messageAnimationComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[53] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[53]" */

                    map0.put("android", "com.nd.sdp.android.ndpayment.NdPaymentComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[53]--->component" */

                        map1.put("name", "payment");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "NDPaymentComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[54] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[54]" */

                    map0.put("android", "com.nd.android.im.tmalarm.ui.component.TMAlarmComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[54]--->component" */

                        map1.put("name", "alarmcomponent");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "BellComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[55] is a standard three-key entry. Its android class name repeats the
                // simple name used by native[17], but the full strings differ, and nothing here
                // compares them.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[55]" */

                    map0.put("android", "com.nd.hy.android.share.ShareComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[55]--->component" */

                        map1.put("name", "elearning-share");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "elearn_interactComponment");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[56] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[56]" */

                    map0.put("android", "com.nd.hy.android.configs.ConfigsComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[56]--->component" */

                        map1.put("name", "elearning-configs");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ElearningConfigManager");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[57] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[57]" */

                    map0.put("android", "com.nd.sdp.android.ranking.RankingComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[57]--->component" */

                        map1.put("name", "pblrankinglist");
                        map1.put("namespace", "com.nd.pbl");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "PBL_RankingList");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[58] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[58]" */

                    map0.put("android", "com.nd.ele.exercise.sdp.EleExerciseComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[58]--->component" */

                        map1.put("name", "e-exercise-course");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "Elearn_ExerciseCourse_Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[59] has an empty android string together with component and ios.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[59]" */

                    map0.put("android", "");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[59]--->component" */

                        map1.put("name", "catalogservice");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "CACCatalogComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[60] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[60]" */

                    map0.put("android", "com.nd.appfont.component.FontSizeComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[60]--->component" */

                        map1.put("name", "appfontcomponent");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUPAppFontComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[61] is a standard three-key entry. The android string is stored exactly
                // as spelled, since the method never resolves class names.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[61]" */

                    map0.put("android", "com.nd.anroid.im.groupshare.component.GroupShareComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[61]--->component" */

                        map1.put("name", "groupshareplug-in");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "GroupShareComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[62] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[62]" */

                    map0.put("android", "com.nd.sdp.android.common.res.CommonResComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[62]--->component" */

                        map1.put("name", "common_skin_component");
                        map1.put("namespace", "com.nd.sdp");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "CommonSkinComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[63] inverts the native[59] pattern: android is non-empty and ios is
                // written as an empty string.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[63]" */

                    map0.put("android", "com.nd.sdp.android.rncommon.demo.RNCommonComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[63]--->component" */

                        map1.put("name", "demo-rn");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        // The ios key is still emitted, with an empty value, so this entry has the
                        // same three keys as its neighbours rather than omitting ios the way
                        // native[9] does.
                        map0.put("ios", "");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[64] uses a component name that also appears as local-h5 entry 4. The two
                // are separate maps in separate lists, built by separate puts, so editing one does
                // not change the other.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[64]" */

                    map0.put("android", "com.nd.notice.NoticeH5Component");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[64]--->component" */

                        map1.put("name", "h5-notice");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "NoticeH5Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[65] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[65]" */

                    map0.put("android", "com.nd.sdp.cs.CsComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[65]--->component" */

                        map1.put("name", "cscom");
                        map1.put("namespace", "com.nd.sdp.library");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "CSComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[66] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[66]" */

                    map0.put("android", "com.nd.hy.android.elearning.paycomponent.ElPaycomponentComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[66]--->component" */

                        map1.put("name", "ele-pay-component");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "Elearn_Pay_Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[67] writes the same android string as native[36] but names a different
                // component. Both entries remain in the list at their own indexes.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[67]" */

                    map0.put("android", "com.nd.ele.android.exp.main.ExamPlayerComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[67]--->component" */

                        map1.put("name", "elearning-exam-player");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "Elearning_EXPComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[68] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[68]" */

                    map0.put("android", "com.nd.hy.android.reader.biz.ReaderComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[68]--->component" */

                        map1.put("name", "reader");
                        map1.put("namespace", "com.nd.hy.android");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ElearnDocumentComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[69] is a four-key entry with type "library". Its namespace adds a segment
                // to the common social prefix.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[69]" */

                    map0.put("android", "com.nd.sdp.android.addressmanager.AddressManageComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[69]--->component" */

                        map1.put("name", "address-manage");
                        map1.put("namespace", "com.nd.social.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "AddressManageComponent");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[70] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[70]" */

                    map0.put("android", "com.nd.sdf.activityui.ActiveComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[70]--->component" */

                        map1.put("name", "activity");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ActivityComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[71] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[71]" */

                    map0.put("android", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[71]--->component" */

                        map1.put("name", "cloud-atlas-component-bussiness");
                        map1.put("namespace", "com.nd.sdp.component.cloudatlas");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "CloudAltasComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[72] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[72]" */

                    map0.put("android", "com.nd.hy.android.sdp.qa.SdkComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[72]--->component" */

                        map1.put("name", "ele-qa");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "Elearn_QAComponment");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[73] has four keys, ending in type "library". Its namespace is distinct
                // from the others.
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[73]" */

                    map0.put("android", "com.nd.android.censorsdk.CensorComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[73]--->component" */

                        map1.put("name", "sensitivewordfilter");
                        map1.put("namespace", "com.nd.sdp.sensitivewordfilter");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "sensitiveWordFilterManager");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[74] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[74]" */

                    map0.put("android", "com.nd.sdp.android.mixgateway.biz.MixGatewayComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[74]--->component" */

                        map1.put("name", "mix-gateway-biz");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MixGatewaySDKComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[75] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[75]" */

                    map0.put("android", "com.nd.hy.android.course.CourseComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[75]--->component" */

                        map1.put("name", "elearning-course");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ElearnCourse2Component");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[76] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[76]" */

                    map0.put("android", "com.nd.weibo.WeiboComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[76]--->component" */

                        map1.put("name", "weibo");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MicroBlogComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[77] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[77]" */

                    map0.put("android", "com.nd.qrcode.module.QRCodeComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[77]--->component" */

                        map1.put("name", "qr-code");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "QRCodeComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[78] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[78]" */

                    map0.put("android", "com.nd.hy.android.e.train.certification.library.TrainCertificationComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[78]--->component" */

                        map1.put("name", "train");
                        map1.put("namespace", "com.nd.elearning");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "elearn_traincertComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[79] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[79]" */

                    map0.put("android", "com.nd.guide.GuideComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[79]--->component" */

                        map1.put("name", "greenhandguide");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "GreenHandGuideComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[80] is a standard three-key entry. Its android value shares a package
                // prefix with native[48], but the two entries are built independently.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[80]" */

                    map0.put("android", "com.nd.android.backpacksystem.activity.BackpackComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[80]--->component" */

                        map1.put("name", "backpack");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "BackpackComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[81] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[81]" */

                    map0.put("android", "com.nd.social.lbs.component.LbsCompontent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[81]--->component" */

                        map1.put("name", "lbs");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "LBSComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[82] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[82]" */

                    map0.put("android", "com.nd.hy.android.ele.exam.ExamComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[82]--->component" */

                        map1.put("name", "e-exam");
                        map1.put("namespace", "com.nd.hy");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "elearn_examComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[83] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[83]" */

                    map0.put("android", "com.nd.android.im.remind.appFactory.RemindComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[83]--->component" */

                        map1.put("name", "remindcomponent");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ReminderComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[84] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[84]" */

                    map0.put("android", "com.nd.forum.ForumComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[84]--->component" */

                        map1.put("name", "forum");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ForumComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[85] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[85]" */

                    map0.put("android", "com.nd.sdp.star.wallet.base.WalletComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[85]--->component" */

                        map1.put("name", "wallet");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "WalletComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[86] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[86]" */

                    map0.put("android", "nd.sdp.elearning.feedback.TheComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[86]--->component" */

                        map1.put("name", "elearning-feedback-comp");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "elearning_feedback_ios");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[87] is a four-key entry with type "library".
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[87]" */

                    map0.put("android", "com.nd.social.rbac.RBACComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[87]--->component" */

                        map1.put("name", "rbaccmp");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "RbacComponent");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[88] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[88]" */

                    map0.put("android", "com.nd.sdp.android.ele.study.plan.player.EleSppComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[88]--->component" */

                        map1.put("name", "ele-resources-activity");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ELEResourcesAcivityComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[89] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[89]" */

                    map0.put("android", "com.nd.setting.guide.SettingComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[89]--->component" */

                        map1.put("name", "appsetting");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "AppSettingComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[90] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[90]" */

                    map0.put("android", "com.nd.sdp.android.module.mutual.MutualComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[90]--->component" */

                        map1.put("name", "elearning");
                        map1.put("namespace", "com.nd.hy");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "ELMUCComplexTab");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[91] has an empty android string plus component, ios and type, the same
                // four-key shape as native[39] and native[46].
                stack.push(new LinkedHashMap<String, Object>(4));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[91]" */

                    map0.put("android", "");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[91]--->component" */

                        map1.put("name", "mui-audio");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUIAudioView");
                        map0.put("type", "library");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[92] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[92]" */

                    map0.put("android", "com.nd.sdp.livepush.SmartLivePushComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[92]--->component" */

                        map1.put("name", "videolivepush");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "VideoLivePushComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[93] is a standard three-key entry.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[93]" */

                    map0.put("android", "com.nd.module_emotionmall.EmotionMallComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[93]--->component" */

                        map1.put("name", "emotionmall");
                        map1.put("namespace", "com.nd.social");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "MUIExpressionMallComponent");
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());

                // native[94] is the last native entry. After it is added, the list holds 95 maps,
                // exactly the capacity requested when "native" was created.
                stack.push(new LinkedHashMap<String, Object>(3));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "native[94]" */

                    map0.put("android", "com.nd.sdp.android.floatingbtn.FloatingBtnComponent");
                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "native[94]--->component" */

                        map1.put("name", "floating-button");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        map0.put("ios", "FloatingButtonComponent");
                stack.pop();
                // aList0 is re-read here so that the locals match the stack. The next line pops
                // the native list anyway, which returns the stack to just the root.
                aList0 = ((ArrayList<Object>)stack.peek());
            // Popping the native list is required before "online-h5" is created. Without it, root
            // would be re-read as the native list, and the cast to Map on the next line would
            // throw ClassCastException.
            stack.pop();
            root = ((Map<String, Object>)stack.peek());

            // The third and last top-level list is given capacity 1 for its single entry.
            stack.push(new ArrayList<Object>(1));
            // "online-h5" is the third key put into root, so it comes last in the output. After
            // this put, root holds exactly the three keys its capacity was sized for.
            root.put("online-h5", stack.peek());
            aList0 = ((ArrayList<Object>)stack.peek());
/* end of "online-h5" */

                stack.push(new LinkedHashMap<String, Object>(2));
                aList0.add(stack.peek());
                map0 = ((Map<String, Object>)stack.peek());
/* end of "online-h5[0]" */

                    stack.push(new LinkedHashMap<String, Object>(2));
                    map0.put("component", stack.peek());
                    map1 = ((Map<String, Object>)stack.peek());
/* end of "online-h5[0]--->component" */

                        map1.put("name", "group-space-biz");
                        map1.put("namespace", "com.nd.sdp.component");
                    stack.pop();
                    map0 = ((Map<String, Object>)stack.peek());
                        // The host value is the literal text with the dollar sign and braces.
                        // createMap performs no placeholder expansion, so any replacement must
                        // happen in whatever reads this map.
                        map0.put("host", "${groupSpaceHost}");
                // Closing the online-h5 entry leaves its list on top. The following pops unwind
                // first the list and then stop at the root, so the final stack depth is one.
                stack.pop();
                aList0 = ((ArrayList<Object>)stack.peek());
            // This final list pop leaves only the root map on the stack. The stack itself is a
            // local variable, so it is simply dropped when the method returns.
            stack.pop();
            root = ((Map<String, Object>)stack.peek());

        // The returned map is the root LinkedHashMap, which holds references to every list and
        // nested map built above. A caller may modify it freely, because the next call builds an
        // entirely new tree.
        return root;
    }

}
