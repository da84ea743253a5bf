package com.fensalix.app.itemcollections

import androidx.annotation.StringRes

/**
 * A one-off message from ItemCollectionsViewModel to its screens: a string resource or a ready
 * text.
 */
sealed class Event {
    data class Text(@StringRes val text: Int) : Event()
    data class TextMessage(val text: String) : Event()
}
