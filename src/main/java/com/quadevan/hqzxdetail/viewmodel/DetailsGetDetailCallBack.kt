/*
 * Handles the reply to a detail request: the text is decrypted with AES under a fixed key, parsed
 * by Gson into a DetailsModel and posted to the view model's detailsModel. A failed request posts
 * 1 to liveDataError.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.DetailsModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class DetailsGetDetailCallBack(
    private val viewModel: DetailsViewModel,
    private val activity: Activity
) : SimpleCallBack<String>() {
    override fun onError(e: ApiException) {
        LogUtils.e(e)
        viewModel.liveDataError.postValue(1)
    }

    override fun onSuccess(response: String?) {
        try {
            val aes = AESCrypt()
            // A null response throws at !! and takes the same catch path as a reply that fails to
            // decrypt or parse.
            val deStr = aes.decrypt(response!!,"AES_KEY_PLACEHOLDER")
            val detailsModel = Gson().fromJson(deStr, DetailsModel::class.java)
            viewModel.detailsModel.postValue(detailsModel)
        }catch (e:java.lang.Exception){
            // Decode failures only show the exception text in a long toast; nothing is posted, so
            // detailsModel keeps its last value.
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }
}
