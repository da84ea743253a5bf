package com.fensalix.app.widgets

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A swipe's snap lasts longer the farther it goes, in either direction, and never over two seconds. */
@RunWith(RobolectricTestRunner::class)
class ObletixRecyclerViewTest {
    @Test
    fun snapDurationGrowsWithDistanceAndIsCapped() {
        val view = ObletixRecyclerView(RuntimeEnvironment.getApplication(), null)
        view.layout(0, 0, 1000, 200)
        assertEquals(300, view.scrollDurationFor(0))
        assertEquals(450, view.scrollDurationFor(500))
        assertEquals(450, view.scrollDurationFor(-500))
        assertEquals(2000, view.scrollDurationFor(6000))
    }
}
