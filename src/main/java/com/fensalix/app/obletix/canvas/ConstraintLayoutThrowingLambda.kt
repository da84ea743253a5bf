/*
 * A no-argument lambda that throws NullPointerException on every call and never returns.
 */
package com.fensalix.app.obletix.canvas

public class ConstraintLayoutThrowingLambda protected constructor() : () -> Any {
    override fun invoke(): Any {
        throw NullPointerException()
    }
}
