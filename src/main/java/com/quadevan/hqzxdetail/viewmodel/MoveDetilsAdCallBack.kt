/*
 * Turns the encrypted ad answer into an AdModel on adModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.AdModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MoveDetilsAdCallBack(private val viewModel: MoveDetilsViewModel):
    SimpleCallBack<String>(){
    override fun onSuccess(t: String?) {
        try {
            val gson = Gson()
            val decrypt = AESCrypt().decrypt(t!!, "YOUR_AES_KEY_16B")
            viewModel.adModel.postValue(gson.fromJson(decrypt, AdModel::class.java))
        } catch (e: Exception) {
            // Decrypt, parse and null-payload failures end here without any signal to observers.
            e.printStackTrace()
        }
    }

    /**
     * A failed request is ignored, and adModel stays as it was.
     */
    override fun onError(e: ApiException) {

    }
}
