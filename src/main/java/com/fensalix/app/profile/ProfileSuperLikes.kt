/*
 * Fetches the wallet balance and shows the Superlike count in tvSuperLikes, launched in the view
 * lifecycle scope.
 */
package com.fensalix.app.profile

import com.fensalix.app.GetSuperlikeBalanceQuery
import com.fensalix.app.feed.v2.main.data.FeedRemoteDataSource
import com.fensalix.app.graphql.Response
import com.fensalix.app.type.WalletCurrencyType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun ProfileFragment.loadSuperLikesBalance() = viewLifecycleOwner.lifecycleScope.launch {
    val response = FeedRemoteDataSource().fetchSuperlikeBalance()

    // A non-success response, a missing Superlike currency or a null value all display "0".
    if (response is Response.Success) {
        val me = response.value as GetSuperlikeBalanceQuery.Me
        tvSuperLikes.text = me.wallet
            .currencies
            .find { it.type == WalletCurrencyType.Superlike }
            ?.value
            ?.toString()
            ?: "0"
    } else {
        tvSuperLikes.text = "0"
    }
}
