/*
 * Drives a member's group outfit post from start to end against the server. Users, a group and a
 * membership are set up over REST; an outfit is built on the canvas and saved into a collection
 * from the posting sheet. The group screen's outfits tab then starts the collection picker, whose
 * chosen outfit leads on to the post screen. Each activity is built by hand from the intent the
 * previous one started, and results are handed back by receiveResult once each screen finishes.
 * Every asynchronous step is awaited with Jobs.waitFor, and the final checks read the server's
 * ActivityCombination row and the tab's adapter list.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.view.View
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.Rest
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupDetails.GroupRole
import com.fensalix.app.lorlelio.CollectionOutfitListFragment
import com.fensalix.app.lorlelio.CollectionsActivity
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog
import com.fensalix.app.obletix.CanvasOutfit
import com.fensalix.app.obletix.ObletixHostActivity
import com.fensalix.app.posting.OutfitPostingActivity
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.OutfitCollection
import com.parse.ParseObject
import com.parse.ParseQuery
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A member saves an outfit made on the canvas (Done, the posting screen's save) to a collection, then
 * posts it from that collection on the group's outfits tab (collections, post screen, back to the
 * group); the server then holds the group outfit post and the tab lists it.
 */
@RunWith(RobolectricTestRunner::class)
class GroupOutfitPostJobTest {
    @Test
    fun aMemberPostsAnOutfitFromACollection() {
        val admin = Jobs.newUser()
        val groupId = Rest.newGroup(admin, JSONObject().put("name", "o" + System.nanoTime()).put("description", "looks"))
        val member = Jobs.newUser()
        Jobs.verifyEmail(member) // posting asks an unverified address to be confirmed first
        Rest.join(groupId, member)
        CanvasOutfit.seedItems(member)
        // The collection is saved before the posting screen opens, so it can appear as row 0 of
        // the save-to list below. The PublicCombinations query afterwards confirms that this
        // collection received the outfit.
        val collection = OutfitCollection().apply { name = "Looks"; type = "outfits"; color = "#336699"; owner = member; save() }
        // The member's outfit: a random one on the canvas, Done, then saved to the collection from the posting screen.
        val creator = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        CanvasOutfit.random(creator)
        val posting = Robolectric.buildActivity(OutfitPostingActivity::class.java, CanvasOutfit.done(creator)).setup().get()
        posting.binding.collection.performClick()
        // The sheet adds its child fragment asynchronously, and isAdded is checked first because
        // childFragmentManager throws on a fragment that is not attached.
        Jobs.waitFor { posting.bottomSheetDialog?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.firstOrNull() is CollectionsFragment }
        val sheet = posting.supportFragmentManager.findFragmentByTag(SaveOutfitBottomSheetDialog.tag) as SaveOutfitBottomSheetDialog
        val saveTo = sheet.childFragmentManager.fragments[0] as CollectionsFragment
        Jobs.waitFor { saveTo.collectionRecyclerView.findViewHolderForAdapterPosition(0) != null }
        saveTo.collectionRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Saving counts as done only when exactly one PublicCombinations row on the server points
        // at the collection.
        Jobs.waitFor { ParseQuery.getQuery<ParseObject>("PublicCombinations").whereEqualTo("collection", collection).count() == 1 }

        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.newIntent(app, groupId, false)).setup().get()
        // The view model resolves the role asynchronously, so the tabs are only used once the
        // signed-in member is known as Member.
        Jobs.waitFor { screen.viewModel.role is GroupRole.Member }
        assertEquals(app.getString(R.string.group_outfits_header), screen.tabLayout.getTabAt(GroupActivity.TAB_OUTFITS)!!.text)
        screen.tabLayout.getTabAt(GroupActivity.TAB_OUTFITS)!!.select()
        // instantiateItem hands back the pager's fragment for the outfits position, so the waits
        // below watch the live tab.
        val tab = screen.groupDetailsPagerAdapter.instantiateItem(screen.viewPager, GroupActivity.TAB_OUTFITS) as GroupFeedFragment
        Jobs.waitFor { tab.feedRecyclerView.findViewHolderForAdapterPosition(0) is GroupPostOutfitViewHolder }
        tab.feedRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_post_outfit).performClick()

        // The picker was started for a result, and its intent is kept because the picker's result
        // must later be delivered against that same intent.
        val pick = shadowOf(screen).nextStartedActivityForResult
        val collections = Robolectric.buildActivity(CollectionsActivity::class.java, pick.intent).setup().get()
        val list = collections.supportFragmentManager.fragments[0] as CollectionsFragment
        Jobs.waitFor { list.collectionRecyclerView.findViewHolderForAdapterPosition(0) != null }
        list.collectionRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping a collection swaps the current fragment to its outfit list, so a nullable cast
        // is used until that fragment and its first row exist.
        Jobs.waitFor { (collections.getCurrentFragment() as? CollectionOutfitListFragment)?.outfitsRecyclerView?.findViewHolderForAdapterPosition(0) != null }
        (collections.getCurrentFragment() as CollectionOutfitListFragment).outfitsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The newest dialog is the options dialog for the tapped outfit, and postOnClanTextView
        // leads to the post screen, which the picker starts for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.postOnClanTextView).performClick()

        postWithMessage(collections, "Friday look", screen, pick.intent)

        val posted = ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "shareGroupOutfit")
            .whereEqualTo("group", ParseObject.createWithoutData("Group", groupId))
        Jobs.waitFor { posted.count() == 1 }
        val saved = posted.first
        assertEquals(member.objectId, saved.getParseUser("fromUser")!!.objectId)
        // The group's outfits tab lists the new post at once.
        Jobs.waitFor { tab.postsAdapter.currentList.any { it is FeedItemOutfit } }
        // single() fails if the tab holds anything besides the new post, so the tab must list
        // exactly one item, whose id matches the server row.
        assertEquals(saved.objectId, (tab.postsAdapter.currentList.single() as FeedItemOutfit).id)
    }

    companion object {
        /** Writes the message on the post screen that [picker] started, posts, and hands the results back to [group]. */
        fun postWithMessage(picker: android.app.Activity, message: String, group: android.app.Activity, pickIntent: android.content.Intent) {
            // The post screen was started by the picker, not by the group screen, so its intent is
            // read from the picker's shadow.
            val compose = shadowOf(picker).nextStartedActivityForResult
            val post = Robolectric.buildActivity(PostActivity::class.java, compose.intent).setup().get()
            // The message is typed only after the model has loaded the post type.
            Jobs.waitFor { post.model.postInfoType.value != null }
            post.messageEditText.setText(message)
            post.postButton.performClick()
            // Once the post screen is finishing, its result code and intent are read from its
            // shadow and forwarded.
            Jobs.waitFor { post.isFinishing }
            // Results move up one level at a time: from the post screen to the picker, then, after
            // the picker finishes too, to the group screen. Each result is matched to the intent
            // that started that screen.
            shadowOf(picker).receiveResult(compose.intent, shadowOf(post).resultCode, shadowOf(post).resultIntent)
            Jobs.waitFor { picker.isFinishing }
            shadowOf(group).receiveResult(pickIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }
    }
}
