/*
 * Supplies Challenge values to Compose previews, but values is always an empty sequence, so count,
 * which counts it, is always zero.
 */
package com.fensalix.app.challenges.search.data

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.fensalix.app.challenges.models.Challenge
import kotlin.sequences.Sequence

class ChallengePreviewParameterProvider : PreviewParameterProvider<Challenge> {
    override val count: Int
        get() = values.count()

    override val values: Sequence<Challenge>
        get() = emptySequence()
}
