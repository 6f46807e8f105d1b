/*
 * Decrypts the share answer into ShareModel on ShareViewModel, and posts 1 when that fails. A
 * failed request moves the EasyHttp base URL to the next entry of App.listUrl and posts 2, or
 * posts 3 when the list is empty.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.ShareModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class ShareCallBack(private val viewModel: ShareViewModel) :
    SimpleCallBack<String>() {

    override fun onError(e: ApiException) {
        LogUtils.e(e)
        // The base URL is read before the move, so indexOf finds the host that just failed;
        // CoreTest expects the second entry after a failure on the first.
        val baseUrl = EasyHttp.getBaseUrl()
        LogUtils.e(baseUrl)
        try {
            if (App.listUrl.isEmpty()) {
                viewModel.liveDataError.postValue(3)
            }
            // Moves to the host after the one in use, the first again after the last.
            val i = App.listUrl.indexOf(baseUrl) + 1
            if (!App.listUrl.isEmpty()) {
                viewModel.liveDataError.postValue(2)
                // With a one-entry list, i % 1 is 0, so the same host is set again.
                EasyHttp.getInstance().setBaseUrl(App.listUrl[i % App.listUrl.size])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSuccess(t: String?) {
        try {
            val gson = Gson()
            val aesCrypt = AESCrypt()
            val decrypt = aesCrypt.decrypt(t!!, "YOUR_AES_KEY_16B")
            LogUtils.e(decrypt)
            viewModel.shareViewModel.postValue(gson.fromJson(decrypt, ShareModel::class.java))
        } catch (e: Exception) {
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }

    }


}
