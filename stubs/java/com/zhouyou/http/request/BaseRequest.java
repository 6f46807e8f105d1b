// Stand-in for RxEasyHttp's BaseRequest (com.zhouyou.http, not served): url and params of a request.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected BaseRequest(String url) {
        this.url = EasyHttp.fullUrl(url);
    }

    /** A null key or value is left out, as the library does. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /** A GET with the params as its query string. */
    protected Request buildRequest() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(builder.build()).build();
    }

    /** Sends the request; the answer is parsed as the ApiResult type the proxy names. */
    public <T> void execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        // Gives nothing back, whereas the library's execute returns a Disposable that the caller
        // can use to cancel the request. Here the call cannot be cancelled once it has been
        // enqueued, so the callback runs after the caller has stopped waiting.
        CallBack<T> callBack = proxy.getCallBack();
        EasyHttp.getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new ApiException(-1, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(callBack, new ApiException(r.code(), "HTTP " + r.code() + " " + r.message()));
                        return;
                    }
                    ApiResult<T> result = new Gson().fromJson(r.body().string(), proxy.getType());
                    if (result == null) {
                        fail(callBack, new ApiException(-1, "empty answer"));
                    } else if (result.isOk()) {
                        EasyHttp.runOnMain(() -> callBack.onSuccess(result.getData()));
                    } else {
                        fail(callBack, new ApiException(result.getCode(), result.getMsg()));
                    }
                } catch (Exception e) {
                    fail(callBack, new ApiException(-1, e.toString()));
                }
            }
        });
    }

    private static void fail(CallBack<?> callBack, ApiException e) {
        EasyHttp.runOnMain(() -> callBack.onError(e));
    }
}
