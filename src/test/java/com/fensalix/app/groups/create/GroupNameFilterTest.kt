package com.fensalix.app.groups.create

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.regex.Pattern

/** The group name field's filter: letters, digits, '-', umlauts and spaces pass; any other insertion is dropped whole. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupNameFilterTest {
    private val filter = GroupCreateEditActivity.RegexInputFilter(Pattern.compile("[\\w-äöüßÄÖÜ ]+"))

    @Test
    fun onlyNameCharactersPass() {
        assertNull(filter.filter("Street-Style Köln 2", 0, 19, null, 0, 0))
        assertEquals("", filter.filter("ab!", 0, 3, null, 0, 0))
        assertEquals("", filter.filter("\uD83D\uDE00", 0, 2, null, 0, 0))
    }
}
