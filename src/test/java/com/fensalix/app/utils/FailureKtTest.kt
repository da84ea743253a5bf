/*
 * Pins how handleError turns a Response.Error, made of a cause and a code, into a Failure. Each of
 * the four known codes maps to its own failure. A known code wins even when the cause is a network
 * exception. A network cause with no code gives NetworkError. The other cases tested (an unknown
 * code, a non-network cause, or both null) give Failure.Unknown holding the error that was passed
 * in.
 */
package com.fensalix.app.utils

import com.apollographql.apollo.exception.ApolloNetworkException
import com.fensalix.app.graphql.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FailureKtTest {

    @Test
    fun serverErrorCodesMapToTheirFailures() {
        assertEquals(Failure.InvalidParams, handleError(Response.Error(null, Failure.INVALID_PARAMS)))
        assertEquals(Failure.UserUnauthenticated, handleError(Response.Error(null, Failure.USER_UNAUTHENTICATED)))
        assertEquals(Failure.MonetizationLimit, handleError(Response.Error(null, Failure.MONETIZATION_LIMIT)))
        assertEquals(Failure.MissingActivity, handleError(Response.Error(null, Failure.MISSING_ACTIVITY)))
    }

    @Test
    fun aKnownCodeWinsOverANetworkCause() {
        // The network cause and the known code are both set here, so the result shows that the
        // code is checked first.
        val error = Response.Error(ApolloNetworkException("offline"), Failure.MONETIZATION_LIMIT)
        assertEquals(Failure.MonetizationLimit, handleError(error))
    }

    @Test
    fun aNetworkCauseWithoutCodeIsANetworkError() {
        assertEquals(Failure.NetworkError, handleError(Response.Error(ApolloNetworkException("offline"), null)))
    }

    @Test
    fun anythingElseIsUnknownAndKeepsTheError() {
        // A code string that none of the constants tested above matches.
        val unknownCode = Response.Error(null, "9999")
        val otherCause = Response.Error(IllegalStateException("boom"), null)
        val empty = Response.Error(null, null)
        for (error in listOf(unknownCode, otherCause, empty)) {
            val failure = handleError(error)
            assertTrue(failure is Failure.Unknown)
            // The Unknown's e must equal the error passed in, so the caller still has the cause
            // and the code.
            assertEquals(error, (failure as Failure.Unknown).e)
        }
    }
}
