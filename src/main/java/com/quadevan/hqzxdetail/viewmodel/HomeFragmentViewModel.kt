/*
 * Holds the home screen's LiveData and starts its GET requests through EasyHttp. Every request
 * sends App.linkId and App.channel. The tab list also sends pid, page 1 and limit 50, and the
 * index list also sends the page number. Each request hands its reply to a callback wrapped in a
 * proxy. That callback later posts either a decrypted model or an integer error code into the
 * fields declared here, and the UI observes those fields.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.app.App
import com.quadevan.hqzxdetail.model.AnnounceModel
import com.quadevan.hqzxdetail.model.BannerModel
import com.quadevan.hqzxdetail.model.HomeDateModel
import com.quadevan.hqzxdetail.model.TabModel
import com.zhouyou.http.EasyHttp

class HomeFragmentViewModel : ViewModel() {

    var bannerModel = MutableLiveData<BannerModel>()
    var homeDateModel = MutableLiveData<HomeDateModel>()
    var announceModel = MutableLiveData<AnnounceModel>()
    /**
     * HomeListCallBack posts codes here: 1 for a reply it cannot decode, 2 after switching to
     * another host, and 3 when App.listUrl is empty.
     */
    var liveDataError = MutableLiveData<Int>()
    /**
     * Filled only when the request's pid equals HomeFragment.LOUFENG; every other pid fills
     * tabZhiBoModel.
     */
    var tabLoufengModel = MutableLiveData<TabModel>()
    var tabZhiBoModel = MutableLiveData<TabModel>()
    /**
     * HomeTabListCallBack posts codes here: 1 for a failed request and 2 for a reply that cannot
     * be decoded.
     */
    var errorLiveData = MutableLiveData<Int>()


    fun getBanner(activity: Activity) {

        EasyHttp.get("/api/getdata/gettoppic")
            .params("linkId", App.linkId)
            .params("channel", App.channel)
            .execute(HomeBannerCallBackProxy(HomeBannerCallBack(this, activity)))


    }


    /*获取Tablist的列表最新数据*/
    fun getTablistData(activity: Activity, pid: Int) {

        // The pid is passed to the callback as well, so the reply is routed to the matching tab
        // LiveData.
        EasyHttp.get("/api/getdata/gettypeproducts")
            .params("linkId", App.linkId)
            .params("pid",pid.toString())
            .params("page", "1")
            .params("limit", "50").params("channel", App.channel)
            .execute(HomeTabListCallBackProxy(HomeTabListCallBack(this,pid,activity)))
    }


    /*获取list的列表数据*/
    fun getlistData(activity: Activity, page: Int) {


        // Replies go to homeDateModel. On failure, the callback may move EasyHttp to another base
        // URL before posting 2.
        EasyHttp.get("/api/getdata/getindexdata")
            .params("linkId", App.linkId)
            .params("page", "$page")

            .params("channel", App.channel)
            .execute(HomeListCallBackProxy(HomeListCallBack(this, activity)))

    }

    fun getGetannounce(activity: Activity) {
        /*获取公告*/
        EasyHttp.get("/api/data/getannounce")
            .params("linkId", App.linkId)
            .params("channel", App.channel)
            .execute(HomeAnnounceCallBackProxy(HomeAnnounceCallBack(this, activity)))


    }


}
