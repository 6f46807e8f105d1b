/*
 * Handles a tab-list reply for one pid, decrypting it with AES under a fixed key and parsing it
 * into a TabModel. The pid captured at construction chooses which LiveData receives the result,
 * which keeps the LOUFENG tab apart from all others. Errors go to errorLiveData.
 */
package com.quadevan.hqzxdetail.viewmodel

import android.app.Activity
import android.widget.Toast
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.quadevan.hqzxdetail.fragment.HomeFragment
import com.quadevan.hqzxdetail.model.TabModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class HomeTabListCallBack(private val viewModel: HomeFragmentViewModel,private val pid: Int,
private val activity: Activity) : SimpleCallBack<String>() {

    override fun onError(e: ApiException) {
        LogUtils.e(e)
        // 1 means the request itself failed; no toast is shown for this case.
        viewModel.errorLiveData.postValue(1)
    }

    override fun onSuccess(beanString: String?) {
        try {
            val aes = AESCrypt()
            val deStr = aes.decrypt(beanString!!,"AES_KEY_PLACEHOLDER")
            val model = Gson().fromJson(deStr, TabModel::class.java)
            // Any pid other than HomeFragment.LOUFENG, not just one specific value, lands in
            // tabZhiBoModel.
            if(pid==HomeFragment.LOUFENG){
                viewModel.tabLoufengModel.postValue(model)
            }else{
                viewModel.tabZhiBoModel.postValue(model)
            }
        }catch (e:java.lang.Exception){
            Toast.makeText(
                activity,
                e.toString(),
                Toast.LENGTH_LONG
            ).show()
            // 2 means the reply arrived but could not be decrypted or parsed; the toast above
            // shows the exception text.
            viewModel.errorLiveData.postValue(2)
            e.printStackTrace()
        }
    }
}
