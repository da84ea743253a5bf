/*
 * Models the app's failures as a closed set: fixed objects for known cases, Unknown wrapping the
 * raw response error, and FeatureFailure as an open base for further subclasses. Each case's
 * toString is its display message. The companion's string codes are what handleError compares
 * against a response error's message to pick a case; any code it does not match becomes Unknown.
 */
package com.fensalix.app.utils

import com.fensalix.app.graphql.Response

sealed class Failure {
  object NetworkError : Failure() {
    override fun toString(): String = "No internet connection!"
  }

  object ServerError : Failure() {
    override fun toString(): String = "An unknown error has occurred. Please try again later."
  }

  object InvalidParams : Failure() {
    override fun toString(): String = "Invalid request"
  }

  object UserUnauthenticated : Failure() {
    override fun toString(): String = "User is not authenticated"
  }

  object MonetizationLimit : Failure() {
    override fun toString(): String = "Limit Reached!"
  }

  object MissingActivity : Failure() {
    override fun toString(): String = "The item has been deleted!"
  }

  /**
   * Keeps the original error so a caller can still inspect its message or cause.
   */
  data class Unknown(val e: Response.Error) : Failure() {
    override fun toString(): String = "An unknown error has occurred. Please try Again Later."
  }

  abstract class FeatureFailure : Failure()

  companion object {
    const val BAD_REQUEST = 400

    const val MISSING_PARAMS = "1001"
    const val INVALID_PARAMS = "1002"
    const val USER_UNAUTHORIZED_FIELD = "1003"
    const val USER_ACCOUNT_CREATION_LIMIT = "1004"
    const val USER_UNAUTHENTICATED = "1005"
    const val MONETIZATION_LIMIT = "1006"
    const val MISSING_ACTIVITY = "1007"
  }
}
