/*
 * Records a hashtag's text and start offset, and caches the text's length.
 */
package com.fensalix.app.compose.composable

data class DescriptionHashtag(
  val v: String,
  val start: Int
) {
  val length: Int = v.length
}
