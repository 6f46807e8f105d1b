package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.HomeListModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MoveFragmentViewModelGetHomeList2(private val viewModel: MoveFragmentViewModel) :
    SimpleCallBack<String>() {
    override fun onError(e: ApiException) {
        try {
            LogUtils.e("onError" + App.listmovieUrl)
            if (App.listmovieUrl.isEmpty()) {
                viewModel.liveDataError.postValue(3)
            }
            var i = 0
            for (baseUrl in App.listmovieUrl) {
                LogUtils.e(i)
                if (!App.listmovieUrl.isEmpty()) {
                    LogUtils.e(i)
                }
                LogUtils.e(App.listmovieUrl[i])
                Config.CGHome = App.listmovieUrl[i]
                viewModel.liveDataError.postValue(2)
                i++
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
            viewModel.liveDataError.postValue(1)
            e.printStackTrace()
        }
    }


}
