/*
 * Parcelable record of a canvas challenge, with optional name, description and image URL.
 */
package com.fensalix.app.obletix.canvas.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CanvasChallenge(
    val id: String,
    val name: String?,
    val description: String?,
    val imageUrl: String?
) : Parcelable
