/*
 * Routes a click on the description step to the host. Submit sends the trimmed editText content
 * through onDescriptionSubmitted, and go back calls onPrevious, both through the fragment's
 * listener.
 */
package com.fensalix.app.challenges.create

import android.view.View

class DescriptionClickListener(private val fragment: CreateChallengeDescriptionFragment, private val action: Action) : View.OnClickListener {
    enum class Action {
        ACTION_SUBMIT_DESCRIPTION, ACTION_GO_BACK
    }
    override fun onClick(v: View) {
        when(action) {
            Action.ACTION_SUBMIT_DESCRIPTION -> {
                fragment.listener?.onDescriptionSubmitted(fragment.editText.text.toString().trim())
            }
            Action.ACTION_GO_BACK -> {
                fragment.listener?.onPrevious()
            }
        }
    }
}
