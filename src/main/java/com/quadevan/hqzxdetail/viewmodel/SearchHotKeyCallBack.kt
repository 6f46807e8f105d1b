/*
 * Decrypts the hot keyword answer into HotKeyModel on SearchViewModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.HotKeyModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class SearchHotKeyCallBack(private val viewModel: SearchViewModel) :
    SimpleCallBack<String>() {
    override fun onError(e: ApiException) {
        LogUtils.e(e)
        // liveDataError is shared with SearchBsearchCallBack, so a 1 there may come from either
        // request.
        viewModel.liveDataError.postValue(1)
    }

    override fun onSuccess(t: String?) {
        try {
            val gson = Gson()
            val aesCrypt = AESCrypt()
            val decrypt = aesCrypt.decrypt(t!!, "YOUR_AES_KEY_16B")
            viewModel.hotKeyModel.postValue(gson.fromJson(decrypt, HotKeyModel::class.java))
        } catch (e: Exception) {
            // Bad or null payloads post the same 1 as a failed request.
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }
    }

}
