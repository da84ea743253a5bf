/*
 * Lets the user pick an item from their item collections to post to a group. The root
 * ItemCollectionsFragment is shown first; choosing a collection pushes an
 * ItemCollectionsListFragment in group-posting mode. Choosing an item caches it and opens
 * PostActivity through resultLauncher. An OK result from that screen is passed back to this
 * activity's caller, and the activity then finishes. Back navigation and the status bar colour
 * both depend on which fragment is on top of the container.
 */
package com.fensalix.app.groups

import androidx.lifecycle.ViewModelProvider
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.db.DbHelper
import com.fensalix.app.groups.data.Group
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.lorlelio.CollectionOutfitListFragment
import com.fensalix.app.lorlelio.CollectionsFragment
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.EdgeToEdgeHelper

class ItemCollectionsActivity : NotificationActivity(), ItemCollectionsFragment.Callback,
    ItemCollectionsListFragment.Callback {

    companion object {
        /** Extra callers set to open the user's own collections, the screen this activity always shows first. */
        const val ARG_SHOW_OWN_COLLECTION = "arg_show_own_collection"
    }

    /**
     * Set in onCreate after the layout is inflated. It stays null before that, and while it is
     * null onFragmentDestroyed does nothing.
     */
    private var savedStatusBarColor: Int? = null

    /**
     * Assigned in onCreate. Calling onItemChosen before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * The last fragment in the manager's list counts as the current one. Throws if none has been
     * added yet, so every caller depends on onCreate or state restore having placed the root
     * fragment.
     */
    private fun getCurrentFragment(): Fragment {
        val fragments = supportFragmentManager.fragments
        if (fragments.isEmpty()) {
            throw IllegalArgumentException("This activity should initialize a fragment")
        }
        return fragments.last()
    }

    override fun onAddToCollection(
        item: QuickAddItemItem?,
        collectionIds: List<String>,
    ) {
    }

    /**
     * Builds PostInfo from the item and the optional group, then launches PostActivity through
     * resultLauncher rather than startActivityForResult. That way the launcher callback in
     * onCreate forwards the post result.
     */
    override fun onItemChosen(quickAddItemItem: QuickAddItemItem) {
        val intent = intent

        // Null when the activity was started without this extra; the post is still launched, with
        // no secondary group.
        val group: Group? = intent?.extras?.getParcelable("extra_group")

        val postIntent = Intent(this, PostActivity::class.java)

        val tag = quickAddItemItem.id
        val postInfo = PostInfo()

        postInfo.caption = tag
        postInfo.secondaryGroup = group
        // The post screen reads the item back from the cache by this id.
        DbHelper.saveQuickAddItem(quickAddItemItem)

        postIntent.putExtra(
            "arg_post_info",
            postInfo,
        )

        resultLauncher.launch(postIntent)
    }

    override fun onItemFavouriteChanged(
        item: QuickAddItemItem,
        isFavourite: Boolean,
    ) {
    }

    /**
     * Opens collection creation for an items-type collection, prefilled with the suggested name,
     * which may be null. The result comes back under request code 3.
     */
    override fun onCreateFromSuggestion(name: String?) {
        startActivityForResult(
            CreateAndEditCollectionActivity.createIntent(
                this,
                "collections_type_items",
                name,
                "quick_add",
                false
            ),
            3
        )
    }

    /**
     * A null collection puts a null id into the arguments. The transaction is added to the back
     * stack, so back returns to the collections list.
     */
    override fun onCollectionChosen(collection: OutfitCollection?) {
        val collectionId = collection?.objectId
        val itemsList = ItemCollectionsListFragment()
        val arguments = Bundle().apply {
            putString("arg_collection_id", collectionId)
            putBoolean("arg_is_for_group_posting", true)
        }

        itemsList.arguments = arguments

        supportFragmentManager.beginTransaction().apply {
            // The four animations are, in order, enter, exit, pop enter and pop exit.
            setCustomAnimations(
                R.anim.anim_7f010045,
                R.anim.anim_7f010046,
                R.anim.anim_7f010044,
                R.anim.anim_7f010047
            )

            replace(R.id.container_collections_outfits, itemsList, null)
            addToBackStack("ItemCollectionsListFragment")
            commit()
        }
    }

    /**
     * Non-OK results go to super unchanged. OK results for codes 1 to 3 are handled here without
     * calling super. Unknown codes still reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        when (requestCode) {
            1 -> {
                val fragment = getCurrentFragment()
                val collection: OutfitCollection? =
                    data?.extras?.getParcelable("EXTRA_COLLECTION")

                if (fragment is CollectionsFragment && collection != null) {
                    // Activity-scoped, so any fragment that gets CollectionsViewModel from this
                    // activity sees the added collection.
                    val viewModel = ViewModelProvider(this)[CollectionsViewModel::class.java]
                    viewModel.addNewCollection(collection)
                }
            }

            2 -> {
                val currentFragment = getCurrentFragment()
                val collection: OutfitCollection? =
                    data?.extras?.getParcelable("EXTRA_COLLECTION")
                if (currentFragment is CollectionOutfitListFragment && collection != null) {
                    currentFragment.showCollectionHeader(collection)
                }
            }

            3 -> {
                data?.extras?.getParcelable<OutfitCollection>("EXTRA_COLLECTION")
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The root fragment is also on the back stack. Popping it would leave the container empty, and
     * getCurrentFragment would then throw, so the root finishes the activity instead.
     */
    override fun onBackPressed() {
        if (this.getCurrentFragment() is ItemCollectionsFragment) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /** False on the root collections screen, where back finishes the activity. */
    fun canGoBack(): Boolean = getCurrentFragment() !is ItemCollectionsFragment

    /**
     * Pops without the root check that onBackPressed makes. Callers can check canGoBack first.
     */
    fun goBack() {
        supportFragmentManager.popBackStack()
    }

    override fun onCollectionSelected(collectionId: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // Must be registered during onCreate, before the activity is started, or the Activity
        // Result API throws.
        resultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult? ->
                // The post screen's result (the item post) goes on to the group.
                if (result?.resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK, result.data)
                    finish()
                }
            }

        this.setContentView(2131492898)
        // Read after edge-to-edge setup and the content view, so onFragmentDestroyed can return to
        // this colour after onIndexChanged tints it.
        savedStatusBarColor = window.statusBarColor
        val itemCollectionsFragment = ItemCollectionsFragment.newInstanceForTracking(
            4,
            "arg_screen_origin_no_action",
            86
        )
        // On recreation the fragment manager restores the existing fragments itself. Adding the
        // root again would stack a duplicate on top.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {

            replace(R.id.container_collections_outfits, itemCollectionsFragment, null)
            // Puts the root on the back stack too, which is why onBackPressed and canGoBack test
            // for it explicitly.
            addToBackStack("CollectionsFragment")
            commit()
        }
    }

    /**
     * statusBarColor only shows when translucent status is cleared and system bar backgrounds are
     * drawn, so both flags are set before the colour is restored.
     */
    override fun onFragmentDestroyed() {
        savedStatusBarColor?.let { color ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    /**
     * The index is used as an ARGB colour and darkened by mixing in 20% black. For example, white
     * 0xFFFFFFFF becomes 0xFFCCCCCC, because 255 × 0.8 = 204 per channel.
     */
    override fun onIndexChanged(index: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ColorUtils.blendARGB(index, Color.BLACK, 0.2f)
    }
}
