/*
 * Binds a feed card that shows a group, with its name, member count, privacy label, image and a
 * shortened content text whose mentions are highlighted. The constructor looks up a fixed sequence
 * of child views and keeps six of them in a FeedItemGroupBinding; if any lookup fails it throws,
 * naming the view. bind() first runs the base bind for every item, and only FeedItemGroup items go
 * on to be filled here. The type parameter C must implement both FeedAdapterListener and
 * FeedForGroupsCallback.
 */
package com.fensalix.app.feed

import android.graphics.Color
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.activities.ActionClickListener2
import com.fensalix.app.databinding.FeedItemGroupBinding
import com.fensalix.app.feed.models.FeedItemGroup
import com.fensalix.app.feed.models.SimpleFeedGroup
import com.fensalix.app.fragments.FeedFragment
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.MentionItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.SeeMoreMention
import com.fensalix.app.utils.makeTextViewResizable
import com.fensalix.app.utils.toSeeMoreMention
import com.fensalix.app.widgets.UsernameTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import de.hdodenhof.circleimageview.CircleImageView

class FeedItemGroupViewHolder<C>(view: View, fragment: FeedFragment) :
    FeedBaseViewHolder<C>(view, fragment) where C : FeedAdapterListener, C : FeedForGroupsCallback {
    /**
     * Holds only the six views that bind() uses; the other lookups in init only prove that those
     * views exist.
     */
    val binding: FeedItemGroupBinding

    init {
        // Always holds the ID being looked up, so after a break it names the view that was not
        // found, and the error message reports that view.
        var id = R.id.button_action
        // The do-while(false) runs once and acts as a block that break@missing can leave early; a
        // full pass returns from run with the binding, so code after the loop runs only when a
        // lookup failed.
        binding = run {
            // Every view of the layout is required; the first missing one is reported.
            missing@ do {
                val buttonAction = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: break@missing
                id = R.id.avatar
                if (ViewBindings.findChildViewById<CircleImageView>(view, id) == null) break@missing
                id = R.id.barrier_header
                if (ViewBindings.findChildViewById<Barrier>(view, id) == null) break@missing
                id = R.id.avatar_overlay
                if (ViewBindings.findChildViewById<CircleImageView>(view, id) == null) break@missing
                id = R.id.image_badge
                if (ViewBindings.findChildViewById<ImageView>(view, id) == null) break@missing
                id = R.id.actions_layout
                if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) break@missing
                id = R.id.avatar2
                if (ViewBindings.findChildViewById<CircleImageView>(view, id) == null) break@missing
                id = R.id.placeholder2
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) break@missing
                id = R.id.subtitle
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missing
                id = R.id.content_text
                val contentText = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
                id = R.id.date
                if (ViewBindings.findChildViewById<TextView>(view, id) == null) break@missing
                id = R.id.username
                if (ViewBindings.findChildViewById<UsernameTextView>(view, id) == null) break@missing
                id = R.id.more_icon
                if (ViewBindings.findChildViewById<ImageView>(view, id) == null) break@missing
                id = R.id.card_image
                if (ViewBindings.findChildViewById<MaterialCardView>(view, id) == null) break@missing
                id = R.id.card_group
                if (ViewBindings.findChildViewById<MaterialCardView>(view, id) == null) break@missing
                id = R.id.group_image
                val groupImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: break@missing
                id = R.id.group_icon
                if (ViewBindings.findChildViewById<ImageView>(view, id) == null) break@missing
                id = R.id.group_overlay
                if (ViewBindings.findChildViewById<ImageView>(view, id) == null) break@missing
                id = R.id.barrier_footer
                if (ViewBindings.findChildViewById<Barrier>(view, id) == null) break@missing
                // The root view has to be a card.
                view as MaterialCardView
                id = R.id.group_members
                val groupMembers = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
                id = R.id.group_name
                val groupName = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
                id = R.id.group_privacy
                val groupPrivacy = ViewBindings.findChildViewById<TextView>(view, id) ?: break@missing
                return@run FeedItemGroupBinding(buttonAction, contentText, groupImage, groupMembers, groupName, groupPrivacy)
            } while (false)
            // getResourceName returns the full package:type/entry name of the ID, so the message
            // identifies the view exactly.
            val resourceName: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun bindContentText(item: FeedItem, forceTruncate: Boolean, tvContent: TextView) {
        // The content text of a group card is set in bind().
    }

    override fun bind(item: FeedItem, blockingDetails: BlockingDetails, position: Int) {
        // The base bind runs even for items that are not groups, before the type check below.
        super.bind(item, blockingDetails, position)
        if (item !is FeedItemGroup) {
            return
        }
        val b: FeedItemGroupBinding = binding
        val contentText: SpannableString = createContentText(item, false, b.contentText)
        b.contentText.setText(contentText)
        b.contentText.setTag(contentText)
        val seeMore: String = itemView.getContext().getString(R.string.see_more)
        // Keeps mentions that have a display name and whose user blockingDetails does not hide, in
        // their original order; the fold below relies on that order.
        val mentionUserItems: List<MentionItem> = item.mentions.filter { mentionItem: MentionItem ->
            mentionItem.displayName != null && !blockingDetails.isUserHidden(mentionItem.userId)
        }
        // The fold carries a search start. Each name is looked up from there, so a repeated name
        // matches its later occurrences in order. The next start is the found index plus the name
        // length. Example: start 0, "ann" (3 chars) found at 3 gives span 3 to 6, and the next
        // search starts at 6.
        val seeMoreMentions: List<SeeMoreMention> = mentionUserItems
            .fold(Pair(0, emptyList<SeeMoreMention>())) { mentionWithIndex, mentionItem ->
                val currentIndex: Int = mentionWithIndex.first
                // Searches item.url from the current start. A name that is not found leaves the
                // state unchanged, and a mention listed after one that appears later in the text
                // is lost: with mentions [bob, ann] and text "ann bob", bob is found at 4, the
                // start becomes 7, and ann is never found.
                val foundIndex: Int = item.url.indexOf(mentionItem.displayName, currentIndex)
                if (foundIndex != -1) {
                    val seeMoreMentionWithIndex: SeeMoreMention =
                        mentionItem.toSeeMoreMention(foundIndex.toDouble(), foundIndex.toDouble() + mentionItem.displayName.length)
                    val offset: Int = foundIndex + mentionItem.displayName.length
                    Pair(offset, mentionWithIndex.second + seeMoreMentionWithIndex)
                } else {
                    mentionWithIndex
                }
            }.second
        val seeMoreColor: Int = itemView.getContext().getColor(R.color.secondary)
        // Passes the mention spans found above, four colour providers (two return transparent, two
        // return the secondary colour) and two FeedMentionCallback instances on this holder that
        // differ only in their 0 or 1 argument.
        makeTextViewResizable(
            b.contentText,
            3,
            seeMore,
            true,
            seeMoreMentions,
            { Color.TRANSPARENT },
            { Color.TRANSPARENT },
            { seeMoreColor },
            { seeMoreColor },
            FeedMentionCallback(this, 0),
            FeedMentionCallback(this, 1),
            seeMoreColor
        )
        // The action button's listener receives the blocking details, this item and this holder,
        // so it acts on the item bound most recently.
        b.buttonAction.setOnClickListener(ActionClickListener2(blockingDetails, item, this, 6))
        val group: SimpleFeedGroup = item.group
        b.groupName.setText(group.name)
        // "%,d" adds grouping separators using the default locale, so 12345 is shown as "12,345"
        // in an English locale.
        b.groupMembers.setText(
            String.format(
                "%,d",
                group.memberCount
            )
        ) // localize formatting by device locale
        // Chooses between the private_text and public_text strings using isPrivate.
        b.groupPrivacy.setText(if (group.isPrivate) itemView.getContext().getString(R.string.private_text) else itemView.getContext().getString(R.string.public_text))
        // Glide requests are tied to the item view's context, and each bind loads the current
        // group's image into the same ImageView.
        Glide.with(itemView.getContext()).load(group.image).into(b.groupImage)
    }

    companion object
}
