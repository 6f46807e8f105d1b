// Stand-in for RxEasyHttp's PostRequest (com.zhouyou.http, not served): params go as a form body.
package com.zhouyou.http.request;

import java.util.Map;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
