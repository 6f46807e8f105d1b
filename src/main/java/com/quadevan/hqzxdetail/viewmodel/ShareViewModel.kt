/*
 * Requests the share data on a relative path, so it goes to the EasyHttp base URL with App.linkId
 * and App.channel; ShareCallBack fills shareViewModel or liveDataError.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.CustomApiResult
import com.quadevan.hqzxdetail.model.ShareModel
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy

class ShareViewModel : ViewModel() {
    var shareViewModel = MutableLiveData<ShareModel>()
    var liveDataError = MutableLiveData<Int>()

    /**
     * Calling again after a 2 sends the request to the base URL that ShareCallBack just moved to.
     */
    fun getShare() {
        EasyHttp.get("/api/getdata/getshare")
            .params("linkId", App.linkId)
            .params("channel", App.channel)
            .execute(object : CallBackProxy<CustomApiResult<String>, String>(ShareCallBack(this)) {})
    }
}
