/*
 * Feeds a people-search RecyclerView. Until loaded is set, it shows one progress row; after that,
 * it shows two section headers around a Facebook row, followed by user rows that a SortedList
 * keeps in order. The SortedList callback passes every insert, change, move and removal to the
 * adapter, shifted by HEADER_COUNT so that list indices match adapter positions. Binding a user
 * row shows outfit thumbnails cached in outfitsByUserId, or starts a background query and hides
 * the thumbnail strip. Click listeners set at creation and at bind send taps to callback and to
 * helper listener classes, and the nested Outfit type carries one outfit through a Parcel.
 */
package com.fensalix.app.adapters

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.fragments.SearchPeopleFragment
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.ParseUtils
import com.fensalix.app.widgets.UsernameTextView
import java.util.Locale
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * The incoming list is added to the sorted list in init, so the order of the caller's list does
 * not matter. A null callback is tolerated for the Facebook row, but a person row throws when it
 * is bound.
 */
class SearchAdapter(val recyclerView: RecyclerView,
                    list: ArrayList<UserItem>,
                    val callback: SearchPeopleFragment?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keyed by UserItem.userId. Binding only reads this map, and a missing key is what starts a
     * background outfit query for that row.
     */
    var outfitsByUserId = HashMap<String,List<Outfit>>()
    /**
     * Sorted user rows without the three leading rows, so sorted index i is shown at adapter
     * position i + HEADER_COUNT.
     */
    val items = SortedList(UserItem::class.java, object : SortedList.Callback<UserItem>() {

        // Identity is the userId alone, so a re-added user with the same id is treated as the same
        // row rather than as a new one.
        override fun areItemsTheSame(item1: UserItem, item2: UserItem): Boolean {
            return item1.userId == item2.userId
        }

        // Order comes entirely from UserItem.compareTo.
        override fun compare(userItem1: UserItem, userItem2: UserItem): Int {
            return userItem1.compareTo(userItem2)
        }

        // Each callback adds HEADER_COUNT, so an insert at sorted index 0 is reported at adapter
        // position 3, below both headers and the Facebook row.
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position + HEADER_COUNT, count)
        }

        override fun onChanged(position: Int, count: Int) {
            notifyItemRangeChanged(position + HEADER_COUNT, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition + HEADER_COUNT, toPosition + HEADER_COUNT)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position + HEADER_COUNT, count)
        }

        // Only userId and isFollowed are compared, so an update that changes only other fields,
        // such as the avatar or location, does not trigger onChanged and the row is not rebound.
        override fun areContentsTheSame(oldItem: UserItem, newItem: UserItem): Boolean {
            return oldItem.userId == newItem.userId && oldItem.isFollowed == newItem.isFollowed
        }
    })
    /**
     * While false, the adapter reports a single progress row. The flag is a plain var, so changing
     * it does not notify the RecyclerView.
     */
    var loaded = false
    /**
     * Read only when the Facebook row at position 1 is bound, so a change shows after that row is
     * rebound.
     */
    var facebookConnected = false
    var facebookFriendCount: Int = 0

    init {
        // Goes through the SortedList callback, so the insert notification already carries the
        // HEADER_COUNT offset.
        items.addAll(list)
    }

    /**
     * Takes an adapter position and a 1-based slot number. With position 5 and index 2, it reads
     * items[2] and returns that user's outfits[1]. With one cached outfit and index 2, 1 < 2 gives
     * null.
     */
    fun getOutfit(position: Int, index: Int): Outfit?{
        val item = items.get(position - HEADER_COUNT)
        val outfits = outfitsByUserId[item.userId]
        return when {
            // No cached entry, or fewer outfits than the requested slot, gives null instead of an
            // out-of-range read.
            outfits == null || outfits.size < index -> null
            else -> outfits[index - 1]
        }
    }

    /**
     * Before loading, the count is 1, which is the progress row. With 5 users loaded, the count is
     * 5 + 3 = 8.
     */
    override fun getItemCount(): Int {
        return if (!loaded) {
            1
        } else items.size() + HEADER_COUNT
    }

    /**
     * With 5 users loaded, positions 0 and 2 are headers, 1 is the Facebook row and 3–7 are users.
     * Any position before loading falls through to TYPE_PROGRESS.
     */
    override fun getItemViewType(position: Int): Int {
        if (loaded && (position == 0 || position == 2)) {
            return TYPE_HEADER
        }
        if (loaded && position == 1) {
            return TYPE_FACEBOOK
        }
        // The upper bound equals getItemCount, so once loaded, the progress type cannot be reached
        // through a valid position.
        return if (loaded && position < items.size() + HEADER_COUNT) {
            TYPE_ITEM
        } else TYPE_PROGRESS
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Timber.d("onBindViewHolder: $position")
        when (holder) {
            is HeaderViewHolder -> {
                val titleView = holder.titleView
                // Both header rows share one view type, so the title is picked from the row's
                // current position, which is either 0 or 2.
                if(holder.absoluteAdapterPosition == 0) {
                    titleView.setText(R.string.suggestion_follow_friends)
                } else if(holder.absoluteAdapterPosition == 2){
                    titleView.setText(R.string.suggestion_to_follow)
                }
            }
            is FacebookViewHolder -> {
                val connected = facebookConnected
                val friendCount = facebookFriendCount

                val titleView = holder.titleView
                val context =  holder.itemView.context
                val detailView = holder.detailView
                if (connected) {
                    detailView.setTextColor(context.getColor(R.color.grey_800))
                    titleView.setText(R.string.search_facebook_friends)
                    // friendCount is passed twice: once to pick the plural form and once as the
                    // format argument that fills in the number.
                    val detailText = context.resources.getQuantityString(R.plurals.suggestion_facebook_friends, friendCount, friendCount)
                    detailView.text = detailText
                } else {
                    detailView.setTextColor(context.getColor(R.color.blue_grey_300))
                    titleView.setText(R.string.connect_with_facebook)
                    detailView.setText(R.string.suggestion_connect_facebook)
                }
            }
            is PersonViewHolder -> {
                // Converts the adapter position back to a sorted-list index by removing the three
                // leading rows.
                val item = this.items.get(position - HEADER_COUNT)

                //Load outfit image
                if(outfitsByUserId[item.userId] != null){
                    // A cache hit binds the thumbnails at once. On a miss, the query's callback
                    // receives this adapter, the item and this holder, and the strip is hidden for
                    // now.
                    holder.bindOutfits(outfitsByUserId[item.userId])
                } else {
                    Timber.d("Downloading images")
                    val query = ParseUtils.createLatestActivityCombinationQuery(item.userId)
                    query.findInBackground(OutfitsLoadedCallback(this, item, holder))
                    holder.bindOutfits(null)
                }

                val usernameView = holder.usernameView
                val followerCountLabel = holder.followerLabel
                val followCountView = holder.followerCountView
                val countsDivider = holder.countsDivider
                val followingLabel = holder.outfitLabel
                val followingCountView = holder.outfitCountView
                val locationView = holder.locationView
                val usernameDescriptionView = holder.descriptionView
                val userLockedContainer = holder.lockedLayout
                var userImageView = holder.avatarImage
                val context = holder.context
                val followButton = holder.followButton
                val badgeImageView = holder.badgeImage
                // Person rows require a non-null callback. With a null callback, the !! throws a
                // NullPointerException here.
                val listener = callback!!

                // Subscribed users show the locked container. userImageView is then pointed at the
                // blurred image, so the avatar load below goes into the locked layout instead.
                if (item.subscribed) {
                    userImageView.visibility = View.GONE
                    userLockedContainer.visibility = View.VISIBLE
                    userImageView = holder.lockedAvatarImage
                } else {
                    userImageView.visibility = View.VISIBLE
                    userLockedContainer.visibility = View.GONE
                }

                // Glide is bound to the application context, so the load is not tied to the
                // hosting screen's lifecycle.
                if (item.avatarUrl != null) {
                    Glide.with(context.applicationContext)
                            .load(item.avatarUrl)
                            .centerCrop()
                            .into(userImageView)
                } else {
                    userImageView.setImageResource(R.drawable.avatar_medium)
                }

                // For subscribed users, the whole locked container takes the avatar tap instead of
                // the hidden plain avatar.
                val itemImageView = if (!item.subscribed) userImageView else userLockedContainer

                // Listeners are reset on every bind, and each click reports the row's adapter
                // position at the time of the click.
                itemImageView.setOnClickListener { v ->
                    val current = holder.absoluteAdapterPosition
                    // The position is read when the tap happens, not when the row is bound, so a
                    // row that has moved reports its new position. A row being removed reports
                    // NO_POSITION and the tap is ignored.
                    if (current != RecyclerView.NO_POSITION) PositionClickListener(current, 0, listener).onClick(v)
                }
                holder.itemView.setOnClickListener { v ->
                    val current = holder.absoluteAdapterPosition
                    // Captures userImageView as chosen above, so for subscribed users the blurred
                    // image is passed on.
                    if (current != RecyclerView.NO_POSITION) PersonImageClickListener(listener, current, userImageView).onClick(v)
                }

                // The badge image is always hidden here; usernameView.setBadgeType gets the item
                // instead.
                badgeImageView.visibility = View.GONE

                usernameView.text = item.getName()
                usernameView.setBadgeType(item)

                if (item.username != null) {
                    usernameDescriptionView.visibility = View.VISIBLE
                    usernameDescriptionView.text = item.username
                } else {
                    usernameDescriptionView.visibility = View.GONE
                }


                //Hide or show location
                if (item.location == null || TextUtils.isEmpty(item.location)) {
                    locationView.visibility = View.GONE
                } else {
                    locationView.visibility = View.VISIBLE
                    locationView.text = item.location
                }

                //Hide or show following count
                if (item.following > 0) {
                    // The following count, its label and the divider appear together only when
                    // following is above zero.
                    followingCountView.visibility = View.VISIBLE
                    followingLabel.visibility = View.VISIBLE
                    countsDivider.visibility = View.VISIBLE

                    // The count is passed only to pick the plural form; the number itself goes
                    // into the separate count view below.
                    val label = context.resources
                            .getQuantityString(R.plurals.suggestion_followers, item.following)
                    followingLabel.text = label
                    // Uses the default locale, so the digits follow the device's locale.
                    followingCountView.text = String.format(Locale.getDefault(), "%1\$d", item.following)
                } else {
                    followingCountView.visibility = View.GONE
                    followingLabel.visibility = View.GONE
                    countsDivider.visibility = View.GONE

                }

                // The post count and its label are shown in the views named for followers.
                if (item.posts > 0) {
                    followCountView.visibility = View.VISIBLE
                    followerCountLabel.visibility = View.VISIBLE

                    val label = context.resources
                            .getQuantityString(R.plurals.suggestion_posts, item.posts)
                    followerCountLabel.text = label
                    followCountView.text = String.format(Locale.getDefault(), "%1\$d", item.posts)
                } else {
                    followCountView.visibility = View.GONE
                    followerCountLabel.visibility = View.GONE
                    // Because this runs after the following block, the divider stays visible only
                    // when both following and posts are above zero. For example, following 4 with
                    // posts 0 ends with the divider hidden.
                    countsDivider.visibility = View.GONE
                }

                if (item.isFollowed) {
                    followButton.text = context.getString(R.string.action_following)
                    // isActivated sets the button's activated state, which state-list drawables
                    // can use to style the following look.
                    followButton.isActivated = true
                } else {
                    followButton.text = context.getString(R.string.action_follow)
                    followButton.isActivated = false
                }

                if (item.isCurrentUser()) {
                    // INVISIBLE keeps the button's space, so the current user's row keeps the same
                    // layout as other rows.
                    followButton.visibility = View.INVISIBLE
                } else {
                    followButton.visibility = View.VISIBLE
                }
            }
        }
    }

    //region Holder


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val itemView: View
        // The value received here is the view type returned by getItemViewType, not an adapter
        // position.
        when (position) {
            TYPE_FACEBOOK -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_facebook, parent, false)
                // Sends the TYPE_FACEBOOK constant, which is 1 and the same as this row's
                // position. With a null callback, the tap does nothing.
                itemView.setOnClickListener { callback?.onItemClick(it, TYPE_FACEBOOK) }
                val holder = FacebookViewHolder(itemView)
                holder.titleView = itemView.findViewById(R.id.item_facebook_title)
                holder.detailView = itemView.findViewById(R.id.item_facebook_detail)
                return holder
            }
            TYPE_HEADER -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_section_header, parent, false)
                val holder = HeaderViewHolder(itemView)
                holder.titleView = itemView.findViewById(R.id.item_section_header_title)
                return holder
            }
            TYPE_ITEM -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_person_medium, parent, false)
                // Listeners are attached once per created view with fixed indices: 0 for the
                // follow button and 1–3 for the outfit slots. Indices 1–3 match getOutfit, which
                // reads outfits[index - 1].
                itemView.findViewById<View>(R.id.item_person_medium_follow).setOnClickListener(SearchAdapterClickListener(this, itemView, 0))
                itemView.findViewById<View>(R.id.item_person_medium_outfit1).setOnClickListener(SearchAdapterClickListener(this, itemView, 1))
                itemView.findViewById<View>(R.id.item_person_medium_outfit2).setOnClickListener(SearchAdapterClickListener(this, itemView, 2))
                itemView.findViewById<View>(R.id.item_person_medium_outfit3).setOnClickListener(SearchAdapterClickListener(this, itemView, 3))
                return PersonViewHolder(itemView)
            }
            else -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_progress, parent, false)
                return ProgressViewHolder(itemView)
            }
        }
    }

    /**
     * Receives the tapped view and a position, or the TYPE_FACEBOOK constant for the Facebook row.
     */
    interface ClickListener {
        fun onItemClick(view: View, position: Int)
    }

    class FacebookViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var titleView: TextView

        lateinit var detailView: TextView
    }

    class HeaderViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var titleView: TextView
    }

    /**
     * Looks up every child view once at creation, so binding only sets values on fields already
     * held.
     */
    class PersonViewHolder constructor(adapterView: View) : RecyclerView.ViewHolder(adapterView) {
        val avatarImage: ImageView = adapterView.findViewById(R.id.item_person_medium_thumbnail)
        val lockedAvatarImage: ImageView = adapterView.findViewById(R.id.item_person_medium_blur_image)
        val lockedLayout: ConstraintLayout = adapterView.findViewById(R.id.item_person_medium_locked_layout)
        val usernameView: UsernameTextView = adapterView.findViewById(R.id.item_person_medium_username)
        val descriptionView: TextView = adapterView.findViewById(R.id.item_person_medium_description)
        val locationView: TextView = adapterView.findViewById(R.id.item_person_medium_location)
        val followerLabel: TextView = adapterView.findViewById(R.id.item_person_medium_label_followers)
        val followerCountView: TextView = adapterView.findViewById(R.id.item_person_medium_value_followers)
        val outfitLabel: TextView = adapterView.findViewById(R.id.item_person_medium_label_following)
        val outfitCountView: TextView = adapterView.findViewById(R.id.item_person_medium_value_following)
        val countsDivider: TextView = adapterView.findViewById(R.id.item_person_medium_divider_metrics)
        val followButton: Button = adapterView.findViewById(R.id.item_person_medium_follow)
        val badgeImage: ImageView = adapterView.findViewById(R.id.item_person_medium_badge)
        val firstOutfitImage: ImageView = adapterView.findViewById(R.id.item_person_medium_outfit1)
        val secondOutfitImage: ImageView = adapterView.findViewById(R.id.item_person_medium_outfit2)
        val thirdOutfitImage: ImageView = adapterView.findViewById(R.id.item_person_medium_outfit3)
        val outfitsLayout: ConstraintLayout = adapterView.findViewById(R.id.item_person_outfits_layout)
        val context: Context = adapterView.context


        /**
         * Fills at most three thumbnail slots. Outfits past the third are ignored, and a shorter
         * list leaves the later slots INVISIBLE so the strip keeps its width.
         */
        fun bindOutfits(outfits: List<Outfit>?){
            // Skips holders that no longer map to an adapter row, such as a removed row reached
            // from an asynchronous call.
            if(absoluteAdapterPosition == RecyclerView.NO_POSITION){
                Timber.tag(TAG).d("loadOutfitImage: Not available")
                return
            }
            // Null and empty lists both collapse the whole strip with GONE.
            if(outfits == null || outfits.isEmpty()){
                outfitsLayout.visibility = View.GONE
                return
            }
            outfitsLayout.visibility = View.VISIBLE
            for(i in 0..2){
                val outfit = outfits.getOrNull(i)
                val imageView = when (i){
                    0 -> firstOutfitImage
                    1 -> secondOutfitImage
                    2 -> thirdOutfitImage
                    else -> null
                }
                if(outfit != null && outfit.imageUrl != null && imageView != null){
                    // Clears the image left over from a recycled row before the new load, so an
                    // old outfit does not flash while the placeholder loads.
                    imageView.setImageDrawable(null)
                    imageView.visibility = View.VISIBLE
                    Glide.with(context.applicationContext)
                            .load(outfit.imageUrl)
                            .thumbnail(Glide.with(context.applicationContext).load(R.drawable.placeholder_item))
                            .centerCrop()
                            .dontAnimate()
                            .into(imageView)
                } else {
                    imageView?.setImageDrawable(null)
                    // INVISIBLE instead of GONE keeps the remaining slots in their fixed places.
                    imageView?.visibility = View.INVISIBLE
                }
            }
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }

    }

    class ProgressViewHolder constructor(adapterView: View) : RecyclerView.ViewHolder(adapterView)
    //endregion

    //region view types
    companion object {

        /**
         * Counts the two section headers plus the Facebook row that come before the first user.
         */
        private const val HEADER_COUNT = 3

        private const val TAG = "SearchAdapter"

        /**
         * The four view types are 0–3 and are all distinct, so onCreateViewHolder can switch on
         * them.
         */
        private const val TYPE_ITEM = 2

        private const val TYPE_HEADER = 0

        private const val TYPE_PROGRESS = 3

        private const val TYPE_FACEBOOK = 1
    }
    //endregion

    class Outfit(val publicCombinationId: String,
                 val activityCombinationId: String,
                 val imageUrl: String): Parcelable {

        /**
         * Fields are written in a fixed order that createFromParcel must read back in the same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(publicCombinationId)
            parcel.writeString(activityCombinationId)
            parcel.writeString(imageUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two outfits are equal when all three string fields match, and hashCode combines the same
         * three fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Outfit) return false

            if (publicCombinationId != other.publicCombinationId) return false
            if (activityCombinationId != other.activityCombinationId) return false
            if (imageUrl != other.imageUrl) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier combination, so equal outfits give equal hashes.
         */
        override fun hashCode(): Int {
            var result = publicCombinationId.hashCode()
            result = 31 * result + activityCombinationId.hashCode()
            result = 31 * result + imageUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "Outfit(publicCombinationId=$publicCombinationId, activityCombinationId=$activityCombinationId, imageUrl=$imageUrl)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Outfit> = object : Parcelable.Creator<Outfit> {
                // Reads in the write order. A null string read from the parcel becomes an empty
                // string, so the non-null fields always hold a value.
                override fun createFromParcel(parcel: Parcel): Outfit {
                    return Outfit(
                            parcel.readString() ?: "",
                            parcel.readString() ?: "",
                            parcel.readString() ?: "")
                }

                // Gives Parcelable readers a typed array of nulls of the requested size.
                override fun newArray(size: Int): Array<Outfit?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
