// Stands in for the sephiroth tooltip's ClosePolicy (it.sephiroth...xtooltip, not served): whether a
// touch inside or outside the tooltip closes it, and whether that touch is consumed.
package it.sephiroth.android.library.xtooltip

class ClosePolicy(val policy: Int) {
    val inside get() = policy and INSIDE != 0
    val outside get() = policy and OUTSIDE != 0
    val consume get() = policy and CONSUME != 0

    class Builder {
        private var policy = 0

        fun inside(value: Boolean) = set(INSIDE, value)
        fun outside(value: Boolean) = set(OUTSIDE, value)
        fun consume(value: Boolean) = set(CONSUME, value)
        fun build() = ClosePolicy(policy)

        private fun set(flag: Int, value: Boolean): Builder {
            policy = if (value) policy or flag else policy and flag.inv()
            return this
        }
    }

    companion object {
        const val INSIDE = 2
        const val OUTSIDE = 4
        const val CONSUME = 8
    }
}
