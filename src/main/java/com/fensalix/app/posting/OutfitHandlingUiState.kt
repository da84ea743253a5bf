/*
 * A closed set of states for saving or posting an outfit: idle, loading, a success for each
 * destination, or an error.
 */
package com.fensalix.app.posting

sealed interface OutfitHandlingUiState {

    object Idle : OutfitHandlingUiState

    object Loading : OutfitHandlingUiState

    object SavingToCollectionSuccess : OutfitHandlingUiState

    object PostingToFeedSuccess : OutfitHandlingUiState

    /**
     * Error is the only state that carries data, so every failure must supply a message string.
     */
    data class Error(val message: String) : OutfitHandlingUiState
}
