/*
 * Shows one quick-add item's details. onCreate inflates the binding, wires view clicks to
 * SingleItemClickListener codes, builds SingleItemViewModel through its factory, observes its
 * LiveData with SingleItemObserver codes and loads the item named by the intent extras.
 * Bottom-sheet choices, permission requests and item deletion arrive as EventBus events handled by
 * the @Subscribe methods. The report and remove flows choose their dialog wording by whether the
 * loaded item hasOwner. Request code 0 links handlePermissionEvent to onRequestPermissionsResult,
 * which starts an external share once the permission is granted.
 */
package com.fensalix.app.singleItem

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.fensalix.app.R
import com.fensalix.app.activities.LargeProfilePictureActivity
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.databinding.ActivitySingleItemBinding
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.PermissionDialog
import com.fensalix.app.dialogs.PostMoreBottomDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.events.ItemDeletedEvent
import com.fensalix.app.feed.superlikers.ObserverDispatcher
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackItemShared
import com.fensalix.app.utils.trackReportTapped
import com.google.android.material.appbar.AppBarLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

import kotlin.math.abs

/**
 * @description Displays the details of a quick add item
 */
class SingleItemActivity : NotificationActivity(), SingleItemViewPagerAdapter.SingleItemViewPagerListener,
        PostMoreBottomDialog.OutfitBSListener, FeedFragment.FeedFragmentInterface, ItemCollectionsBottomSheetDialog.Callback,
        ItemCollectionsFragment.Callback {

    companion object
    {
        // Compared against the position in onFeedItemSelected, where position 0 switches the
        // screen into its loading layout.
        const val LOADING_STATE = 0

        // Static helper that closes whichever activity instance it is given.
        fun onCloseClicked(activity: SingleItemActivity) = activity.finish()
    }

    /**
     * Assigned in onCreate before any observer is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SingleItemViewModel

    /**
     * Read-only alias of viewModel, used by the like button's click handler.
     */
    val model: SingleItemViewModel get() = viewModel

    /**
     * While this is null, setSelectedImageButton changes nothing.
     */
    var imageButtons : ArrayList<ImageButton>? = null

    var hasLoaded = false

    var itemId: String? = null

    /**
     * Dismissed after the report or challenge-removal dialog opens; the null-safe call tolerates
     * it never having been shown.
     */
    var postMoreDialog: PostMoreBottomDialog? = null

    /**
     * Set back to null in onCollectionsDismissed, so no reference to a closed sheet is kept.
     */
    var collectionsDialog: ItemCollectionsBottomSheetDialog? = null

    lateinit var binding: ActivitySingleItemBinding

    override fun onFeedItemSelected(position: Int)
    {
        // Position 0 shows linearLayout2 and hides the content. frameLayout uses INVISIBLE, so it
        // keeps its space in the layout. Any other position, for example 3, shows the content
        // again.
        if (position == LOADING_STATE)
        {
            binding.linearLayout2.visibility = View.VISIBLE
            binding.linearLayout1.visibility = View.GONE
            binding.frameLayout.visibility = View.INVISIBLE
        }
        else
        {
            binding.linearLayout2.visibility = View.GONE
            binding.linearLayout1.visibility = View.VISIBLE
            binding.frameLayout.visibility = View.VISIBLE
        }
    }

    fun setSelectedImageButton(position: Int) {
        imageButtons?.let {
            // Enables only the button whose index equals position. With three buttons and position
            // 1 the result is [false, true, false]; an out-of-range position disables all of them.
            for ((count, imgButton) in it.withIndex()) { imgButton.isEnabled = count == position}
        }
    }

    override fun onAddToCollection(item: QuickAddItemItem?, collectionIds: List<String>)
    {
        // The item counts as saved when at least one collection id is returned; an empty list
        // clears the flag.
        viewModel.setIsSavedToAnyCollection(collectionIds.isNotEmpty())
    }

    override fun onEditOutfit(objectId: String)
    {

    }

    override fun onShareOutfit(objectId: String)
    {

        // Report wording is the default. It switches to remove wording only when a loaded item has
        // an owner, so with no item loaded the report text stays.
        var title = getString(R.string.are_you_sure_report_item)
        var message = getString(R.string.confirm_report_outfit_message)
        var confirmString = getString(R.string.confirm_delete_positive)

        viewModel.getQuickAddItem()?.let {
            if (it.hasOwner())
            {
                title = getString(R.string.are_you_sure_remove_item)
                message = getString(R.string.confirm_remove_outfit_message)
                confirmString = getString(R.string.confirm_remove_positive)
            }
        }

        // SingleItemDialogListener receives the user's confirm or cancel choice from the dialog.
        ReportDialog.newInstance(title, message, confirmString, SingleItemDialogListener(this@SingleItemActivity)).show(supportFragmentManager, "report_dialog")

        trackReportTapped("item")

        // Dismiss the dialog
        postMoreDialog?.let { it.dismiss() }
    }

    override fun onDeleteOutfit(objectId: String)
    {
    }

    override fun onCollectionChosen(collection: OutfitCollection?)
    {
    }

    override fun onCollectionsDismissed()
    {
        collectionsDialog = null
    }

    override fun onCreateFromSuggestion(name: String?)
    {
        // Opens the collection editor prefilled with the suggested name; the type and tracking
        // values are fixed strings.
        startActivity(CreateAndEditCollectionActivity.createIntent(
                context = this,
                type = "collections_type_items",
                suggestion = name,
                trackingPlace = "siv",
                shouldSave = false
        ))
    }

    @Subscribe
    fun handleOnBookmarkClickedEvent(event: SingleItemBottomDialog.OnBookmarkClickedEvent?)
    {
        // Looks up the sheet by the same tag the like button used to show it. The safe cast gives
        // null when the fragment is absent, so nothing is dismissed in that case.
        val fragment = supportFragmentManager.findFragmentByTag("single_item_bottom_dialog")
        val dialog = fragment as? DialogFragment

        dialog?.dismiss()

        // The sheet closes before the view model acts on the bookmark choice.
        viewModel.onBookmarkClick()
    }

    @Subscribe
    fun handleOnWardrobeClickedEvent(event: SingleItemBottomDialog.OnWardrobeClickedEvent?)
    {
        val fragment = supportFragmentManager.findFragmentByTag("single_item_bottom_dialog")
        val dialog = fragment as? DialogFragment

        dialog?.dismiss()

        // Same pattern as the bookmark handler, ending in the wardrobe action instead.
        viewModel.onWardrobeClick()
    }

    /**
     * Triggered by a [PermissionDialog.PermissionEvent]; requests the
     * [android.Manifest.permission.WRITE_EXTERNAL_STORAGE] permission
     *
     * @param event [PermissionDialog.PermissionEvent]
     */
    @Subscribe
    fun handlePermissionEvent(event: PermissionDialog.PermissionEvent?)
    {
        Timber.d("handlePermissionEvent")
        // Request code 0 is the value that onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),0)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate")

        // The binding must exist before setContentView, and every later step in onCreate reads
        // views through it.
        binding = ActivitySingleItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "" // hide the default title

        // 20 is converted to pixels and added around imageView3 so the small close target is
        // easier to hit.
        val extraTouchAreaPx = Utils.getPx(20f)
        Utils.expandTouchArea(binding.imageView3, extraTouchAreaPx)

        // The second argument picks which action SingleItemClickListener runs for that view.
        binding.imageView3.setOnClickListener(SingleItemClickListener(this, 0))
        binding.imageView2.setOnClickListener(SingleItemClickListener(this, 2))
        binding.textView4.setOnClickListener(SingleItemClickListener(this, 3))
        binding.profileImageView.setOnClickListener(SingleItemClickListener(this, 4))
        binding.imageView1.setOnClickListener(SingleItemClickListener(this, 5))
        binding.imageView5.setOnClickListener(SingleItemClickListener(this, 6))
        binding.button.setOnClickListener(SingleItemClickListener(this, 7))
        // The heart opens the have-it / want-it sheet; its choices come back as events.
        binding.likeButton.setOnClickListener {
            // Does nothing until an item has loaded. Otherwise it passes the item's current
            // flagged and liked values as the sheet's have-it and want-it state.
            model.getQuickAddItem()?.let {
                SingleItemBottomDialog().apply {
                    arguments = bundleOf("arg_have_it" to it.flagged, "arg_want_it" to it.liked)
                }.show(supportFragmentManager, "single_item_bottom_dialog")
            }
        }

        val factory = SingleItemViewModel.Factory(application = this.application, singleItemRepository = SingleItemRepository(), commentRepository = CommentRepository())

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the factory only matters on first creation.
        viewModel = ViewModelProvider(this, factory)[SingleItemViewModel::class]

        // Each observer is bound to this activity's lifecycle; the integer tells
        // SingleItemObserver which update it is handling.
        viewModel.getQuickAddItemLive().observe(this, Observer(SingleItemObserver(this, 0)))

        viewModel.isShowLoading().observe(this, Observer(SingleItemObserver(this, 1)))

        viewModel.isShowError().observe(this, Observer(SingleItemObserver(this, 2)))

        viewModel.getShareEvent().observe(this, Observer(SingleItemObserver(this, 3)))

        // Snackbar messages go through ObserverDispatcher with code 8 rather than
        // SingleItemObserver.
        viewModel.getSnackbarMessage().observe(this, ObserverDispatcher(8, this))

        viewModel.getCollectionNumber().observe(this, Observer(SingleItemObserver(this, 4)))

        val itemId = intent.getStringExtra("arg_item_id")

        val layerKey = intent.getStringExtra("arg_layer_key")

        // Both extras may be null if the launching intent omitted them; they are passed on
        // unchecked.
        viewModel.loadItem(itemId, layerKey)

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener
        {

            private var isAppBarCollapsed = false
            // -1 marks that the range has not been captured yet; the first callback caches it.
            private var totalScrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int)
            {
                Timber.d("onOffsetChanged: scrollRange: $totalScrollRange, verticalOffset: $verticalOffset")

                if (totalScrollRange == -1)
                {
                    totalScrollRange = appBarLayout.totalScrollRange
                }

                // verticalOffset is 0 when fully expanded and reaches minus the scroll range when
                // collapsed. With a range of 300 and an offset of -300 this gives 0, which means
                // collapsed.
                val scrollRange = totalScrollRange + verticalOffset

                if (scrollRange <= 0) // then we are in fully collapsed mode
                {
                    binding.imageView2.visibility = View.VISIBLE
                    binding.textView4.visibility = View.VISIBLE
                    binding.textView3.visibility = View.GONE

                    isAppBarCollapsed = true
                }
                else if (isAppBarCollapsed)
                {
                    // Runs only on the transition out of the collapsed state, not on every
                    // expanded callback.
                    binding.imageView2.visibility = View.INVISIBLE
                    binding.textView4.visibility = View.INVISIBLE
                    binding.textView3.visibility = View.VISIBLE

                    isAppBarCollapsed = false
                }

                val totalRange = appBarLayout.totalScrollRange
                // Fades linearly with scroll. For example, an offset of -150 over a range of 300
                // gives alpha 0.5.
                val alpha = 1 - (abs(verticalOffset).toFloat() / totalRange)

                // Fade out any views that disappear when the toolbar is collapsed
                binding.textView2.alpha = alpha
                binding.button.alpha = alpha
                binding.profileImageView.alpha = alpha
                binding.imageView4.alpha = alpha
            }
        })
    }

    /**
     * Closes the screen once an [ItemDeletedEvent] arrives
     *
     * @param event [ItemDeletedEvent]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event : ItemDeletedEvent?)
    {
        // Finish the activity
        this@SingleItemActivity.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // android.R.id.home is the toolbar's Up arrow.
        if (item.itemId == android.R.id.home)
        {
            // The Up button behaves like regular backwards navigation
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Handles only the storage request made in handlePermissionEvent.
        if (requestCode == 0)
        {
            // Check return codes from requesting permission
            if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // Only the first result is checked, because the request asks for a single
                // permission.
                trackItemShared("social_media")
                viewModel.shareExternally()
            }
            else
            {
                // The toast appears at most once, at the first denied permission whose rationale
                // can no longer be shown. Denials that can still be asked again produce no
                // message.
                for ((count, permission) in permissions.withIndex())
                {
                    // If the permission was denied
                    if (grantResults[count] == PackageManager.PERMISSION_DENIED)
                    {
                        // And if the user chose "never ask again"
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                        {
                            Toast.makeText(this, R.string.please_enable_storage_permission, Toast.LENGTH_SHORT).show()
                            // Break out of the for loop
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onResume()
    {
        super.onResume()
        // refresh the item's collections
        val itemId = intent.getStringExtra("arg_item_id")
        // Runs on every resume, including right after onCreate, so collection membership refreshes
        // after returning from screens such as the collection editor.
        viewModel.loadCollections(itemId)
    }

    override fun onImageClick(imageView: ImageView, uri: String?)
    {
        // Passes the image URL and a fixed 400 by 400 size to the full-screen viewer.
        val intent = Intent(this, LargeProfilePictureActivity::class.java).apply()
        {
            putExtra("extra_image_url", uri)
            // make large
            putExtra("extra_image_width", 400)
            // make large
            putExtra("extra_image_height", 400)
        }

        // The shared-element name must match the transition name of the target view in
        // LargeProfilePictureActivity for the animation to link the two images.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, "transitionLargeImage")
        startActivity(intent, options.toBundle())
    }

    override fun onRemoveFromChallenge(objectId: String)
    {
        // Default challenge-removal wording; it is replaced with internal wording when the loaded
        // item has an owner.
        var title = getString(R.string.are_you_sure_remove_item_challenge)
        var message = getString(R.string.confirm_remove_outfit_from_challenge_message)

        viewModel.getQuickAddItem()?.let {
            if (it.hasOwner())
            {
                title = getString(R.string.are_you_sure_remove_challenge_item)
                message = getString(R.string.confirm_remove_outfit_from_challenge_message_internal)
            }
        }

        // The same listener type as the report flow receives this confirmation.
        FensalixConfirmDialog.newInstance(title, message, SingleItemDialogListener(this@SingleItemActivity)).show(supportFragmentManager, "fensalix_confirm_dialog")

        // Dismiss the dialog
        postMoreDialog?.let { it.dismiss() }
    }
}
