// Stand-in for LogUtils (com.apkfuns.logutils, not served): writes to the Android log.
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            Log.e("LogUtils", String.valueOf(msg), (Throwable) msg);
        } else {
            Log.e("LogUtils", String.valueOf(msg));
        }
    }
}
