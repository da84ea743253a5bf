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
        Jobs.waitFor { entries(user).size == 1 }
        val collection = ParseQuery.getQuery<ParseObject>("Collection").whereEqualTo("owner", user).first
        assertEquals(listOf("Denim", "items"), listOf(collection.getString("name"), collection.getString("type")))

        // The sheet shows the collection selected; tapping its row again takes the item out.
        Jobs.waitFor { (sheet.itemCollectionsViewModel.itemCollectionsLiveData.value as? CollectionsState.Loaded)?.selected == listOf(collection.objectId) }
        sheet.onCollectionClicked((sheet.itemCollectionsViewModel.itemCollectionsLiveData.value as CollectionsState.Loaded).items[0])
        Jobs.waitFor { entries(user).isEmpty() }
    }

    // The user's collections are read first: the stand-in's database turns a matches-query with no
    // match into "collection is null", which would count other runs' entries.
    private fun entries(user: com.parse.ParseUser): List<ParseObject> {
        val collections = ParseQuery.getQuery<ParseObject>("Collection").whereEqualTo("owner", user).find()
        return if (collections.isEmpty()) emptyList()
        else ParseQuery.getQuery<ParseObject>("CollectionItem").whereContainedIn("collection", collections).find()
    }
}
