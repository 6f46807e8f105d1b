/*
 * Decrypts the home list answer into homeListModel. A failed request instead rotates Config.CGHome
 * through App.listmovieUrl and posts a code.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.HomeListModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MoveHomeListCallBack(private val viewModel: MoveFragmentViewModel) :
    SimpleCallBack<String>() {
    override fun onError(e: ApiException) {
        try {
            LogUtils.e("onError" + App.listmovieUrl)
            // An empty list posts 3; indexOf then returns -1, and the guard below skips the move.
            if (App.listmovieUrl.isEmpty()) {
                viewModel.liveDataError.postValue(3)
            }
            // Moves to the host after the one in use, the first again after the last.
            val i = App.listmovieUrl.indexOf(Config.CGHome) + 1
            if (!App.listmovieUrl.isEmpty()) {
                // With [a, b, c] and CGHome at c, indexOf is 2, i is 3, and 3 % 3 picks a. A host
                // not in the list gives i 0, which picks the first.
                val baseUrl = App.listmovieUrl[i % App.listmovieUrl.size]
                LogUtils.e(baseUrl)
                Config.CGHome = baseUrl
                viewModel.liveDataError.postValue(2)
            }
        } catch (e: Exception) {
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }
    }

    override fun onSuccess(t: String?) {
        try {
            val gson = Gson()
            val decrypt = AESCrypt().decrypt(t!!, "YOUR_AES_KEY_16B")
            viewModel.homeListModel.postValue(
                gson.fromJson(
                    decrypt,
                    HomeListModel::class.java
                )
            )
        } catch (e: Exception) {
            // An answer that is null or cannot be decrypted or parsed posts 1.
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }
    }


}
