/*
 * Saves one MyTokens_Layer1 item with a name, price, shop name, product url and image, then opens
 * its detail screen by id with the layer key "layer1". The test checks the title and the shop
 * name. It clicks the shop button and reads the url from the web view dialog's arguments, then
 * dismisses the dialog. Finally it opens the heart's sheet, taps want-it and polls ActivityItem
 * until there is one like that joins the user and the item through the layer1 field.
 */
package com.fensalix.app.singleItem

import android.content.Intent
import android.view.View
import com.fensalix.app.App
import com.fensalix.app.Jobs
import com.fensalix.app.R
import com.fensalix.app.dialogs.WebViewDialog
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 6: a catalogue item's detail screen shows the item, opens its shop page and bookmarks it
 * from the heart's sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SingleItemActivityTest {
    @Test
    fun itemDetailShowsItemOpensShopAndBookmarks() {
        val user = Jobs.newUser()
        val token = ParseObject("MyTokens_Layer1").apply {
            put("name", "Red dress"); put("price", 49); put("displayName_shop", "Shop A")
            put("productUrl", "https://shop.example/red-dress")
            put("image_singleItemView", ParseFile("red.png", byteArrayOf(1, 2, 3))); save()
        }
        // The layer key passed here is the same name that the later like query uses as its item
        // field.
        val intent = Intent(App.getApp(), SingleItemActivity::class.java)
            .putExtra("arg_item_id", token.objectId).putExtra("arg_layer_key", "layer1")
        val detail = Robolectric.buildActivity(SingleItemActivity::class.java, intent).setup().get()
        // The title fills in after the item loads, so the test polls for it instead of reading it
        // straight after setup.
        Jobs.waitFor { detail.binding.titleText.text == "Red dress" }
        assertEquals("Shop A", detail.model.getShopName())

        detail.binding.button.performClick()
        Jobs.waitFor { detail.supportFragmentManager.findFragmentByTag("web_view_dialog") != null }
        val shop = detail.supportFragmentManager.findFragmentByTag("web_view_dialog") as WebViewDialog
        assertEquals("https://shop.example/red-dress", shop.requireArguments().getString("arg_url"))
        // dismissNow removes the dialog at once, before the like button is clicked and the sheet
        // is looked up.
        shop.dismissNow()

        detail.binding.likeButton.performClick()
        Jobs.waitFor { detail.supportFragmentManager.findFragmentByTag("single_item_bottom_dialog")?.view != null }
        detail.supportFragmentManager.findFragmentByTag("single_item_bottom_dialog")!!
            .requireView().findViewById<View>(R.id.single_item_want_it).performClick()
        // Requires a count of exactly 1, so a second like row for the same user and item would
        // also keep this wait from passing.
        Jobs.waitFor {
            ParseQuery.getQuery<ParseObject>("ActivityItem").whereEqualTo("fromUser", user)
                .whereEqualTo("type", "like").whereEqualTo("layer1", token).count() == 1
        }
    }
}
