package com.fensalix.app.monetization

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** Finds a Compose screen's nodes by their text and taps them, as a finger would reach them. */
object ComposeNodes {
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(activity: Activity): List<SemanticsNode> =
        root(activity.window.decorView)?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()

    private fun SemanticsNode.text() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    @JvmStatic
    fun texts(activity: Activity): List<String> = nodes(activity).map { it.text() }.filter { it.isNotEmpty() }

    /** Taps the first clickable node whose text contains [text]; false when there is none. */
    @JvmStatic
    fun click(activity: Activity, text: String): Boolean {
        val node = nodes(activity).firstOrNull { it.text().contains(text) && it.config.contains(SemanticsActions.OnClick) }
            ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
    }
}
