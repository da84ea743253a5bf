package com.fensalix.app.obletix

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.obletix.canvas.models.CanvasSticker
import com.parse.ParseUser
import org.robolectric.Shadows.shadowOf

/** The creator's canvas as a user drives it: a random outfit, then the top bar's Done. */
object CanvasOutfit {
    /** One approved catalogue item per layer, owned by [owner], for the random outfit to pick from. */
    fun seedItems(owner: ParseUser) = (1..5).map { layer ->
        val token = Seed.create("MyTokens_Layer$layer", """"name":"t$layer","image":${Seed.image()},"imageWidth":300,"imageHeight":300""")
        Seed.create("Item", """"name":"canvas item $layer","layer":$layer,"approved":true,"available":true,"addCount":9,
            "owner":${Seed.ptr("_User", owner.objectId)},"imgOriginal":${Seed.image()},"imgCutL":${Seed.image()},
            "width":300,"height":300,"layer$layer":${Seed.ptr("MyTokens_Layer$layer", token)}""")
    }

    /** Opens [activity]'s canvas with a random outfit (canvas button, then the placeholder's card). */
    fun random(activity: ObletixHostActivity): List<CanvasSticker> {
        val host = host(activity)
        if (!activity.supportFragmentManager.fragments.any { it is PlaceholderObletixFragment && it.view != null }) {
            activity.findViewById<View>(R.id.obletix_canvas_button).performClick()
        }
        Jobs.waitFor { activity.supportFragmentManager.fragments.any { it is PlaceholderObletixFragment && it.view != null } }
        val choice = activity.supportFragmentManager.fragments.first { it is PlaceholderObletixFragment } as PlaceholderObletixFragment
        choice.binding.actionCard.performClick()
        Jobs.waitFor { host.obletixHostModel.canvasViewModel.stickers.value.isNotEmpty() }
        return host.obletixHostModel.canvasViewModel.stickers.value
    }

    /** Presses the canvas top bar's Done (its rightmost button) and returns the Intent the app then started. */
    fun done(activity: ObletixHostActivity): Intent {
        val root = host(activity).binding.composeCanvasObletix.getChildAt(0) as RootForTest
        val nodes = root.semanticsOwner.getAllSemanticsNodes(true).filter { it.config.contains(SemanticsActions.OnClick) }
        val top = nodes.minOf { it.boundsInRoot.top }
        nodes.filter { it.boundsInRoot.top == top }.maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        var started: Intent? = null
        Jobs.waitFor { shadowOf(activity).nextStartedActivityForResult?.intent?.also { started = it } != null }
        return started!!
    }

    fun host(activity: ObletixHostActivity) =
        activity.supportFragmentManager.findFragmentByTag("ObletixHostFragment") as ObletixHostFragment
}
