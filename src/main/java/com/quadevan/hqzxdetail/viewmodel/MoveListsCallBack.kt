/*
 * Decrypts a movie list answer into MoveListModel and posts it to moveListModel; CoreTest reads
 * the vodName of each entry from it.
 */
package com.quadevan.hqzxdetail.viewmodel

import com.google.gson.Gson
import com.quadevan.hqzxdetail.model.MoveListModel
import com.quadevan.hqzxdetail.utils.AESCrypt
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class MoveListsCallBack(private val viewModel: MoveListsFragmentViewModel) : SimpleCallBack<String>() {
    /**
     * Failed requests are dropped without any post.
     */
    override fun onError(e: ApiException) {

    }

    override fun onSuccess(t: String?) {
        try{
            val gson = Gson()
            val aesCrypt = AESCrypt()
            val decrypt = aesCrypt.decrypt(t!!, "YOUR_AES_KEY_16B")
            viewModel.moveListModel.postValue(gson.fromJson(decrypt,MoveListModel::class.java))
        }catch (e:Exception){
            // Null, undecryptable or unparsable answers are only printed.
            e.printStackTrace()
        }
    }
}
