/*
 * Seeds posts through the Parse SDK and the app's own posting repository, then drives FeedFragment
 * and the FilteredFeedActivity that a caption tag starts, using Jobs.waitFor to poll until
 * asynchronous loads and saves settle. The companion's member, itemPost and post helpers build the
 * fixtures. Because post switches the current session to the user it is given, the user passed to
 * the last call is the one logged in when the screens open. The private helpers read a post's like
 * count back from the server, fetch a bound row after scrolling, and flatten a view tree so a
 * caption can be found by its text.
 */
package com.fensalix.app.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.activities.FilteredFeedActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.feed.FeedItemItemViewHolder
import com.fensalix.app.feed.FeedViewHolder
import com.fensalix.app.feed.posting.OutfitPostingRepository
import com.fensalix.app.obletix.Seed
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.posting.OutfitPostInfo
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 4: a hashtag tapped in a post's caption in the feed opens that tag's feed, which shows the two users' posts
 * of that tag newest first, then an item post's card, and no other; a like is counted, shown and undone. A user
 * challenge entry's go-to-challenge option opens that challenge.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobTest {
    /**
     * Reads the count from the PublicCombinations object the post points at, fetched again on each
     * call, so the assertions check the stored count and not what the row shows; a post without a
     * publicCombination throws on the !!.
     */
    private fun likes(post: ParseObject) =
        ParseQuery.getQuery<ParseObject>("PublicCombinations").get(post.getParseObject("publicCombination")!!.objectId).getInt("likeCount")

    /**
     * RecyclerView only has holders for laid-out positions, so this scrolls first and polls until
     * the holder exists; the cast fails if that position is bound to another holder type, such as
     * the item card.
     */
    private fun row(list: RecyclerView, position: Int): FeedViewHolder {
        list.scrollToPosition(position)
        Jobs.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position) as FeedViewHolder
    }

    /**
     * Pre-order, depth-first list of the view and every descendant, where a view that is not a
     * ViewGroup adds only itself; it lets the caption be found however deeply a feed row nests it.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun feedListsPostsNewestFirstAndALikeIsCountedThenUndone() {
        // The nanosecond suffix gives each run its own tag, so the tag's feed holds only the posts
        // made here.
        val tag = "Tag${System.nanoTime()}"
        // A post whose tag only starts with the tag; since the tag feed must end up with exactly
        // three rows, a prefix match would push the count to four.
        post(member(), "${tag}x")
        // Made before older and newer, yet it is expected at position 2 after both user posts, not
        // in creation order among them.
        val item = itemPost(member(), tag)
        val older = post(member(), tag)
        val newer = post(member(), tag)

        // The tag as shown in the newer post's caption in the feed, tapped.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its RecyclerView exists for the
        // findViewById that follows.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment.newInstance(0)).commitNow()
        val feed = host.findViewById<RecyclerView>(R.id.feedRecyclerView)
        lateinit var caption: TextView
        // Polls the bound rows for a caption equal to "look #tag" and captures it; the exact match
        // skips the caption with the "x" suffix.
        Jobs.waitFor {
            views(feed).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "look #$tag" }?.let { caption = it } != null
        }
        val text = caption.text as Spanned
        // Picks the clickable span covering exactly "#tag" and calls onClick on it as a tap would;
        // the activity this starts is recorded by the Robolectric shadow, not launched.
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "#$tag" }
            .onClick(caption)
        // The intent that the tap started is handed to buildActivity, so FilteredFeedActivity
        // receives the tag the same way a real launch would deliver it.
        val list = Robolectric.buildActivity(FilteredFeedActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Three rows: newer, older and the item post; the "x"-tagged post must not be counted.
        Jobs.waitFor { (list.adapter?.itemCount ?: 0) == 3 }

        assertEquals(newer.objectId, row(list, 0).item!!.id)
        assertEquals(older.objectId, row(list, 1).item!!.id)
        // Position 2 holds a FeedItemItemViewHolder, so row(), which casts to FeedViewHolder,
        // can't be used here.
        list.scrollToPosition(2)
        Jobs.waitFor { list.findViewHolderForAdapterPosition(2) != null }
        val card = list.findViewHolderForAdapterPosition(2) as FeedItemItemViewHolder
        assertEquals(item.objectId, card.item!!.id)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_inspiration), card.label.text.toString())
        list.scrollToPosition(0)
        // With no likes yet, the count view is hidden rather than showing 0.
        assertEquals(View.GONE, row(list, 1).likeCountView.visibility)

        // The holder is looked up again through row() before each step, since the one at position
        // 1 may have been rebound meanwhile.
        row(list, 1).likeIcon.performClick()
        // Waits for the server count, the row's item and the count view to reflect the like
        // together, before the shown text is checked.
        Jobs.waitFor { likes(older) == 1 && row(list, 1).item!!.location != null && row(list, 1).likeCountView.visibility == View.VISIBLE }
        assertEquals("1", row(list, 1).likeCountView.text.toString())

        row(list, 1).likeIcon.performClick()
        // The second tap undoes the like: the server count returns to 0 and the item is no longer
        // marked liked; the hidden count view is awaited separately.
        Jobs.waitFor { likes(older) == 0 && !row(list, 1).item!!.liked }
        Jobs.waitFor { row(list, 1).likeCountView.visibility == View.GONE }

        // A user challenge entry's options: go to challenge opens that challenge.
        val owner = member()
        // An open contest of type "user" owned by the entry's poster; Seed.create returns its
        // object id, which is later compared with the intent extra.
        val contest = Seed.create("Contest", """"name":"c$tag","type":"user","status":"open","owner":${Seed.ptr("_User", owner.objectId)}""")
        // Retyped after posting so that the row is treated as a user challenge entry.
        val entry = post(owner, tag).apply { put("type", "shareUserChallengeOutfit"); save() }
        // The contest pointer is set on the entry's outfit object, not on the post itself.
        entry.getParseObject("publicCombination")!!.fetch<ParseObject>().apply { put("contest", ParseObject.createWithoutData("Contest", contest)); save() }

        // A second host with a fresh FeedFragment, so the feed loads again and includes the new
        // entry.
        val host2 = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host2.supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment.newInstance(0)).commitNow()
        val feed2 = host2.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // Only bound positions have holders, so this succeeds once the entry's row is among the
        // laid-out rows.
        Jobs.waitFor { (0 until (feed2.adapter?.itemCount ?: 0)).any { (feed2.findViewHolderForAdapterPosition(it) as? FeedViewHolder)?.item?.id == entry.objectId } }
        val entryRow = (0 until feed2.adapter!!.itemCount).map { feed2.findViewHolderForAdapterPosition(it) }.first { (it as? FeedViewHolder)?.item?.id == entry.objectId } as FeedViewHolder
        entryRow.menuButton!!.performClick()
        // The options sheet is found under its fragment tag; the test waits until its view exists
        // before clicking inside it.
        Jobs.waitFor { host2.supportFragmentManager.findFragmentByTag("post_more_bottom_dialog")?.view != null }
        host2.supportFragmentManager.findFragmentByTag("post_more_bottom_dialog")!!.requireView().findViewById<View>(R.id.fioGotoUserChallengeButton).performClick()
        val opened = shadowOf(host2).nextStartedActivity
        assertEquals(ChallengeDetailsActivity::class.java.name, opened.component!!.className)
        // The challenge screen receives the contest's id as its argument.
        assertEquals(contest, opened.getStringExtra(ChallengeDetailsActivity.ARG_CHALLENGE_ID))
    }

    companion object {
        /** A new member named as the sign-up screens name one (display name, username shown). */
        fun member(): ParseUser = Jobs.newUser().apply {
            // The display name is derived from the username, e.g. username "u1" gives "Name u1";
            // save() stores both fields on the server.
            put("displayName", "Name $username")
            put("hasUsername", true)
            save()
        }


        /** A shared item of the user (a layer-2 token), captioned with the tag, as the app stores an item post. */
        fun itemPost(user: ParseUser, tag: String): ParseObject {
            // The token is saved first, so the post's layer2 pointer refers to an object that
            // already exists.
            val token = ParseObject("MyTokens_Layer2").apply { put("name", "Scarf"); save() }
            return ParseObject("ActivityCombination").apply {
                put("type", "shareUserItem")
                put("fromUser", user)
                put("layer2", token)
                put("content", "scarf #$tag")
                save()
            }
        }

        /**
         * A post of an outfit of catalogue items (one named "item<layer>" on each of [layers]), shared to the feed by
         * the app's posting as [user], captioned "look #[tag]".
         */
        fun post(user: ParseUser, tag: String, layers: List<Int> = listOf(1)): ParseObject {
            // Makes the given user the current one, so the repository shares as them; they stay
            // current after this returns.
            ParseUser.become(user.sessionToken)
            // For each layer, a token and an Item pointing to it are saved and tied together in a
            // StickerInfo; for the default listOf(1) this gives MyTokens_Layer1 "item1" with layer
            // key "layer1".
            val stickers = layers.map { layer ->
                val token = ParseObject("MyTokens_Layer$layer").apply { put("name", "item$layer"); save() }
                val item = ParseObject("Item").apply { put("layer", layer); put("layer$layer", token); put("name", "item$layer"); save() }
                StickerInfo(parseId = token.objectId, layerKey = "layer$layer", itemId = item.objectId)
            }
            // One red 40×60 bitmap serves as both images of the post event.
            val image = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            val info = OutfitPostInfo.Feed(false, null, stickers, 10, false)
            val posted = runBlocking {
                OutfitPostingRepository().shareOutfitToFeed(PostActivity.PostEvent.FeedOutfit(emptyList(), image, "look #$tag", image, info), false)
            }.fold({ throw AssertionError(it.toString()) }, { it })
            // The posted result's text holds the new post's object id, which is used to load the
            // saved ActivityCombination.
            return ParseQuery.getQuery<ParseObject>("ActivityCombination").get(posted.text)
        }
    }
}
