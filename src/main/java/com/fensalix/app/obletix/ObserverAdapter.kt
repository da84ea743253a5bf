/*
 * Lets a Kotlin function serve as a LiveData Observer by passing each value to it. Equality and
 * hash code follow the wrapped function, so two adapters around the same function compare equal.
 */
package com.fensalix.app.obletix

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] implementation that wraps an un-named listener (i.e. a [Function1] for Kotlin).
 */
private class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
