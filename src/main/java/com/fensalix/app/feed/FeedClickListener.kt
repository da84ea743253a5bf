/*
 * Routes a click to one of many actions, chosen by an integer type, so that a single listener
 * class serves feed deletes, retry snackbars, search history, collection create and save, profile
 * links, pager images, wallpapers and superlikers. Each instance carries an untyped target and
 * holder, and their real classes depend on the type. onClick casts both and then forwards to a
 * callback, view model or activity that the target owns. The two collection branches also build or
 * update an OutfitCollection from the activity's inputs.
 */
package com.fensalix.app.feed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fensalix.app.activities.FollowingActivity
import com.fensalix.app.feed.superlikers.SuperLikersAdapter
import com.fensalix.app.groups.allGroups.AllGroupsFragment
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.groups.userGroups.UserGroupsFragment
import com.fensalix.app.itemDrawer.search.PreviousSearchAdapter
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.lorlelio.createandedit.CreateCollectionEvent
import com.fensalix.app.pojos.OutfitCollection
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.pojos.WallpaperItem
import com.fensalix.app.profile.ProfileFragment
import com.fensalix.app.singleItem.SingleItemViewPagerAdapter
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.utils.trackItemCollectionCreated
import com.fensalix.app.utils.trackOutfitCollectionCreated
import com.fensalix.app.wallpapers.WallpaperAdapter
import com.google.android.material.snackbar.Snackbar
import com.parse.ParseUser
import org.greenrobot.eventbus.EventBus

/**
 * The type fixes what target and holder must be, and a mismatch throws ClassCastException at the
 * cast in onClick. holder is nullable, which TYPE_DELETE tolerates.
 */
class FeedClickListener(val type: Int, val target: Any, val holder: Any?) : View.OnClickListener {
  override fun onClick(v: View) {
    when (type) {
      TYPE_DELETE -> {
        val viewHolder = target as GroupItemFeedViewHolder
        val listener = holder as FeedAdapterListener?
        val feedItem = viewHolder.item
        // Does nothing when the view holder has no bound item or no listener was passed.
        if (feedItem != null && listener != null) {
          listener.onFeedItemDeleted(feedItem)
        }
      }
      TYPE_SUGGESTION -> {
        val fragment = target as AllGroupsFragment
        val snackbar = holder as Snackbar
        // Each retry branch reloads through the target's view model first and only then dismisses
        // the snackbar that offered the retry.
        fragment.allGroupsViewModel.loadAllGroups()
        snackbar.dismiss()
      }
      TYPE_GROUP_SUGGESTION -> {
        val activity = target as GroupActivity
        val snackbar = holder as Snackbar
        activity.viewModel.retry()
        snackbar.dismiss()
      }
      TYPE_USER_GROUPS -> {
        val fragment = target as UserGroupsFragment
        val snackbar = holder as Snackbar
        fragment.viewModel.loadMyGroups()
        snackbar.dismiss()
      }
      TYPE_PREVIOUS_SEARCH -> {
        val adapter = target as PreviousSearchAdapter
        val query = holder as String
        adapter.callback.onPreviousSearchSelected(query)
      }
      TYPE_CREATE_OUTFIT_COLLECTION -> {
        val activity = target as CreateAndEditCollectionActivity
        val collectionType = holder as String
        // Builds a new private collection owned by the current user. It is either saved here or
        // posted to whoever listens for CreateCollectionEvent.
        val collection = OutfitCollection()
        // Selected color as #RRGGBB, alpha channel dropped
        val color = String.format("#%06X", activity.colorAdapter.selectedColor and 0xffffff)
        collection.color = color
        collection.name = activity.collectionNameEditText.text.toString()
        // Only the exact string collection_type_outfits gives outfits; any other value, including
        // an empty one, gives items.
        collection.type = if (collectionType == "collection_type_outfits") "outfits" else "items"
        collection.owner = ParseUser.getCurrentUser()
        collection.setACL(ParseUtils.createPrivateReadWriteAcl())
        if (collectionType == "collection_type_outfits") {
          val name = collection.name
          val collectionColor = collection.color
          // getString with a default gives an empty string for a missing key, but the whole chain
          // is null when the intent has no extras.
          val trackingPlace = activity.intent?.extras?.getString("EXTRA_TRACKING_PLACE", "")
          trackOutfitCollectionCreated(name, collectionColor, trackingPlace)
        } else {
          val name = activity.collectionNameEditText.text.toString()
          val fromSuggestion = activity.intent?.extras?.getString("EXTRA_SUGGESTION") != null
          val trackingPlace = activity.intent?.extras?.getString("EXTRA_TRACKING_PLACE")
          // orEmpty turns a missing tracking place into an empty string, and fromSuggestion is
          // true whenever EXTRA_SUGGESTION is present at all.
          trackItemCollectionCreated(name, color, fromSuggestion, trackingPlace.orEmpty())
        }
        // With EXTRA_SHOULD_SAVE set, the view model saves and the method returns, so no event is
        // posted and the activity is not finished here.
        if (activity.intent?.extras?.getBoolean("EXTRA_SHOULD_SAVE", false) == true) {
          activity.viewModel.saveCollection(collection)
          return
        }
        EventBus.getDefault().post(CreateCollectionEvent(collection))
        activity.finish()
      }
      TYPE_SAVE_COLLECTION -> {
        val activity = target as CreateAndEditCollectionActivity
        val outfitCollection = holder as OutfitCollection
        outfitCollection.name = activity.collectionNameEditText.text.toString()
        // Masking keeps the low 24 bits, so a selected 0xFF3366CC is written as #3366CC.
        outfitCollection.color = String.format("#%06X", activity.colorAdapter.selectedColor and 0xffffff)
        activity.viewModel.saveCollection(outfitCollection)
        outfitCollection.saveInBackground()
      }
      TYPE_PROFILE_FOLLOWERS -> {
        val fragment = target as ProfileFragment
        val user = holder as UserItem
        val intent = Intent(fragment.activity, FollowingActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("arg_following_or_followers", false)
        bundle.putString("arg_user_id", user.userId)
        intent.putExtras(bundle)
        fragment.startActivity(intent)
      }
      TYPE_VIEW_PAGER -> {
        val viewPagerAdapter = target as SingleItemViewPagerAdapter
        val viewHolder = holder as SingleItemViewPagerAdapter.ViewHolder
        // The item is looked up by the clicked view's adapter position in the pager's
        // RecyclerView, so v must be a child of that RecyclerView.
        val position = viewPagerAdapter.recyclerView.getChildAdapterPosition(v)
        viewPagerAdapter.listener?.onImageClick(viewHolder.imageView, viewPagerAdapter.items[position])
      }
      TYPE_WALLPAPER_CLICK -> {
        val listener = target as WallpaperAdapter.WallpaperListener
        // The holder must be a non-null WallpaperItem, because null throws at the forced unwrap
        // below.
        val wallpaperItem = holder as WallpaperItem?
        listener.onWallpaperSelected(wallpaperItem!!)
      }
      TYPE_SUPERLIKER_CLICK -> {
        val viewHolder = target as SuperLikersAdapter.UserViewHolder
        val adapter = holder as SuperLikersAdapter
        val user: UserItem? = viewHolder.userItem
        // A view holder with no bound user ignores the click.
        if (user != null) {
          adapter.callback.onUserClick(user, viewHolder.avatar)
        }
      }
      else -> {
        // Snackbar action: run the action listener, then dismiss as an action event
        val snackbar = target as Snackbar
        // Every type without its own branch lands here, so target must be a Snackbar and holder a
        // click listener, which receives the same clicked view.
        val listener = holder as View.OnClickListener
        listener.onClick(v)
        snackbar.dismiss()
      }
    }
  }

  /**
   * Values run from 0 to 10, with 2 and 3 declared out of order. The two private types can only be
   * used from inside this class.
   */
  companion object {
    const val TYPE_DELETE = 0
    const val TYPE_SUPERLIKER_CLICK = 1
    const val TYPE_GROUP_SUGGESTION = 3
    const val TYPE_USER_GROUPS = 4
    const val TYPE_SUGGESTION = 2
    const val TYPE_PREVIOUS_SEARCH = 5
    const val TYPE_CREATE_OUTFIT_COLLECTION = 6
    const val TYPE_SAVE_COLLECTION = 7
    const val TYPE_PROFILE_FOLLOWERS = 8
    private const val TYPE_VIEW_PAGER = 9
    private const val TYPE_WALLPAPER_CLICK = 10
  }
}
