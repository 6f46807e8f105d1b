// Stand-in for RxEasyHttp's EasyHttp (com.zhouyou.http, not served): real HTTP through OkHttp,
// callbacks posted to the main thread.
package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import com.zhouyou.http.request.DownloadRequest;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static final EasyHttp sInstance = new EasyHttp();
    private static final OkHttpClient sClient = new OkHttpClient();
    private static Application sContext;
    private static String sBaseUrl = "";

    public static void init(Application app) {
        sContext = app;
    }

    public static EasyHttp getInstance() {
        return sInstance;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
        return this;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return sClient;
    }

    /** Runs the action on the main thread. */
    public static void runOnMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** A relative url joined to the base url; an absolute one as it is. */
    public static String fullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = sBaseUrl == null ? "" : sBaseUrl;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }
}
