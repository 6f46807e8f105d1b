/*
 * Receives the top-picture reply for HomeFragmentViewModel, decrypts it with AES under a fixed
 * key, parses it with Gson into a BannerModel and posts it to bannerModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.BannerModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class HomeBannerCallBack(private val viewModel: HomeFragmentViewModel,private val activity: Activity):SimpleCallBack<String>() {

    /**
     * A failed request is only logged; bannerModel is left unchanged and no error code is posted.
     */
    override fun onError(e: ApiException) {
        LogUtils.e(e)
    }

    override fun onSuccess(beanString: String?) {
        try {
            val gson = Gson()
            val aes = AESCrypt()
            val bean = gson.fromJson<BannerModel>(
                aes.decrypt(
                    beanString!!,
                    "AES_KEY_PLACEHOLDER"
                ), BannerModel::class.java
            )
            viewModel.bannerModel.postValue(bean)
        }catch (e:java.lang.Exception){
            // A null reply, bad ciphertext or JSON that does not match BannerModel all end here as
            // a long toast.
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_LONG
            ).show()
            e.printStackTrace()
        }
    }
}
