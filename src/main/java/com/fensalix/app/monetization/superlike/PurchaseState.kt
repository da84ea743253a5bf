/*
 * Models a purchase as idle, loading, succeeded, or failed with a message.
 */
package com.fensalix.app.monetization.superlike

sealed interface PurchaseState {
    data object Idle : PurchaseState
    data object Loading : PurchaseState
    data object Success : PurchaseState
    data class Error(val message: String) : PurchaseState
}
