/*
 * Decrypts a banner answer, parses it into BannerMovieModel and posts it to bannerModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.util.Log
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.BannerMovieModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MoveBannerCallBack(private val viewModel: MoveFragmentViewModel):
    SimpleCallBack<String?>() {

    override fun onError(e: ApiException) {
        // Nothing is posted on failure, so observers of bannerModel keep any earlier value.
        Log.e("TAG", "onError" + e);
    }

    override fun onSuccess(t: String?) {
        try{
            val aesCrypt = AESCrypt()
            val decrypt = aesCrypt.decrypt(t!!, "YOUR_AES_KEY_16B")
            val gson = Gson()
            viewModel.bannerModel.postValue(gson.fromJson(decrypt,BannerMovieModel::class.java))
        }catch (e:Exception){
            // A null, undecryptable or unparsable payload ends here, and no error code is posted.
            e.printStackTrace()
        }
    }
}
