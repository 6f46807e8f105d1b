/*
 * MainPopupCallBack fills popupModel and MainVersionCallBack fills versionModel, each with the
 * model parsed from its own answer.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.model.PopupModel
import com.quadevan.hqzxdetail.model.VersionModel

/** Holds what its callbacks post; no screen asks it for anything. */
class MainViewModel : ViewModel() {
    var popupModel = MutableLiveData<PopupModel>()
    var versionModel = MutableLiveData<VersionModel>()
}
