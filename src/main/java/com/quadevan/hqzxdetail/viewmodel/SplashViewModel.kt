/*
 * Requests splash data and reports an install to a server over EasyHttp, each as a POST carrying
 * channel and link ids from App, device identifiers, screen size and build details. Both requests
 * add a sign field hashed by MDSha from a fixed prefix plus channel, model, Android ID and brand,
 * so changing any of those inputs changes the sign. Results are handled asynchronously by
 * proxy-wrapped callbacks rather than returned.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.SplashModel
import com.quadevan.hqzxdetail.utils.MDSha
import com.quadevan.hqzxdetail.utils.getAndroidID
import com.quadevan.hqzxdetail.utils.getUUID
import com.zhouyou.http.EasyHttp

class SplashViewModel : ViewModel() {
    //    获取splash接口

    var splashModel = MutableLiveData<SplashModel>()
    /**
     * Neither LiveData is assigned in this class; getSplash passes this ViewModel to
     * SplashCallBack, which is how those fields can be reached.
     */
    var liveDataError = MutableLiveData<Int?>()

    /**
     * The activity supplies the display metrics and the Android ID, and is also handed to
     * SplashCallBack along with this ViewModel.
     */
    fun getSplash(activity: Activity) {
        EasyHttp.post("/api/getdata/getsplash")
            .params("linkId", App.linkId)
            .params("channel", App.channel)
            .params("uuid", getAndroidID(activity))
            .params("uuid3", getUUID())
            .params("width", activity.resources.displayMetrics.widthPixels.toString())
            .params("height", activity.resources.displayMetrics.heightPixels.toString())
            .params("brand", android.os.Build.BRAND)
            .params("model", android.os.Build.MODEL)
            .params("manufacturer", Build.MANUFACTURER)
            .params("release", Build.VERSION.RELEASE)
            .params("sdk_int", Build.VERSION.SDK_INT.toString())
            .params("ua", System.getProperty("http.agent"))
            .params("sign",
                MDSha("SIGN_SALT"+App.channel+Build.MODEL+getAndroidID(activity)+Build.BRAND))
            .execute(SplashCallBackProxy(SplashCallBack(this,activity)))
    }


    //    提交激活接口
    fun install(activity: Activity) {
        // Unlike getSplash, this adds the current epoch millis and the App.emulators flag, and its
        // callback is built without the ViewModel or activity, so install results cannot reach the
        // LiveData fields through this call.
        EasyHttp.post("/api/data/install").params("channel", App.channel)
            .params("uuid", getAndroidID(activity))
            .params("time", System.currentTimeMillis().toString())
            .params("uuid3", getUUID())
            .params("linkId", App.linkId)
            .params("width", activity.resources.displayMetrics.widthPixels.toString())
            .params("height", activity.resources.displayMetrics.heightPixels.toString())
            .params("brand", android.os.Build.BRAND)
            .params("model", Build.MODEL)
            .params("isEmulators",App.emulators.toString())
            .params("manufacturer", Build.MANUFACTURER)
            .params("release", Build.VERSION.RELEASE)
            .params("sdk_int", Build.VERSION.SDK_INT.toString())
            .params("ua", System.getProperty("http.agent"))
            .params("sign", MDSha("SIGN_SALT"+App.channel+Build.MODEL+getAndroidID(activity)+Build.BRAND))
            .execute(SplashInstallCallBackProxy(SplashInstallCallBack()))
    }
}
