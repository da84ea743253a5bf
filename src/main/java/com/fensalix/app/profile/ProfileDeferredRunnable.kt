package com.fensalix.app.profile

/**
 * Type 0 needs a ProfileActivity target, and any other type a ProfileFeedFragment; a mismatch
 * throws ClassCastException.
 */
class ProfileDeferredRunnable(val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as ProfileActivity
                activity.startPostponedEnterTransition()
            }
            else -> {
                // чтобы при нажатии на кнопку "Новые посты" прокрутить список к самому началу.
                val fragment = target as ProfileFeedFragment
                fragment.binding.recyclerView
                    .smoothScrollToPosition(0)
            }
        }
    }
}
