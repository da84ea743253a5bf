package com.fensalix.app.activities

import com.fensalix.app.utils.Utils

// action 0 scrolls to the last comment, any other value focuses the input and shows the keyboard
class FeedCommentDeferredTask(private val activity: FeedCommentActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                with(activity.commentsRecyclerView) {
                    // A missing adapter counts as zero items; the check avoids scrolling to -1.
                    val array = (adapter?.itemCount ?: 0)
                    if (array > 0) {
                        scrollToPosition(array - 1)
                    }
                }
            }
            else -> {
                val v = activity.typingEditText
                // Focus first so the keyboard targets this field.
                v.requestFocus()
                Utils.showKeyboard(v)
            }
        }
    }
}
