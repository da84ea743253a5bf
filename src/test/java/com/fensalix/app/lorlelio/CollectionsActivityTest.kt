/*
 * Seeds a user, a layer-one token with its Item, an outfit collection and, through the posting
 * repository, one outfit in it, then opens the collections activity. Tapping the collection leads
 * to its outfit list. There the collection is renamed through the edit activity started for
 * result, its stored name and colour are checked, and the result is handed back. The outfit's
 * breakdown must then list the item's name. Finally the outfit rows are deleted from the store,
 * another edit result is delivered, and the list must reload empty.
 */
package com.fensalix.app.lorlelio

import android.app.Activity
import android.graphics.Bitmap
import android.widget.EditText
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.feed.posting.OutfitPostingRepository
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.StickerInfo
import com.fensalix.app.posting.OutfitPostInfo
import com.parse.ParseObject
import com.parse.ParseQuery
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 13: My outfits lists the user's collection; it is renamed from its outfit list, and its
 * outfit's breakdown lists the outfit's items.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionsActivityTest {
    @Test
    fun collectionIsRenamedAndOutfitBreakdownListsItsItems() {
        val user = Jobs.newUser()
        val token = ParseObject("MyTokens_Layer1").apply {
            put("name", "Red dress"); put("price", 49); put("displayName_shop", "Shop A"); save()
        }
        val item = ParseObject("Item").apply { put("layer", 1); put("layer1", token); put("name", "Red dress"); save() }
        val collection = OutfitCollection().apply { name = "Looks"; type = "outfits"; color = "#336699"; owner = user; save() }
        // The sticker ties the outfit to the token and its Item, which the breakdown later lists
        // by name.
        val sticker = StickerInfo(parseId = token.objectId, layerKey = "layer1", itemId = item.objectId)
        // runBlocking makes sure the outfit is stored before the activity loads its collections.
        runBlocking {
            OutfitPostingRepository().createCollectionOutfit(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888),
                OutfitPostInfo.CollectionOutfit(collection.objectId, null, listOf(sticker), 10, false), false)
        }

        val activity = Robolectric.buildActivity(CollectionsActivity::class.java).setup().get()
        val collections = activity.supportFragmentManager.fragments[0] as CollectionsFragment
        // The first row is taken to be the seeded collection; the wait covers the list loading
        // after setup.
        Jobs.waitFor { collections.collectionRecyclerView.findViewHolderForAdapterPosition(0) != null }
        collections.collectionRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Jobs.waitFor { activity.getCurrentFragment() is CollectionOutfitListFragment }
        val list = activity.getCurrentFragment() as CollectionOutfitListFragment
        Jobs.waitFor { list.titleText.text == "Looks" && list.outfitsRecyclerView.findViewHolderForAdapterPosition(0) != null }

        // Rename through the edit screen.
        list.requireView().findViewById<android.view.View>(R.id.rightIcon).performClick()
        // The edit screen is started for result, so its intent is kept for the receiveResult call
        // further down.
        val editIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(CreateAndEditCollectionActivity::class.java, editIntent).setup().get()
        val name = edit.findViewById<EditText>(R.id.collectionNameEditText)
        Jobs.waitFor { name.text.toString() == "Looks" }
        // Typed in lower case; the stored name below is expected with its first letter
        // capitalised.
        name.setText("summer")
        edit.findViewById<android.view.View>(R.id.button).performClick()
        Jobs.waitFor { edit.isFinishing }
        val renamed = ParseQuery.getQuery(OutfitCollection::class.java).get(collection.objectId)
        assertEquals("Summer", renamed.name)
        // A rename keeps the collection's colour.
        assertEquals("#336699", renamed.color)
        // Handing the edit screen's result back to the activity lets the list react as after a
        // real return.
        shadowOf(activity).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).resultIntent)

        // The outfit's breakdown.
        list.outfitsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Jobs.waitFor { activity.getCurrentFragment() is CollectionOutfitBreakdownFragment }
        val breakdown = activity.getCurrentFragment() as CollectionOutfitBreakdownFragment
        Jobs.waitFor { breakdown.viewModel.getOutfitBreakdownStateLiveData().value is CollectionsViewModel.OutfitBreakdownState.Loaded }
        val items = (breakdown.viewModel.getOutfitBreakdownStateLiveData().value as CollectionsViewModel.OutfitBreakdownState.Loaded).items
        assertEquals(listOf("Red dress"), items.map { it.name })

        // Back on the list, the outfit is gone from the collection: the next edit's reload empties the grid.
        activity.onBackPressed()
        Jobs.waitFor { activity.getCurrentFragment() === list && list.view != null }
        // The outfit rows are deleted straight from the store, so only a reload can empty the
        // grid; the next edit result triggers one.
        ParseQuery.getQuery<ParseObject>("PublicCombinations").whereEqualTo("collection", collection).find().forEach { it.delete() }
        list.requireView().findViewById<android.view.View>(R.id.rightIcon).performClick()
        // A RESULT_OK with a null intent is enough here to make the list reload.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        Jobs.waitFor { list.emptyView.visibility == android.view.View.VISIBLE }
        // The sleep and main-looper idle let adapter updates still queued after the empty view
        // appears run before the count is checked.
        Thread.sleep(500)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, list.outfitAdapter.itemCount)
    }
}
