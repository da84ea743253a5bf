/*
 * Ad loading states, visible only within this module through internal.
 */
package com.fensalix.app.utils

internal enum class AdState {
    IDLE,
    LOADING,
}
