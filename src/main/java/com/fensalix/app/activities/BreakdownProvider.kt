/*
 * Supplies the breakdown activity's two lazily created objects, chosen by kind: 0 builds an empty
 * item adapter that is handed the activity, and any other kind gets the view model through the
 * activity's ViewModelStore.
 */
package com.fensalix.app.activities

import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.adapters.OutfitItemAdapter
import com.fensalix.app.lorlelio.OutfitCollectionRepository
import com.fensalix.app.viewmodels.OutfitItemBreakdownViewModel

class BreakdownProvider : Function0<Any?> {
    private val activity: OutfitItemBreakdownActivity
    private val kind: Int

    constructor(activity: OutfitItemBreakdownActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return OutfitItemAdapter(arrayListOf(), activity)
            }
            else -> {
                val repository = OutfitCollectionRepository()
                val factory = OutfitItemBreakdownViewModel.Factory(activity.application, repository)
                // The store returns the existing view model if there is one, so the factory and
                // repository built above are used only when none exists yet.
                return ViewModelProvider(activity.viewModelStore, factory).get(OutfitItemBreakdownViewModel::class.java)
            }
        }
    }
}
