package com.fensalix.app.posting

import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.CollectionsViewModel.CollectionsState
import com.fensalix.app.lorlelio.SaveOutfitBottomSheetDialog
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.main.MainActivity
import com.fensalix.app.obletix.CanvasOutfit
import com.fensalix.app.obletix.ObletixHostActivity
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 12: an outfit made on the canvas goes on with the canvas's Done to the posting screen, is saved
 * to a new outfit collection, then posted to the feed with a caption, a hashtag and a mention picked
 * from the suggestions.
 */
@RunWith(RobolectricTestRunner::class)
class OutfitPostingActivityTest {
    @Test
    fun outfitIsSavedToNewCollectionAndPostedWithCaptionMentionAndHashtag() {
        val friend = Jobs.newUser().apply { put("hasUsername", true); save() }
        ParseUser.logOut()
        val user = Jobs.newUser()
        CanvasOutfit.seedItems(user)
        // The creator's canvas: a random outfit, then Done opens the posting screen.
        val creator = Robolectric.buildActivity(ObletixHostActivity::class.java).setup().get()
        val stickers = CanvasOutfit.random(creator)
        val intent = CanvasOutfit.done(creator)
        assertEquals(OutfitPostingActivity::class.java.name, intent.component!!.className)
        val posting = Robolectric.buildActivity(OutfitPostingActivity::class.java, intent).setup().get()

        // Save: the collections sheet, "create new collection", the create screen, then the new collection.
        posting.binding.collection.performClick()
        Jobs.waitFor { posting.bottomSheetDialog?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.firstOrNull() is CollectionsFragment }
        val sheet = posting.supportFragmentManager.findFragmentByTag(SaveOutfitBottomSheetDialog.tag) as SaveOutfitBottomSheetDialog
        val collections = sheet.childFragmentManager.fragments[0] as CollectionsFragment
        collections.requireView().findViewById<android.view.View>(R.id.closeButton).performClick()
        val create = Robolectric.buildActivity(CreateAndEditCollectionActivity::class.java,
            shadowOf(posting).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.collectionNameEditText).setText("looks")
        create.findViewById<android.view.View>(R.id.button).performClick()
        Jobs.waitFor { create.isFinishing }
        Jobs.waitFor { (collections.outfitCollectionViewModel.getLorleLioLiveData().value as? CollectionsState.Loaded)?.items?.size == 1 }
        collections.collectionRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Jobs.waitFor { outfits(user, "collection").isNotEmpty() }
        val saved = outfits(user, "collection")[0]
        assertEquals("Looks", saved.getParseObject("collection")!!.fetch<ParseObject>().getString("name"))
        // The outfit holds the canvas's stickers and its screenshot.
        val savedStickers = saved.getJSONArray("stickers")!!
        assertEquals(stickers.map { it.itemId }.toSet(), (0 until savedStickers.length()).map { savedStickers.getJSONObject(it).getString("itemId") }.toSet())
        assertTrue(saved.getParseFile("image") != null)

        // Post: caption with a hashtag, the friend picked from the mention suggestions.
        val caption = posting.messageEditText
        caption.requestFocus()
        caption.text.append("Red look #ootd with @${friend.username.take(8)}") // typed: the cursor stays at the end
        Jobs.waitFor { caption.adapter.count > 0 }
        caption.showDropDown()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val suggestions = popup as? ListView ?: (popup as ViewGroup).getChildAt(0) as ListView
        suggestions.performItemClick(suggestions.adapter.getView(0, null, suggestions), 0, 0)
        posting.binding.postButton.performClick()
        Jobs.waitFor { shadowOf(posting).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }

        // The feed takes the posting event once it is shown again.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FeedFragment.newInstance(0)).commitNow()
        Jobs.waitFor { posts(user).isNotEmpty() }
        val post = posts(user)[0]
        assertTrue(post.getString("content")!!.startsWith("Red look #ootd with "))
        assertTrue(post.getString("content")!!.contains(friend.username))
        assertEquals(listOf(friend.objectId), post.getList<String>("mentions"))
    }

    private fun outfits(user: ParseUser, key: String) =
        ParseQuery.getQuery<ParseObject>("PublicCombinations").whereEqualTo("owner", user).whereExists(key).find()

    private fun posts(user: ParseUser) =
        ParseQuery.getQuery<ParseObject>("ActivityCombination").whereEqualTo("fromUser", user).find()
}
