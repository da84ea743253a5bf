/*
 * Each time it is invoked, reads the view model store of the wrapped owner's fragment.
 */
package com.fensalix.app.obletix

import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreLambda(private val owner: FragmentOwnerLambda) :
    Function0<ViewModelStore> {
    override fun invoke() = owner.fragment.viewModelStore
}
