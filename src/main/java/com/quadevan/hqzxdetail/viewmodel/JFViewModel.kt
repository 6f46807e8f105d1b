/*
 * JfCallBack posts a JfModel here; errorLiveData gets 1 for a failed request and 2 for an answer
 * that cannot be decoded.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.model.JfModel

/** Holds what its callbacks post; no screen asks it for anything. */
class JFViewModel : ViewModel() {
    var jfModel = MutableLiveData<JfModel>()
    var errorLiveData = MutableLiveData<Int>()
}
