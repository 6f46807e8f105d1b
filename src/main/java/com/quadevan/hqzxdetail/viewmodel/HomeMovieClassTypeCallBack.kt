/*
 * Handles the movie class-type reply for HomeMovieFragmentViewModel. On success, the reply is
 * decrypted with AES under a fixed key and the plain text is cached in SharedPreferences under
 * "classx". A second decryption of the same input is parsed into a ClassTypeModel and posted. On a
 * failed request, it rotates Config.CGHome through App.listmovieUrl rather than changing
 * EasyHttp's base URL.
 */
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
     * Moves Config.CGHome to the next entry of App.listmovieUrl. It posts 3 for an empty list, 2
     * for a retry, and 1 if this handler itself throws.
     */
    override fun onError(e: ApiException) {

        try {
            LogUtils.e("onError${App.listmovieUrl}")
            if (App.listmovieUrl.isEmpty()) {
                viewModel.liveDataError.postValue(3)
            }

            //轮训去连接
            val j = App.listmovieUrl.indexOf(Config.CGHome) + 1
            if (!App.listmovieUrl.isEmpty()) {
                val baseUrl = App.listmovieUrl[j % App.listmovieUrl.size]
                Config.CGHome = baseUrl
                viewModel.liveDataError.postValue(2)
            }

        } catch (e: Exception) {
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }
    }


    override fun onSuccess(beanString: String?) {
        try {
            // The cache is written before parsing, so text that decrypts but fails to parse is
            // still stored. apply saves it asynchronously.
            sp.edit().putString("classx", AESCrypt().decrypt(beanString!!, "AES_KEY_PLACEHOLDER")).apply()
            val beans = Gson().fromJson<ClassTypeModel>(
                AESCrypt().decrypt(beanString, "AES_KEY_PLACEHOLDER"),
                ClassTypeModel::class.java
            )
            viewModel.classTypeModel.postValue(beans)
        } catch (e: Exception) {
            // A payload that cannot be decoded posts 1.
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }
    }


}
