/*
 * A custom ConstraintLayout bottom bar that inflates its own layout, animates between tab 0 and
 * tab 1, and shows a preview image of the last saved outfit. Touches on the tab views, and touches
 * the bar intercepts from its children, go to an optional gesture detector that callers assign.
 * Changing currentTab from 0 to 1 starts three 400 ms animators together, and changing it from 1
 * to 0 reverses them. Each animator feeds a BottomBarAnimatorListener tagged 0, 1 or 2. The
 * preview load runs in a main-thread coroutine scope that is cancelled when the view leaves the
 * window.
 */
package com.fensalix.app.obletix

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fensalix.app.AppResources
import com.fensalix.app.R
import com.fensalix.app.databinding.ViewObletixBottomBarBinding
import com.fensalix.app.utils.Constants
import com.fensalix.app.utils.ImageUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObletixBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    companion object {
        const val defaultTabIndex = 0
    }

    /**
     * SupervisorJob keeps one failed preview load from cancelling the whole scope;
     * onDetachedFromWindow cancels it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var binding: ViewObletixBottomBarBinding
    var count = 0

    /**
     * While this is null, both touch paths return false and the touch is not consumed here.
     */
    var gestureDetector: GestureDetectorCompat? = null

    /**
     * Stays 0 until onFinishInflate copies the end margin of obletixTab.
     */
    var tabMarginEnd = 0
    /**
     * Runs 0 to 1 over 400 ms and drives the listener tagged 0; it is created lazily, on first use
     * in init.
     */
    private val dummyObletixAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
        }
    }

    /**
     * Fades from the non-edit colour to the edit colour, while reverseTintAnimator fades the
     * opposite way over the same 400 ms, so the two colours swap in step.
     */
    val tintAnimator: ValueAnimator =
        ValueAnimator.ofObject(
            ArgbEvaluator(), context.getColor(R.color.themeNonEditColor),
            context.getColor(
                R.color.themeEditColor
            )
        )
            .apply {
                duration = 400
            }
    val reverseTintAnimator: ValueAnimator =
        ValueAnimator.ofObject(
            ArgbEvaluator(), context.getColor(R.color.themeEditColor),
            context.getColor(
                R.color.themeNonEditColor
            )
        )
            .apply {
                duration = 400
            }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, AppResources.styleable.headerAttrs)
        count = typedArray.getInteger(
            typedArray.getResourceId(R.styleable.headerAttrs_bottombar_count_item, 0),
            0
        )
        // Must run before anything reads binding, which is lateinit and set only by initLayout.
        initLayout()

        // Listeners are added once here; the second argument tells the shared listener class which
        // animator is reporting.
        dummyObletixAnimator.addUpdateListener(BottomBarAnimatorListener(this, 0))
        tintAnimator.addUpdateListener(BottomBarAnimatorListener(this, 1))
        reverseTintAnimator.addUpdateListener(BottomBarAnimatorListener(this, 2))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coroutineScope.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The unqualified LayoutParams is ConstraintLayout.LayoutParams, which carries marginEnd.
        val layoutParams = binding.obletixTab.layoutParams as LayoutParams
        tabMarginEnd = layoutParams.marginEnd

        val tabTouchListener = object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                var proxy = false
                if (gestureDetector != null) {
                    proxy = gestureDetector!!.onTouchEvent(event)
                }
                // Returns the detector's result, so the touch counts as handled only when the
                // detector consumes it.
                return proxy
            }
        }
        val panelTabs = listOf(binding.obletixTab, binding.obletixTextView)
        panelTabs.forEach { it.setOnTouchListener(tabTouchListener) }

        // Uses the tab value at inflation. Tab 0 hides the edit-favourites views, tab 1 hides the
        // camera button and divider, and any other value hides nothing.
        when (currentTab) {
            0 -> {
                val visibilityGone = listOf(binding.editFavoritesLayout, binding.editToggleChecked)
                visibilityGone.forEach { it.visibility = View.GONE }
            }
            1 -> {
                val visibilityGone = listOf(binding.cameraButton, binding.divider)
                visibilityGone.forEach { it.visibility = View.GONE }
            }
        }

        refreshMyOutfitsButtonPreview()
    }

    /**
     * Shows the last saved outfit on the my-outfits button. The file read runs on IO, and Glide is
     * called back on Main. The placeholder shows while loading and also when the load fails.
     */
    fun refreshMyOutfitsButtonPreview() {
        coroutineScope.launch {
            val bitmapImage = withContext(Dispatchers.IO) {
                val fileName = Constants.fileNameForLastSavedOutfit()
                ImageUtils.loadImageFromStorage(context, fileName)
            }
            Glide.with(context)
                .asDrawable()
                .load(bitmapImage)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .clone()
                .into(binding.image)
        }
    }

    private fun initLayout() {
        // The layout is inflated without attaching it, then added as a single child, and the
        // binding is bound to that child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_obletix_bottom_bar, this, false)
        addView(view)
        binding = ViewObletixBottomBarBinding.bind(view)
    }

    /**
     * Setting a tab while disabled is ignored and the value is not stored. Only 0→1 and 1→0
     * animate, for example 0→1 starts all three animators. Any other change, such as 0→2 or 1→1,
     * is stored without animation.
     */
    var currentTab = defaultTabIndex
        set(value) {
            if (!isEnabled) return
            if (field == 0 && value == 1) {
                dummyObletixAnimator.start()
                tintAnimator.start()
                reverseTintAnimator.start()
            } else if (field == 1 && value == 0) {
                dummyObletixAnimator.reverse()
                tintAnimator.reverse()
                reverseTintAnimator.reverse()
            }
            field = value
        }

    val initialized = true

    /**
     * Only obletixTab's visibility is read and written; false uses GONE, so the tab takes no
     * space.
     */
    var areTabsVisible: Boolean
        get() {
            return binding.obletixTab.visibility == View.VISIBLE
        }
        set(value) {
            binding.obletixTab.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * When the detector reports a gesture, returning true lets the bar take the rest of that event
     * stream from its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var proxy = false
        if (gestureDetector != null) {
            proxy = gestureDetector?.onTouchEvent(ev) ?: false
        }
        return proxy
    }
}
