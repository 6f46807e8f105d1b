package com.quadevan.hqzxdetail.viewmodel

import android.content.SharedPreferences
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.ClassTypeModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class HomeMovieClassTypeCallBack(private val viewModel: HomeMovieFragmentViewModel,
                                 private val sp: SharedPreferences) : SimpleCallBack<String>() {

    /**
     * Rotates Config.CGHome through App.listmovieUrl, leaving the last entry set. It posts 3 for
     * an empty list, 2 per host, and 1 if this handler itself throws.
     */
    override fun onError(e: ApiException) {

        try {
            LogUtils.e("onError${App.listmovieUrl}")
            if (App.listmovieUrl.isEmpty()) {
                viewModel.liveDataError.postValue(3)
            }

            //轮训去连接
            var j = 0
            for (item in App.listmovieUrl) {

                if (!App.listmovieUrl.isEmpty()) {
                    val baseUrl = App.listmovieUrl[j]
                    Config.CGHome = baseUrl
                }
                viewModel.liveDataError.postValue(2)
                j++


            }

        } catch (e: Exception) {
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }
    }


    override fun onSuccess(beanString: String?) {
        try {
            // The decrypted text is cached under "classx" before parsing, so even malformed JSON
            // is stored. apply() writes asynchronously.
            sp.edit().putString("classx", AESCrypt().decrypt(beanString!!, "AES_KEY_PLACEHOLDER")).apply()
            val beans = Gson().fromJson<ClassTypeModel>(
                AESCrypt().decrypt(beanString, "AES_KEY_PLACEHOLDER"),
                ClassTypeModel::class.java
            )
            viewModel.classTypeModel.postValue(beans)
        } catch (e: Exception) {
            // Decode failures are only printed, so classTypeModel and liveDataError stay
            // unchanged.
            e.printStackTrace()
        }
    }


}
