/*
 * Shifts each page's title sideways by half the page's scroll offset, caching the title view per
 * page so it is found only once.
 */
package com.fensalix.app.onboarding

import android.util.SparseArray
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fensalix.app.R
import java.util.WeakHashMap

class ParallaxPageTransformer : ViewPager2.PageTransformer {

    /**
     * Weak keys let entries for discarded page views be freed.
     */
    private val viewMappings = WeakHashMap<View, ViewMappings>()

    private fun View.parallax(page: View, factor: Float) {
        var mapping = viewMappings[page]
        if (mapping == null) {
            mapping = ViewMappings().apply {
                put(R.id.onBoardingTitle, page.findViewById(R.id.onBoardingTitle))
            }
            viewMappings[page] = mapping
        }
        // Position is 0 when centred and ±1 one page away; a 1080-px page at 0.5 moves its title
        // 270 px.
        mapping.get(R.id.onBoardingTitle)?.translationX = this.width * factor * 0.5f
    }

    override fun transformPage(page: View, position: Float) {
        page.parallax(page, position)
    }

    private class ViewMappings : SparseArray<View>()
}
