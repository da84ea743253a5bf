package com.fensalix.app.repositories

import android.net.Uri

/**
 * A share link ready for the system chooser: the link text, the shared image's uri and the
 * message that goes with it (a group's title; empty for challenges).
 */
data class ShareInformation(
    val type: Type,
    val text: String,
    val uri: Uri,
    val message: String,
) {
    enum class Type { CHALLENGE, GROUP }
}
