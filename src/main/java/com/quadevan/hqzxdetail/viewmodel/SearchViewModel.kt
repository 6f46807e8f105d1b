/*
 * Sends the hot keyword and keyword search requests on relative paths, so both use the EasyHttp
 * base URL and are tagged with App.linkId and App.channel. The two callbacks fill hotKeyModel and
 * searcModel and share liveDataError.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.CustomApiResult
import com.quadevan.hqzxdetail.model.HotKeyModel
import com.quadevan.hqzxdetail.model.SearcModel
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy

class SearchViewModel : ViewModel() {
    var hotKeyModel = MutableLiveData<HotKeyModel>()
    var searcModel = MutableLiveData<SearcModel>()
    var liveDataError = MutableLiveData<Int>()

    fun getHotKey() {
        EasyHttp.get("/api/getdata/gethotkey")
            .params("linkId", App.linkId)
            .params("channel", App.channel)
            .execute(object : CallBackProxy<CustomApiResult<String>, String>(SearchHotKeyCallBack(this)) {})
    }

    fun getBsearch(keyword: String, page: Int) {
        // page is sent as text. Each answer replaces searcModel through postValue, so pages are
        // not appended here.
        EasyHttp.get("/api/getdata/bsearch")
            .params("linkId", App.linkId)
            .params("channel", App.channel)
            .params("keyword", keyword)
            .params("page", page.toString())
            .execute(object : CallBackProxy<CustomApiResult<String>, String>(SearchBsearchCallBack(this)) {})
    }
}
