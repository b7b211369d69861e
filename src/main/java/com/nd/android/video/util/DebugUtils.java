/*
 * Turns error and warning logging on or off depending on whether the host app is debuggable, and
 * writes stack traces to the error log. init reads the debuggable flag once from the package's
 * application info and stores it in the shared static isDebug. Until init runs, isDebug stays
 * true, so gated messages are printed.
 */
package com.nd.android.video.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 日志类
 */
public class DebugUtils {
	// 音视频sdk适配器
	public static String JUSTALK_SDK_ADAPTER = "jusTalkSdkAdapter";
	public static String AGOR_SDK_ADAPTER = "agoraSdkAdapter";
	public static String QQ_SDK_ADAPTER = "qqSdkAdapter";

	private static Context context;
	private static boolean isDebug = true;

	public DebugUtils() {
		// Boolean.FALSE unboxes to false, so the print never runs and the constructor does nothing
		// else.
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static boolean isCloseLog() {
		return !isDebug;
	}

	public static void init(Context applicationContext) {
		context = applicationContext.getApplicationContext();
		try {
		    String pkName = context.getPackageName();
		    PackageInfo pkginfo = context.getPackageManager().getPackageInfo(pkName, PackageManager.GET_ACTIVITIES);

		    if (pkginfo != null) {
		        ApplicationInfo info = pkginfo.applicationInfo;
		        // A set FLAG_DEBUGGABLE turns loge and logw on, and a clear one turns them off. If
		        // the package lookup throws, isDebug keeps its earlier value.
		        isDebug = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
	        }
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void loge(String level, String info) {
		if (isDebug) {
			Log.e(level, info);
		}
	}

	public static void logw(String level, String info) {
		if (isDebug) {
			Log.w(level, info);
		}
	}
	
	public static void printTraceStack() {
		// Both printTraceStack overloads log whatever isDebug says. Here the trace of a new
		// exception starts at this method, so the first frame logged is printTraceStack itself.
		Exception e = new Exception();
		StackTraceElement[] stackTraceElements = e.getStackTrace();
		Log.e("DebugUtils", e.toString());
		for (StackTraceElement stackTraceElement : stackTraceElements) {
			Log.e("DebugUtils", stackTraceElement.toString());
		}
	}
	
	public static void printTraceStack(Exception e) {
		StackTraceElement[] stackTraceElements = e.getStackTrace();
		Log.e("DebugUtils", e.toString());
		for (StackTraceElement stackTraceElement : stackTraceElements) {
			Log.e("DebugUtils", stackTraceElement.toString());
		}
	}
}
