/*
 * Function object whose every invocation throws NullPointerException instead of returning.
 */
package com.fensalix.app.monetization.paywall.ui

class ConstraintLayoutLambda1Inner : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
