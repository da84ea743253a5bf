/*
 * Handles taps in FeedCommentActivity by either leaving the screen or saving the typed comment and
 * then scrolling the list to its end.
 */
package com.fensalix.app.activities

import android.os.Handler
import android.os.Looper
import android.view.View

// action 0 goes back, any other value sends the typed comment
class FeedCommentClickListener(private val activity: FeedCommentActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                val comment = activity.typingEditText.text.toString()
                // Blank input, such as only spaces, is ignored and stays in the field.
                if (!comment.isBlank()) {
                    activity.typingEditText.setText("")
                    activity.viewModel.saveComment(comment)
                    // Scrolls after 250 ms; with no Looper on this thread, nothing is scheduled.
                    Handler(Looper.myLooper() ?: return).postDelayed(FeedCommentDeferredTask(activity, 0), 250L)
                }
            }
        }
    }

}
