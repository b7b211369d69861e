/*
 * Builds a fresh root map of seven named sections. Each section is a small LinkedHashMap naming
 * provider classes under js-class, react-class or both, plus a version string. createMap creates
 * each section, attaches it to the root, hands it to a private helper that fills it in place, and
 * pops back to the root. Key order is insertion order, and no state outlives a call.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

public class G_app_nd_sdk implements IJsonMapCreator {
    public G_app_nd_sdk() {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Every section gets version "1.0", but which class keys exist varies by section, so readers
     * should treat js-class and react-class as optional.
     */
    @Override
    public Map<String,Object> createMap() {
        Stack<Object> stack=new Stack<>();
        // Capacity 7 equals the seven sections added below. Section capacities match their key
        // counts: 3 where both class keys are set, 2 otherwise.
        Map<String,Object> root=new LinkedHashMap<String,Object>(7,0.75f);
        stack.push(root);
        Map<String,Object> config=(Map<String,Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        config.put("cs-jssdk",stack.peek());
        // The section map is already stored under cs-jssdk before it is filled, so the helper's
        // writes show through the root.
        configureCsJssdk((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        config.put("ele-rn-common",stack.peek());
        configureEleRnCommon((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        config.put("imAppSettingFontSize",stack.peek());
        configureImAppSettingFontSize((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        config.put("imJsModuleProvider",stack.peek());
        configureImJsModuleProvider((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        config.put("org-jssdk",stack.peek());
        configureOrgJssdk((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(3,0.75f));
        config.put("rn-common",stack.peek());
        configureRnCommon((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        stack.push( new LinkedHashMap<String,Object>(2,0.75f));
        config.put("uc-jssdk",stack.peek());
        configureUcJssdk((Map<String,Object>)stack.peek());
        stack.pop();
        config=(Map<String,Object>)stack.peek();
        // Only the root is left on the stack, so config is the finished root map.
        return config;
    }

    /**
     * Sets js-class and react-class to the same provider class.
     */
    private void configureCsJssdk(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("js-class","com.nd.sdp.cs.js.CsCommonJsInjectorProvider");
        target.put("react-class","com.nd.sdp.cs.js.CsCommonJsInjectorProvider");
        target.put("version","1.0");
    }
    /**
     * Sets only react-class, with no js-class key.
     */
    private void configureEleRnCommon(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("react-class","com.nd.sdp.android.ele.rncommon.react.EleRnCommonProvider");
        target.put("version","1.0");
    }
    private void configureImAppSettingFontSize(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("js-class","com.nd.appfont.component.im.js_module.GetCurFontInfosProvider");
        target.put("version","1.0");
    }
    private void configureImJsModuleProvider(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("js-class","com.nd.module_im.appFactoryComponent.js_module.ImJsModuleProvider");
        target.put("version","1.0");
    }
    private void configureOrgJssdk(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("js-class","com.nd.social3.org.internal.js.OrgJsInjectorProvider");
        target.put("version","1.0");
    }
    /**
     * Sets different classes for js-class and react-class.
     */
    private void configureRnCommon(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("js-class","com.nd.sdp.android.rncommon.RnCommonJsSdkProvider");
        target.put("react-class","com.nd.sdp.android.rncommon.RnCommonProvider");
        target.put("version","1.0");
    }
    /**
     * Sets only js-class, like the other single-key sections apart from ele-rn-common.
     */
    private void configureUcJssdk(Map<String,Object> target){
        Stack<Object> stack=new Stack<>();
        stack.push(target);
        target=(Map<String,Object>)stack.peek();
        target.put("js-class","com.nd.sdp.uc.js.UcJsInjectorProvider");
        target.put("version","1.0");
    }
}
