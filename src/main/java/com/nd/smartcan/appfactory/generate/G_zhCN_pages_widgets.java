/*
 * Builds a fixed configuration tree of nested Java maps and lists that describes ten page widgets,
 * and returns its root from createMap. The root is keyed by ten id strings. createMap puts an
 * empty LinkedHashMap under each id and passes it to one private fill method, which adds a
 * "properties" map and a "widget_name" string. Each "properties" map holds two widget-list copies
 * plus "_parent", "_top" and, for some widgets, flags or a height. Every method walks the tree
 * with its own local Stack: push a container, attach it to the one below, fill it, then pop. No
 * fields are kept, so each createMap call builds a new tree that shares no objects with earlier
 * results.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Has no instance fields; every value in the tree is a literal written inside the methods. A
 * widget id therefore appears in several places: as a root key in createMap and inside the id=
 * query of URLs in many widget lists. Renaming an id means editing every one of those literals
 * together.
 */
public class G_zhCN_pages_widgets implements IJsonMapCreator {
/**
 * Boolean.FALSE unboxes to false, so the print never runs. The statement's only effect is that
 * this class refers to Hack. Construction does no other work.
 */
public G_zhCN_pages_widgets(){if(Boolean.FALSE) System.out.println(Hack.class);}
	/**
	 * Builds the root map by repeating one pattern ten times. Peek the root, push a new child map,
	 * put the child under an id key, let a fill method populate it, then pop back to the root.
	 * Each child is attached before it is filled. The fill methods write into that same reference,
	 * so the root sees their changes without any copy.
	 */
	@Override
    public Map<String, Object> createMap() {

	    // In this method the stack never holds more than two items: the root and the child
	    // currently being filled. The last peek therefore returns the root only if every push
	    // below is matched by a pop.
	    Stack<Object> stackTemp = new Stack<Object>();
        // The initial capacity of 10 matches the ten ids added below; it is a sizing hint, not a
        // limit. LinkedHashMap iterates in insertion order, so callers see the keys in the order
        // written here, which is ascending by id text. That order differs from the display order
        // used in the widget lists.
        Map<String, Object> pages_widgets = new LinkedHashMap<String, Object>(10);
        stackTemp.push(pages_widgets);
        // Only the root is on the stack at this point, so this local is the root map itself. Each
        // later local of this form gets the same root again, because the preceding pop has removed
        // the child.
        Map<String, Object> i_e0cb4621_159c_4b62_bd74_cd3caad84a62 = (Map<String, Object>) stackTemp.peek();
        // Capacity 2 matches the two keys every fill method adds to its argument: "properties" and
        // "widget_name".
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        // This key string is the same id that other widgets reference in their URLs. For example,
        // "feed?id=0cb4621e-..." in the widget lists points back to this entry.
        i_e0cb4621_159c_4b62_bd74_cd3caad84a62.put("0cb4621e-159c-4b62-bd74-cd3caad84a62", stackTemp.peek());
        // The fill method reads the child from the stack top before the pop. The map it receives
        // is the same object already stored under the key.
        fillFeed((Map<String, Object>)stackTemp.peek());
        // Without this pop, the next peek would return the previous child instead of the root. The
        // next id would then be nested inside the previous widget rather than placed beside it.
        stackTemp.pop();
        // Root again, after the feed child was popped.
        Map<String, Object> i_e13e124c1_0c8e_4cd6_8928_aa565391ec33 = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_e13e124c1_0c8e_4cd6_8928_aa565391ec33.put("13e124c1-0c8e-4cd6-8928-aa565391ec33", stackTemp.peek());
        // Id 13e124c1 pairs with fillNotice2, which sets widget_name "notice-2"; the notice-2 URLs
        // carry the same id.
        fillNotice2((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_e1ffa9da8_c683_44cc_8997_4784104c3cb2 = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_e1ffa9da8_c683_44cc_8997_4784104c3cb2.put("1ffa9da8-c683-44cc-8997-4784104c3cb2", stackTemp.peek());
        // Id 1ffa9da8 pairs with fillActivity2 and the activity-2 URLs.
        fillActivity2((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_e32122e8e_e168_4208_956f_827d653bfac0 = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_e32122e8e_e168_4208_956f_827d653bfac0.put("32122e8e-e168-4208-956f-827d653bfac0", stackTemp.peek());
        // Id 32122e8e pairs with fillMicroblogChoice. Its URLs use the
        // com.nd.sdp.component.h5-social-biz component path instead of com.nd.social.im-h5.
        fillMicroblogChoice((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_e3d934201_64af_45c7_b28a_78bd8b63e53a = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_e3d934201_64af_45c7_b28a_78bd8b63e53a.put("3d934201-64af-45c7-b28a-78bd8b63e53a", stackTemp.peek());
        // Id 3d934201 pairs with fillGroupSummary2.
        fillGroupSummary2((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_e4cb6d68a_adad_439e_9a2b_6db98e9ff5a6 = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_e4cb6d68a_adad_439e_9a2b_6db98e9ff5a6.put("4cb6d68a-adad-439e-9a2b-6db98e9ff5a6", stackTemp.peek());
        // Id 4cb6d68a pairs with fillCarousel2. It is the only widget whose properties carry the
        // eight isShow flags.
        fillCarousel2((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_e860af9bc_b9d4_44b4_a023_4d763a80cc11 = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_e860af9bc_b9d4_44b4_a023_4d763a80cc11.put("860af9bc-b9d4-44b4-a023-4d763a80cc11", stackTemp.peek());
        // Id 860af9bc pairs with fillSeparator24. Three ids use widget_name "separator", so only
        // the root key tells these entries apart.
        fillSeparator24((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_e9fa87369_26c3_47b9_8bd0_e327ce01c88f = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_e9fa87369_26c3_47b9_8bd0_e327ce01c88f.put("9fa87369-26c3-47b9-8bd0-e327ce01c88f", stackTemp.peek());
        // Id 9fa87369 pairs with fillHonorPhoto.
        fillHonorPhoto((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_ede1eef43_94d9_4f3b_a901_297e99b7c823 = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_ede1eef43_94d9_4f3b_a901_297e99b7c823.put("de1eef43-94d9-4f3b-a901-297e99b7c823", stackTemp.peek());
        // Id de1eef43 pairs with fillSeparator20, a separator with height "20".
        fillSeparator20((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();
        Map<String, Object> i_ef7de1f57_e93b_42f1_bf4b_6daf151a7d8b = (Map<String, Object>) stackTemp.peek();
        stackTemp.push(new LinkedHashMap<String, Object>(2));
        i_ef7de1f57_e93b_42f1_bf4b_6daf151a7d8b.put("f7de1f57-e93b-42f1-bf4b-6daf151a7d8b", stackTemp.peek());
        // Id f7de1f57 pairs with fillSeparatorSmall, which also uses height "20".
        fillSeparatorSmall((Map<String, Object>)stackTemp.peek());
        stackTemp.pop();

        // After ten balanced push/pop pairs, the root is the only item left on the stack. The
        // caller receives that mutable root directly, not a copy.
        return (Map<String, Object>) stackTemp.peek();
    }

	/**
	 * Fills the entry under id 0cb4621e with widget_name "feed". This method has the longest lists
	 * of the ten. Both its _ds_param and _module_properties lists hold all ten widget URLs in
	 * display order and end with feed's own URL. The other fill methods carry a prefix of this
	 * same sequence.
	 */
	private void fillFeed(Map<String, Object> data_0cb4621e_159c_4b62_bd74_cd3caad84a62) {

        // A fresh local stack, separate from the one in createMap; it starts empty and is
        // discarded on return.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_0cb4621e_159c_4b62_bd74_cd3caad84a62);

        // i_0 is the argument map. It stays at the bottom of this stack for the whole method,
        // which is why the final widget_name put can find it with peek.
        Map<String, Object> i_0 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(4));
        // Capacity 4 matches the four keys added to properties: _ds_param, _module_properties,
        // _parent and _top.
        i_0.put("properties", stackTemp.peek());
           // i_1 names the properties map directly. Later puts of _module_properties, _parent and
           // _top go through this local, so they do not depend on what is on the stack at that
           // moment.
           Map<String, Object> i_1 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Capacity 2 matches the two keys of _ds_param: page_display and widget-list.
           i_1.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_2 = (Map<String, Object>) stackTemp.peek();


              // The same page_display literal is used in both sub-maps of all ten fill methods.
              // Changing it means editing twenty places.
              i_2.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(10));
              // Capacity 10 matches the ten entries added below. The list order is the display
              // order, which is not the id order of the root map.
              i_2.put("widget-list", stackTemp.peek());
                   // ailast_1 holds the list itself, so entries can be appended while each new
                   // entry map sits above the list on the stack. The raw ArrayList cast lets add
                   // accept the Object taken from peek.
                   Object ailast_1 = stackTemp.peek();
                   Object auitemTemp_1;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_1).add(stackTemp.peek());
                                // Each list element is a one-key map holding "widget-name", not a
                                // bare string. Readers of the list must look up that key in each
                                // element.
                                Map<String, Object> i_3 = (Map<String, Object>) stackTemp.peek();

                                i_3.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_1).add(stackTemp.peek());
                     Map<String, Object> i_4 = (Map<String, Object>) stackTemp.peek();

                     // The second entry is the notice-2 widget, id 13e124c1.
                     i_4.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_1).add(stackTemp.peek());
              Map<String, Object> i_5 = (Map<String, Object>) stackTemp.peek();

              // The third entry is the group-summary-2 widget, id 3d934201.
              i_5.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_1).add(stackTemp.peek());
           Map<String, Object> i_6 = (Map<String, Object>) stackTemp.peek();

           // The fourth entry is the activity-2 widget, id 1ffa9da8. The four widgets with the
           // shortest lists carry exactly these first four entries.
           i_6.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
     // Begin widget-name
     stackTemp.push(new LinkedHashMap<String, Object>(1));
     ((ArrayList)ailast_1).add(stackTemp.peek());
        Map<String, Object> i_7 = (Map<String, Object>) stackTemp.peek();

        // The fifth entry is the separator with id f7de1f57. fillSeparatorSmall's lists end here,
        // at five entries.
        i_7.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

     stackTemp.pop();
     // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_1).add(stackTemp.peek());
     Map<String, Object> i_8 = (Map<String, Object>) stackTemp.peek();

     // The sixth entry is honor-photo, id 9fa87369, where fillHonorPhoto's six-entry lists end.
     i_8.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_1).add(stackTemp.peek());
   Map<String, Object> i_9 = (Map<String, Object>) stackTemp.peek();

   // The seventh entry is the separator with id de1eef43, where fillSeparator20's lists end.
   i_9.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_1).add(stackTemp.peek());
   Map<String, Object> i_10 = (Map<String, Object>) stackTemp.peek();

   // The eighth entry is the only URL under the com.nd.sdp.component.h5-social-biz path. It is
   // where fillMicroblogChoice's lists end.
   i_10.put("widget-name", "h5://com.nd.sdp.component.h5-social-biz/microblog-choice?id=32122e8e-e168-4208-956f-827d653bfac0&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_1).add(stackTemp.peek());
   Map<String, Object> i_11 = (Map<String, Object>) stackTemp.peek();

   // The ninth entry is the separator with id 860af9bc, where fillSeparator24's nine-entry lists
   // end.
   i_11.put("widget-name", "h5://com.nd.social.im-h5/separator?id=860af9bc-b9d4-44b4-a023-4d763a80cc11&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_1).add(stackTemp.peek());
   Map<String, Object> i_12 = (Map<String, Object>) stackTemp.peek();

   // The tenth and last entry is feed's own id, so this widget's list includes itself. The count
   // of ten matches the capacity given above.
   i_12.put("widget-name", "h5://com.nd.social.im-h5/feed?id=0cb4621e-159c-4b62-bd74-cd3caad84a62&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
              // End widget-list
              auitemTemp_1 = stackTemp.peek();




              // This pop removes the list, and the next pop removes _ds_param, leaving properties
              // on top. These pops matter even though the puts use named locals. The final
              // widget_name put uses peek, and it would land on a nested map if the pushes and
              // pops did not balance.
              stackTemp.pop();

           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // This is a second, separate map built with the same content as _ds_param. No objects are shared
  // between the two, so changing a widget list here has no effect on the other copy; both must be
  // edited together.
  i_1.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_13 = (Map<String, Object>) stackTemp.peek();

     // Same page_display literal as in _ds_param.
     i_13.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(10));
     // A new ten-entry list, not the list from _ds_param.
     i_13.put("widget-list", stackTemp.peek());
          // ailast_2 has the same role for this copy that ailast_1 had for the first.
          Object ailast_2 = stackTemp.peek();
          Object auitemTemp_2;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_2).add(stackTemp.peek());
                       Map<String, Object> i_14 = (Map<String, Object>) stackTemp.peek();

                       // From here on the entries repeat the _ds_param order one for one:
                       // carousel-2, notice-2, group-summary-2, activity-2, then the separators,
                       // honor-photo, microblog-choice and feed.
                       i_14.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_2).add(stackTemp.peek());
            Map<String, Object> i_15 = (Map<String, Object>) stackTemp.peek();

            i_15.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_2).add(stackTemp.peek());
     Map<String, Object> i_16 = (Map<String, Object>) stackTemp.peek();

     i_16.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_2).add(stackTemp.peek());
   Map<String, Object> i_17 = (Map<String, Object>) stackTemp.peek();

   // The fourth entry, activity-2, closes the group of four entries that every widget's lists
   // begin with.
   i_17.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_2).add(stackTemp.peek());
   Map<String, Object> i_18 = (Map<String, Object>) stackTemp.peek();

   i_18.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_2).add(stackTemp.peek());
   Map<String, Object> i_19 = (Map<String, Object>) stackTemp.peek();

   // Honor-photo sits between the f7de1f57 and de1eef43 separators, as in the first copy.
   i_19.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_2).add(stackTemp.peek());
   Map<String, Object> i_20 = (Map<String, Object>) stackTemp.peek();

   i_20.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_2).add(stackTemp.peek());
   Map<String, Object> i_21 = (Map<String, Object>) stackTemp.peek();

   // The microblog-choice URL uses the h5-social-biz component path here as well.
   i_21.put("widget-name", "h5://com.nd.sdp.component.h5-social-biz/microblog-choice?id=32122e8e-e168-4208-956f-827d653bfac0&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_2).add(stackTemp.peek());
   Map<String, Object> i_22 = (Map<String, Object>) stackTemp.peek();

   i_22.put("widget-name", "h5://com.nd.social.im-h5/separator?id=860af9bc-b9d4-44b4-a023-4d763a80cc11&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_2).add(stackTemp.peek());
   Map<String, Object> i_23 = (Map<String, Object>) stackTemp.peek();

   // The last entry is again feed's own id, giving ten entries, equal to the list capacity.
   i_23.put("widget-name", "h5://com.nd.social.im-h5/feed?id=0cb4621e-159c-4b62-bd74-cd3caad84a62&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_2 = stackTemp.peek();




          // Pops the list, then _module_properties, leaving properties on top as before.
          stackTemp.pop();

     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_2;
  parent_2 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // The put goes through i_1, so it reaches properties no matter what the stack holds.
  i_1.put("_parent",parent_2);
  // end _parent
  // Begin _top
  String top_2;
  top_2 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // Same value as _parent. This is the fourth and last properties key for this widget.
  i_1.put("_top",top_2);
  // end _top

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_0;
        // The pop just above left the argument map alone on the stack. So this put writes
        // widget_name "feed" into the map created in createMap, as its second and last key.
        widget_name_0 = "feed";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_0);
        // end widget_name
    }

	/**
	 * Fills the entry under id 13e124c1 with widget_name "notice-2". Both widget lists hold four
	 * entries: carousel-2, notice-2, group-summary-2 and activity-2. Notice-2 is second in that
	 * list even though this widget is the one being filled.
	 */
	private void fillNotice2(Map<String, Object> data_13e124c1_0c8e_4cd6_8928_aa565391ec33) {

        // A new empty stack, local to this call.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_13e124c1_0c8e_4cd6_8928_aa565391ec33);

        // i_24 is the argument map and stays at the bottom of the stack.
        Map<String, Object> i_24 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(4));
        // Four properties keys follow: _ds_param, _module_properties, _parent and _top.
        i_24.put("properties", stackTemp.peek());
           Map<String, Object> i_25 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Attached through i_25 (properties), so the link does not depend on the stack.
           i_25.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_26 = (Map<String, Object>) stackTemp.peek();


              // Same page_display literal as in the other methods.
              i_26.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(4));
              // Capacity 4 matches the four entries appended below.
              i_26.put("widget-list", stackTemp.peek());
                   // The list reference used to append entry maps.
                   Object ailast_3 = stackTemp.peek();
                   Object auitemTemp_3;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_3).add(stackTemp.peek());
                                Map<String, Object> i_27 = (Map<String, Object>) stackTemp.peek();

                                // The first entry is carousel-2, as in every widget's lists.
                                i_27.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_3).add(stackTemp.peek());
                     Map<String, Object> i_28 = (Map<String, Object>) stackTemp.peek();

                     // The second entry is this widget's own id, 13e124c1.
                     i_28.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_3).add(stackTemp.peek());
              Map<String, Object> i_29 = (Map<String, Object>) stackTemp.peek();

              // The third entry is group-summary-2.
              i_29.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_3).add(stackTemp.peek());
           Map<String, Object> i_30 = (Map<String, Object>) stackTemp.peek();

           // The fourth and last entry is activity-2. The prefix stops here, unlike fillFeed's ten
           // entries.
           i_30.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
              // End widget-list
              auitemTemp_3 = stackTemp.peek();




              // Pops the list and then _ds_param, returning properties to the top.
              stackTemp.pop();

           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A second four-entry copy, built from new objects, with the same order as _ds_param.
  i_25.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_31 = (Map<String, Object>) stackTemp.peek();

     i_31.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(4));
     // A new list, separate from the _ds_param list.
     i_31.put("widget-list", stackTemp.peek());
          // The list reference for appending this copy's entries.
          Object ailast_4 = stackTemp.peek();
          Object auitemTemp_4;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_4).add(stackTemp.peek());
                       Map<String, Object> i_32 = (Map<String, Object>) stackTemp.peek();

                       i_32.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_4).add(stackTemp.peek());
            Map<String, Object> i_33 = (Map<String, Object>) stackTemp.peek();

            i_33.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_4).add(stackTemp.peek());
     Map<String, Object> i_34 = (Map<String, Object>) stackTemp.peek();

     i_34.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_4).add(stackTemp.peek());
   Map<String, Object> i_35 = (Map<String, Object>) stackTemp.peek();

   // The activity-2 entry ends this copy, giving four entries.
   i_35.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_4 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_4;
  parent_4 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_25.put("_parent",parent_4);
  // end _parent
  // Begin _top
  String top_4;
  top_4 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top repeats the _parent value.
  i_25.put("_top",top_4);
  // end _top

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_1;
        // Goes to the argument map, which is the only item left on the stack after the balanced
        // pops.
        widget_name_1 = "notice-2";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_1);
        // end widget_name
    }

	/**
	 * Fills the entry under id 1ffa9da8 with widget_name "activity-2". Its widget lists have the
	 * same four entries, in the same order, as fillNotice2's. Here the widget's own id is the
	 * fourth and last entry.
	 */
	private void fillActivity2(Map<String, Object> data_1ffa9da8_c683_44cc_8997_4784104c3cb2) {

        // A fresh stack; nothing is shared with other calls.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_1ffa9da8_c683_44cc_8997_4784104c3cb2);

        // i_36 is the argument map at the stack bottom.
        Map<String, Object> i_36 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(4));
        // Capacity 4 for _ds_param, _module_properties, _parent and _top.
        i_36.put("properties", stackTemp.peek());
           Map<String, Object> i_37 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Linked through i_37, the properties map.
           i_37.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_38 = (Map<String, Object>) stackTemp.peek();


              i_38.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(4));
              // Four entries follow, so capacity 4 fits.
              i_38.put("widget-list", stackTemp.peek());
                   // The list reference used for the adds below.
                   Object ailast_5 = stackTemp.peek();
                   Object auitemTemp_5;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_5).add(stackTemp.peek());
                                Map<String, Object> i_39 = (Map<String, Object>) stackTemp.peek();

                                i_39.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_5).add(stackTemp.peek());
                     Map<String, Object> i_40 = (Map<String, Object>) stackTemp.peek();

                     i_40.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_5).add(stackTemp.peek());
              Map<String, Object> i_41 = (Map<String, Object>) stackTemp.peek();

              i_41.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_5).add(stackTemp.peek());
           Map<String, Object> i_42 = (Map<String, Object>) stackTemp.peek();

           // This widget's own entry, activity-2, comes last.
           i_42.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
              // End widget-list
              auitemTemp_5 = stackTemp.peek();




              // Pops the list and then _ds_param, leaving properties on top.
              stackTemp.pop();

           // After this pop, the stack holds the argument map and the properties map.
           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A separate four-entry copy with the same entries as _ds_param.
  i_37.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_43 = (Map<String, Object>) stackTemp.peek();

     i_43.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(4));
     // A new list; editing it does not touch the _ds_param list.
     i_43.put("widget-list", stackTemp.peek());
          Object ailast_6 = stackTemp.peek();
          Object auitemTemp_6;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_6).add(stackTemp.peek());
                       Map<String, Object> i_44 = (Map<String, Object>) stackTemp.peek();

                       i_44.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_6).add(stackTemp.peek());
            Map<String, Object> i_45 = (Map<String, Object>) stackTemp.peek();

            i_45.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_6).add(stackTemp.peek());
     Map<String, Object> i_46 = (Map<String, Object>) stackTemp.peek();

     i_46.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_6).add(stackTemp.peek());
   Map<String, Object> i_47 = (Map<String, Object>) stackTemp.peek();

   // The own-id entry ends this copy too.
   i_47.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_6 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_6;
  // The same _parent literal as in all ten methods.
  parent_6 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_37.put("_parent",parent_6);
  // end _parent
  // Begin _top
  String top_6;
  top_6 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top receives the same URL.
  i_37.put("_top",top_6);
  // end _top

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_2;
        // The stack is back to just the argument map, so widget_name lands there.
        widget_name_2 = "activity-2";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_2);
        // end widget_name
    }

	/**
	 * Fills the entry under id 32122e8e with widget_name "microblog-choice". Both lists hold eight
	 * entries: the common first four, the f7de1f57 separator, honor-photo, the de1eef43 separator,
	 * and finally microblog-choice itself. That is fillFeed's order cut off after this widget.
	 */
	private void fillMicroblogChoice(Map<String, Object> data_32122e8e_e168_4208_956f_827d653bfac0) {

        // A new stack for this call only.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_32122e8e_e168_4208_956f_827d653bfac0);

        // i_48 is the argument map.
        Map<String, Object> i_48 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(4));
        // Four properties keys, as in most widgets.
        i_48.put("properties", stackTemp.peek());
           Map<String, Object> i_49 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Attached through i_49.
           i_49.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_50 = (Map<String, Object>) stackTemp.peek();


              i_50.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(8));
              // Capacity 8 matches the eight entries below.
              i_50.put("widget-list", stackTemp.peek());
                   // The list reference for the adds.
                   Object ailast_7 = stackTemp.peek();
                   Object auitemTemp_7;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_7).add(stackTemp.peek());
                                Map<String, Object> i_51 = (Map<String, Object>) stackTemp.peek();

                                // Starts with the same four entries as every widget.
                                i_51.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_7).add(stackTemp.peek());
                     Map<String, Object> i_52 = (Map<String, Object>) stackTemp.peek();

                     i_52.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_7).add(stackTemp.peek());
              Map<String, Object> i_53 = (Map<String, Object>) stackTemp.peek();

              i_53.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_7).add(stackTemp.peek());
           Map<String, Object> i_54 = (Map<String, Object>) stackTemp.peek();

           i_54.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
     // Begin widget-name
     stackTemp.push(new LinkedHashMap<String, Object>(1));
     ((ArrayList)ailast_7).add(stackTemp.peek());
        Map<String, Object> i_55 = (Map<String, Object>) stackTemp.peek();

        // The fifth entry is the separator with id f7de1f57.
        i_55.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

     stackTemp.pop();
     // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_7).add(stackTemp.peek());
     Map<String, Object> i_56 = (Map<String, Object>) stackTemp.peek();

     // The sixth entry is honor-photo.
     i_56.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_7).add(stackTemp.peek());
   Map<String, Object> i_57 = (Map<String, Object>) stackTemp.peek();

   // The seventh entry is the separator with id de1eef43.
   i_57.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_7).add(stackTemp.peek());
   Map<String, Object> i_58 = (Map<String, Object>) stackTemp.peek();

   // The eighth and last entry is this widget's own URL, the only one under the h5-social-biz
   // path.
   i_58.put("widget-name", "h5://com.nd.sdp.component.h5-social-biz/microblog-choice?id=32122e8e-e168-4208-956f-827d653bfac0&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
              // End widget-list
              auitemTemp_7 = stackTemp.peek();




              // Pops the list and then _ds_param.
              stackTemp.pop();

           // Properties is on top again.
           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A second eight-entry copy made of new objects.
  i_49.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_59 = (Map<String, Object>) stackTemp.peek();

     i_59.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(8));
     // Capacity 8, as in the first copy.
     i_59.put("widget-list", stackTemp.peek());
          // The list reference for this copy's adds.
          Object ailast_8 = stackTemp.peek();
          Object auitemTemp_8;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_8).add(stackTemp.peek());
                       Map<String, Object> i_60 = (Map<String, Object>) stackTemp.peek();

                       i_60.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_8).add(stackTemp.peek());
            Map<String, Object> i_61 = (Map<String, Object>) stackTemp.peek();

            i_61.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_8).add(stackTemp.peek());
     Map<String, Object> i_62 = (Map<String, Object>) stackTemp.peek();

     i_62.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_8).add(stackTemp.peek());
   Map<String, Object> i_63 = (Map<String, Object>) stackTemp.peek();

   i_63.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_8).add(stackTemp.peek());
   Map<String, Object> i_64 = (Map<String, Object>) stackTemp.peek();

   // The f7de1f57 separator, fifth in this copy as well.
   i_64.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_8).add(stackTemp.peek());
   Map<String, Object> i_65 = (Map<String, Object>) stackTemp.peek();

   i_65.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_8).add(stackTemp.peek());
   Map<String, Object> i_66 = (Map<String, Object>) stackTemp.peek();

   i_66.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_8).add(stackTemp.peek());
   Map<String, Object> i_67 = (Map<String, Object>) stackTemp.peek();

   // Own entry last, making eight entries.
   i_67.put("widget-name", "h5://com.nd.sdp.component.h5-social-biz/microblog-choice?id=32122e8e-e168-4208-956f-827d653bfac0&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_8 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     // Returns properties to the top.
     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_8;
  // The same _parent literal.
  parent_8 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_49.put("_parent",parent_8);
  // end _parent
  // Begin _top
  String top_8;
  top_8 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // The same URL as _top.
  i_49.put("_top",top_8);
  // end _top

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_3;
        // Lands on the argument map once all inner pushes have been popped.
        widget_name_3 = "microblog-choice";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_3);
        // end widget_name
    }

	/**
	 * Fills the entry under id 3d934201 with widget_name "group-summary-2". Both lists hold the
	 * same four entries as the notice-2 and activity-2 widgets. This widget's own entry is third.
	 */
	private void fillGroupSummary2(Map<String, Object> data_3d934201_64af_45c7_b28a_78bd8b63e53a) {

        // A fresh stack for this call.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_3d934201_64af_45c7_b28a_78bd8b63e53a);

        // i_68 is the argument map.
        Map<String, Object> i_68 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(4));
        // Four properties keys follow.
        i_68.put("properties", stackTemp.peek());
           Map<String, Object> i_69 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Linked through i_69.
           i_69.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_70 = (Map<String, Object>) stackTemp.peek();


              i_70.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(4));
              // Capacity 4 for four entries.
              i_70.put("widget-list", stackTemp.peek());
                   // The list reference used for appends.
                   Object ailast_9 = stackTemp.peek();
                   Object auitemTemp_9;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_9).add(stackTemp.peek());
                                Map<String, Object> i_71 = (Map<String, Object>) stackTemp.peek();

                                i_71.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_9).add(stackTemp.peek());
                     Map<String, Object> i_72 = (Map<String, Object>) stackTemp.peek();

                     i_72.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_9).add(stackTemp.peek());
              Map<String, Object> i_73 = (Map<String, Object>) stackTemp.peek();

              // This widget's own id, third of four.
              i_73.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_9).add(stackTemp.peek());
           Map<String, Object> i_74 = (Map<String, Object>) stackTemp.peek();

           i_74.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
              // End widget-list
              auitemTemp_9 = stackTemp.peek();




              // Pops the list and then _ds_param.
              stackTemp.pop();

           // Properties is back on top.
           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A second four-entry copy, built separately.
  i_69.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_75 = (Map<String, Object>) stackTemp.peek();

     i_75.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(4));
     // A new list with capacity 4.
     i_75.put("widget-list", stackTemp.peek());
          // The list reference for this copy.
          Object ailast_10 = stackTemp.peek();
          Object auitemTemp_10;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_10).add(stackTemp.peek());
                       Map<String, Object> i_76 = (Map<String, Object>) stackTemp.peek();

                       i_76.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_10).add(stackTemp.peek());
            Map<String, Object> i_77 = (Map<String, Object>) stackTemp.peek();

            i_77.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_10).add(stackTemp.peek());
     Map<String, Object> i_78 = (Map<String, Object>) stackTemp.peek();

     // The own-id entry, again third.
     i_78.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_10).add(stackTemp.peek());
   Map<String, Object> i_79 = (Map<String, Object>) stackTemp.peek();

   i_79.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_10 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     // Leaves the argument map and properties on the stack.
     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_10;
  // The same _parent literal.
  parent_10 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_69.put("_parent",parent_10);
  // end _parent
  // Begin _top
  String top_10;
  top_10 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top repeats it.
  i_69.put("_top",top_10);
  // end _top

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_4;
        // Put on the argument map, the only item left on the stack.
        widget_name_4 = "group-summary-2";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_4);
        // end widget_name
    }

	/**
	 * Fills the entry under id 4cb6d68a with widget_name "carousel-2". Carousel-2 is first in
	 * fillFeed's order, but its own lists still carry the common four entries. Its properties map
	 * also holds eight isShow flags, giving twelve keys in all.
	 */
	private void fillCarousel2(Map<String, Object> data_4cb6d68a_adad_439e_9a2b_6db98e9ff5a6) {

        // A fresh stack for this call.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_4cb6d68a_adad_439e_9a2b_6db98e9ff5a6);

        // i_80 is the argument map.
        Map<String, Object> i_80 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(12));
        // Capacity 12 matches the properties keys: _ds_param, _module_properties, _parent, _top
        // and the eight isShow entries.
        i_80.put("properties", stackTemp.peek());
           Map<String, Object> i_81 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Attached through i_81.
           i_81.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_82 = (Map<String, Object>) stackTemp.peek();


              i_82.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(4));
              // Four entries follow, so capacity 4 fits.
              i_82.put("widget-list", stackTemp.peek());
                   Object ailast_11 = stackTemp.peek();
                   Object auitemTemp_11;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_11).add(stackTemp.peek());
                                Map<String, Object> i_83 = (Map<String, Object>) stackTemp.peek();

                                // This widget's own id is first in the list.
                                i_83.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_11).add(stackTemp.peek());
                     Map<String, Object> i_84 = (Map<String, Object>) stackTemp.peek();

                     i_84.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_11).add(stackTemp.peek());
              Map<String, Object> i_85 = (Map<String, Object>) stackTemp.peek();

              i_85.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_11).add(stackTemp.peek());
           Map<String, Object> i_86 = (Map<String, Object>) stackTemp.peek();

           i_86.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
              // End widget-list
              auitemTemp_11 = stackTemp.peek();




              // Pops the list and then _ds_param.
              stackTemp.pop();

           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A separate four-entry copy.
  i_81.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_87 = (Map<String, Object>) stackTemp.peek();

     i_87.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(4));
     // A new list for the module copy.
     i_87.put("widget-list", stackTemp.peek());
          Object ailast_12 = stackTemp.peek();
          Object auitemTemp_12;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_12).add(stackTemp.peek());
                       Map<String, Object> i_88 = (Map<String, Object>) stackTemp.peek();

                       // Own id first again.
                       i_88.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_12).add(stackTemp.peek());
            Map<String, Object> i_89 = (Map<String, Object>) stackTemp.peek();

            i_89.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_12).add(stackTemp.peek());
     Map<String, Object> i_90 = (Map<String, Object>) stackTemp.peek();

     i_90.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_12).add(stackTemp.peek());
   Map<String, Object> i_91 = (Map<String, Object>) stackTemp.peek();

   i_91.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_12 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     // Properties is on top; the flags below are put directly through i_81.
     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_12;
  // The same _parent literal.
  parent_12 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_81.put("_parent",parent_12);
  // end _parent
  // Begin _top
  String top_12;
  top_12 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top repeats it.
  i_81.put("_top",top_12);
  // end _top
  // Begin isShowActive
  String isShowActive_12;
  // The flags are stored as the String "true", not as Boolean.TRUE. A reader that checks for a
  // Boolean would not match them and must parse the text.
  isShowActive_12 = "true";
  i_81.put("isShowActive",isShowActive_12);
  // end isShowActive
  // Begin isShowAlbum
  String isShowAlbum_12;
  // Also the String "true".
  isShowAlbum_12 = "true";
  i_81.put("isShowAlbum",isShowAlbum_12);
  // end isShowAlbum
  // Begin isShowBbs
  String isShowBbs_12;
  // Also the String "true".
  isShowBbs_12 = "true";
  i_81.put("isShowBbs",isShowBbs_12);
  // end isShowBbs
  // Begin isShowFiles
  String isShowFiles_12;
  // Also the String "true".
  isShowFiles_12 = "true";
  i_81.put("isShowFiles",isShowFiles_12);
  // end isShowFiles
  // Begin isShowHonor
  String isShowHonor_12;
  // Also the String "true".
  isShowHonor_12 = "true";
  i_81.put("isShowHonor",isShowHonor_12);
  // end isShowHonor
  // Begin isShowNotice
  String isShowNotice_12;
  // Also the String "true".
  isShowNotice_12 = "true";
  i_81.put("isShowNotice",isShowNotice_12);
  // end isShowNotice
  // Begin isShowSetting
  String isShowSetting_12;
  // Also the String "true".
  isShowSetting_12 = "true";
  i_81.put("isShowSetting",isShowSetting_12);
  // end isShowSetting
  // Begin isShowWeibo
  String isShowWeibo_12;
  // The eighth and last flag, again the String "true"; it brings properties to twelve keys.
  isShowWeibo_12 = "true";
  // LinkedHashMap keeps these flags in the order written, after _top.
  i_81.put("isShowWeibo",isShowWeibo_12);
  // end isShowWeibo

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_5;
        // Lands on the argument map after the balanced pops.
        widget_name_5 = "carousel-2";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_5);
        // end widget_name
    }

	/**
	 * Fills the entry under id 860af9bc with widget_name "separator". Both lists have nine
	 * entries: fillFeed's order up to and including this separator. Properties also holds height
	 * "24", for five keys.
	 */
	private void fillSeparator24(Map<String, Object> data_860af9bc_b9d4_44b4_a023_4d763a80cc11) {

        // A fresh stack for this call.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_860af9bc_b9d4_44b4_a023_4d763a80cc11);

        // i_92 is the argument map.
        Map<String, Object> i_92 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(5));
        // Capacity 5 matches the four common keys plus height.
        i_92.put("properties", stackTemp.peek());
           Map<String, Object> i_93 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Attached through i_93.
           i_93.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_94 = (Map<String, Object>) stackTemp.peek();


              i_94.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(9));
              // Capacity 9 matches the nine entries below.
              i_94.put("widget-list", stackTemp.peek());
                   // The list reference for appending.
                   Object ailast_13 = stackTemp.peek();
                   Object auitemTemp_13;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_13).add(stackTemp.peek());
                                Map<String, Object> i_95 = (Map<String, Object>) stackTemp.peek();

                                // Starts with the common four entries.
                                i_95.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_13).add(stackTemp.peek());
                     Map<String, Object> i_96 = (Map<String, Object>) stackTemp.peek();

                     i_96.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_13).add(stackTemp.peek());
              Map<String, Object> i_97 = (Map<String, Object>) stackTemp.peek();

              i_97.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_13).add(stackTemp.peek());
           Map<String, Object> i_98 = (Map<String, Object>) stackTemp.peek();

           i_98.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
     // Begin widget-name
     stackTemp.push(new LinkedHashMap<String, Object>(1));
     ((ArrayList)ailast_13).add(stackTemp.peek());
        Map<String, Object> i_99 = (Map<String, Object>) stackTemp.peek();

        // The first of the three separators, id f7de1f57.
        i_99.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

     stackTemp.pop();
     // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_13).add(stackTemp.peek());
     Map<String, Object> i_100 = (Map<String, Object>) stackTemp.peek();

     i_100.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_13).add(stackTemp.peek());
   Map<String, Object> i_101 = (Map<String, Object>) stackTemp.peek();

   // The second separator, id de1eef43.
   i_101.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_13).add(stackTemp.peek());
   Map<String, Object> i_102 = (Map<String, Object>) stackTemp.peek();

   i_102.put("widget-name", "h5://com.nd.sdp.component.h5-social-biz/microblog-choice?id=32122e8e-e168-4208-956f-827d653bfac0&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_13).add(stackTemp.peek());
   Map<String, Object> i_103 = (Map<String, Object>) stackTemp.peek();

   // The third separator, which is this widget itself, ends the list at nine entries.
   i_103.put("widget-name", "h5://com.nd.social.im-h5/separator?id=860af9bc-b9d4-44b4-a023-4d763a80cc11&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
              // End widget-list
              auitemTemp_13 = stackTemp.peek();




              // Pops the list and then _ds_param.
              stackTemp.pop();

           // Properties is back on top.
           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A second nine-entry copy.
  i_93.put("_module_properties", stackTemp.peek());
     // i_105 is the _module_properties map.
     Map<String, Object> i_105 = (Map<String, Object>) stackTemp.peek();

     i_105.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(9));
     // Capacity 9 again.
     i_105.put("widget-list", stackTemp.peek());
          Object ailast_14 = stackTemp.peek();
          Object auitemTemp_14;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_14).add(stackTemp.peek());
                       Map<String, Object> i_106 = (Map<String, Object>) stackTemp.peek();

                       i_106.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_14).add(stackTemp.peek());
            Map<String, Object> i_107 = (Map<String, Object>) stackTemp.peek();

            i_107.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_14).add(stackTemp.peek());
     Map<String, Object> i_108 = (Map<String, Object>) stackTemp.peek();

     i_108.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_14).add(stackTemp.peek());
   Map<String, Object> i_109 = (Map<String, Object>) stackTemp.peek();

   i_109.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_14).add(stackTemp.peek());
   Map<String, Object> i_110 = (Map<String, Object>) stackTemp.peek();

   i_110.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_14).add(stackTemp.peek());
   Map<String, Object> i_111 = (Map<String, Object>) stackTemp.peek();

   i_111.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_14).add(stackTemp.peek());
   Map<String, Object> i_112 = (Map<String, Object>) stackTemp.peek();

   i_112.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_14).add(stackTemp.peek());
   Map<String, Object> i_113 = (Map<String, Object>) stackTemp.peek();

   i_113.put("widget-name", "h5://com.nd.sdp.component.h5-social-biz/microblog-choice?id=32122e8e-e168-4208-956f-827d653bfac0&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_14).add(stackTemp.peek());
   Map<String, Object> i_114 = (Map<String, Object>) stackTemp.peek();

   // Own id last, making nine entries.
   i_114.put("widget-name", "h5://com.nd.social.im-h5/separator?id=860af9bc-b9d4-44b4-a023-4d763a80cc11&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_14 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     // Leaves the argument map and properties on the stack.
     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_14;
  // The same _parent literal.
  parent_14 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_93.put("_parent",parent_14);
  // end _parent
  // Begin _top
  String top_14;
  top_14 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top repeats it.
  i_93.put("_top",top_14);
  // end _top
  // Begin height
  String height_14;
  // The height is the String "24", not an int. Readers must parse it; the other two separators use
  // "20".
  height_14 = "24";
  // The fifth and last properties key.
  i_93.put("height",height_14);
  // end height

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_6;
        // The same widget_name as two other entries, so the root key is what identifies this one.
        widget_name_6 = "separator";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_6);
        // end widget_name
    }

	/**
	 * Fills the entry under id 9fa87369 with widget_name "honor-photo". Both lists hold six
	 * entries: the common four, the f7de1f57 separator, then honor-photo itself. Properties has
	 * only the four common keys.
	 */
	private void fillHonorPhoto(Map<String, Object> data_9fa87369_26c3_47b9_8bd0_e327ce01c88f) {

        // A fresh stack for this call.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_9fa87369_26c3_47b9_8bd0_e327ce01c88f);

        // i_116 is the argument map.
        Map<String, Object> i_116 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(4));
        // Capacity 4 for the four common keys.
        i_116.put("properties", stackTemp.peek());
           Map<String, Object> i_117 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Linked through i_117.
           i_117.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_118 = (Map<String, Object>) stackTemp.peek();


              i_118.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(6));
              // Capacity 6 matches the six entries below.
              i_118.put("widget-list", stackTemp.peek());
                   // The list reference for appends.
                   Object ailast_15 = stackTemp.peek();
                   Object auitemTemp_15;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_15).add(stackTemp.peek());
                                Map<String, Object> i_119 = (Map<String, Object>) stackTemp.peek();

                                i_119.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_15).add(stackTemp.peek());
                     Map<String, Object> i_120 = (Map<String, Object>) stackTemp.peek();

                     i_120.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_15).add(stackTemp.peek());
              Map<String, Object> i_121 = (Map<String, Object>) stackTemp.peek();

              i_121.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_15).add(stackTemp.peek());
           Map<String, Object> i_122 = (Map<String, Object>) stackTemp.peek();

           i_122.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
     // Begin widget-name
     stackTemp.push(new LinkedHashMap<String, Object>(1));
     ((ArrayList)ailast_15).add(stackTemp.peek());
        Map<String, Object> i_123 = (Map<String, Object>) stackTemp.peek();

        i_123.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

     stackTemp.pop();
     // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_15).add(stackTemp.peek());
     Map<String, Object> i_124 = (Map<String, Object>) stackTemp.peek();

     // This widget's own entry ends the list at six.
     i_124.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
              // End widget-list
              auitemTemp_15 = stackTemp.peek();




              // Pops the list and then _ds_param.
              stackTemp.pop();

           // Properties is back on top.
           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A second six-entry copy.
  i_117.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_125 = (Map<String, Object>) stackTemp.peek();

     i_125.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(6));
     // A new list with capacity 6.
     i_125.put("widget-list", stackTemp.peek());
          Object ailast_16 = stackTemp.peek();
          Object auitemTemp_16;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_16).add(stackTemp.peek());
                       Map<String, Object> i_126 = (Map<String, Object>) stackTemp.peek();

                       i_126.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_16).add(stackTemp.peek());
            Map<String, Object> i_127 = (Map<String, Object>) stackTemp.peek();

            i_127.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_16).add(stackTemp.peek());
     Map<String, Object> i_128 = (Map<String, Object>) stackTemp.peek();

     i_128.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_16).add(stackTemp.peek());
   Map<String, Object> i_129 = (Map<String, Object>) stackTemp.peek();

   i_129.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_16).add(stackTemp.peek());
   Map<String, Object> i_130 = (Map<String, Object>) stackTemp.peek();

   i_130.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_16).add(stackTemp.peek());
   Map<String, Object> i_131 = (Map<String, Object>) stackTemp.peek();

   // Own id last again.
   i_131.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_16 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     // Leaves the argument map and properties.
     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_16;
  // The same _parent literal.
  parent_16 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_117.put("_parent",parent_16);
  // end _parent
  // Begin _top
  String top_16;
  top_16 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top repeats it.
  i_117.put("_top",top_16);
  // end _top

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_7;
        // Written to the argument map.
        widget_name_7 = "honor-photo";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_7);
        // end widget_name
    }

	/**
	 * Fills the entry under id de1eef43 with widget_name "separator". Both lists hold seven
	 * entries, ending with this separator. Properties adds height "20" as a fifth key.
	 */
	private void fillSeparator20(Map<String, Object> data_de1eef43_94d9_4f3b_a901_297e99b7c823) {

        // A fresh stack for this call.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_de1eef43_94d9_4f3b_a901_297e99b7c823);

        // i_132 is the argument map.
        Map<String, Object> i_132 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(5));
        // Capacity 5 includes height.
        i_132.put("properties", stackTemp.peek());
           Map<String, Object> i_133 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Attached through i_133.
           i_133.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_134 = (Map<String, Object>) stackTemp.peek();


              i_134.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(7));
              // Capacity 7 for seven entries.
              i_134.put("widget-list", stackTemp.peek());
                   Object ailast_17 = stackTemp.peek();
                   Object auitemTemp_17;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_17).add(stackTemp.peek());
                                Map<String, Object> i_135 = (Map<String, Object>) stackTemp.peek();

                                i_135.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_17).add(stackTemp.peek());
                     Map<String, Object> i_136 = (Map<String, Object>) stackTemp.peek();

                     i_136.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_17).add(stackTemp.peek());
              Map<String, Object> i_137 = (Map<String, Object>) stackTemp.peek();

              i_137.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_17).add(stackTemp.peek());
           Map<String, Object> i_138 = (Map<String, Object>) stackTemp.peek();

           i_138.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
     // Begin widget-name
     stackTemp.push(new LinkedHashMap<String, Object>(1));
     ((ArrayList)ailast_17).add(stackTemp.peek());
        Map<String, Object> i_139 = (Map<String, Object>) stackTemp.peek();

        i_139.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

     stackTemp.pop();
     // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_17).add(stackTemp.peek());
     Map<String, Object> i_140 = (Map<String, Object>) stackTemp.peek();

     i_140.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_17).add(stackTemp.peek());
   Map<String, Object> i_141 = (Map<String, Object>) stackTemp.peek();

   // This widget's own id ends the list at seven.
   i_141.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
              // End widget-list
              auitemTemp_17 = stackTemp.peek();




              // Pops the list and then _ds_param.
              stackTemp.pop();

           // Properties is back on top.
           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A second seven-entry copy.
  i_133.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_142 = (Map<String, Object>) stackTemp.peek();

     i_142.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(7));
     // A new list with capacity 7.
     i_142.put("widget-list", stackTemp.peek());
          Object ailast_18 = stackTemp.peek();
          Object auitemTemp_18;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_18).add(stackTemp.peek());
                       Map<String, Object> i_143 = (Map<String, Object>) stackTemp.peek();

                       i_143.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_18).add(stackTemp.peek());
            Map<String, Object> i_144 = (Map<String, Object>) stackTemp.peek();

            i_144.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_18).add(stackTemp.peek());
     Map<String, Object> i_145 = (Map<String, Object>) stackTemp.peek();

     i_145.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_18).add(stackTemp.peek());
   Map<String, Object> i_146 = (Map<String, Object>) stackTemp.peek();

   i_146.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_18).add(stackTemp.peek());
   Map<String, Object> i_147 = (Map<String, Object>) stackTemp.peek();

   i_147.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_18).add(stackTemp.peek());
   Map<String, Object> i_148 = (Map<String, Object>) stackTemp.peek();

   i_148.put("widget-name", "h5://com.nd.social.im-h5/honor-photo?id=9fa87369-26c3-47b9-8bd0-e327ce01c88f&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_18).add(stackTemp.peek());
   Map<String, Object> i_149 = (Map<String, Object>) stackTemp.peek();

   // The own-id entry ends this copy too.
   i_149.put("widget-name", "h5://com.nd.social.im-h5/separator?id=de1eef43-94d9-4f3b-a901-297e99b7c823&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_18 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     // Leaves the argument map and properties.
     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_18;
  // The same _parent literal.
  parent_18 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_133.put("_parent",parent_18);
  // end _parent
  // Begin _top
  String top_18;
  top_18 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top repeats it.
  i_133.put("_top",top_18);
  // end _top
  // Begin height
  String height_18;
  // The String "20", the same value fillSeparatorSmall uses.
  height_18 = "20";
  // The fifth properties key.
  i_133.put("height",height_18);
  // end height

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_8;
        // Lands on the argument map.
        widget_name_8 = "separator";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_8);
        // end widget_name
    }

	/**
	 * Fills the entry under id f7de1f57 with widget_name "separator". Both lists hold five
	 * entries: the common four plus this separator. Properties adds height "20", the same value as
	 * fillSeparator20, so the two differ only in id and list length.
	 */
	private void fillSeparatorSmall(Map<String, Object> data_f7de1f57_e93b_42f1_bf4b_6daf151a7d8b) {

        // A fresh stack for this call.
        Stack<Object> stackTemp = new Stack<Object>();
        // Begin  Bean Widget
        stackTemp.push(data_f7de1f57_e93b_42f1_bf4b_6daf151a7d8b);

        // i_150 is the argument map.
        Map<String, Object> i_150 = (Map<String, Object>) stackTemp.peek();
        // Begin properties
        stackTemp.push(new LinkedHashMap<String, Object>(5));
        // Capacity 5 includes height.
        i_150.put("properties", stackTemp.peek());
           Map<String, Object> i_151 = (Map<String, Object>) stackTemp.peek();
           // Begin _ds_param
           stackTemp.push(new LinkedHashMap<String, Object>(2));
           // Linked through i_151.
           i_151.put("_ds_param", stackTemp.peek());
              Map<String, Object> i_152 = (Map<String, Object>) stackTemp.peek();


              i_152.put("page_display", "群空间首页1");


              // Begin widget-list
              stackTemp.push(new ArrayList<Object>(5));
              // Capacity 5 for five entries.
              i_152.put("widget-list", stackTemp.peek());
                   // The list reference for appends.
                   Object ailast_19 = stackTemp.peek();
                   Object auitemTemp_19;
                             // Begin widget-name
                             stackTemp.push(new LinkedHashMap<String, Object>(1));
                             ((ArrayList)ailast_19).add(stackTemp.peek());
                                Map<String, Object> i_153 = (Map<String, Object>) stackTemp.peek();

                                i_153.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                             stackTemp.pop();
                             // End widget-name
                  // Begin widget-name
                  stackTemp.push(new LinkedHashMap<String, Object>(1));
                  ((ArrayList)ailast_19).add(stackTemp.peek());
                     Map<String, Object> i_154 = (Map<String, Object>) stackTemp.peek();

                     i_154.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

                  stackTemp.pop();
                  // End widget-name
           // Begin widget-name
           stackTemp.push(new LinkedHashMap<String, Object>(1));
           ((ArrayList)ailast_19).add(stackTemp.peek());
              Map<String, Object> i_155 = (Map<String, Object>) stackTemp.peek();

              i_155.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

           stackTemp.pop();
           // End widget-name
        // Begin widget-name
        stackTemp.push(new LinkedHashMap<String, Object>(1));
        ((ArrayList)ailast_19).add(stackTemp.peek());
           Map<String, Object> i_156 = (Map<String, Object>) stackTemp.peek();

           i_156.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

        stackTemp.pop();
        // End widget-name
     // Begin widget-name
     stackTemp.push(new LinkedHashMap<String, Object>(1));
     ((ArrayList)ailast_19).add(stackTemp.peek());
        Map<String, Object> i_157 = (Map<String, Object>) stackTemp.peek();

        // This widget's own id ends the list at five.
        i_157.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

     stackTemp.pop();
     // End widget-name
              // End widget-list
              auitemTemp_19 = stackTemp.peek();




              // Pops the list and then _ds_param.
              stackTemp.pop();

           // Properties is back on top.
           stackTemp.pop();
           // End _ds_param
  // Begin _module_properties
  stackTemp.push(new LinkedHashMap<String, Object>(2));
  // A second five-entry copy.
  i_151.put("_module_properties", stackTemp.peek());
     Map<String, Object> i_158 = (Map<String, Object>) stackTemp.peek();

     i_158.put("page_display", "群空间首页1");


     // Begin widget-list
     stackTemp.push(new ArrayList<Object>(5));
     // A new list with capacity 5.
     i_158.put("widget-list", stackTemp.peek());
          Object ailast_20 = stackTemp.peek();
          Object auitemTemp_20;
                    // Begin widget-name
                    stackTemp.push(new LinkedHashMap<String, Object>(1));
                    ((ArrayList)ailast_20).add(stackTemp.peek());
                       Map<String, Object> i_159 = (Map<String, Object>) stackTemp.peek();

                       i_159.put("widget-name", "h5://com.nd.social.im-h5/carousel-2?id=4cb6d68a-adad-439e-9a2b-6db98e9ff5a6&tag_name=&is_widget=true");

                    stackTemp.pop();
                    // End widget-name
         // Begin widget-name
         stackTemp.push(new LinkedHashMap<String, Object>(1));
         ((ArrayList)ailast_20).add(stackTemp.peek());
            Map<String, Object> i_160 = (Map<String, Object>) stackTemp.peek();

            i_160.put("widget-name", "h5://com.nd.social.im-h5/notice-2?id=13e124c1-0c8e-4cd6-8928-aa565391ec33&tag_name=&is_widget=true");

         stackTemp.pop();
         // End widget-name
  // Begin widget-name
  stackTemp.push(new LinkedHashMap<String, Object>(1));
  ((ArrayList)ailast_20).add(stackTemp.peek());
     Map<String, Object> i_161 = (Map<String, Object>) stackTemp.peek();

     i_161.put("widget-name", "h5://com.nd.social.im-h5/group-summary-2?id=3d934201-64af-45c7-b28a-78bd8b63e53a&tag_name=&is_widget=true");

  stackTemp.pop();
  // End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_20).add(stackTemp.peek());
   Map<String, Object> i_162 = (Map<String, Object>) stackTemp.peek();

   i_162.put("widget-name", "h5://com.nd.social.im-h5/activity-2?id=1ffa9da8-c683-44cc-8997-4784104c3cb2&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
// Begin widget-name
stackTemp.push(new LinkedHashMap<String, Object>(1));
((ArrayList)ailast_20).add(stackTemp.peek());
   Map<String, Object> i_163 = (Map<String, Object>) stackTemp.peek();

   // Own id last again.
   i_163.put("widget-name", "h5://com.nd.social.im-h5/separator?id=f7de1f57-e93b-42f1-bf4b-6daf151a7d8b&tag_name=&is_widget=true");

stackTemp.pop();
// End widget-name
          // End widget-list
          auitemTemp_20 = stackTemp.peek();




          // Pops the list and then _module_properties.
          stackTemp.pop();

     // Leaves the argument map and properties.
     stackTemp.pop();
     // End _module_properties
  // Begin _parent
  String parent_20;
  // The same _parent literal.
  parent_20 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  i_151.put("_parent",parent_20);
  // end _parent
  // Begin _top
  String top_20;
  top_20 = "local://com.nd.apf.h5.widget/1533541384396/index.html";
  // _top repeats it.
  i_151.put("_top",top_20);
  // end _top
  // Begin height
  String height_20;
  // Height as the String "20".
  height_20 = "20";
  // The fifth and last properties key.
  i_151.put("height",height_20);
  // end height

  stackTemp.pop();
  // End properties




        // Begin widget_name
        String widget_name_9;
        // Written to the argument map. This ends the last of the ten fills that createMap calls.
        widget_name_9 = "separator";
        ((Map<String, Object>)stackTemp.peek()).put("widget_name",widget_name_9);
        // end widget_name
    }

}
