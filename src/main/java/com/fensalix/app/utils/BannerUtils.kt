/*
 * Shows a custom banner pinned to the top of an activity's content view by restyling a Snackbar:
 * its background and built-in text are hidden and the banner_message layout is inflated into it.
 * Only one banner is tracked at a time in bannerMessage, and each new banner dismisses the
 * previous one. The banner closes on an upward swipe or through a runnable posted to handler after
 * six seconds. A single tap runs the banner's action. Callers go through showBannerMessage, which
 * defers displayBanner onto the content view's message queue.
 */
package com.fensalix.app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.gestures.OnSwipeTouchListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

object BannerUtils {

    private const val DISMISS_DURATION = 6000L

    /**
     * Holds the last scheduled auto-dismiss task so that a new banner can cancel it with
     * removeCallbacks before posting its own.
     */
    private var dismissRunnable: Runnable = BannerUpdateTask()

    private var handler: Handler? = null

    private var bannerMessage: Snackbar? = null

    init {
        // The handler is bound to the looper of whichever thread first initializes this object;
        // with no looper it stays null and auto-dismiss is never scheduled.
        Looper.myLooper()?.let { handler = Handler(it) }
    }

    @SuppressLint
    fun showBannerMessage(activity: Activity, banner: Banner) {
        // android.R.id.content is the frame holding the activity's layout; the !! throws if it is
        // absent.
        val view = activity.window.decorView.findViewById<View>(android.R.id.content)!!
        // Posting runs the display on the view's UI thread after already queued work such as
        // pending layout.
        view.post {
            displayBanner(view, activity, banner)
        }
    }

    @JvmStatic
    fun dismissBanner() {
        // This only dismisses the snackbar; it neither clears bannerMessage nor cancels
        // dismissRunnable.
        if (bannerMessage != null) {
            bannerMessage?.dismiss()
        }
    }

    @JvmStatic
    fun animateOut(view: View, animation: Animation) {
        view.startAnimation(animation)
        // The slide-out starts and the snackbar is told to dismiss in the same call, without
        // waiting for the animation to end.
        bannerMessage?.dismiss()
    }

    fun displayBanner(contentView: View, activity: Activity, banner: Banner) {
        // Closing the previous banner first keeps at most one on screen.
        bannerMessage?.dismiss()
        val snackbar = Snackbar.make(contentView, "", Snackbar.LENGTH_INDEFINITE)

        val snackbarView = snackbar.view as Snackbar.SnackbarLayout

        snackbarView.setBackgroundColor(Color.TRANSPARENT)
        // The built-in text stays in the layout but is made invisible, so only the inflated banner
        // content is drawn.
        val text = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView


        text.visibility = View.INVISIBLE


        // The cast throws if the snackbar's parent does not supply FrameLayout.LayoutParams.
        val layoutParams =
            snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP
        // Both relative and absolute margins are zeroed so the banner spans the full width in
        // left-to-right and right-to-left layouts.
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        layoutParams.leftMargin = 0
        layoutParams.rightMargin = 0
        snackbarView.layoutParams = layoutParams

        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

        snackbarView.setPadding(0, 0, 0, 0)

        // With clipping off, the slide animations can draw outside the snackbar's bounds.
        snackbarView.clipToPadding = false
        snackbarView.clipChildren = false

        // Because a root is passed, inflate attaches the layout and returns that root, so view is
        // snackbarView itself; the animations and touch handling below therefore apply to the
        // whole snackbar.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.banner_message, snackbarView)
        val slideInDown = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top)

        val slideOutTop = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top)
        view.animation = slideInDown

        snackbar.duration = -2
        val gestureDetection = object : OnSwipeTouchListener(activity) {

            override fun onSwipeUp() {
                // Clearing bannerMessage makes the pending auto-dismiss skip animateOut for this
                // banner.
                view.startAnimation(slideOutTop)
                snackbar.dismiss()
                bannerMessage = null
            }


            override fun onSingleTap() {
                // A tap runs the optional action but leaves the banner showing.
                banner.action?.invoke()
            }
        }
        view.setOnTouchListener(gestureDetection::onTouch)

        val titleTextView = view.findViewById<TextView>(R.id.banner_title)!!
        val messageTextView = view.findViewById<TextView>(R.id.banner_message)!!
        val icon = view.findViewById<ImageView>(R.id.banner_icon)!!
        titleTextView.text = banner.title
        messageTextView.text = banner.message


        if (banner.image == null) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            Glide.with(activity.applicationContext)
                .load(banner.image)
                .into(icon)
        }

        snackbar.show()
        bannerMessage = snackbar
        // Cancelling the earlier banner's timer stops it from closing this banner before its own
        // six seconds have passed.
        handler?.removeCallbacks(dismissRunnable)
        // Slide the banner out and dismiss it after the delay, unless it was already dismissed.
        dismissRunnable = Runnable {
            if (bannerMessage != null) {
                animateOut(view, slideOutTop)
            }
        }
        handler?.postDelayed(dismissRunnable, 6000L)
    }

}
