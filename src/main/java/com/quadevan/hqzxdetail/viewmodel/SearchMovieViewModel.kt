/*
 * Runs a movie search by word against Config.CGHome; SearchMovieListCallBack posts the result to
 * moveListModel.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.http.Config
import com.quadevan.hqzxdetail.model.CustomApiResult
import com.quadevan.hqzxdetail.model.MoveListModel
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.CallBackProxy

class SearchMovieViewModel : ViewModel() {
    var moveListModel = MutableLiveData<MoveListModel>()

    fun getMoveList(wd: String) {
        // The host is read at call time, so a host moved by a list callback applies to the next
        // search.
        EasyHttp.get(Config.CGHome + "api/movie/search")
            .params("wd", wd)
            .execute(object : CallBackProxy<CustomApiResult<String>, String>(SearchMovieListCallBack(this)) {})
    }
}
