/*
 * Posts the decrypted MoveListModel of a movie search to SearchMovieViewModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.MoveListModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class SearchMovieListCallBack(private val viewModel: SearchMovieViewModel):
    SimpleCallBack<String>(){
    /**
     * Failures are ignored; SearchMovieViewModel has no error field.
     */
    override fun onError(e: ApiException) {

    }

    override fun onSuccess(t: String?) {
        try {
            // The payload is logged as received, before decryption.
            LogUtils.e(t)
            val gson = Gson()
            val aesCrypt = AESCrypt()
            val decrypt = aesCrypt.decrypt(t!!, "YOUR_AES_KEY_16B")
            viewModel.moveListModel.postValue(gson.fromJson(decrypt, MoveListModel::class.java))
        } catch (e: Exception) {
            // A null or undecodable payload stops here, and nothing is posted.
            e.printStackTrace()
        }
    }
}
