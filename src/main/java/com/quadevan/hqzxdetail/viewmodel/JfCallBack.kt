/*
 * Feeds JFViewModel: a successful reply is decrypted with AES under a fixed key, parsed by Gson
 * into a JfModel and posted to jfModel. Failures show no toast and only post a code to
 * errorLiveData.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.JfModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class JfCallBack(private val viewModel: JFViewModel) : SimpleCallBack<String>() {
    override fun onError(e: ApiException) {
        LogUtils.e(e)
        // 1 marks a failed request.
        viewModel.errorLiveData.postValue(1)
    }

    override fun onSuccess(beanString: String?) {
        try {
            val aes = AESCrypt()
            val deStr = aes.decrypt(beanString!!,"AES_KEY_PLACEHOLDER")
            val jfModel = Gson().fromJson(deStr, JfModel::class.java)
            viewModel.jfModel.postValue(jfModel)
        }catch (e:java.lang.Exception){
            // 2 marks a reply that could not be decoded, including a null reply failing at !!.
            viewModel.errorLiveData.postValue(2)
            e.printStackTrace()
        }
    }
}
