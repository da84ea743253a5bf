/*
 * Swaps the hint of a PostActivity text field as the field gains or loses focus. On focus the hint
 * depends on the post info, checked in order: a caption, then a tag in the shareUserChallenge
 * group, then any group, then a default hint.
 */
package com.fensalix.app.activities

import android.view.View

import com.fensalix.app.R
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView

/**
 * Listener for Message field focus change.
 */
class PostFocusChangeListener(
    private val autocompleteView: DelayMultiAutocompleteTextView,
    private val activity: PostActivity
) : View.OnFocusChangeListener {

    /**
     * The observer is created once and reused, so removeObserver finds the same instance that
     * observe registered.
     */
    private val postInfoTypeObserver by lazy { PostActivityObserver(activity, 5) }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val hintMessage =
                when {
                    activity.postInfo.caption != null -> {
                        activity.getString(R.string.add_caption_hint_mention)
                    }
                    activity.postInfo.tag != null && activity.postInfo.groupName == "shareUserChallenge" -> {
                        activity.getString(R.string.add_message_hint_mention)
                    }
                    activity.postInfo.group != null -> {
                        activity.getString(R.string.say_something_hint_mention)
                    }
                    else -> {
                        activity.getString(R.string.post_something_hint_mention)
                    }
                }
            autocompleteView.setHint(hintMessage)
        } else {
            if (activity.postInfo.caption != null) {
                activity.messageEditText.setHint(R.string.add_caption_hint)
            } else {
                // Removing and then re-adding the observer keeps it registered only once, and
                // LiveData delivers the current postInfoType to it again while the activity is
                // active.
                activity.model.postInfoType.removeObserver(postInfoTypeObserver)
                activity.model.postInfoType.observe(
                    activity,
                    postInfoTypeObserver
                )
            }
        }
    }

}
