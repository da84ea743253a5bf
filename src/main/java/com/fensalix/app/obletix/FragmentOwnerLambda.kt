/*
 * A zero-argument function that returns the fragment given at construction on every call.
 */
package com.fensalix.app.obletix

class FragmentOwnerLambda(val fragment: ObletixHostFragment) : Function0<ObletixHostFragment> {
    override fun invoke() = fragment
}
