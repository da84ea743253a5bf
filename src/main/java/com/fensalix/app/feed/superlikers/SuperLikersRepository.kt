/*
 * Fetches one page of a post's superlikers through the shared Apollo client and hands the query
 * result to asResource, with mapSuperLikersPage as the mapping step.
 */
package com.fensalix.app.feed.superlikers

import androidx.compose.runtime.internal.StabilityInferred
import com.fensalix.app.GetSuperLikersQuery
import com.fensalix.app.Resource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.graphql.asResource
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.repositories.PageInfo

@StabilityInferred(parameters = 0)
class SuperLikersRepository {

    /** One page of the users who super-liked postId, after cursor, without the hidden users. */
    suspend fun getSuperLikers(postId: String, cursor: String, hiddenUsers: List<String?>): Resource<PageInfo<UserItem>> =
        asResource(GraphQl.getApolloClient().query(GetSuperLikersQuery(postId, cursor))) {
            // hiddenUsers is passed on unchanged as the excluded ids.
            mapSuperLikersPage(it, hiddenUsers)
        }
}
