/*
 * Drives the search view model directly with plain strings and checks its previous-searches list
 * after each run.
 */
package com.fensalix.app.itemDrawer.search

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search overlay's previous searches: newest first, each once, at most ten, kept across screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemSearchHistoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aRepeatedSearchMovesToTheFrontOnce() {
        val model = ItemSearchViewModel(app)
        listOf("dress", "shoes", "dress").forEach(model::search)
        assertEquals(listOf("dress", "shoes"), model.previousSearches.value)
        // A second model built on the same application reads the same list, so the history
        // outlives the model instance.
        assertEquals(listOf("dress", "shoes"), ItemSearchViewModel(app).previousSearches.value)
    }

    @Test
    fun onlyTheTenNewestAreKept() {
        val model = ItemSearchViewModel(app)
        (1..12).forEach { model.search("q$it") }
        // Twelve searches leave q12 down to q3, newest first; the two oldest, q1 and q2, drop off.
        assertEquals((12 downTo 3).map { "q$it" }, model.previousSearches.value)
    }
}
