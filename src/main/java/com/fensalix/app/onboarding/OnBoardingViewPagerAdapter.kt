/*
 * Supplies onboarding pages to the ViewPager2, with every page using the one layout chosen by the
 * variant number in isDefault. Binding fills the image, title and background from the matching
 * OnBoardingPage. Each time a page is attached to the window, its image starts a zoom animation.
 */
package com.fensalix.app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R

class OnBoardingViewPagerAdapter(val activity: OnBoardingActivity,
    val pages: ArrayList<OnBoardingPage>, val isDefault: Int) :
    RecyclerView.Adapter<PagerVH>() {
    override fun getItemCount() = pages.size

    /**
     * All three layouts must contain onBoardingImageView, onBoardingTitle and
     * onBoardingImageViewBg, since these lookups assume non-null views.
     */
    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        val pageImage = holder.itemView.findViewById<ImageView>(R.id.onBoardingImageView)
        pageImage.setImageResource(pages[position].image)
        holder.itemView.findViewById<TextView>(R.id.onBoardingTitle).text = pages[position].label
        holder.itemView.findViewById<ImageView>(R.id.onBoardingImageViewBg).setImageResource(pages[position].bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH {

        // Types 1 and 2 share the photo layout
        val layoutRes = when (isDefault) {
            1, 2 -> {
                R.layout.item_onboarding_photo
            }

            3 -> {
                R.layout.item_onboarding_blob_bg
            }

            4 -> {
                R.layout.item_onboarding_waves_bg
            }

            else -> {0}
        }
        val view = LayoutInflater.from(parent.context).inflate(
            layoutRes, parent, false
        )
        return PagerVH(view)
    }

    /**
     * Runs each time a page comes back on screen, so the zoom restarts rather than resuming.
     */
    override fun onViewAttachedToWindow(holder: PagerVH) {
        val imageView: View = holder.itemView.findViewById(R.id.onBoardingImageView)
        imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_5s_zoom))
    }

}
