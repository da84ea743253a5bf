/*
 * Starts FilteredFeedActivity from the given activity, passing the hashtag unchanged as
 * "extra_hashtag"; each call starts a new activity.
 */
package com.fensalix.app.groups.groupDetails

import android.content.Intent
import com.fensalix.app.activities.FilteredFeedActivity

internal class GroupShoutHashtagOpener(
    private val activity: GroupActivity
) : (String) -> Unit {

    override operator fun invoke(it: String) {
        activity.startActivity(Intent(activity, FilteredFeedActivity::class.java).apply {
            putExtra("extra_hashtag", it)
        })
    }

}
