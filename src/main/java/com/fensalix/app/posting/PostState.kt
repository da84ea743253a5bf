/*
 * States of a post screen. Success carries a message and two flags, and CollectionSaveSuccess adds
 * the collection id.
 */
package com.fensalix.app.posting

sealed class PostState {

    object Default : PostState()
    object Loading : PostState()
    data class Error(val message : String) : PostState()
    object NoLongerAvailable : PostState()
    open class Success(
        open val message: String,
        open val dismissible: Boolean,
        open val persistent: Boolean
    ) : PostState()

    class CollectionSaveSuccess(
        override val message: String,
        val collectionId: String
    ) : Success(
        message = message,
        dismissible = false,
        persistent = true
    ) {
        /**
         * Whatever is passed to the constructor, these overrides keep dismissible false and
         * persistent true.
         */
        override val dismissible: Boolean
            get() = false
        override val persistent: Boolean = true
    }
}
