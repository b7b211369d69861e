/*
 * Serves as the base class for page-navigation handlers: a subclass provides the page name, an
 * RBAC code and the navigation itself. onEvent and onEventForResult first run the runtime
 * permission check. If no RBAC code is set they navigate at once; otherwise they navigate only
 * after RbacFactory approves the code. A denial shows a no-permission message, and a check error
 * is only logged, so nothing opens in either case.
 */
package com.nd.video.gopage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.wuxintong1.R;
import com.nd.common.widget.snacktoast.RemindUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.support.permission23.PermissionCheckActivity;
import com.nd.support.premission.RbacFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 页面跳转事件处理基类
 *
 */
public abstract class IGoPageEvent {

    /**
     * 组件页面的URL前缀
     */
    protected static final String CMP = "cmp://com.nd.social.videoconference/";

    /**
     * 返回页面名称。
     */
    protected abstract String getPageName();

    /**
     * 校验权限后执行页面跳转
     */
    public void onEvent(Context context,PageUri pageUri){
        // When checkPermission is false nothing else happens; no message is shown here.
        if(checkPermission(context)){
            // A null or empty RBAC code skips the role check completely.
            if(TextUtils.isEmpty(getRbacCode())){
                execute(context, pageUri);
            }else{
                // The check runs on the io scheduler and its result is handled on the main thread,
                // so execute and the message always run on the UI thread.
                RbacFactory.Instance.check(getRbacCode()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            RbacFactory.Instance.log("rbac pass");
                            execute(context,pageUri);
                        }else{
                            RbacFactory.Instance.log("rbac deny");
                            RemindUtils.instance.showMessage(context, R.string.confile_no_permission);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RbacFactory.Instance.log("rbac error:"+(throwable != null ? throwable.getMessage() : ""));
                    }
                });
            }
        }
    }

    public void onEventForResult(final PageUri pageUri, final ICallBackListener callBack){
        // Needs a callback that holds an activity; without one this method does nothing and never
        // calls the callback. Permission is checked against that activity's application context.
        if(callBack != null && callBack.getActivityContext() != null
                && checkPermission(callBack.getActivityContext().getApplication())){
            if(TextUtils.isEmpty(getRbacCode())){
                executeForResult(callBack.getActivityContext(), pageUri, callBack);
            }else{
                RbacFactory.Instance.check(getRbacCode()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if(aBoolean){
                            RbacFactory.Instance.log("rbac pass");
                            executeForResult(callBack.getActivityContext(), pageUri, callBack);
                        }else{
                            RbacFactory.Instance.log("rbac deny");
                            RemindUtils.instance.showMessage(callBack.getActivityContext().getApplication(), R.string.confile_no_permission);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RbacFactory.Instance.log("rbac error:"+(throwable != null ? throwable.getMessage() : ""));
                    }
                });
            }
        }
    }

    protected abstract void execute(Context activity, PageUri pageUri);

    /**
     * Does nothing by default, so a subclass that does not override this opens no page from
     * onEventForResult even after every check passes.
     */
    protected void executeForResult(Activity activity, PageUri pageUri, ICallBackListener callBack){
    }

    protected abstract String getRbacCode();

    /**
     * 检查权限
     *
     * @param context 上下文
     * @return true 代表有权限，false 代表没有权限
     */
    protected boolean checkPermission(Context context)
    {
        // Inverts startThisActivity: a true result from it counts as missing permissions and stops
        // navigation.
        return !PermissionCheckActivity.startThisActivity(context);
    }
}
