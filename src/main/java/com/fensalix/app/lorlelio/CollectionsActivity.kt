/*
 * Hosts the collections flow in one container, replacing the collections list with an outfit list
 * and then an outfit breakdown, each added to the back stack. Back steps through these screens and
 * finishes from the list. The activity implements the callbacks of those screens and of the
 * item-collections dialog. It routes create and edit screens through four result launchers
 * registered in onCreate, passing successful results to the fragment on top. Selection mode is on
 * when the starting intent carries an "extra_group" key; then a finished outfit post returns the
 * post screen's result to the caller. The status bar color is saved at start so the screens can
 * restore it.
 */
package com.fensalix.app.lorlelio

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.groups.data.Group
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.trackEventNoParams

class CollectionsActivity : NotificationActivity(),
    CollectionsFragment.MyOutfitsCallback,
    CollectionOutfitListFragment.Callback,
    CollectionOutfitBreakdownFragment.Callback,
    ItemCollectionsBottomSheetDialog.Callback,
    ItemCollectionsFragment.Callback {

    /**
     * Non-null only while a dialog opened by onItemDetailsRequested is showing;
     * onCollectionsDismissed clears it, letting the next request open a new one.
     */
    var itemCollectionsDialog: ItemCollectionsBottomSheetDialog? = null
    /**
     * Only the presence of the key matters, not its value.
     */
    private val isOutfitSelection by lazy {
        intent?.extras?.containsKey("extra_group") ?: false
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Captured once in onCreate; restoreStatusBarColor does nothing while it is null.
     */
    private var savedStatusBarColor: Int? = null

    /**
     * Registered in onCreate because result launchers must be registered before the activity is
     * started; each launcher decides what a result means for its screen.
     */
    private lateinit var groupPostOutfitLauncher: ActivityResultLauncher<Intent>
    private lateinit var createCollectionLauncher: ActivityResultLauncher<Intent>
    private lateinit var editCollectionLauncher: ActivityResultLauncher<Intent>
    private lateinit var createItemCollectionLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collections)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        // Once the outfit post is written, hand it (the post screen's result) on to the caller and
        // close the whole flow.
        groupPostOutfitLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK, it.data)
                finish()
            }
        }

        // A new outfit collection was saved: if a deeper screen is on top, one back stack entry is
        // popped.
        createCollectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == RESULT_OK && getCurrentFragment() !is CollectionsFragment) {
                supportFragmentManager.popBackStack()
            }
        }

        // Only a top fragment implementing OnResultCallback hears about the edit;
        // CollectionOutfitListFragment reloads its outfits, and any other fragment ignores it.
        editCollectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == RESULT_OK) {
                (getCurrentFragment() as? CreateAndEditCollectionActivity.OnResultCallback)?.onResult()
            }
        }

        createItemCollectionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == RESULT_OK) {
                (getCurrentFragment() as? CreateAndEditCollectionActivity.OnResultCallback)?.onResult()
            }
        }



        // Read before any screen changes it, so restoring brings back the activity's starting
        // color.
        savedStatusBarColor = window.statusBarColor

        val lastCollectionId = intent?.extras?.getString("extra_last_collection_id")

        val collectionsFragment = CollectionsFragment.newInstance(
            lastCollectionId,
            isOutfitSelection,
        )
        // After recreation the FragmentManager restores its own fragments and back stack, so the
        // list is added only on first creation. It goes on the back stack too, which is why back
        // on it finishes instead of popping to an empty container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.rootFrameLayout, collectionsFragment, null)
                addToBackStack("CollectionsFragment")
            }
        }
    }

    /**
     * Finishes from the list screen; from any deeper screen pops one entry.
     */
    override fun onBackPressed() {
        if (getCurrentFragment() is CollectionsFragment) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onPostCompleted() {
        supportFragmentManager.popBackStack()
    }

    /**
     * Treats the last fragment in the manager's list as the one on screen; throws
     * IllegalArgumentException if none has been added yet.
     */
    fun getCurrentFragment(): Fragment {
        val fragmentList = supportFragmentManager.fragments
        require(fragmentList.isNotEmpty()) { "This activity should initialize a fragment" }
        return fragmentList.last()
    }

    override fun onCollectionSelected(collection: OutfitCollection) {
        // A collection without an id is ignored; selection mode follows the same "extra_group"
        // check as isOutfitSelection.
        val collectionId = collection.objectId ?: return
        val presentForSelection = intent?.extras?.containsKey("extra_group") ?: false
        val fragment = CollectionOutfitListFragment.newInstance(collectionId, presentForSelection)
        supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right,
            )
            replace(R.id.rootFrameLayout, fragment, null)
            addToBackStack("CollectionOutfitListFragment")
        }
    }

    /**
     * The bitmap goes into the app cache under "post_screenshot" instead of the intent, which
     * carries the outfit id as summary and the group from the starting intent. Launching through
     * groupPostOutfitLauncher means a successful post finishes this activity with the post
     * screen's result.
     */
    override fun onPostOutfit(bitmap: Bitmap, outfitId: String) {
        val intent = PostInfo()
        intent.summary = outfitId
        intent.secondaryGroup = getIntent().getParcelableExtra<Group>("extra_group")

        App.getApp().addBitmapToCache("post_screenshot", bitmap)
        val collectionIntent = Intent(this, PostActivity::class.java)
        collectionIntent.putExtra("arg_post_info", intent)
        groupPostOutfitLauncher.launch(collectionIntent)
    }

    override fun onEditCollection(collectionId: String) {
        val intent = CreateAndEditCollectionActivity.createEditIntent(
            context = this,
            type = "outfits",
            collectionId = collectionId,
        )
        // A successful edit reaches the top fragment's onResult through editCollectionLauncher.
        editCollectionLauncher.launch(intent)
    }

    /**
     * This and onSuggestionSelected differ only in the suggestion passed; both create outfit
     * collections through createCollectionLauncher.
     */
    override fun onAddCollectionRequested() {
        val intent = CreateAndEditCollectionActivity.createIntent(
            context = this,
            type = "collection_type_outfits",
            suggestion = null,
            trackingPlace = "outfit_collections",
            shouldSave = false,
        )
        createCollectionLauncher.launch(intent)
    }

    override fun onSuggestionSelected(suggestion: String) {
        val intent = CreateAndEditCollectionActivity.createIntent(
            this,
            type = "collection_type_outfits",
            suggestion = suggestion,
            trackingPlace = "outfit_collections",
            shouldSave = false,
        )
        createCollectionLauncher.launch(intent)
    }

    /**
     * Creates an item collection, not an outfit collection, with its own launcher, so the result
     * is forwarded to the top fragment instead of popping the back stack.
     */
    override fun onCreateFromSuggestion(name: String?) {
        val intent = CreateAndEditCollectionActivity.createIntent(
            this,
            type = "collections_type_items",
            suggestion = name,
            trackingPlace = "quick_add",
            shouldSave = false,
        )
        createItemCollectionLauncher.launch(intent)
    }

    override fun onItemDetailsRequested(item: QuickAddItemItem) {
        // A request while a dialog is already open is ignored; pendingItem is assigned before the
        // dialog is shown.
        if (itemCollectionsDialog == null) {
            itemCollectionsDialog = ItemCollectionsBottomSheetDialog.newInstance(
                screenOrigin = "item_breakdown",
                trackingCollectionDrawerOrigin = "item_breakdown",
                trackingUserStickerPage = false,
                fromSaveToOther = false,
            )
                .also {
                    it.pendingItem = item
                    it.show(supportFragmentManager, "ItemCollectionsBottomSheetDialog")
                }
        }
    }

    override fun onCollectionChosen(collection: OutfitCollection?) {
        // A null choice, or no open dialog, does nothing.
        collection?.let { itemCollectionsDialog?.saveItemToSelectedCollection(it) }
    }

    override fun onCollectionsDismissed() {
        itemCollectionsDialog = null
    }

    /**
     * Applies only when the breakdown screen is on top and an item is given; otherwise it returns
     * without changes.
     */
    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>) {
        val currentFragment = getCurrentFragment()
        val breakdownFragment = currentFragment as? CollectionOutfitBreakdownFragment ?: return
        breakdownFragment.viewModel.updateItemCollections(item ?: return, collectionIds)
    }

    override fun openOutfitBreakdown(collectionId: String, outfitId: String) {
        trackEventNoParams("saved_outfit_opened")
        // Only the extra "pick_outfit_to_edit" maps to "purpose_pick_for_edit"; any other value or
        // none gives null. The challenge id is added only when the starting intent has one.
        val purpose = intent.getStringExtra("extra_purpose")
            ?.takeIf { it == "pick_outfit_to_edit" }
            ?.let { "purpose_pick_for_edit" }
        val redirectedFromChallenge = intent?.extras?.getString("arg_outfit_challenge_id")
        val isOutfitSelectionLazy = this.isOutfitSelection
        val fragment = CollectionOutfitBreakdownFragment()
        fragment.arguments = bundleOf(
            "arg_collection_id" to collectionId,
            "arg_outfit_id" to outfitId,
            "arg_is_view_for_outfit_selection" to isOutfitSelectionLazy,
            "arg_purpose" to purpose,
        )
        if (redirectedFromChallenge != null) {
            fragment.arguments?.putString("arg_challenge_id", redirectedFromChallenge)
        }

        supportFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right,
            )
            replace(
                R.id.rootFrameLayout,
                fragment,
                "CollectionOutfitListFragment",
            )
            addToBackStack("CollectionOutfitListFragment")
        }
    }

    /**
     * Does nothing until a color has been saved. Clearing the translucent flag and adding the
     * system bar background flag are needed for window.statusBarColor to take effect.
     */
    override fun restoreStatusBarColor() {
        savedStatusBarColor?.let { statusBarColor ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
        }
    }

    /**
     * From the list screen's scroll listener the color is Color.TRANSPARENT: blending with black
     * at 0.2 gives alpha 0×0.8 + 255×0.2 = 51 over black, a faint dark bar.
     */
    override fun setStatusBarColor2(color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Darken the given color by 20% towards black
        window.statusBarColor = ColorUtils.blendARGB(color, Color.BLACK, 0.2f)
    }
}
