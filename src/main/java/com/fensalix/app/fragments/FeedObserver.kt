/*
 * Applies observed values to a FeedFragment, with kind choosing how each value is read and which
 * part of the fragment it updates. Loading and new-post flags toggle views, and message values
 * become toasts. Layout ids swap the empty-state view, and event values open dialogs or a
 * snackbar. Blocking results refresh the adapter, and any unmatched kind treats the value as the
 * feed list itself. Values are cast unchecked per kind, so an instance must observe only data of
 * its kind's type. The list branch posts FeedRunnable tasks to scroll to the top and, after 200
 * ms, to refresh item decorations.
 */
package com.fensalix.app.fragments

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.adapters.SuggestionsAdapter
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.challenges.models.Challenge
import com.fensalix.app.challenges.models.ChallengeWinners
import com.fensalix.app.challenges.models.closedWinners
import com.fensalix.app.feed.FirstDiscoverCongratulationFragment
import com.fensalix.app.main.MainActivity
import com.fensalix.app.monetization.superlike.SuperLikePurchaseFragment
import com.fensalix.app.pojos.FeedItemPosting
import com.fensalix.app.pojos.ListItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.PrefUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackCelebrationTriggered
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.snackbar.Snackbar
import timber.log.Timber

class FeedObserver(
    val fragment: FeedFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 -> {
                val isShowLoading = value as Boolean?
                Timber.tag("FeedFragment").d("onCreate: isShowLoadingLive")
                // True shows the progress bar. False or null hides it and also ends any
                // swipe-refresh animation.
                if (isShowLoading != null && isShowLoading) {
                    fragment.feedProgressbar.setVisibility(View.VISIBLE)
                } else {
                    fragment.feedSwipeRefreshLayout.setRefreshing(false)
                    fragment.feedProgressbar.setVisibility(View.GONE)
                }
                return
            }
            1 -> {
                // Null counts as false, which hides the new-posts button.
                val isNewPostsAvailable = value as Boolean?
                if (isNewPostsAvailable != null && isNewPostsAvailable) {
                    fragment.btnNewPosts.setVisibility(View.VISIBLE)
                } else {
                    fragment.btnNewPosts.setVisibility(View.GONE)
                }
                return
            }
            2 -> {
                val errorMessageId = value as Int?
                if (errorMessageId != null) {
                    // The value is a string resource id; null is ignored.
                    Toast.makeText(fragment.requireContext(), errorMessageId, Toast.LENGTH_SHORT).show()
                }
                return
            }
            3 -> {
                // The dialog shows at most once per stored preference: right after showing, the
                // preference is written false, so later true values are ignored.
                if ((value as Boolean) && PrefUtils.getShouldShowFirstDiscoverDialog(fragment.requireContext())) {
                    trackCelebrationTriggered("small_celebration", "first_discoverer")
                    val congratulationFragment: DialogFragment = FirstDiscoverCongratulationFragment()
                    congratulationFragment.setStyle(0, 2131951635)
                    congratulationFragment.show(fragment.childFragmentManager, "FirstDiscoverCongratulationFragment")
                    PrefUtils.setShouldShowFirstDiscoverDialog(fragment.requireContext(), false)
                }
                return
            }
            4 -> {
                // Any id other than -1 replaces the empty layout's content with a fresh inflation
                // of that layout. A value of -1 or null hides the empty layout instead.
                val emptyViewLayout = value as Int?
                if (emptyViewLayout != null && emptyViewLayout != -1) {
                    fragment.emptyLayout.removeAllViews()
                    fragment.emptyLayout.addView(LayoutInflater.from(fragment.activity).inflate(emptyViewLayout, fragment.emptyLayout, false))
                    fragment.emptyLayout.setVisibility(View.VISIBLE)
                    if (emptyViewLayout == R.layout.layout_following_empty_view && fragment.view != null) {
                        val view = fragment.view
                        val containerLayout: LinearLayout? = if (view != null) view.findViewById(R.id.container_layout) else null
                        fragment.containerLayout = containerLayout
                        if (containerLayout != null) {
                            // The height is the screen height less Utils.getPx(85), raised to
                            // Utils.getPx(135) when it would not exceed that. For example, a 2340
                            // px screen with getPx(85) = 255 gives 2085 px.
                            var mainLayoutHeight = Utils.getScreenHeightPx(fragment.requireActivity()) - Utils.getPx(85.0f)
                            val viewHeight = Utils.getPx(135.0f)
                            // Keep the container at least the minimum height
                            if (mainLayoutHeight <= Utils.getPx(135.0f)) mainLayoutHeight = viewHeight

                            val params = fragment.containerLayout?.getLayoutParams() as ViewGroup.MarginLayoutParams?
                            if (params != null) params.height = mainLayoutHeight

                            fragment.containerLayout?.setLayoutParams(params)
                        }

                        val buttonParent = fragment.view
                        if (buttonParent != null) {
                            // The button is looked up from the fragment's root view, and nothing
                            // is attached if it is absent.
                            val discoverButton = buttonParent.findViewById<View>(R.id.discover_button)
                            discoverButton?.setOnClickListener(FeedHeaderClickListener(fragment, 0))
                        }
                    } else if (emptyViewLayout == R.layout.layout_rv_hashtags_empty) {
                        val view = fragment.view
                        val recyclerView: RecyclerView? = if (view != null) view.findViewById(R.id.rv_hashtags_empty) else null

                        // A row-direction flexbox lays the hashtag entries out in rows.
                        val flexboxLayoutManager = FlexboxLayoutManager(fragment.requireContext())
                        flexboxLayoutManager.flexDirection = FlexDirection.ROW

                        if (recyclerView != null) recyclerView.setLayoutManager(flexboxLayoutManager)

                        val hashtagsSource = fragment.requireContext().resources.getStringArray(R.array.spring_hashtags_source)
                        val hashtagsEntries = ArrayList<String>(hashtagsSource.size)
                        // Displayed entries get a "#" prefix. The values array stays parallel, so
                        // entry i maps to value i.
                        for (tag in hashtagsSource) hashtagsEntries.add("#" + tag)

                        val hashtagsEntriesList = hashtagsEntries.toMutableList()
                        val hashtagsValues = fragment.requireContext().resources.getStringArray(R.array.spring_hashtags_values)
                        val hashtagsValuesList = hashtagsValues.toList()

                        if (recyclerView != null) {
                            // A tapped entry opens the filtered feed of the value at its index.
                            val suggestionListener = object : SuggestionsAdapter.Callback {
                                override fun onSuggestionClick(suggestion: String) {
                                    // indexOf returns the first match, so a duplicated entry opens
                                    // the first matching value. An unknown suggestion gives -1 and
                                    // does nothing.
                                    val index = hashtagsEntriesList.indexOf(suggestion)
                                    if (index != -1) fragment.onLinkClicked(hashtagsValuesList[index])
                                }
                            }
                            recyclerView.setAdapter(SuggestionsAdapter(suggestionListener, hashtagsEntriesList))
                        }
                    }
                } else {
                    fragment.emptyLayout.setVisibility(View.GONE)
                }
                return
            }
            5 -> {
                // This runs only when the host is MainActivity, whose tab bar anchors the
                // snackbar. Without a pending post event or a root view, nothing shows.
                val showPostingFailed = value as Boolean?
                if (showPostingFailed != null && showPostingFailed && fragment.activity is MainActivity) {
                    val outfitPostEvent = fragment.viewModel.outfitPostEvent
                    if (outfitPostEvent != null) {
                        val postAction = FeedPostingCallback(fragment, outfitPostEvent)
                        val rootView = fragment.rootView
                        if (rootView != null) {
                            // LENGTH_INDEFINITE keeps it until
                            // dismissed. The text is opaque white.
                            val snackbar = Snackbar.make(rootView, rootView.resources.getText(R.string.post_not_posted), Snackbar.LENGTH_INDEFINITE)
                            snackbar.setAnchorView((fragment.activity as MainActivity).findViewById<View>(R.id.main_tab_bar))
                            // Tapping the action invokes a FeedPostingCallback built with the
                            // pending post event.
                            snackbar.setAction(R.string.dismiss) { postAction.invoke() }
                            snackbar.setActionTextColor(fragment.requireContext().getColor(R.color.lavender))
                            (snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(Color.WHITE)
                            snackbar.show()
                        }
                    }
                }
                return
            }
            6 -> {
                // The string is shown as given; the cast requires a non-null value.
                val deleteMessage = value as String
                Toast.makeText(fragment.requireContext(), deleteMessage, Toast.LENGTH_SHORT).show()
                return
            }
            7 -> {
                // True redraws every item; false shows the block-error toast.
                if (value as Boolean) {
                    fragment.feedAdapter?.notifyDataSetChanged()
                } else {
                    BlockingUtils.showBlockErrorToast(fragment.context)
                }
                return
            }
            8 -> {
                val blockedDetails = value as BlockingDetails?
                if (blockedDetails != null) {
                    val feedAdapter = fragment.feedAdapter
                    // The adapter redraws only when the details differ by equals from those it
                    // holds, so a repeated value causes no full rebind.
                    if (feedAdapter != null && feedAdapter.blockingDetails != blockedDetails) {
                        feedAdapter.blockingDetails = blockedDetails
                        feedAdapter.notifyDataSetChanged()
                    }
                }
                return
            }
            9 -> {
                val celebrationEvent = value as CelebrationData?
                if (celebrationEvent != null) {
                    // Each non-null value opens a new celebration dialog.
                    CelebrationDialogFragment.newInstance(celebrationEvent).show(fragment.childFragmentManager, "CelebrationDialogFragment")
                }
                return
            }
            10 -> {
                // Only an explicit true opens the purchase sheet; false and null are ignored.
                val triggerEvent = value as Boolean?
                if (triggerEvent == true) {
                    SuperLikePurchaseFragment().show(fragment.childFragmentManager, "SuperLikePurchaseFragment")
                }
                return
            }
            11 -> {
                val challenge = value as Challenge?
                val viewModel = fragment.viewModel
                // A null challenge, status or winners result falls back to
                // ChallengeWinners.empty(). The feed then reloads with all three flags false, and
                // the adapter redraws.
                val status = challenge?.status
                val closedWinners = status?.closedWinners()
                viewModel.closedChallengeWinners = closedWinners ?: ChallengeWinners.empty()
                fragment.viewModel.loadFeed(false, false, false)
                fragment.feedAdapter?.notifyDataSetChanged()
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val feedItems = value as List<ListItem>
                // For type 8 with a pending profileFeedItemId, the first item with that id becomes
                // the layout manager's pending position, at offset 0. For example, a match at
                // index 3 gives pendingPosition 3. The id is cleared whether or not a match was
                // found, so the jump is attempted only once.
                if (fragment.viewModel.type == 8 &&
                    fragment.viewModel.profileFeedItemId != null &&
                    !feedItems.isEmpty()
                ) {
                    val size = feedItems.size
                    var pos = 0
                    while (pos < size) {
                        if (feedItems[pos].id != fragment.viewModel.profileFeedItemId) {
                            pos++
                            continue
                        }
                        val layoutManager = fragment.layoutManager
                        if (layoutManager != null) {
                            layoutManager.pendingPosition = pos
                            layoutManager.pendingOffset = 0
                        }
                        break
                    }
                    fragment.viewModel.profileFeedItemId = null
                }
                val callback = fragment.mainActivityCallback
                if (callback != null) {
                    callback.onFeedPositionChanged(fragment.viewModel.type, feedItems.size)
                }
                fragment.feedSwipeRefreshLayout.setRefreshing(false)
                fragment.feedAdapter?.differ?.submitList(feedItems)
                // When either of the first two items is a FeedItemPosting, scroll-to-top is posted
                // to the current thread's looper, so it runs after this callback returns. Without
                // a looper, nothing is posted.
                if ((!feedItems.isEmpty() && feedItems[0] is FeedItemPosting) ||
                    (feedItems.size > 1 && feedItems[1] is FeedItemPosting)
                ) {
                    val looper = Looper.myLooper()
                    if (looper != null) {
                        Handler(looper).post(FeedRunnable(fragment, 0))
                    }
                }

                fragment.feedInterface?.onFeedItemSelected(feedItems.size)

                // Refresh item decorations once the new items have been laid out
                Timber.tag("FeedFragment").d("refreshItemDecorations")
                fragment.feedRecyclerView.postDelayed(FeedRunnable(fragment, 2), 200L)
                return
            }
        }
    }
}
