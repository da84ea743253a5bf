/*
 * Shows the items of an outfit as a two-column grid. The user can open an item or its owner's
 * profile, or long-press an item to file it in collections. onCreate wires the views, starts
 * loading an interstitial ad and subscribes four BreakdownObserver instances to the view model. It
 * then configures the grid and makes one load call chosen from the intent extras, finishing when
 * none fits. The adapter and view model are built lazily through BreakdownProvider. On resume the
 * adapter is resynced with the view model's cache unless a load is running, and Back shows the ad
 * first.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fensalix.app.adapters.OutfitItemAdapter
import com.fensalix.app.decorations.StandardGridDecoration
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.AdsManager
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.viewmodels.OutfitItemBreakdownState
import com.fensalix.app.viewmodels.OutfitItemBreakdownViewModel
import kotlinx.coroutines.launch

class OutfitItemBreakdownActivity : NotificationActivity(), OutfitItemAdapter.OnClickListener,
    ItemCollectionsBottomSheetDialog.Callback, ItemCollectionsFragment.Callback {
    /**
     * Non-null while the collections sheet is open; this stops a long press from opening a second
     * sheet, and it is reset when the sheet reports dismissal.
     */
    var collectionsDialog: ItemCollectionsBottomSheetDialog? = null
    lateinit var errorElement: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: Toolbar
    /**
     * lazy() runs each provider only once, on first read; for the view model that first read is
     * the observe call in onCreate.
     */
    private val outfitAdapterLazy: Lazy<Any?> = lazy(BreakdownProvider(this, 0))
    private val breakdownViewModelLazy: Lazy<Any?> = lazy(BreakdownProvider(this, 1))
    val adsManager = AdsManager()

    val outfitAdapter: OutfitItemAdapter
        get() = outfitAdapterLazy.value as OutfitItemAdapter

    val breakdownViewModel: OutfitItemBreakdownViewModel
        get() = breakdownViewModelLazy.value as OutfitItemBreakdownViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492925)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        errorElement = findViewById(2131297163)
        recyclerView = findViewById(2131297929)
        toolbar = findViewById(2131298260)
        lifecycleScope.launch {
            adsManager.loadInterstitialAd(this@OutfitItemBreakdownActivity)
        }
        // Each observer kind must match its LiveData's value type: 0 takes states, 1 the quit
        // flag, 2 a message resource id and 3 blocking details.
        breakdownViewModel.outfitItemBreakdownStateLiveData.observe(this, BreakdownObserver(this, 0))
        breakdownViewModel.quitLiveData.observe(this, BreakdownObserver(this, 1))
        breakdownViewModel.message.observe(this, BreakdownObserver(this, 2))
        breakdownViewModel.blockingDetailsLiveData.observe(this, BreakdownObserver(this, 3))
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(2131886404)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.show()
        }
        val animator = recyclerView.itemAnimator as? SimpleItemAnimator
        if (animator != null) {
            // Without change animations, rows rebound after a favourite or blocking update are
            // redrawn in place instead of cross-fading.
            animator.supportsChangeAnimations = false
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(StandardGridDecoration(this))
        val manager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = manager
        val gridManager = recyclerView.layoutManager as? GridLayoutManager
        if (gridManager != null) {
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View types 0 and 1 take one column, type 2 spans the whole row.
                override fun getSpanSize(position: Int): Int {
                    // The adapter is asked on each call, so spans follow whatever items the
                    // observer has installed last.
                    val viewType = outfitAdapter.getItemViewType(position)
                    var span = 1
                    if (viewType != 0 && viewType != 1) {
                        span = 2
                        if (viewType != 2) {
                            return -1
                        }
                    }
                    return span
                }
            }
        }
        // Stored before any load so onItemClick can forward it for items without an owner; the
        // extra may be absent, leaving it null.
        breakdownViewModel.shopName = intent.getStringExtra("extra_shop_name")
        outfitAdapter.isBreakdownMode = true
        recyclerView.adapter = outfitAdapter
        val extras = intent?.extras
        // Without extras there is nothing to load, so the screen closes at once.
        if (extras == null) {
            finish()
            return
        }
        // Extras are checked in a fixed order and the first match wins: feed item, then outfit,
        // then public combination, then layers.
        if (extras.containsKey("extra_feed_item_id")) {
            val feedItemId = extras.getString("extra_feed_item_id")!!
            // With remote_only set, the feed item id is loaded as a public combination rather than
            // through setFeedItemOutfit.
            if (extras.getBoolean("remote_only", false)) {
                breakdownViewModel.loadPublicCombinationFromId(feedItemId)
                return
            }
            breakdownViewModel.setFeedItemOutfit(feedItemId)
            return
        }
        if (extras.containsKey("extra_outfit_id")) {
            val outfitId = extras.getString("extra_outfit_id")!!
            breakdownViewModel.setChallengeOutfitItem(outfitId)
            return
        }
        if (extras.containsKey("extra_public_combination_id")) {
            val combinationId = intent.getStringExtra("extra_public_combination_id")!!
            breakdownViewModel.loadPublicCombinationFromId(combinationId)
            return
        }
        // The screen finishes only when all five layer ids are absent; if at least one is present,
        // the missing ones are passed as null.
        if (!extras.containsKey("extra_layer_1_id") && !extras.containsKey("extra_layer_2_id")
            && !extras.containsKey("extra_layer_3_id") && !extras.containsKey("extra_layer_4_id")
            && !extras.containsKey("extra_layer_5_id")) {
            finish()
            return
        }
        breakdownViewModel.loadLayers(extras.getString("extra_layer_1_id"), extras.getString("extra_layer_2_id"),
            extras.getString("extra_layer_3_id"), extras.getString("extra_layer_4_id"),
            extras.getString("extra_layer_5_id"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes through onBackPressed, so it also waits on the interstitial
        // ad before leaving.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The cache sync is skipped while a load is still in progress, but blocking details are
        // refreshed on every resume.
        if (breakdownViewModel.outfitItemBreakdownStateLiveData.value !is OutfitItemBreakdownState.Loading
            && outfitAdapter != null) {
            breakdownViewModel.syncAdapterWithCache()
        }
        breakdownViewModel.updateBlockingDetails()
    }

    /**
     * The original owner (the buyer the item came from) takes precedence. Otherwise the owner is
     * used, and its id and name may be null.
     */
    override fun onUserClick(item: QuickAddItemItem) {
        val intent = Intent(this, ProfileActivity::class.java)
        val originalOwner = item.buyer
        if (originalOwner != null) {
            intent.putExtra("arg_user_id", originalOwner.userId)
            intent.putExtra("arg_user_name", originalOwner.name)
        } else {
            val owner = item.owner
            intent.putExtra("arg_user_id", owner?.userId)
            intent.putExtra("arg_user_name", owner?.name)
        }
        startActivity(intent)
    }

    override fun onItemClick(item: QuickAddItemItem, view: View) {
        // Layer (user-owned) items send their layer key and never the shop name.
        if (item.hasOwner()) {
            val intent = Intent(this, SingleItemActivity::class.java)
            intent.putExtra("arg_item_id", item.id)
            intent.putExtra("arg_layer_key", item.layerKey)
            startActivity(intent)
            return
        }
        val intent = Intent(this, SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", item.id)
        // The extra is added only when a shop name is known, so the item screen sees no extra
        // rather than a null one.
        if (breakdownViewModel.shopName != null) {
            intent.putExtra("arg_from_shop", breakdownViewModel.shopName)
        }
        startActivity(intent)
    }

    override fun onCollectionsDismissed() {
        // Clearing the reference lets the next long press open a new sheet.
        collectionsDialog = null
    }

    override fun onCollectionChosen(collection: OutfitCollection?) {
    }

    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>) {
        if (outfitAdapter == null) {
            return
        }
        // A null item returns without updating anything.
        breakdownViewModel.updateItemCollections(item ?: return, collectionIds)
    }

    override fun onCreateFromSuggestion(name: String?) {
        startActivity(CreateAndEditCollectionActivity.createIntent(this, "collections_type_items", name,
            "item_breakdown", false))
    }

    override fun onBackPressed() {
        // super.onBackPressed runs inside the coroutine only after showInterstitialAd returns, so
        // the screen closes once the ad call is done; if the lifecycle scope is cancelled first,
        // it never runs.
        lifecycleScope.launch {
            adsManager.showInterstitialAd(this@OutfitItemBreakdownActivity)
            super.onBackPressed()
        }
    }

    override fun onItemLongClick(item: QuickAddItemItem) {
        if (collectionsDialog == null) {
            val dialog = ItemCollectionsBottomSheetDialog.newInstance("item_breakdown", "item_breakdown", false, false)
            collectionsDialog = dialog
            // The item is attached before show so the sheet knows which item the chosen
            // collections apply to.
            dialog.pendingItem = item
            dialog.show(supportFragmentManager, "ItemCollectionsBottomSheetDialog")
        }
    }

    companion object
}
