/*
 * Handles replies to the home index-list request. A success is decrypted with AES under a fixed
 * key, parsed into a HomeDateModel and posted. A failed request rotates EasyHttp's shared base URL
 * through App.listUrl, so the next call reaches another host, and signals the view model with a
 * code.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.HomeDateModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class HomeListCallBack(private val viewModel: HomeFragmentViewModel,
                       private val activity: Activity) : SimpleCallBack<String>() {

    override fun onError(e: ApiException) {

        LogUtils.e(e)

        try {
            /*判断域名*/

            if (App.listUrl.isEmpty()) {
                // Execution continues after this post, but the guard below skips the rotation when
                // the list is empty.
                viewModel.liveDataError.postValue(3)
            }
            // Moves to the host after the one in use (the first again after the last) and asks
            // for one retry.
            val j = App.listUrl.indexOf(EasyHttp.getBaseUrl()) + 1
            if (!App.listUrl.isEmpty()) {
                val baseUrl = App.listUrl[j % App.listUrl.size]
                // This changes the shared EasyHttp instance, so later requests on relative paths
                // also go to the new host.
                EasyHttp.getInstance().setBaseUrl(baseUrl)
                viewModel.liveDataError.postValue(2)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun onSuccess(beanString: String?) {
        try {
            val aes = AESCrypt()
            val deStr = aes.decrypt(beanString!!,"AES_KEY_PLACEHOLDER")
            val homeDateModel = Gson().fromJson(deStr, HomeDateModel::class.java)
            viewModel.homeDateModel.postValue(homeDateModel)
        }catch (e:java.lang.Exception){
            // 1 marks a reply that arrived but could not be decrypted or parsed, including a null
            // reply.
            viewModel.liveDataError.postValue(1)
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }
}
