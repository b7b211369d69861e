/*
 * Shows a bottom popup of extra actions for a microblog detail screen and routes each chosen
 * action. The constructor measures the navigation bar height, inflates the popup layout and wires
 * a DetailActionBar that calls back into this class. show rebinds the microblog, places the popup
 * above the navigation bar and dims the activity window, and the dismiss listener restores full
 * opacity. Collect and at-somebody are refused with a toast when the publish type is nonzero.
 * Other actions dismiss the popup and then delegate to the footer listener, a MicroblogDialog or
 * the report utility.
 */
package com.nd.android.weiboui.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.android.weiboui.DetailActionBar;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.common.CommonUtils;
import com.nd.android.weiboui.utils.weibo.WeiboReportUtils;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.android.weiboui.widget.weibo.footerView.listener.FooterClickListener;
import com.nd.app.factory.wuxintong1.R;
import com.nd.sdp.imapp.fix.Hack;

import utils.EventAspect;

public class DetailMoreDialog implements View.OnClickListener, DetailActionBar.ActionListener{
	private Activity activity;
	private Window window;
	private PopupWindow popupWindow;
	private DetailActionBar actionBar; 
	private MicroblogDialog microblogDialog; 
	private MicroblogInfoExt microblogInfo;
	private FooterClickListener clickListener;
	private int navBarHeight;
	
	/**
	 * Runs on every dismissal, whether from the cancel button or an action handler, undoing the
	 * 0.5 dimming set in show.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onDismiss() {
			setBackgroundAlpha(1.0f);
		}
	};
	
	public DetailMoreDialog(Activity activity, MicroblogInfoExt microblogInfo, FooterClickListener clickListener, ViewConfig config) {
		this.activity = activity;
		this.clickListener = clickListener;
		window = this.activity.getWindow();
		this.microblogInfo = microblogInfo;
		
		Rect rect = new Rect();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		int winHeight = window.getDecorView().getHeight();
		// The visible frame's bottom excludes the navigation bar, so a 1920 px decor with bottom
		// 1776 gives 144 px; this is measured once, here, and reused by every show.
		navBarHeight = winHeight - rect.bottom;
		
		View popupView = LayoutInflater.from(this.activity).inflate(R.layout.weibo_view_detail_more, null);
		initView(popupView, config);

		// Full width, content height, so the action list spans the screen bottom.
		popupWindow = CommonUtils.createPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setOnDismissListener(dismissListener);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private void initView(View popupView, ViewConfig config) {
		LinearLayout llBottom = popupView.findViewById(R.id.llBottom);
		actionBar = new DetailActionBar(this.activity, microblogInfo, llBottom, this, config);

		View btCancel = popupView.findViewById(R.id.btCancel);
		btCancel.setOnClickListener(this);
	}
	
	public void show(MicroblogInfoExt microblog, View viewParent) {
		// The permission checks, report and dialog below use the microblog shown.
		microblogInfo = microblog;
		// Clearing the cached dialog forces onMicroblogDialog to build a new one for the newly
		// bound microblog.
		microblogDialog = null;
		actionBar.setMicroblogInfo(microblog);
		if (popupWindow != null) {
			// The y offset lifts the popup off the bottom edge by the navigation bar height.
			popupWindow.showAtLocation(viewParent, Gravity.BOTTOM, 0, navBarHeight);
			setBackgroundAlpha(0.5f);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btCancel) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Alpha is set on the whole activity window, not on the popup.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = bgAlpha;
		window.setAttributes(lp);
	}
	
	@Override
	public boolean onCollect() {
		// 权限检查
		int publishType = microblogInfo.getPublishType();
		// Returning true here marks the tap as handled even though the action is refused; false
		// comes only when no footer listener is set.
		if (publishType != 0) {
			CommonUtils.showToast(activity, activity.getString(R.string.weibo_privacy_forbid_collect));
			return true;
		}
		popupWindow.dismiss();
		if (clickListener != null) {
			clickListener.handleCollectClickEvent();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onAtSomebody() {
		// 权限检查
		int publishType = microblogInfo.getPublishType();
		if (publishType != 0) {
			CommonUtils.showToast(activity, activity.getString(R.string.weibo_privacy_forbid_call_somebody_praise));
			return true;
		}
		popupWindow.dismiss();
		if (clickListener != null) {
			clickListener.handleAtSomebodyClickEvent();
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onMicroblogDialog() {
		popupWindow.dismiss();
		// The dialog is built once per show and reused, so it keeps the shown microblog's id.
		if (microblogDialog == null) {
			microblogDialog = new MicroblogDialog(activity, microblogInfo.getId(), true);
		} 
		microblogDialog.show();
		return true;
	}
	
	@Override
	public boolean onReport() {
		// 启动举报
		popupWindow.dismiss();
		WeiboReportUtils.report(activity, microblogInfo.getId());
		// The statistics event is recorded after the report flow is started.
		EventAspect.statisticsEvent(activity, "social_weibo_action_report",null);
		return true;
	}

	@Override
	public boolean onShare() {
		popupWindow.dismiss();
		if (clickListener != null) {
			clickListener.handleShareClickEvent();
		}
		// Unlike collect, this reports the tap as handled even without a listener.
		return true;
	}
}
