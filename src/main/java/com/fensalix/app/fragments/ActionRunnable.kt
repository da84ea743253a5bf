/*
 * Runs one of four deferred actions, chosen by kind, on a target and payload whose types depend on
 * that kind. Kind 0 sizes and fills a fashion-match question's option views from a measured view.
 * Kind 1 merges a page of loaded items into an overview list adapter. Kind 2 clears the cached
 * results of two Parse queries, and any other kind routes search text to the visible search page.
 * Both target and payload are cast unchecked, so pairing a kind with objects of other types throws
 * ClassCastException when run executes.
 */
package com.fensalix.app.fragments

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.utils.ParseUtils
import com.parse.ParseQuery
import timber.log.Timber

class ActionRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any
) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                val listener = this.target as FashionMatchQuestionFragment.FirstLayoutListener
                val view = this.payload as View
                val fragment = listener.fragment
                // The row height is 53.3% of the measured view's width, truncated. For example, a
                // 1080 px wide view gives 575 px (1080 × 0.533 = 575.64).
                val optionWidth = (view.width * 0.533f).toInt()
                // The subtitle shows the question position against a fixed total of 10.
                fragment.subtitleText.setText(String.format(fragment.getString(R.string.question_number_of_out), fragment.questionPosition, 10))
                fragment.titleText.setText(String.format(fragment.getString(fragment.question.titleResId)))
                val containerParams = fragment.contentView.getLayoutParams() as ViewGroup.MarginLayoutParams
                containerParams.height = optionWidth
                fragment.contentView.setLayoutParams(containerParams)
                val optionAParams = fragment.optionViewA.getLayoutParams() as ViewGroup.MarginLayoutParams
                optionAParams.height = optionWidth
                fragment.optionViewA.setLayoutParams(optionAParams)
                val questionLayout = fragment.question.category
                // Category 0 shows each option as a wrap-content image, half the row height, with
                // a top margin of 15% of the row, plus a text label. With a 575 px row, that is
                // 287 px high and 86 px down.
                if (questionLayout == 0) {
                    val imageWidth = fragment.optionImageD.getLayoutParams() as ViewGroup.MarginLayoutParams
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                    imageWidth.width = -2
                    val imageHeight = (optionWidth.toDouble() * 0.5).toInt()
                    imageWidth.height = imageHeight
                    val topMargin = (optionWidth.toDouble() * 0.15).toInt()
                    imageWidth.topMargin = topMargin
                    fragment.optionImageD.setLayoutParams(imageWidth)
                    val imageParams = fragment.optionImageE.getLayoutParams() as ViewGroup.MarginLayoutParams
                    imageParams.width = -2
                    imageParams.height = imageHeight
                    imageParams.topMargin = topMargin
                    fragment.optionImageE.setLayoutParams(imageParams)
                    // Glide resizes the image to 1000×600 and center-crops it into the view.
                    Glide.with(fragment.requireContext()).load(fragment.question.optionAImageResId).override(1000, 600).centerCrop().into(fragment.optionImageD)
                    Glide.with(fragment.requireContext()).load(fragment.question.optionBImageResId).override(1000, 600).centerCrop().into(fragment.optionImageE)
                    fragment.optionTextF.setText(fragment.question.optionATextResId)
                    fragment.optionTextG.setText(fragment.question.optionBTextResId)
                } else if (questionLayout == 2 || questionLayout == 1) {
                    // Categories 1 and 2 stretch both images to full width (-1 is MATCH_PARENT)
                    // and to the full row height, and set no option text. Any other category gets
                    // only the sizing done above.
                    val imageParams = fragment.optionImageD.getLayoutParams() as ViewGroup.MarginLayoutParams
                    imageParams.width = -1
                    imageParams.height = optionWidth
                    fragment.optionImageD.setLayoutParams(imageParams)
                    val imageParams2 = fragment.optionImageE.getLayoutParams() as ViewGroup.MarginLayoutParams
                    imageParams2.width = -1
                    imageParams2.height = optionWidth
                    fragment.optionImageE.setLayoutParams(imageParams2)
                    Glide.with(fragment.requireContext()).load(fragment.question.optionAImageResId).override(1000, 600).centerCrop().into(fragment.optionImageD)
                    Glide.with(fragment.requireContext()).load(fragment.question.optionBImageResId).override(1000, 600).centerCrop().into(fragment.optionImageE)
                }
                return
            }
            1 -> {
                val fragment = this.target as ObletixOverviewLayerFragment
                val event = this.payload as ObletixOverviewLayerFragment.OnItemsLoadedEvent
                val adapter = fragment.adapter
                // A trailing null is dropped before appending, so new items land after the real
                // ones instead of after the placeholder.
                if (adapter.items.size > 0) {
                    val size = adapter.items.size
                    val lastIndex = size - 1
                    // A trailing null item is the loading placeholder
                    if (adapter.items.get(lastIndex) == null) {
                        adapter.items.removeAt(lastIndex)
                        adapter.notifyItemRemoved(size)
                    }
                }
                val loadedItems = event.items
                if (loadedItems != null) {
                    val adapter2 = fragment.adapter
                    val insertPosition = adapter2.items.size + 1
                    adapter2.items.addAll(loadedItems)
                    adapter2.notifyItemRangeInserted(insertPosition, loadedItems.size)
                }
                // This is reset on every path through this branch, including when the event
                // carries a null list.
                fragment.loadingMore = false
                return
            }
            2 -> {
                val query = this.target as ParseQuery<*>
                val query2 = this.payload as ParseQuery<*>
                // Only the cached results are dropped; nothing is fetched here.
                query.clearCachedResult()
                query2.clearCachedResult()
                return
            }
            else -> {
                val fragment: SearchFragment = this.target as SearchFragment
                val searchText = this.payload as String
                val adapter3: PagerAdapter = fragment.viewPager.adapter!!
                val pagerView2: ViewPager = fragment.viewPager
                // The page at the pager's current index is taken from its adapter, so the text
                // reaches only the visible tab; pages of other types ignore it.
                val pageFragment: androidx.fragment.app.Fragment = adapter3.instantiateItem(pagerView2, fragment.viewPager.currentItem) as Fragment
                if (pageFragment is SearchPeopleFragment) {
                    Timber.tag("SearchPeopleFragment").d("onSearchTextChanged: %s", searchText)
                    // The predicate it <= ' ' strips control characters as well as spaces from
                    // both ends.
                    val trimmedQuery = searchText.trim { it <= ' ' }
                    // A lone "@" counts as an empty query
                    val isQueryEmpty = TextUtils.isEmpty(trimmedQuery) || trimmedQuery.startsWith("@") && trimmedQuery.length == 1
                    // A non-empty query searches users. An empty one resets the page only if the
                    // previous query was non-empty, and the stored flag tracks that. For example,
                    // typing "@" after "ann" resets once; a following "@ " does nothing.
                    if (!isQueryEmpty) {
                        pageFragment.model.searchUser(trimmedQuery)
                    } else if (!pageFragment.isQueryEmpty) {
                        pageFragment.showInitialState()
                    }
                    pageFragment.isQueryEmpty = isQueryEmpty
                    return
                } else if (pageFragment is SearchHashtagFragment) {
                    // The blank check uses the trimmed text, but the query is built from
                    // searchText as typed, with "#" prefixed when missing. Up to 100 results are
                    // requested in the background.
                    if (!TextUtils.isEmpty(searchText.trim { it <= ' ' })) {
                        pageFragment.emptyView.setVisibility(View.GONE)
                        (if (searchText.startsWith("#")) ParseUtils.createHashtagQuery(searchText, 100)
                        else ParseUtils.createHashtagQuery("#" + searchText, 100))
                            .findInBackground(HashtagSearchCallback(pageFragment, 1))
                    } else {
                        // Blank text resets the hashtag page instead of querying.
                        pageFragment.resetSearch()
                    }
                    return
                } else {
                    return
                }
            }
        }
    }
}
