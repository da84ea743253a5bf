/*
 * Holds see-more settings copied once from a Builder, then truncates a TextView's text on its next
 * pre-draw. applyText sets up the view and registers a SeeMoreRunnable through a one-shot pre-draw
 * listener. Deferring the work this way means line counts come from a real layout. The pending
 * listener is kept in the view's tag, so a later call for the same view cancels it before the old
 * text could be shortened. maxLines counts lines or characters, depending on collapseMode.
 */
package com.fensalix.app.groups

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener

class SeeMoreOption(builder: Builder) {

    /**
     * In COLLAPSE_MODE_LETTERS this is a character count, not a line count.
     */
    val maxLines = builder.maxLines
    val collapseMode = builder.collapseMode
    val seeMoreLabel = builder.seeMoreLabel
    val seeMoreColor = builder.seeMoreColor
    val seeLessColor = builder.seeLessColor
    val underlineLinks = builder.underlineLinks
    val expandTarget = builder.expandTarget

    companion object {
        const val COLLAPSE_MODE_LINES = 1
        const val COLLAPSE_MODE_LETTERS = 2
    }

    interface Callback {
        fun onExpandCollapse(expanded: Boolean)
    }

    fun applyText(applyTo: TextView, text: SpannableString) {
        (applyTo.tag as? OneShotPreDrawListener)?.removeListener()
        // Letters mode: text no longer than maxLines is shown whole and no listener is registered.
        // With the default of 100, an 80-character caption is set as it is. Longer text is not set
        // here; the runnable sets the cut version.
        if (collapseMode == COLLAPSE_MODE_LETTERS) {
            if (text.length <= maxLines) {
                applyTo.text = text
                return
            }
        } else {
            // One extra line lets the layout pass maxLines, so the runnable's lineCount > limit
            // check can trigger.
            applyTo.maxLines = maxLines + 1
            applyTo.text = text
        }
        // The tag now holds the listener, replacing any other value the view kept there.
        applyTo.tag = OneShotPreDrawListener.add(
            applyTo,
            SeeMoreRunnable(this, applyTo, text, SeeMoreRunnable.MODE_COLLAPSED_TEXT)
        )
    }

    /**
     * A configurable builder
     */
    class Builder constructor(context: Context) {

        /**
         * These defaults truncate after 100 characters.
         */
        var maxLines = 100
        var collapseMode = COLLAPSE_MODE_LETTERS
        var seeMoreLabel = "see more"
        var seeMoreColor = Color.parseColor("#ff00ff")
        /**
         * No builder method sets this, so see-less links always use this colour.
         */
        val seeLessColor = Color.parseColor("#ff00ff")
        var underlineLinks = false
        /**
         * When set, tapping see more calls this instead of expanding the text in place.
         */
        var expandTarget: Callback? = null

        fun maxLines(maxLines: Int) = apply { this.maxLines = maxLines }
        fun collapseMode(collapseMode: Int) = apply { this.collapseMode = collapseMode }
        fun seeMoreLabel(seeMoreLabel: String) = apply { this.seeMoreLabel = seeMoreLabel }
        fun seeMoreColor(seeMoreColor: Int) = apply { this.seeMoreColor = seeMoreColor }
        fun underlineLinks(underlineLinks: Boolean) = apply { this.underlineLinks = underlineLinks }
        fun setExpandTarget(expandTarget: Callback?) = apply { this.expandTarget = expandTarget }
        fun build() = SeeMoreOption(this)
    }
}
