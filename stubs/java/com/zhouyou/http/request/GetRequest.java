// Stand-in for RxEasyHttp's GetRequest (com.zhouyou.http, not served): params go as a query string.
package com.zhouyou.http.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }
}
