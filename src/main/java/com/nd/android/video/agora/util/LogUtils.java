/*
 * Records when a conference is joined and, on leaving, the time spent in it, unless a term was
 * flagged since the join. Both events go through writeLogToFile, which builds a record with a
 * timestamp.
 */
package com.nd.android.video.agora.util;

import com.nd.android.video.util.DebugUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogUtils {
    /**
     * Epoch milliseconds from the last initConfTime. It stays 0 until then, so leaveConfTime
     * called first reports the current epoch time as the duration.
     */
    public static long addConfTime = 0;
    public static boolean isDidTerm = false;

    public LogUtils() {
    }

    public static void setIsDidTerm(boolean didTerm) {
        isDidTerm = didTerm;
    }

    public static void initConfTime() {
        addConfTime = System.currentTimeMillis();
        isDidTerm = false;
        writeLogToFile("addConf time:" + addConfTime);
    }

    public static void leaveConfTime() {
        // initConfTime clears this flag and setIsDidTerm(true) sets it, so the duration is logged
        // only when no term was flagged after the join.
        if (!isDidTerm) {
            long confTime = System.currentTimeMillis() - addConfTime;
            writeLogToFile("auto term Conf time:" + confTime);
        }
    }

    // 组装带时间戳的日志记录（当前未写入任何地方）
    public static void writeLogToFile(String strMsg) {
        if (DebugUtils.isCloseLog() || strMsg == null) {
            return;
        }
        try {
            Calendar calendarCur = Calendar.getInstance();
            // For example, it yields "[09:05:07]auto term Conf time:1500" before the CRLF is
            // added.
            String strTimeStamp = "[" + (new SimpleDateFormat("HH:mm:ss")).format(calendarCur.getTime()) + "]";
            String strLogRecord = strTimeStamp + strMsg;

            if (!strLogRecord.endsWith("\r\n")) {
                strLogRecord += "\r\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
