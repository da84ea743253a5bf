/*
 * Holds a second Apollo client that must be assigned before its getter is read, along with a
 * factory for its header interceptor and a builder for a role-based ACL.
 */
package com.fensalix.app.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fensalix.app.App
import okhttp3.Interceptor
import com.fensalix.app.type.ACLInput
import com.fensalix.app.type.PublicACLInput
import com.fensalix.app.type.RoleACLInput

object GraphQlTemp {

    /**
     * JvmName avoids a clash with getApolloSecondClient(), in the same way as the client field in
     * GraphQl.
     */
    @get:JvmName("apolloSecondClient")
    lateinit var apolloSecondClient: ApolloClient

    fun getApolloSecondClient(): ApolloClient = apolloSecondClient

    /**
     * Adds the Parse headers to every request of the second client.
     */
    fun initSecondClientInterceptor(app: App): Interceptor = GraphQlTempInterceptor(app)

    /**
     * Grants the Administrator and Curator roles plus a default public entry; unlike
     * createAclInput, it returns a bare ACLInput, so callers wrap it in Optional themselves.
     */
    fun createRoleAcl(): ACLInput {
        return ACLInput(
            roles = Optional.presentIfNotNull(listOf(RoleACLInput("Administrator"), RoleACLInput("Curator"))),
            publicAccess = Optional.presentIfNotNull(PublicACLInput())
        )
    }

}
