/*
 * Compose-stable base type; every post exposes a non-null objectId.
 */
package com.fensalix.app.feed.v2.main.data.models

import androidx.compose.runtime.Stable

@Stable
interface Post {
    val objectId: String
}
