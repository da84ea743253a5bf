package com.fensalix.app.itemDrawer

import androidx.lifecycle.ViewModel
import com.fensalix.app.utils.SingleLiveEvent

/**
 * `ViewModel` holding single-shot events for the obletix item drawer container.
 */
class ObletixItemDrawerContainerViewModel : ViewModel() {

    /**
     * Single-shot events, so an old value is not handled again by a new observer.
     */
    val updateSelectionTimeLiveData = SingleLiveEvent<Boolean>()

    val logLastSelectedCategoryTrackingLiveData = SingleLiveEvent<Boolean>()

    val selectCategoryInItemDrawer = SingleLiveEvent<String?>()
}
