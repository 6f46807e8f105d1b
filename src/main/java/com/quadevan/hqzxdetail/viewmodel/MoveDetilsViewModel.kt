/*
 * Starts the ad and detail requests against the host in Config.CGHome, which is read at call time.
 * Each callback decrypts its own answer and fills one of the two LiveData fields.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.AdModel
import com.quadevan.hqzxdetail.model.CustomApiResult
import com.quadevan.hqzxdetail.model.MoveDetailsModel
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy

class MoveDetilsViewModel : ViewModel() {
    var adModel = MutableLiveData<AdModel>()
    var moveDetailsModel = MutableLiveData<MoveDetailsModel>()

    fun getAd() {
        EasyHttp.get(Config.CGHome + "api/movie/ad")
            .execute(object : CallBackProxy<CustomApiResult<String>, String>(MoveDetilsAdCallBack(this)) {})
    }

    /**
     * typeId travels as the id parameter; the proxy and the callback both take nullable String
     * payloads.
     */
    fun getDetails(typeId: Int) {
        EasyHttp.get(Config.CGHome + "api/movie/detail")
            .params("id", typeId.toString())
            .execute(object : CallBackProxy<CustomApiResult<String?>, String?>(MoveDetilsDetailsCallBack(this)) {})
    }
}
