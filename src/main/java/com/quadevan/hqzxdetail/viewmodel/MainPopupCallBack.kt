/*
 * Delivers popup content to MainViewModel by decrypting the reply with AES under a fixed key,
 * parsing it with Gson into a PopupModel and posting it to popupModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.PopupModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MainPopupCallBack(
private val viewModel: MainViewModel,
private val activity: Activity)
    : SimpleCallBack<String>() {
    /**
     * A failed request is only logged, so no popup model is posted and the view model receives no
     * error signal.
     */
    override fun onError(e: ApiException) {
        LogUtils.e(e)
    }

    override fun onSuccess(beanString: String?) {
        try {
            val aes = AESCrypt()
            val deStr = aes.decrypt(beanString!!,"AES_KEY_PLACEHOLDER")
            val popupModel = Gson().fromJson(deStr, PopupModel::class.java)
            viewModel.popupModel.postValue(popupModel)
        }catch (e:java.lang.Exception){
            // A decode failure shows the exception text in a long toast rather than posting
            // anything.
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }
}
