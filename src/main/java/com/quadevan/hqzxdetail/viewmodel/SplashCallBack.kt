/*
 * Posts the decrypted SplashModel to splashModel. A failed request and an answer that cannot be
 * decoded both set the EasyHttp base URL to App.listUrl[App.indexurl] and post 2. This class never
 * increases the index; it only resets it to 1 once it reaches the list size.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.SplashModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class SplashCallBack(private val viewModel: SplashViewModel, private val activity: Activity
) : SimpleCallBack<String>() {

    override fun onError(e: ApiException) {
        try {
            LogUtils.e("onError" + App.indexurl)
            // Posting 3 does not return, so with an empty list and a non-negative indexurl the
            // else branch also runs and posts 2.
            if (App.listUrl.isEmpty()) {
                viewModel.liveDataError.postValue(3)
            }
            // With [a, b, c], indexurl 1 sets b, while indexurl 3 resets to 1 and keeps the
            // current base URL for that round.
            if (App.indexurl < App.listUrl.size) {
                EasyHttp.getInstance().setBaseUrl(
                    App.listUrl[App.indexurl])
                LogUtils.e(App.indexurl)
                LogUtils.e(App.listUrl[App.indexurl])
                viewModel.liveDataError.postValue(2)
            }else{
                App.indexurl=1
                viewModel.liveDataError.postValue(2)
            }
        } catch (e: Exception) {
            LogUtils.e("3")
            e.printStackTrace()
        }
    }

    override fun onSuccess(t: String?) {
        try {
            LogUtils.e("onSuccess" + t)
            val aesCrypt = AESCrypt()
            val decrypt = aesCrypt.decrypt(t!!, "YOUR_AES_KEY_16B")
            val gson = Gson()
            viewModel.splashModel.postValue(gson.fromJson(decrypt, SplashModel::class.java))
        } catch (e: Exception) {
            LogUtils.e("Exception" + App.indexurl)
            if (App.indexurl < App.listUrl.size) {
                EasyHttp.getInstance().setBaseUrl(
                    App.listUrl[App.indexurl])
                viewModel.liveDataError.postValue(2)
            }else{
                App.indexurl=1
                viewModel.liveDataError.postValue(2)
            }
            // The exception text is shown in a long Toast on the activity given to the
            // constructor.
            Toast.makeText(activity,e.toString(), Toast.LENGTH_LONG).show()
            e.printStackTrace()

        }
    }

}
