package com.fensalix.app.itemcollections

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.fensalix.app.App
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.singleItem.SingleItemActivity
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 14: from an item's detail screen the item is saved to a new item collection, shows there,
 * and taking it out again empties the collection.
 */
@RunWith(RobolectricTestRunner::class)
class ItemCollectionsFromItemDetailTest {
    @Test
    fun itemIsSavedToNewCollectionAndRemovedAgain() {
        val user = Jobs.newUser()
        val token = ParseObject("MyTokens_Layer2").apply { 
            put("name", "Blue jeans"); put("image_singleItemView", ParseFile("jeans.png", byteArrayOf(1, 2, 3))); save()
        }
        val intent = Intent(App.getApp(), SingleItemActivity::class.java)
            .putExtra("arg_item_id", token.objectId).putExtra("arg_layer_key", "layer2")
        val detail = Robolectric.buildActivity(SingleItemActivity::class.java, intent).setup().get()
        Jobs.waitFor { detail.model.getQuickAddItem() != null }

        detail.binding.imageView5.performClick()
        Jobs.waitFor { detail.collectionsDialog?.let { it.isAdded && it.childFragmentManager.fragments.isNotEmpty() } == true }
        val sheet = detail.collectionsDialog!!.getCurrentChildFragment() as ItemCollectionsFragment
        Jobs.waitFor { sheet.itemCollectionsViewModel.itemCollectionsLiveData.value is CollectionsState.Loaded }
        sheet.requireView().findViewById<View>(R.id.collections_create).performClick()
        val create = Robolectric.buildActivity(CreateAndEditCollectionActivity::class.java,
            shadowOf(detail).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.collectionNameEditText).setText("denim")
        create.findViewById<View>(R.id.button).performClick()
        var saved = emptyList<ParseObject>()
        Jobs.waitFor { entries(user).also { saved = it }.size == 1 }
        val collection = saved[0].getParseObject("collection")!!.fetch<ParseObject>()
        assertEquals(listOf("Denim", "items"), listOf(collection.getString("name"), collection.getString("type")))

        // The sheet shows the collection selected; tapping its row again takes the item out.
        Jobs.waitFor { (sheet.itemCollectionsViewModel.itemCollectionsLiveData.value as? CollectionsState.Loaded)?.selected == listOf(collection.objectId) }
        sheet.onCollectionClicked((sheet.itemCollectionsViewModel.itemCollectionsLiveData.value as CollectionsState.Loaded).items[0])
        Jobs.waitFor { entries(user).isEmpty() }
    }

    private fun entries(user: com.parse.ParseUser) = ParseQuery.getQuery<ParseObject>("CollectionItem")
        .whereMatchesQuery("collection", ParseQuery.getQuery<ParseObject>("Collection").whereEqualTo("owner", user)).find()
}
