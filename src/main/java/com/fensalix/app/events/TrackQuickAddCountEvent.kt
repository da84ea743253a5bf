/*
 * Declares an empty class with no fields, so only its type carries meaning.
 */
package com.fensalix.app.events

class TrackQuickAddCountEvent()
