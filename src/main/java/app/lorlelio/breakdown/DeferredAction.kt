package app.lorlelio.breakdown

import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRange
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.fensalix.app.utils.PrefUtils

/**
 * Function whose meaning depends on requestCode. fragment holds the breakdown fragment, a string,
 * a placeable list or an item collection to match.
 */
class DeferredAction(
    private val fromPosition: Int,
    private val requestCode: Int,
    private val fragment: Any?
) : (Any?) -> Any? {

    /**
     * Insert form: code 3 adds items into the list at fromPosition.
     */
    constructor(fromPosition: Int, items: Collection<*>) : this(fromPosition, 3, items)

    override fun invoke(p: Any?): Any? {
        when (requestCode) {
            0 -> {
                val breakdownFragment = fragment as CollectionOutfitBreakdownFragment
                PrefUtils.setNumberOfSubmitViewShowed(
                    breakdownFragment.requireContext(),
                    fromPosition + 1
                )
                return Unit
            }

            1 -> {
                val text = fragment as String
                val buffer = p as TextFieldBuffer
                // The text replaces the selection (or is inserted at the cursor).
                val selection = buffer.selection
                buffer.replace(selection.min, selection.max, text)
                val start = buffer.selection.start
                // A positive offset counts from start, and zero or a negative one counts back by
                // the text length. With start 4 and text of length 3, offset 2 gives 5 and offset
                // 0 gives 1. The result is clamped between 0 and the buffer's length.
                val cursor = (if (fromPosition > 0) start + fromPosition - 1 else start + fromPosition - text.length)
                    .coerceIn(0, buffer.length)
                buffer.selection = TextRange(cursor)
                return Unit
            }

            2 -> {
                val placeables = fragment as ArrayList<*>
                val scope = p as Placeable.PlacementScope
                val size = placeables.size
                for (i in 0 until size) {
                    // With fromPosition 100 and a placeable 40 high, the y offset is 30.
                    val placeable = placeables[i] as Placeable
                    // Centers each placeable vertically
                    with(scope) { placeable.place(0, (fromPosition - placeable.height) / 2) }
                }
                return Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = fragment as Collection<Any?>
                @Suppress("UNCHECKED_CAST")
                return (p as MutableList<Any?>).addAll(fromPosition, items)
            }
        }
    }
}
