/*
 * Maps a flag to VISIBLE or INVISIBLE, so a hidden view keeps its layout space.
 */
package com.fensalix.app.utils

import android.view.View

fun getVisibility(show: Boolean) = when (show) {
    true -> View.VISIBLE
    false -> View.INVISIBLE
}
