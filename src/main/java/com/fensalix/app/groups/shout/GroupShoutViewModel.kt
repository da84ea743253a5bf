/*
 * Sends an edited group shout to the server as a GraphQL mutation and reports progress through
 * shoutUpdateStatus. saveShout posts Loading at once, then runs the mutation on the IO dispatcher.
 * It posts Success with the returned group, or Error carrying the submitted text. The group
 * property must be set before saveShout is called.
 */
package com.fensalix.app.groups.shout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo.api.Optional
import com.fensalix.app.UpdateGroupShoutMutation
import com.fensalix.app.graphql.asResource
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.groups.data.Group
import com.fensalix.app.groups.data.toGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupShoutViewModel : ViewModel() {

    lateinit var group: Group
    val shoutUpdateStatus = MutableLiveData<ShoutUpdateStatus?>()

    fun saveShout(
        shout: String
    ) {
        // postValue works from any thread, which matters because the later updates are posted from
        // the IO coroutine.
        shoutUpdateStatus.postValue(ShoutUpdateStatus.Loading())
        viewModelScope.launch(Dispatchers.IO) {
            val resourceGroup = asResource(GraphQl.getApolloClient()
                .mutation(
                    UpdateGroupShoutMutation(
                        group.id,
                        Optional.present(shout)
                    )
                )) {
                    // A missing group at any level of the response throws here instead of
                    // returning null.
                    return@asResource it.updateGroup?.group?.groupFragment?.toGroup()
                        ?: throw IllegalStateException("Group data is null")
                }.data as Group?

            if (resourceGroup != null) {
                shoutUpdateStatus.postValue(ShoutUpdateStatus.Success(resourceGroup))
            } else {
                // The Error's message field holds the submitted shout text, not a message from the
                // server.
                shoutUpdateStatus.postValue(ShoutUpdateStatus.Error(shout))
            }
        }
    }

    /**
     * Sealed, so observers can handle all three states with an exhaustive when.
     */
    sealed class ShoutUpdateStatus{
        class Loading: ShoutUpdateStatus()
        class Success(val group: Group): ShoutUpdateStatus()
        class Error(val message: String?): ShoutUpdateStatus()
    }
}
