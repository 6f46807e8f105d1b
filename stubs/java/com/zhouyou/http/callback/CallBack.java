// Stand-in for RxEasyHttp's CallBack (com.zhouyou.http, not served).
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/**
 * Has no onStart or onCompleted, unlike the library's CallBack.
 */
public abstract class CallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
