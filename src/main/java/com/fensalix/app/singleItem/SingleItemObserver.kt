/*
 * Applies values emitted by the single-item model to the activity's views, with one observer
 * instance per action code. Code 0 is the item, 1 and 2 are loading flags, 3 is a text and URL
 * pair to share, and any other code is the like state. The item branch builds the whole screen
 * only on its first non-null emission, guarded by the activity's hasLoaded flag, and after that
 * only refreshes the add count. That setup fills the image carousel and indicators, sets itemId
 * for the product page, switches between owner and product headers, and places a FeedFragment for
 * the item.
 */
package com.fensalix.app.singleItem

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.Utils
import timber.log.Timber
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

/**
 * Implements a plain function type, so it can be passed wherever an (Any?) -> Unit callback is
 * expected; the cast in each branch depends on the action chosen here.
 */
class SingleItemObserver(val activity: SingleItemActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(activity) {
            when (action) {
                // A null item skips the whole branch, including the add-count update.
                0 -> (p1 as QuickAddItemItem?)?.run {
                    if (!hasLoaded) {
                        // hasLoaded is set first, so later emissions skip rebuilding the adapter,
                        // indicators and fragment.
                        hasLoaded = true
                        val images = ArrayList<String>()
                        // The single-item image always comes first and the gallery URLs (labels) follow, so
                        // indicator 0 matches it.
                        images.add(imageSingleItemViewUrl)
                        // Labels are appended as extra gallery images. With none, the list holds
                        // just the single-item image; 3 labels give 4 pages.
                        if (labels != null && labels.size > 0)  {
                            images.addAll(labels as Collection<String>)
                        }
                        val outfitsPagerAdapter = SingleItemViewPagerAdapter(images,
                            binding.imagesRecyclerView,
                            this@SingleItemObserver.activity)
                        val layoutManager = LinearLayoutManager(
                            this@SingleItemObserver.activity,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        binding.imagesRecyclerView.adapter = outfitsPagerAdapter
                        binding.imagesRecyclerView.layoutManager = layoutManager

                        // RecyclerView: indicators
                        imageButtons = ArrayList()

                        // insert image buttons
                        if (images.size > 1) {
                            // Indicators are only built for two or more images; for a single
                            // image, imageButtons stays empty.
                            for (i in images.indices) {
                                // Each indicator is a square of 8 converted by Utils.getPx. It is
                                // disabled so it only shows state and takes no taps.
                                val buttonSize = Utils.getPx(8f)
                                var button = ImageButton(this@SingleItemObserver.activity)
                                button.id = Utils.generateViewId()
                                val params = LinearLayout.LayoutParams(buttonSize, buttonSize)
                                params.leftMargin = 6
                                params.rightMargin = 6
                                button.layoutParams = params
                                button.isEnabled = false
                                button.setBackgroundResource(R.drawable.image_button_indicator)
                                imageButtons?.add(button)
                                binding.indicatorLayout.addView(button)
                            }
                        }

                        // Registered after the adapter and indicators exist, so center changes can
                        // update the buttons built above.
                        binding.imagesRecyclerView.setOnCenterItemChangedListener(SingleItemDialogListener(
                            this@SingleItemObserver.activity))
                        // Marks the first indicator, which matches the single-item image at
                        // position 0.
                        setSelectedImageButton(0)

                        // Product page for the web view, with a fallback
                        itemId = "https://www.app.example/error/"
                        // The URL is built only to validate the product URL, which the item
                        // keeps in designerId. A null, empty or malformed value leaves the
                        // fallback in itemId.
                        if (!designerId.isNullOrEmpty()) {
                            // The URL constructor only checks syntax, so any parsable string
                            // replaces the fallback.
                            try {
                                @Suppress("unused")
                                val url = URL(designerId)
                                itemId = designerId
                            } catch (ex: MalformedURLException) {
                                Timber.d(ex, "init: ")
                            }

                        }

                        // Owned items show the owner's name, the avatar and the more button. Items
                        // without an owner show the product info layout and the item name instead.
                        if (hasOwner()) {
                            binding.itemInfoLayout.visibility = View.GONE
                            binding.moreButton.visibility = View.VISIBLE

                            val possibleName = owner?.name
                            var displayName = ""

                            // A null or blank owner name leaves the title empty instead of showing
                            // the format with no name.
                            if (possibleName?.isBlank() == false) {
                                displayName = this@SingleItemObserver.activity.getString(
                                    R.string.product_owner_by, possibleName)
                            }

                            binding.titleText.text = displayName
                            binding.subtitleText.text = String.format(Locale.getDefault(),
                                this@SingleItemObserver.activity.getString(R.string.product_owner_by),
                                owner?.name ?: "")
                            binding.ownerAvatar.visibility = View.VISIBLE

                            val avatarUrl = owner?.avatarUrl
                            if (avatarUrl?.isNotEmpty() == true) {
                                Glide.with(this@SingleItemObserver.activity)
                                    .load(avatarUrl)
                                    .circleCrop()
                                    .into(binding.ownerAvatar)
                            } else {
                                // With no avatar URL, the avatar shows a grey circle drawable.
                                binding.ownerAvatar.setImageResource(R.drawable.bg_circle_grey)
                            }
                        } else {
                            binding.itemInfoLayout.visibility = View.VISIBLE
                            binding.moreButton.visibility = View.GONE
                            binding.titleText.text = name
                            binding.subtitleText.text = String.format(Locale.getDefault(),
                                this@SingleItemObserver.activity.getString(R.string.product_owner_by),
                                name)
                        }

                        // The listener is set in both cases, even when the more button is hidden
                        // for unowned items.
                        binding.moreButton.setOnClickListener(SingleItemClickListener(activity, 1))

                        // Load essentials

                        Glide.with(this@SingleItemObserver.activity)
                            .load(imageSingleItemViewUrl)
                            .centerCrop()
                            .into(binding.itemImage)
                        binding.likeButton.visibility = View.VISIBLE
                        binding.contentLayout.visibility = View.VISIBLE
                        // Rebuilds the options menu now that the item has loaded.
                        this@SingleItemObserver.activity.invalidateOptionsMenu()

                        Timber.d("loadOutfits")
                        // Reads the item from the model again instead of using the emitted value,
                        // and passes its id and layer key to the FeedFragment placed in f_outfits.
                        model.getQuickAddItem()?.run {
                            val itemId = id
                            val itemLayerKey = layerKey
                            val fragment = FeedFragment()
                            val bundle = Bundle()
                            bundle.putInt("arg_type", 4)
                            bundle.putString("arg_item_id", itemId)
                            bundle.putString("arg_layer_key", itemLayerKey)
                            fragment.arguments = bundle
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.replace(R.id.f_outfits, fragment)
                            transaction.commit()
                            // feedInterface is set after commit. commit only schedules the
                            // transaction, so it does not run the fragment's lifecycle at this
                            // point.
                            fragment.feedInterface = this@SingleItemObserver.activity
                        }
                    }
                    // Runs on every non-null item emission, so the count stays current after the
                    // first load; a count of zero or less hides the text.
                    if (addCnt > 0) {
                        binding.addCountText.visibility = View.VISIBLE
                        binding.addCountText.text =
                            String.format(Locale.getDefault(), "%1\$d", addCnt)
                    } else {
                        binding.addCountText.visibility = View.GONE
                    }
                }
                // Comparing with true means a null flag hides the loading view, the same as false.
                1 -> if ((p1 as Boolean?) == true) {
                    binding.loadingView.visibility = View.VISIBLE
                } else {
                    binding.loadingView.visibility = View.GONE
                }

                2 -> if ((p1 as Boolean?) == true) {
                    binding.actionLoadingView.visibility = View.VISIBLE
                } else {
                    binding.actionLoadingView.visibility = View.GONE
                }

                // first is the shared text; it is appended after the share_designer_url string and
                // passed again as the third argument. second is parsed as the URI.
                3 -> (p1 as Pair<String, String>).let {
                    val shareIntent = Utils.shareIntent(Uri.parse(it.second),
                        this@SingleItemObserver.activity.getString(
                            R.string.share_designer_url) + "\n\n" + it.first,
                        it.first)
                    // Wrapping the intent in a chooser lets the user pick the target app each
                    // time.
                    this@SingleItemObserver.activity.startActivity(Intent.createChooser(shareIntent,
                        this@SingleItemObserver.activity.getString(R.string.label_share_using)))
                }

                else -> if (p1 as Boolean) {
                    binding.likeButton.setImageResource(R.drawable.ic_heart_true)
                } else {
                    binding.likeButton.setImageResource(R.drawable.ic_heart_false)
                }
            }
        }
    }

}
