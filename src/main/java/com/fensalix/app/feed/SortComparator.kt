package com.fensalix.app.feed

import com.fensalix.app.pojos.Tuple

/**
 * Orders text ranges by their start, so the gaps between links can be walked in text order.
 * The caller passes a selector (5: ranges by start); it is kept for that call form.
 */
class SortComparator(private val selector: Int) : Comparator<Tuple<Int, Int>> {
    override fun compare(a: Tuple<Int, Int>, b: Tuple<Int, Int>): Int = a.first.compareTo(b.first)
}
