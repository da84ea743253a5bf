/*
 * A singleton zero-argument function whose every invocation returns null.
 */
package com.fensalix.app.feed

internal object NullFunction : () -> Any?{
    override fun invoke(): Any? {
        return null
    }

}
