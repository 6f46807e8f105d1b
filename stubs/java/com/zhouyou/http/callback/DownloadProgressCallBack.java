// Stand-in for RxEasyHttp's DownloadProgressCallBack (com.zhouyou.http, not served).
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Unlike the class in RxEasyHttp, this one does not extend CallBack.
 */
public abstract class DownloadProgressCallBack<T> {
    public abstract void update(long bytesRead, long contentLength, boolean done);

    public abstract void onStart();

    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
