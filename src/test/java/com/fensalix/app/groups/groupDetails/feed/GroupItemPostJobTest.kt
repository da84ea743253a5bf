/*
 * An admin creates a group, and a verified member joins it through Rest and gets an item
 * collection holding one layer-2 token. The member opens GroupActivity and selects the items tab.
 * There the member taps the post-item button, and the intent started for result is replayed into
 * ItemCollectionsActivity, where the collection and then its item are chosen. The remaining
 * posting steps are handed to GroupOutfitPostJobTest.postWithMessage. The test then checks the
 * stored shareGroupUserItem post and that a reopened group screen lists it on the items tab.
 */
package com.fensalix.app.groups.groupDetails.feed

import android.view.View
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.Rest
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.groups.ItemCollectionsActivity
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.groupDetails.GroupRole
import com.fensalix.app.itemcollections.CollectionItem
import com.fensalix.app.itemcollections.CollectionsState
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.OutfitCollection
import com.parse.ParseFile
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

/**
 * A member posts an item from one of their item collections on the group's items tab (collections,
 * items, post screen, back to the group); the group's item feed then lists it.
 */
@RunWith(RobolectricTestRunner::class)
class GroupItemPostJobTest {
    @Test
    fun aMemberPostsAnItemFromACollection() {
        val admin = Jobs.newUser()
        val groupId = Rest.newGroup(admin, JSONObject().put("name", "i" + System.nanoTime()).put("description", "finds"))
        val member = Jobs.newUser()
        // Verified before posting, since posting in a group asks an unverified address to be
        // confirmed first.
        Jobs.verifyEmail(member)
        Rest.join(groupId, member)
        // The token gets an image file under image_noborder; its id is what the saved post must
        // point to.
        val token = ParseObject("MyTokens_Layer2").apply {
            put("name", "Blue jeans"); put("image_noborder", ParseFile("jeans.png", byteArrayOf(1, 2, 3))); save()
        }
        // A collection of type "items" owned by the member, so it is listed for that member.
        val collection = OutfitCollection().apply { name = "Denim"; type = "items"; color = "#336699"; owner = member; save() }
        // Links the token to the collection as its one item; the loaded state is later expected to
        // hold exactly this single collection.
        CollectionItem().apply { this.collection = collection; layer2Id = token; save() }

        val app = RuntimeEnvironment.getApplication()
        // newIntent builds the same launch intent the app would use for this group.
        val screen = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.newIntent(app, groupId, false)).setup().get()
        Jobs.waitFor { screen.viewModel.role is GroupRole.Member }
        // The items tab is found by its index and also checked by its label.
        assertEquals(app.getString(R.string.group_items_header), screen.tabLayout.getTabAt(GroupActivity.TAB_ITEMS)!!.text)
        screen.tabLayout.getTabAt(GroupActivity.TAB_ITEMS)!!.select()
        // instantiateItem returns the pager's fragment for the items tab, so its list can be
        // reached directly.
        val tab = screen.groupDetailsPagerAdapter.instantiateItem(screen.viewPager, GroupActivity.TAB_ITEMS) as GroupFeedFragment
        // The first row of the items tab is the post-item row holding the button.
        Jobs.waitFor { tab.feedRecyclerView.findViewHolderForAdapterPosition(0) is GroupPostItemViewHolder }
        tab.feedRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_post_item).performClick()

        // The item picker is started for result; its intent is replayed into
        // ItemCollectionsActivity so that activity gets the same arguments.
        val pick = shadowOf(screen).nextStartedActivityForResult
        val items = Robolectric.buildActivity(ItemCollectionsActivity::class.java, pick.intent).setup().get()
        val list = items.supportFragmentManager.fragments[0] as ItemCollectionsFragment
        // Waits for the collections to load before picking the single collection.
        Jobs.waitFor { list.itemCollectionsViewModel.itemCollectionsLiveData.value is CollectionsState.Loaded }
        // A tap on the collection row (CollectionsAdapter) calls onCollectionClicked.
        list.onCollectionClicked((list.itemCollectionsViewModel.itemCollectionsLiveData.value as CollectionsState.Loaded).items.single())
        // Choosing the collection adds ItemCollectionsListFragment as the last fragment; the test
        // waits until its first row is bound.
        Jobs.waitFor { (items.supportFragmentManager.fragments.last() as? ItemCollectionsListFragment)?.outfitsRecyclerView?.findViewHolderForAdapterPosition(0) != null }
        (items.supportFragmentManager.fragments.last() as ItemCollectionsListFragment).outfitsRecyclerView
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.sticker_layout_normal_click_target).performClick()

        // Writes the message, posts and returns to the group screen using the picker intent as the
        // result.
        GroupOutfitPostJobTest.postWithMessage(items, "Weekend jeans", screen, pick.intent)

        val posted = ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("type", "shareGroupUserItem")
            .whereEqualTo("group", ParseObject.createWithoutData("Group", groupId))
        // The group and type filters together leave exactly one matching post.
        Jobs.waitFor { posted.count() == 1 }
        val saved = posted.first
        // The post is stored as the member's and points at the chosen token through layer2.
        assertEquals(listOf(member.objectId, token.objectId), listOf(saved.getParseUser("fromUser")!!.objectId, saved.getParseObject("layer2")!!.objectId))
        // Reopened, the group's items tab lists the post.
        val again = Robolectric.buildActivity(GroupActivity::class.java, GroupActivity.newIntent(app, groupId, false)).setup().get()
        // A freshly opened screen loads the items tab again from the server, not from the earlier
        // screen's state.
        val feed = again.groupDetailsPagerAdapter.instantiateItem(again.viewPager, GroupActivity.TAB_ITEMS) as GroupFeedFragment
        Jobs.waitFor { feed.postsAdapter.currentList.any { it is FeedItemItem } }
        // single() requires the tab to list only this post.
        assertEquals(saved.objectId, (feed.postsAdapter.currentList.single() as FeedItemItem).id)
    }
}
