/*
 * HomeMovieClassTypeCallBack fills these fields, as CoreTest drives it.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.model.ClassTypeModel

/** Holds what its callbacks post; no screen asks it for anything. */
class HomeMovieFragmentViewModel : ViewModel() {
    var classTypeModel = MutableLiveData<ClassTypeModel>()
    /**
     * Codes seen in CoreTest: 2 after a host move, 3 when there are no hosts.
     */
    var liveDataError = MutableLiveData<Int>()
}
