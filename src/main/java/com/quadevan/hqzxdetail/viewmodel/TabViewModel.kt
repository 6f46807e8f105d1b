/*
 * Fetches one page of typed products and publishes the decoded TabModel through LiveData for
 * observers. getlistData sends a GET carrying the app's link id and channel, decrypts the string
 * payload, parses it with Gson, and routes the result by pid: ZbFragment.ZHIBONEW goes to
 * tabZhiBoModel and every other pid goes to tabModel. Failures post a code to errorLiveData, 1 for
 * a request error and 2 for a decrypt or parse failure.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.fragment.ZbFragment
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.ApiResult

class TabViewModel : ViewModel() {

    var tabModel = MutableLiveData<TabModel>()
    var errorLiveData = MutableLiveData<Int>()
    var tabZhiBoModel = MutableLiveData<TabModel>()

    fun getlistData(activity: Activity, pid: Int, page: Int) {
        val request = EasyHttp.get("/api/getdata/gettypeproducts")
            .params("linkId", App.linkId)
            .params("pid", pid.toString())
            .params("page", page.toString())
            .params("limit", "60")
            .params("channel", App.channel)
        // The proxy declares the response as an ApiResult wrapping a String, so SimpleCallBack
        // receives only the String part.
        request.execute(object : CallBackProxy<ApiResult<String>, String>(object : SimpleCallBack<String>() {
            override fun onError(e: ApiException) {
                LogUtils.e(e)
                errorLiveData.postValue(1)
            }

            override fun onSuccess(response: String?) {
                try {
                    // A null response throws at the !! below and lands in the catch, so it reports
                    // code 2 in the same way as an unreadable payload.
                    val crypt = AESCrypt()
                    // The response body is AES-encrypted JSON
                    val s = crypt.decrypt(response!!, "AES_KEY_PLACEHOLDER")
                    val gson = Gson()
                    val model: TabModel? = gson.fromJson<TabModel?>(s, TabModel::class.java)
                    if (pid == ZbFragment.ZHIBONEW) {
                        tabZhiBoModel.postValue(model)
                    } else {
                        tabModel.postValue(model)
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show()
                    errorLiveData.postValue(2)
                    e.printStackTrace()
                }


            }
        }) {})
    }
}
