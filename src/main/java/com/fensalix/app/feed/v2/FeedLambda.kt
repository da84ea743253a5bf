/*
 * FeedLambda is one single-argument function whose behaviour is fixed at construction by cubeIndex
 * and chosen in a single when. Each branch first casts the argument to the type that branch
 * expects. Some branches then return a field of it (a Post's objectId, an Apollo error's message),
 * some build an ImageView from a Context, and one installs a gradient overlay on a CacheDrawScope.
 * The rest only check the type and return Unit. An argument of the wrong type, or null, makes
 * invoke throw instead of returning.
 */
package com.fensalix.app.feed.v2

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.fensalix.app.compose.shade11

/**
 * cubeIndex is read only inside invoke and cannot change, so one instance always runs the same
 * branch; callers that need different behaviour need separate instances.
 */
class FeedLambda(val cubeIndex: Int): Function1<Any?, Any?> {
    /**
     * The result is typed Any?, so each caller must cast it to what its branch yields: a
     * String-like id, an ImageView, a DrawResult, a message, or Unit.
     */
    override fun invoke(p1: Any?): Any?{
        return when(cubeIndex ){
            // Returns the Post's objectId. A null or non-Post argument throws before anything is
            // returned.
            2 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.data.models.Post).objectId
                }
            }
            // Builds a fresh ImageView from the Context passed in. FIT_XY stretches the drawable
            // to fill the view on both axes, ignoring its aspect ratio.
            3 -> {
                run {
                    kotlin.run<android.widget.ImageView> {
                        var imageView = android.widget.ImageView(p1 as android.content.Context)
                        imageView?.apply {
                            this.scaleType = android.widget.ImageView.ScaleType.FIT_XY
                        }!!
                        imageView as android.widget.ImageView
                    }
                }
            }
            // Gives the same result as index 3: a new, empty ImageView with FIT_XY.
            4 -> {
                run {
                    kotlin.run<android.widget.ImageView> {
                        var imageView = android.widget.ImageView(p1 as android.content.Context)
                        imageView?.apply {
                            this.scaleType = android.widget.ImageView.ScaleType.FIT_XY
                        }!!
                        imageView as android.widget.ImageView
                    }
                }
            }
            // Checks only that the argument is a Boolean and discards it, so the call has no
            // effect beyond that check.
            5 -> {
                run {
                    (p1 as kotlin.Boolean)
                    Unit
                }
            }
            6 -> {
                run {
                    (p1 as kotlin.Boolean)
                    Unit
                }
            }
            7 -> {
                run {
                    (p1 as kotlin.Boolean)
                    Unit
                }
            }
            // The String is checked and then dropped; nothing is stored or returned.
            8 -> {
                run {
                    (p1 as kotlin.String)
                    Unit
                }
            }
            9 -> {
                run {
                    (p1 as kotlin.String)
                    Unit
                }
            }
            10 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.data.models.PostChallengeData)
                    Unit
                }
            }
            11 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.data.models.Discoverer)
                    Unit
                }
            }
            12 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.data.models.FeedUser)
                    Unit
                }
            }
            // Shows the forward-arrow drawable tinted with shade11 through setColorFilter; the
            // ARGB int comes from the Compose colour.
            13 -> {
                run {
                    kotlin.run<android.widget.ImageView> {
                        var imageView = android.widget.ImageView(p1 as android.content.Context)
                        imageView?.apply {
                            this.scaleType = android.widget.ImageView.ScaleType.FIT_XY
                            this.setImageResource(com.fensalix.app.R.drawable.core_c_arrow_ios_forward_blk_24)
                            this.setColorFilter(shade11.toArgb())
                        }!!
                        imageView as android.widget.ImageView
                    }
                }
            }
            // Same checkmark setup, but without a colour filter, so the drawable keeps its own
            // colours.
            14 -> {
                run {
                    kotlin.run<android.widget.ImageView> {
                        var imageView = android.widget.ImageView(p1 as android.content.Context)
                        imageView?.apply {
                            this.scaleType = android.widget.ImageView.ScaleType.FIT_XY
                            this.setImageResource(com.fensalix.app.R.drawable.core_c_checkmark__c_check_circle_25_svg_blk)
                        }!!
                        imageView as android.widget.ImageView
                    }
                }
            }
            // No scaleType is set here, so the badge uses ImageView's default, FIT_CENTER, and
            // keeps its aspect ratio.
            15 -> {
                run {
                    kotlin.run<android.widget.ImageView> {
                        var imageView = android.widget.ImageView(p1 as android.content.Context)
                        imageView?.apply {
                            this.setImageResource(com.fensalix.app.R.drawable.icons_badge_white_new)
                        }!!
                        imageView as android.widget.ImageView
                    }
                }
            }
            16 -> {
                run {
                    kotlin.run<android.widget.ImageView> {
                        var imageView = android.widget.ImageView(p1 as android.content.Context)
                        imageView?.apply {
                            this.scaleType = android.widget.ImageView.ScaleType.FIT_XY
                        }!!
                        imageView as android.widget.ImageView
                    }
                }
            }
            17 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.ui.PostAction)
                    Unit
                }
            }
            18 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.ui.PostAction)
                    Unit
                }
            }
            // Plus-icon view, stretched with FIT_XY like the other icon branches.
            19 -> {
                run {
                    kotlin.run<android.widget.ImageView> {
                        var imageView = android.widget.ImageView(p1 as android.content.Context)
                        imageView?.apply {
                            this.scaleType = android.widget.ImageView.ScaleType.FIT_XY
                            this.setImageResource(com.fensalix.app.R.drawable.autumn_plus_icon)
                        }!!
                        imageView as android.widget.ImageView
                    }
                }
            }
            20 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.ui.PostAction)
                    Unit
                }
            }
            21 -> {
                run {
                    (p1 as com.fensalix.app.feed.v2.main.ui.PostAction)
                    Unit
                }
            }
            // Because of type erasure, only the three-argument function arity is checked; the
            // parameter and return types are not.
            22 -> {
                run {
                    (p1 as Function3<*, *, *, *>)
                    Unit
                }
            }
            23 -> {
                run {
                    (p1 as Function3<*, *, *, *>)
                    Unit
                }
            }
            24 -> {
                run {
                    // Building the brush in CacheDrawScope keeps it cached across draws until the
                    // size changes.
                    val scope = p1 as CacheDrawScope
                    // darkened top edge fading out at 19% of the height
                    val gradient = Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0.6f),
                        0.19f to Color.Transparent,
                    )
                    // onDrawWithContent returns the DrawResult that invoke hands back, which a
                    // drawWithCache caller needs as its block's result.
                    scope.onDrawWithContent {
                        // The content is drawn first so the rectangle lies on top of it; reversing
                        // the two calls would bury the shade under the content.
                        drawContent()
                        // With no size given, drawRect fills the whole draw area. For a 500 px
                        // tall area, alpha falls from 0.6 at the top to zero by 95 px.
                        drawRect(gradient)
                    }
                }
            }
            // Returns the Apollo Error's message, so a list of errors can be mapped to their
            // texts.
            25 -> {
                run {
                    (p1 as com.apollographql.apollo.api.Error).message
                }
            }
            // Type check on an InviteFriendsAction only; the action is not dispatched here.
            26 -> {
                run {
                    (p1 as com.fensalix.app.inivitefriends.InviteFriendsAction)
                    Unit
                }
            }
            27 -> {
                run {
                    (p1 as Function3<*, *, *, *>)
                    Unit
                }
            }
            28 -> {
                run {
                    (p1 as kotlin.String)
                    Unit
                }
            }
            else -> {
                run {
                    ((p1 as com.fensalix.app.monetization.paywall.PaywallAction))
                    Unit
                }
            }    }
    }
}
