/*
 * Wraps a card message and its host activity as the card dialog's Callback, overriding nothing.
 */
package com.fensalix.app.inAppMessaging

import androidx.fragment.app.FragmentActivity

import com.google.firebase.inappmessaging.model.CardMessage

class CardMessageCallback(
    private val cardMessage: CardMessage,
    private val activity: FragmentActivity
) : InAppCardDialog.Callback {

}
