// Stands in for SwipeRevealLayout's ViewBinderHelper (not served): remembers which rows are open by
// id across recycling, and closes the others when only one may be open.
package com.chauthai.swipereveallayout

class ViewBinderHelper {
    private val layouts = HashMap<String, SwipeRevealLayout>()
    private val openIds = HashSet<String>()
    private var openOnlyOne = false

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.entries.removeAll { it.value === layout }
        layouts[id] = layout
        if (id in openIds) layout.open(false) else layout.close(false)
        layout.onOpened = {
            if (openOnlyOne) layouts.filter { it.key != id }.forEach { (otherId, other) -> openIds.remove(otherId); other.close(true) }
            openIds.add(id)
        }
    }

    fun closeLayout(id: String) {
        openIds.remove(id)
        layouts[id]?.close(true)
    }
}
