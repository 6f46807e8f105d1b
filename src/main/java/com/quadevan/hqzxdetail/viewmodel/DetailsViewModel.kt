/*
 * Asks for one detail record by id on a relative path, so the request goes to the EasyHttp base
 * URL rather than Config.CGHome, tagged with App.linkId and App.channel.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.CustomApiResult
import com.quadevan.hqzxdetail.model.DetailsModel
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy

class DetailsViewModel : ViewModel() {
    var detailsModel = MutableLiveData<DetailsModel>()
    var liveDataError = MutableLiveData<Int>()

    fun getdetail(activity: Activity, id: String) {
        // DetailsGetDetailCallBack receives this view model and the given activity.
        EasyHttp.get("/api/getdata/getdetail")
            .params("linkId", App.linkId)
            .params("channel", App.channel)
            .params("id", id)
            .execute(object : CallBackProxy<CustomApiResult<String>, String>(
                DetailsGetDetailCallBack(this, activity)) {})
    }
}
