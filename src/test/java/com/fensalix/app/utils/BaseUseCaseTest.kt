/*
 * Checks that the value a BaseUseCase subclass returns from run reaches the callback passed when
 * the use case is invoked. resultOf invokes the use case with a new Job, then idles the main
 * looper in 10 ms steps until the callback has fired or 5 seconds have passed. On a timeout it
 * returns null, so the assertion then compares Right(42) with null.
 */
package com.fensalix.app.utils

import android.app.Application
import android.os.Looper
import arrow.core.Either
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseUseCaseTest {

    private class Doubling : BaseUseCase<Int, Int>() {
        /**
         * Doubling the input lets the test's 21 become Right(42).
         */
        override suspend fun run(params: Int): Either<Failure, Int> = Either.Right(params * 2)
    }

    private fun resultOf(useCase: BaseUseCase<Int, Int>, params: Int): Either<Failure, Int>? {
        var result: Either<Failure, Int>? = null
        useCase(Job(), params) { result = it }
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Each round runs the work posted to the main looper, so a result delivered there can
            // reach the callback.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun theResultOfRunReachesOnResult() {
        assertEquals(Either.Right(42), resultOf(Doubling(), 21))
    }
}
