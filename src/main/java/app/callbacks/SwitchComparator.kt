/*
 * Compares two values under one of four rules picked by kind, with target supplying what the rule
 * needs: a position map for quick-add items, a comparison lambda, a button toggle group, or an
 * array of key selectors.
 */
package app.callbacks

import com.fensalix.app.pojos.QuickAddItemItem
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

/** Comparator whose ordering rule is chosen by [kind]. */
@Suppress("UNCHECKED_CAST")
class SwitchComparator(val kind: Int, val target: Any?) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        when (kind) {
            0 -> {
                val layerInfoMap = target as HashMap<String, Int>
                val one = o as QuickAddItemItem
                val two = o1 as QuickAddItemItem

                // Ids absent from the map count as 0, and TaskCallable numbers positions from 1,
                // so unknown items sort first; e.g. x=1, y=3 and an unknown id order as unknown,
                // x, y.
                val orderOne: Int = layerInfoMap[one.id] ?: 0
                val orderTwo: Int = layerInfoMap[two.id] ?: 0

                return orderOne.compareTo(orderTwo)
            }
            1 -> {
                return (target as (Any?, Any?) -> Int).invoke(o, o1)
            }
            2 -> {
                val layoutManager = target as MaterialButtonToggleGroup
                val o1Checked = o as MaterialButton
                val o2Checked = o1 as MaterialButton

                // Order is decided by checked state first, then by pressed state, then by position in the
                // group; false sorts before true.
                val checkdCompare = o1Checked.isChecked.compareTo(o2Checked.isChecked)
                if (checkdCompare != 0) {
                    return checkdCompare
                }

                val pressedCompare = o1Checked.isPressed.compareTo(o2Checked.isPressed)
                if (pressedCompare != 0) {
                    return pressedCompare
                }
                // indexOfChild gives -1 for a button outside the group, so such a button sorts
                // before every child when both states tie.
                return layoutManager
                    .indexOfChild(o1Checked)
                    .compareTo(layoutManager.indexOfChild(o2Checked))
            }
            else -> {
                val selectors = target as Array<(Any?) -> Comparable<*>?>
                // The first selector whose two keys differ decides; compareValues puts null before
                // non-null, and if every key ties the result is 0.
                return selectors.firstNotNullOfOrNull { selector ->
                    compareValues(selector(o), selector(o1)).takeIf {
                        it != 0
                    }
                } ?: 0
            }
        }
    }
}
