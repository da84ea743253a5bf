package com.fensalix.app.groups

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fensalix.app.utils.BlockingUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * searchStatus starts with no value until the activity sets it.
 */
class GroupsViewModel constructor() : ViewModel() {

    /**
     * Holds The Status Of Search
     */
    val searchStatus = MutableLiveData<SearchChange>()

    /**
     * A Class To Hold The Status Of Search
     */
    class SearchChange(val query: String, val active: Boolean)

    fun updateBlockingDetails() {
        // Runs off the main thread and is cancelled when this ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            BlockingUtils.getBlockingDetails()
        }
    }


}
