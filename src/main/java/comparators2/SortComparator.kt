/*
 * A single Comparator class holds several orderings, and the kind fixed at construction picks
 * which one compare uses. Some kinds delegate to static methods that take the two values cast to
 * File or CampaignProto.ThickContent. Other kinds compute the result here from LayoutNode fields,
 * integer pairs or tuples, or colon-separated strings. Values that are null or of the wrong type
 * for the kind make the cast throw.
 */
package comparators2

import androidx.compose.ui.node.LayoutNode
import com.fensalix.app.pojos.Tuple
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import java.io.File
import java.util.Comparator
import kotlin.Pair

// One comparator type for several orderings; kind selects which one is applied.
class SortComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int =
        when (kind) {
            // Kinds 0 and 1 hand both files to two different static comparisons, d and c, on the
            // same class.
            0 -> CrashlyticsReportPersistence.d(o1 as File, o2 as File)
            1 -> CrashlyticsReportPersistence.c(o1 as File, o2 as File)
            // Orders first by b0 read through d0.p. Only when those are equal does it compare N()
            // with compareValues, which places a null result first.
            2 -> {
                val value1 = o1 as LayoutNode
                val value2 = o2 as LayoutNode
                val primary1 = value1.d0.p.b0
                val primary2 = value2.d0.p.b0
                if (primary1 == primary2) {
                    compareValues(value1.N(), value2.N())
                } else {
                    primary1.compareTo(primary2)
                }
            }
            // Orders by span, second minus first; for example (2,5) against (1,2) gives 3 - 1 = 2,
            // so the wider pair sorts after.
            3 -> {
                val firstPair = o1 as Pair<Int, Int>
                val secondPair = o2 as Pair<Int, Int>

                (firstPair.second - firstPair.first) - (secondPair.second - secondPair.first)
            }
            // Orders only by the first element; the second may be any type and is not read.
            4 -> (((o1 as Tuple<Int, *>).first) - ((o2 as Tuple<Int, *>).first))
            // Kinds 5, 6 and 7 compute the same thing, the difference of the first elements, so
            // they sort alike.
            5 -> {
                val tuple1 = o1 as Tuple<Int, Int>
                val tuple2 = o2 as Tuple<Int, Int>
                (tuple1.first - tuple2.first)
            }
            6 -> {
                val tuple1 = o1 as Tuple<Int, Int>
                val tuple2 = o2 as Tuple<Int, Int>
                (tuple1.first - tuple2.first)
            }
            7 -> {
                val tuple1 = o1 as Tuple<Int, Int>
                val tuple2 = o2 as Tuple<Int, Int>
                (tuple1.first - tuple2.first)
            }
            // Kind 8 delegates to InAppMessageStreamManager.v; any kind not listed above uses the
            // string ordering.
            8 -> InAppMessageStreamManager.v(o1 as CampaignProto.ThickContent, o2 as CampaignProto.ThickContent)
            else -> Integer.parseInt((o1 as String).split(":")[0]) - Integer.parseInt((o2 as String).split(":")[0])
        }
}
