// Stand-in for RxEasyHttp's CallBackProxy (com.zhouyou.http, not served): names, through its
// subclass's type arguments, the ApiResult type an answer is parsed as.
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final CallBack<R> mCallBack;

    public CallBackProxy(CallBack<R> callBack) {
        mCallBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return mCallBack;
    }

    /** The first type argument given to CallBackProxy by the subclass, e.g. CustomApiResult<String>. */
    public Type getType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != CallBackProxy.class) {
            c = c.getSuperclass();
        }
        Type type = c.getGenericSuperclass();
        return type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : ApiResult.class;
    }
}
