/*
 * Takes no view model, so its answer never reaches a screen; the payload is logged as received,
 * without decryption.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.apkfuns.logutils.LogUtils
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/** The install report needs no answer: both outcomes are only logged. */
class SplashInstallCallBack : SimpleCallBack<String>() {
    override fun onSuccess(t: String?) {
        LogUtils.e("install onSuccess $t")
    }

    override fun onError(e: ApiException) {
        LogUtils.e("install onError $e")
    }
}
