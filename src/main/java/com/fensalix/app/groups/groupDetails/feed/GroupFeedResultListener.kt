/*
 * Handles results returned from the post screen and pull-to-refresh for the group feed fragment.
 * In mode 0, an OK result carrying an item post event is sent to the feed view model to be posted
 * into the current group. In other modes, an outfit post event instead opens the outfit list
 * fragment with the post as its argument. Canceled results or a missing extra do nothing, and
 * pulling to refresh reloads the feed whatever the mode.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.groups.groupDetails.GroupActivity

// mode 0 handles item post results, any other mode handles outfit post results
class GroupFeedResultListener(private val fragment: GroupFeedFragment, private val mode: Int) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data?.extras
                    // Both modes read the same extra key and differ only in the parcelable type
                    // they ask for.
                    data?.getParcelable<PostActivity.PostEvent.GroupItemPost>("extra_result_post_event")?.let {
                        fragment.feedViewModel.postItem(fragment.groupViewModel.group, it)
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data?.extras
                    data?.getParcelable<PostActivity.PostEvent.GroupOutfitPost>("extra_result_post_event")
                        ?.let { post ->
                            val activity = fragment.requireActivity()
                            // Outside GroupActivity the outfit post is dropped without any
                            // feedback.
                            if (activity is GroupActivity) {
                                // The post travels to the outfit list only as the
                                // arg_outfit_to_post argument, so that fragment must read it from
                                // its arguments.
                                activity.showOutfitListFragment(GroupOutfitListFragment().apply {
                                    arguments = bundleOf(
                                        "arg_outfit_to_post" to post
                                    )
                                })
                            }
                        }
                }
            }
        }
    }

    override fun onRefresh() {
        fragment.feedViewModel.loadFeed(true)
    }

}
