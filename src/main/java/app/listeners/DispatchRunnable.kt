/*
 * A single Runnable that carries three untyped arguments and a kind code. It casts the arguments
 * to the types that kind expects and hands them to one target. Kind 0 builds a card pinned to the
 * top of the screen from a BannerMessage inside an empty Snackbar. Kinds 1 to 3 update a layer on
 * ObletixHostFragment using an ObletixRecyclerView position. Kinds 4 to 7 and the else branch
 * forward straight to a helper. Callers must place first, second and third where the chosen kind
 * casts them; a mismatch throws ClassCastException when the runnable runs.
 */
package app.listeners

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.fragments.UserItemAdjustFragment
import com.fensalix.app.inAppMessaging.AppFirebaseInAppMessagingDisplayComponent
import com.fensalix.app.inAppMessaging.SwipeGestureDetection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.Banner
import com.fensalix.app.utils.BannerUtils
import com.fensalix.app.widgets.ObletixDrawer
import com.fensalix.app.widgets.ObletixRecyclerView
import com.google.android.gms.common.util.BiConsumer
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.inappmessaging.model.BannerMessage
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Shows the banner message as a card pinned to the top of the screen
                val rootView = first as View
                val activity = second as Activity
                val bannerMessage = third as BannerMessage

                // dismiss the banner that may still be showing
                AppFirebaseInAppMessagingDisplayComponent.snackbar?.b(3)
                var snackbar: Snackbar? = null
                // If Snackbar.make throws, or the root view has no context, the error is logged
                // through Timber.c. A ClickableSpanListener of kind 0 with the activity and
                // message is then posted to the UI thread, and no card is built.
                try {
                    if (rootView.context != null) {
                        snackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_LONG)
                    } else {
                        throw IllegalStateException("RootView context is null")
                    }
                } catch (e: Exception) {
                    Timber.c(e)
                    activity.runOnUiThread(ClickableSpanListener(0, activity, bannerMessage))
                    return
                }
                snackbar?.run {
                    val snackBarView: Snackbar.SnackbarLayout
                    try {
                        // If the Snackbar's view is not a SnackbarLayout, the method returns
                        // without showing anything or touching the stored snackbar.
                        snackBarView = (this).view as Snackbar.SnackbarLayout
                    } catch (e: Exception) {
                        return
                    }

                    val snackbarLayoutView: View?
                    try {
                        // The maximum translationZ draws the bar above sibling views. The
                        // transparent background and the hidden default text leave only the
                        // inflated card visible.
                        snackBarView.translationZ = Float.MAX_VALUE
                        snackBarView.setBackgroundColor(0)
                        val snackbarTextId = com.google.android.material.R.id.snackbar_text
                        val textView = snackBarView.findViewById<View?>(snackbarTextId) as? TextView
                        textView?.visibility = View.INVISIBLE
                        // Gravity TOP needs FrameLayout params. Any other params type ends the run
                        // without showing anything.
                        val snackBarViewLayoutParams = snackBarView.layoutParams as? FrameLayout.LayoutParams ?: return
                        snackBarViewLayoutParams.gravity = Gravity.TOP
                        snackBarViewLayoutParams.marginStart = 0
                        snackBarViewLayoutParams.marginEnd = 0
                        snackBarViewLayoutParams.leftMargin = 0
                        snackBarViewLayoutParams.rightMargin = 0
                        snackBarView.layoutParams = snackBarViewLayoutParams
                        setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
                        snackBarView.setPadding(0, 0, 0, 0)
                        // Inflating with attachToRoot set to true appends the card as the last
                        // child, which is why the next step takes childCount - 1.
                        LayoutInflater.from(activity).inflate(R.layout.snackbar_card_layout, snackBarView, true)
                        snackbarLayoutView = if (snackBarView.childCount > 0)
                            snackBarView.getChildAt(snackBarView.childCount - 1)
                        else null
                    } catch (e: Exception) {
                        return
                    }
                    // An indefinite duration keeps the bar up until something else closes it.
                    // Touches on the card go to a SwipeGestureDetection that holds this Snackbar
                    // and the message.
                    setDuration(Snackbar.LENGTH_INDEFINITE)
                    val swipeGestureListener =
                        SwipeGestureDetection(activity, this, bannerMessage)
                    // without the inflated card there is nothing to show
                    snackbarLayoutView?.let { view ->
                        view.setOnTouchListener(DispatchTouchListener(0, swipeGestureListener))
                        // The !! assertions throw if the inflated layout lacks any of these ids.
                        val cardView = view.findViewById<CardView>(R.id.cardview)!!
                        val cardTitle = view.findViewById<TextView>(R.id.card_title)!!
                        val cardBody = view.findViewById<TextView>(R.id.card_body)!!
                        val cardImage = view.findViewById<ImageView>(R.id.card_image)!!

                        cardTitle.text = bannerMessage.title.text
                        // Color.parseColor throws IllegalArgumentException on a malformed string.
                        // A value such as "#FF0000" parses.
                        cardTitle.setTextColor(Color.parseColor(bannerMessage.title.hexColor))
                        // The body is optional. When it is absent the text is set to null and the
                        // body's color is left unchanged.
                        cardBody.text = bannerMessage.body?.text
                        val hexColor = bannerMessage.body?.hexColor
                        if (hexColor != null) {
                            cardBody.setTextColor(Color.parseColor(hexColor))
                        }
                        cardView.setCardBackgroundColor(Color.parseColor(bannerMessage.backgroundHexColor))

                        val imageUrl = bannerMessage.imageData?.imageUrl
                        // With no image URL the image view is removed from layout. Otherwise Glide
                        // loads the image using the application context rather than the activity.
                        if (imageUrl == null) {
                            cardImage.visibility = View.GONE
                        } else {
                            Glide.with(activity.applicationContext)
                                .load(imageUrl)
                                .into(cardImage)
                        }
                        // After the card is shown, the impression is reported and this Snackbar is
                        // stored. The next kind 0 run then finds it and calls b(3) on it before
                        // building a new one.
                        show()
                        AppFirebaseInAppMessagingDisplayComponent.callbacks?.impressionDetected()
                        AppFirebaseInAppMessagingDisplayComponent.snackbar = snackbar
                    } ?: b(3)
                }
            }
            1 -> {
                // Kind 1 calls n0(0) on the list, then updates the item's layer with position 0.
                val recyclerView = first as ObletixRecyclerView
                val obletixHostFragment = second as ObletixHostFragment
                val quickAddItem = third as QuickAddItemItem
                recyclerView.n0(0)
                obletixHostFragment.updateLayerAfterSettle(0, quickAddItem.layerKey)
            }
            2 -> {
                // Argument order here is fragment, list and key, which differs from kinds 1 and 3.
                // The layer is updated with the list's current first visible position.
                val fragment = first as ObletixHostFragment
                val recyclerView = second as ObletixRecyclerView
                val layerKey = third as String
                fragment.updateLayerAfterSettle(recyclerView.getFirstVisibleItemPosition(), layerKey)
            }
            3 -> {
                // The list may be null. In that case q0 is skipped, but the layer is still updated
                // with position 0 and the event's layerKey.
                val recyclerView = (first as ObletixRecyclerView?)
                val activity = second as ObletixHostFragment
                val event = third as UserItemAdjustFragment.SaveUserItemEvent
                recyclerView?.q0(0)
                activity.updateLayerAfterSettle(0, event.layerKey)
            }
            4 -> {
                // The arguments are the anchor view, the activity and the Banner, in that order.
                BannerUtils.displayBanner(first as View, second as Activity, third as Banner)
            }
            5 -> {
                (first as ObletixDrawer).showLeftPanel(second as String, third as String, false)
            }
            6 -> {
                // Kinds 6 and 7 and the else branch run a library helper later as a Runnable,
                // passing the three arguments through unchanged.
                ConfigGetParameterHandler.a(first as BiConsumer<*, *>, second as String, third as ConfigContainer)
            }
            7 -> {
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(first as BillingClient, second as AtomicBoolean, third as Callback)
            }
            else -> {
                // Every kind outside 0 to 7 lands here, so an unknown code is cast as the
                // identifier-fetcher arguments.
                GoogleDeviceIdentifiersFetcher.a(first as GoogleDeviceIdentifiersFetcher, second as Application, third as (Boolean) -> Unit)
            }
        }
    }
}
