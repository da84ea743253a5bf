/*
 * Turns a GraphQL response error into a Failure. The message is checked first as a code from
 * Failure's companion. A code it does not match is logged and gives Unknown. With no message, an
 * ApolloNetworkException cause gives NetworkError, and any other cause is logged and gives
 * Unknown.
 */
@file:JvmName("FailureKt")

package com.fensalix.app.utils

import com.apollographql.apollo.exception.ApolloNetworkException
import com.fensalix.app.graphql.Response
import timber.log.Timber

//
// FAILURE HANDLING
//
fun handleError(error: Response.Error): Failure {
  val userLocalizedMessage = error.cause
  if (error.message != null) {
    return when (error.message) {
      Failure.INVALID_PARAMS -> Failure.InvalidParams
      Failure.USER_UNAUTHENTICATED -> Failure.UserUnauthenticated
      Failure.MONETIZATION_LIMIT -> Failure.MonetizationLimit
      Failure.MISSING_ACTIVITY -> Failure.MissingActivity
      else -> {
        Timber.d(userLocalizedMessage, error.message)
        Failure.Unknown(error)
      }
    }
  } else if (userLocalizedMessage != null) {
    return if (userLocalizedMessage is ApolloNetworkException) {
      Failure.NetworkError
    } else {
      Timber.e(userLocalizedMessage)
      Failure.Unknown(error)
    }
  } else {
    // With neither a message nor a cause, only the whole error is logged, and control falls
    // through to Unknown below.
    Timber.e(error.toString())
  }

  return Failure.Unknown(error)
}

@JvmName("handleErrorOf")
fun Response.Error.handleError(): Failure = handleError(this)
