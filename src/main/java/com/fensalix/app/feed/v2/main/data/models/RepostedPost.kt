/*
 * Marker type for content a PostRepost may carry, marked Stable for Compose.
 */
package com.fensalix.app.feed.v2.main.data.models

import androidx.compose.runtime.Stable

@Stable
sealed interface RepostedPost
