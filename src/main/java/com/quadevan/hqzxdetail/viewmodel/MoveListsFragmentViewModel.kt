/*
 * Its one field receives what MoveListsCallBack parses; no field carries failures.
 */
package com.quadevan.hqzxdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadevan.hqzxdetail.model.MoveListModel

/** Holds what its callbacks post; no screen asks it for anything. */
class MoveListsFragmentViewModel : ViewModel() {
    var moveListModel = MutableLiveData<MoveListModel>()
}
