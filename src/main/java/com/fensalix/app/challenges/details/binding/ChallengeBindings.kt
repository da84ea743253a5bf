/*
 * Data-binding adapters that fill a challenge winner's avatar and name from a nullable
 * ChallengeWinner. A missing picture URL shows a default avatar drawable, and a null winner leaves
 * the text untouched.
 */
package com.fensalix.app.challenges.details.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.challenges.models.ChallengeWinner
import java.util.Locale

@BindingAdapter("challenge_winner_pic")
fun ImageView.setWinnerImage(
    winner: ChallengeWinner?
) {
    winner?.ownerPictureUrl?.let {
        Glide.with(context)
            .load(it)
            .into(this)
    } ?: kotlin.run {
        setImageResource(R.drawable.ic_default_avatar_vote)
    }
}

@BindingAdapter("challenge_winner_name")
fun TextView.setWinnerName(
    winner: ChallengeWinner?
) {
    winner?.let {
        // Capitalizes only the first character using Locale.ROOT, so "winner" becomes "Winner "
        // with a trailing space; a null name becomes an empty string.
        val ownerDisplayName = it.ownerDisplayName?.replaceFirstChar { char -> char.titlecase(Locale.ROOT) }
        text = ownerDisplayName?.let { name -> "$name " }.orEmpty()
    }
}
