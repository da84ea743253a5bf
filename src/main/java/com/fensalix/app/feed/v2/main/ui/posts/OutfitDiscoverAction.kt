/*
 * Wraps an outfit and a callback into a one-argument lambda whose expected argument depends on the
 * constructor that built it. The constructor taking the outfit first sets kind 1 for discoverers,
 * and the one taking the callback first sets kind 0 for comments, so argument order alone picks
 * the behaviour. Both branches need the activity combination id and send nothing when it is null.
 */
package com.fensalix.app.feed.v2.main.ui.posts

import com.fensalix.app.feed.v2.main.data.models.Discoverer
import com.fensalix.app.feed.v2.main.data.models.PostOutfit
import com.fensalix.app.feed.v2.main.ui.PostAction

/**
 * Outfit handler taking one argument; [kind] 0 expects a Boolean and opens the comments,
 * otherwise a [Discoverer] is expected and the discoverers are shown.
 */
class OutfitDiscoverAction : (Any?) -> Unit {

    private val kind: Int
    private val outfit: PostOutfit
    private val onAction: (PostAction.Outfit) -> Unit

    constructor(outfit: PostOutfit, onAction: (PostAction.Outfit) -> Unit) {
        kind = 1
        this.outfit = outfit
        this.onAction = onAction
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument and throws for null or a non-Boolean value;
                // the Boolean itself is never used.
                value as Boolean

                val showComments = outfit.activityCombinationId?.let {
                    PostAction.Outfit.ViewComments(activityCombinationId = it)
                }

                if (showComments != null) {
                    onAction(showComments)
                }
            }
            else -> {
                // Throws for null or any other type; the cast value is passed on as the first
                // discoverer of the action.
                val discoverer = value as Discoverer

                val viewDiscoverers = outfit.activityCombinationId?.let {

                    PostAction.Outfit.ViewDiscoverers(
                        activityCombinationId = it,
                        firstDiscoverer = discoverer
                    )

                }

                if (viewDiscoverers != null) {
                    onAction(viewDiscoverers)
                }
            }
        }
    }

    constructor(onAction: (PostAction.Outfit) -> Unit, outfit: PostOutfit) {
        kind = 0
        this.onAction = onAction
        this.outfit = outfit
    }

}
