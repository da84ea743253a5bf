/*
 * A zero-argument function that always returns the fragment it was built with.
 */
package com.fensalix.app.obletix

class FactoryOwnerLambda(val fragment: ObletixHostFragment) : Function0<ObletixHostFragment> {
    override fun invoke() = fragment
}
