package com.fensalix.app.repositories

import androidx.core.util.Pair
import com.fensalix.app.Resource
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.toList
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.viewmodels.ChatConnectionViewModel
import io.reactivex.functions.Function

/**
 * Used either as a repository callback that forwards results to a
 * [ChatConnectionViewModel], or as a mapper that removes challenge-winner
 * outfits from a page of feed items and, if requested, puts the winners'
 * feed items in front of the rest.
 */
class ChallengeWinnerFilter(private val source: Any, private val includeWinners: Boolean) :
    Function<Any, Any>, RepositoryCallback<Any?> {

    override fun onResult(resource: Resource<*>?) {
        // In callback use, source must be a ChatConnectionViewModel, or a ClassCastException is
        // thrown.
        source as ChatConnectionViewModel
        return ChatConnectionViewModel.onNetworkResult(source, includeWinners, resource)
    }

    override fun apply(o: Any): Any {
        val winners = source as ChallengeWinners
        val pair =
            o as Pair<*, *>

        // A pair with a null first is returned unchanged, so no winners are removed or added.
        val itemsOrOther = pair.first ?: return pair

        val winnersList = winners.toList().filterNotNull()

        val winnerIds = winnersList.map { outfit -> outfit.outfitId }

        // Winners are removed by outfit id even when includeWinners is true, so a winner never
        // appears twice.
        val finalList = (itemsOrOther as Iterable<FeedItem>).filter { list ->
            !winnerIds.contains(list.id)
        }

        return if (includeWinners) {
            // Winners without a feed item are left out. The rest come first in toList order,
            // followed by the filtered page.
            val allWinnerFeedItems = winnersList.map { outfit -> outfit.feedItem }.filterNotNull()

            val combined: MutableList<FeedItem> = arrayListOf()
            combined.addAll(allWinnerFeedItems)
            combined.addAll(finalList)
            Pair(combined, pair.second as Boolean?)
        } else {
            Pair(finalList, pair.second as Boolean?)
        }
    }
}
