/*
 * Pins text and time rules in Utils and the utils flows against fixed inputs. The tests cover
 * count shortening, day differences, username characters, mention offset updates, removeFirst, and
 * the duration and ticker flows. The mention tests build items with the mention helper, which sets
 * only offset and length. The flow test measures real elapsed time inside runBlocking.
 */
package com.fensalix.app.utils

import android.app.Application
import com.fensalix.app.pojos.AutocompleteMentionItem
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.time.Duration.Companion.milliseconds

/** The text and time rules in utils: counts, day differences, usernames, mention offsets, timers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextAndTimeRulesTest {

    @Test
    fun countsShortenToOneDecimalBelowTenOfAUnit() {
        // Values below 1000 stay as they are. 1000 gives "1k" with no ".0". 1234 keeps one decimal
        // as "1.2k" because it is under ten thousand, 12345 drops the decimal as "12k", millions
        // use M, and -1500 keeps its sign.
        assertEquals("999", Utils.formatIntToKString(999))
        assertEquals("1k", Utils.formatIntToKString(1000))
        assertEquals("1.2k", Utils.formatIntToKString(1234))
        assertEquals("12k", Utils.formatIntToKString(12345))
        assertEquals("2.5M", Utils.formatIntToKString(2_500_000))
        assertEquals("-1.5k", Utils.formatIntToKString(-1500))
    }

    @Test
    fun aStartedDayCountsAsAWholeDayAndThePastAsNone() {
        val day = 24L * 60 * 60 * 1000
        // Here 1 ms past the start counts as one day, and exactly one day later counts as 2. An
        // end before the start gives 0.
        assertEquals(1, Utils.getDifferenceDays(0, 1))
        assertEquals(2, Utils.getDifferenceDays(0, day))
        assertEquals(0, Utils.getDifferenceDays(day, 0))
    }

    @Test
    fun usernameCharactersAreLoweredAndStrippedOfAccents() {
        assertEquals('a', Utils.getValidCharacterIfPossible('A'))
        // Accented É becomes plain e, while ß has no single-letter form here and gives null, as #
        // does.
        assertEquals('e', Utils.getValidCharacterIfPossible('É'))
        assertEquals('_', Utils.getValidCharacterIfPossible('_'))
        assertNull(Utils.getValidCharacterIfPossible('#'))
        assertNull(Utils.getValidCharacterIfPossible('ß'))
    }

    private fun mention(offset: Int, length: Int) =
        AutocompleteMentionItem().apply { this.offset = offset; this.length = length }

    @Test
    fun mentionsMoveWithTextTypedBeforeThemAndDropWhenEditedInside() {
        // The editors hand on start, then the inserted count, then the replaced length.
        val mentions = mutableListOf(mention(3, 4), mention(10, 3))
        // Inserting 2 characters at 0 shifts both mentions by 2, so 3 becomes 5 and 10 becomes 12.
        Utils.processOnTextChangedMention(mentions, 0, 2, 0)
        assertEquals(listOf(5, 12), mentions.map { it.offset })
        // Replacing 1 character at 7 falls inside the mention at 5 with length 4, so that mention
        // is dropped. The mention at 12 moves by 0 - 1 to 11.
        Utils.processOnTextChangedMention(mentions, 7, 0, 1)
        assertEquals(listOf(11), mentions.map { it.offset })
    }

    @Test
    fun aPickedMentionTakesTheTextFromItsAtSignAndKeepsTheListInOrder() {
        val mentions = mutableListOf(mention(0, 3), mention(9, 3))
        val picked = mention(-1, 0)
        // In "@an hi @bo @cy" with the cursor at 10, the last at sign before the cursor is at
        // index 7. The picked item gets offset 7 and length 2, and it is placed between the
        // mentions at 0 and 9.
        Utils.processOnItemClickedMention(mentions, "@an hi @bo @cy", 10, picked)
        assertEquals(7, picked.offset)
        assertEquals(2, picked.length)
        assertEquals(listOf(0, 7, 9), mentions.map { it.offset })

        val again = mention(-1, 0)
        // Picking again at offset 7 with the cursor at 11 keeps three items, and the new item
        // takes index 1. So a pick at an existing mention's offset replaces that mention.
        Utils.processOnItemClickedMention(mentions, "@an hi @bob @cy", 11, again)
        assertEquals(3, mentions.size)
        assertTrue(mentions[1] === again)
    }

    @Test
    fun removeFirstDropsAtMostCountElementsFromTheFront() {
        val list = mutableListOf(1, 2, 3)
        // Removing 2 from [1, 2, 3] leaves [3]; asking for 5 from one element empties the list
        // without throwing.
        list.removeFirst(2)
        assertEquals(listOf(3), list)
        list.removeFirst(5)
        assertTrue(list.isEmpty())
    }

    @Test
    fun durationFlowReportsTheTimeSinceCollectionBeganEachInterval() = runBlocking {
        // Each value is measured from the start of collection: the first tick is at least 40 ms
        // and the second at least 80 ms.
        val durations = durationFlow(40.milliseconds).take(2).toList()
        assertTrue(durations[0] >= 40.milliseconds)
        assertTrue(durations[1] >= 80.milliseconds)
        val start = System.nanoTime()
        // The 110 ms floor equals one 50 ms gap plus two 30 ms gaps.
        assertEquals(3, tickerFlow(30.milliseconds, 50.milliseconds).take(3).toList().size)
        assertTrue(System.nanoTime() - start >= 110_000_000L)
    }
}
