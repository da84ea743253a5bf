/*
 * On each call, returns the view model store of the owner's fragment.
 */
package com.fensalix.app.obletix

import androidx.lifecycle.ViewModelStore

class FactoryViewModelStoreLambda(private val owner: FactoryOwnerLambda) :
    Function0<ViewModelStore> {
    override fun invoke() = owner.fragment.viewModelStore
}
