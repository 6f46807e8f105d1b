// Stand-in for InstallUtils (com.maning.updatelibrary, not served): hands an APK to the system
// installer, or a url to the browser.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.io.File;
import java.io.FileNotFoundException;

public class InstallUtils {
    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        File file = new File(filePath);
        if (!file.exists()) {
            callBack.onFail(new FileNotFoundException(filePath));
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            callBack.onFail(e);
            return;
        }
        callBack.onSuccess();
    }

    public static void installAPKWithBrower(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
