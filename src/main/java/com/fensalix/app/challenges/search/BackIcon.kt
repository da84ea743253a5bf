package com.fensalix.app.challenges.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The back arrow of the challenge search bar.
 */
fun BackIcon(): ImageVector = Icons.Filled.ArrowBack
