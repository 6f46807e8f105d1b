/*
 * MoveBannerCallBack fills bannerModel, and MoveHomeListCallBack fills homeListModel and
 * liveDataError.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.model.BannerMovieModel
import com.quadevan.hqzxdetail.model.HomeListModel

/** Holds what its callbacks post; no screen asks it for anything. */
class MoveFragmentViewModel : ViewModel() {
    var bannerModel = MutableLiveData<BannerMovieModel>()
    var homeListModel = MutableLiveData<HomeListModel>()
    /**
     * 1 means a failed answer, 2 a host move, and 3 that there are no hosts.
     */
    var liveDataError = MutableLiveData<Int>()
}
