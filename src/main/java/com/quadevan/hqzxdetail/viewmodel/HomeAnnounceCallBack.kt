/*
 * Receives the announcement reply for HomeFragmentViewModel, decrypts it with AES under a fixed
 * key, parses the plain text into an AnnounceModel with Gson and posts it to announceModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.AnnounceModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class HomeAnnounceCallBack(private val viewModel: HomeFragmentViewModel, private val activity: Activity): SimpleCallBack<String>() {
    /**
     * A failed request is only logged and nothing is posted, so observers of announceModel are
     * never told about it.
     */
    override fun onError(e: ApiException) {
        LogUtils.e(e)
    }

    override fun onSuccess(beanString: String?) {
        try {
            val gson = Gson()
            val aes = AESCrypt()
            val bean = gson.fromJson<AnnounceModel>(
                aes.decrypt(
                    beanString!!,
                    "AES_KEY_PLACEHOLDER"
                ), AnnounceModel::class.java
            )
            viewModel.announceModel.postValue(bean)
        }catch (e:java.lang.Exception){
            // A decrypt or parse error, or a null reply failing at !!, surfaces only as a long
            // toast with the exception text.
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }
}
