/*
 * Decrypts the detail answer, logs the plain text and posts the parsed MoveDetailsModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.util.Log
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.MoveDetailsModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MoveDetilsDetailsCallBack(private val viewModel: MoveDetilsViewModel):
    SimpleCallBack<String?>(){
    override fun onError(e: ApiException) {
        // A failed request is only logged; MoveDetilsViewModel has no error field to post to.
        Log.e("TAG", "onError" + e);
    }

    override fun onSuccess(t: String?) {
        try {
            val aesCrypt = AESCrypt()
            val decrypt = aesCrypt.decrypt(t!!, "YOUR_AES_KEY_16B")
            LogUtils.e(decrypt)
            viewModel.moveDetailsModel.postValue(Gson().fromJson(decrypt, MoveDetailsModel::class.java))
        } catch (e: Exception) {
            // Any later failure, a null payload included, is printed and nothing is posted.
            e.printStackTrace()
        }
    }

}
