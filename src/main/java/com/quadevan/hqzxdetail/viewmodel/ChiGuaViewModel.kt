/*
 * Requests one page of a list from the host in Config.CGHome. The String payload is decrypted with
 * AESCrypt, parsed with Gson and posted as a CGListModel, and any failure posts a code to
 * errorLiveData. The proxy unwraps the CustomApiResult envelope before SimpleCallBack sees the
 * payload.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.CGListModel
import com.quadevan.hqzxdetail.model.CustomApiResult
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class ChiGuaViewModel : ViewModel() {
    var cgListModel = MutableLiveData<CGListModel>()
    var errorLiveData = MutableLiveData<Int>()

    fun getCGlist(page: Int) {
        // The host is read when the call starts, so a host moved later by another callback only
        // affects later pages.
        EasyHttp.get(Config.CGHome + "api/cg/list")
            .params("page", page.toString())
            .execute(object : CallBackProxy<CustomApiResult<String>, String>(object : SimpleCallBack<String>() {
                // 1 marks a failed request, 2 a payload that cannot be decrypted or parsed.
                override fun onError(e: ApiException) {
                    LogUtils.e(e)
                    errorLiveData.postValue(1)
                }

                override fun onSuccess(t: String?) {
                    try {
                        // A null payload throws at t!! and lands in the catch, the same as a
                        // decrypt or parse failure.
                        val decrypt = AESCrypt().decrypt(t!!, "YOUR_AES_KEY_16B")
                        cgListModel.postValue(Gson().fromJson(decrypt, CGListModel::class.java))
                    } catch (e: Exception) {
                        errorLiveData.postValue(2)
                        e.printStackTrace()
                    }
                }
            }) {})
    }
}
