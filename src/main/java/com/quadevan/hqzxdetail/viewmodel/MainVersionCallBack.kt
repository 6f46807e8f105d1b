/*
 * Decrypts the version reply with AES under a fixed key, parses it into a VersionModel with Gson
 * and posts it to MainViewModel.versionModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.VersionModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MainVersionCallBack(private val viewModel: MainViewModel) : SimpleCallBack<String>() {
        /**
         * A failed request is only logged, and versionModel is left untouched.
         */
        override fun onError(e: ApiException) {
            LogUtils.e(e)
        }

        override fun onSuccess(beanString: String?) {
            try {
                val gson = Gson()
                val aes = AESCrypt()
                val bean = gson.fromJson<VersionModel>(
                    aes.decrypt(
                        beanString!!,
                        "AES_KEY_PLACEHOLDER"
                    ), VersionModel::class.java
                )

                viewModel.versionModel.postValue(bean)
            }catch (e:Exception){
                // Unlike every other callback here, a decode failure is neither shown nor posted;
                // it is only printed, so observers simply receive no version.
                e.printStackTrace()
            }
        }
    }
