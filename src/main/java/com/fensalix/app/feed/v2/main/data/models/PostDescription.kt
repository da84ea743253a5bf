/*
 * Holds a post's description text together with the user mentions found inside it.
 */
package com.fensalix.app.feed.v2.main.data.models

import com.fensalix.app.compose.composable.DescriptionMention
import com.fensalix.app.compose.wrappers.ImmutableList

data class PostDescription(
    val content: String,
    val mentions: ImmutableList<DescriptionMention>,
)
