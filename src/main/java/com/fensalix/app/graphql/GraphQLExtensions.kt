/*
 * Runs Apollo calls and folds their outcome into the app's Resource or Response result types.
 */
package com.fensalix.app.graphql

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.fensalix.app.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun <A : Operation.Data, B> asResource(
    call: ApolloCall<A>,
    function: suspend (A) -> B
): Resource<B> =
    try {
        val response = call.execute()
        val data = response.data
        // A response without data becomes an error whose message joins all GraphQL error messages,
        // or null if there are none.
        if (data == null) {
            Resource.errorWithMessage(
                response.errors?.joinToString { it.message },
                null
            )
        } else {
            Resource.success(function(data))
        }
    } catch (e: Exception) {
        // Network or parsing failures are logged and returned as errors instead of thrown.
        Timber.e(e)
        Resource.error(e, null)
    }

/**
 * The same as asResource(call, function), called on the call itself.
 */
@JvmName("asResourceOf")
suspend fun <A : Operation.Data, B> ApolloCall<A>.asResource(function: suspend (A) -> B): Resource<B> =
    asResource(this, function)

/**
 * Executes on the IO dispatcher.
 */
suspend fun <A : Operation.Data> ApolloCall<A>.asResponse(): Response<A> =
    withContext(Dispatchers.IO) {
        // The data is wrapped in Response.Success first, so on success resource.data already holds
        // the final Response.
        val resource = asResource(this@asResponse) {
            Response.Success(it)
        }
        // status 0 marks a successful resource
        if (resource.status == 0) {
            resource.data as Response<A>
        } else {
            // Both the exception and the message are passed on, and either may be null.
            Response.Error(resource.exception, resource.message)
        }
    }
