/*
 * Declares a two-argument consumer that can be written as a lambda.
 */
package com.fensalix.app.utils

fun interface BiConsumer<T, U> {
    fun accept(t: T, u: U)
}
