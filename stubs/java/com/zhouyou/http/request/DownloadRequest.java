// Stand-in for RxEasyHttp's DownloadRequest (com.zhouyou.http, not served): GETs a file into
// savePath/saveName, reporting progress on the main thread.
package com.zhouyou.http.request;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadRequest extends BaseRequest<DownloadRequest> {
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public <T> void execute(DownloadProgressCallBack<T> callBack) {
        // The library returns a Disposable from this method so that a download can be cancelled.
        // This method returns void, so no handle exists and the transfer runs to its end or to an
        // error.
        EasyHttp.runOnMain(callBack::onStart);
        EasyHttp.getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EasyHttp.runOnMain(() -> callBack.onError(new ApiException(-1, e.toString())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + r.message());
                    }
                    File dir = new File(savePath);
                    dir.mkdirs();
                    File file = new File(dir, saveName);
                    long total = r.body().contentLength();
                    long read = 0;
                    byte[] buffer = new byte[64 * 1024];
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            long bytes = read;
                            EasyHttp.runOnMain(() -> callBack.update(bytes, total, false));
                        }
                    }
                    long bytes = read;
                    EasyHttp.runOnMain(() -> {
                        callBack.update(bytes, total < 0 ? bytes : total, true);
                        callBack.onComplete(file.getAbsolutePath());
                    });
                } catch (Exception e) {
                    EasyHttp.runOnMain(() -> callBack.onError(new ApiException(-1, e.toString())));
                }
            }
        });
    }
}
