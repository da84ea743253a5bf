/*
 * Binds paged GroupMember items into one of two row layouts, chosen for the whole list by
 * isConfigurable: a follow row with a follow/unfollow button, or a configure row with a configure
 * button. DIFF_UTIL matches rows by member id and rebinds when the compared fields change. Each
 * view holder stores the member it last bound, and its click listeners read that field at tap
 * time. Taps therefore reach GroupMembersAdapterCallback with the row's current member, and a tap
 * before any bind does nothing.
 */
package com.fensalix.app.groups.groupMembers.accepted

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.widgets.UsernameTextView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView

/**
 * isConfigurable is copied once, so every row uses the same layout for the adapter's lifetime.
 * context is used only to load the deleted-account placeholder string.
 */
class GroupAcceptedMembersAdapter(
  val callback: GroupMembersAdapterCallback,
  isConfigurable: Boolean,
  private val context: Context
) : PagingDataAdapter<GroupMember, RecyclerView.ViewHolder>(DIFF_UTIL) {

  companion object {
    /**
     * Changes only to fields not compared here, such as isSubscribed or isCurrentUser, do not
     * cause a rebind on their own, even though onBindViewHolder reads them.
     */
    val DIFF_UTIL = object : DiffUtil.ItemCallback<GroupMember>() {
      override fun areContentsTheSame(
        oldItem: GroupMember,
        newItem: GroupMember
      ): Boolean {
        val oi = oldItem.user
        val ni = newItem.user
        return oldItem.id == newItem.id &&
            oi.name == ni.name &&
            oi.isFollowed == ni.isFollowed &&
            oi.avatarUrl == ni.avatarUrl &&
            oi.username == ni.username &&
            oldItem.isOwner == newItem.isOwner
      }

      override fun areItemsTheSame(
        oldItem: GroupMember,
        newItem: GroupMember
      ): Boolean {
        // Identity is the member id alone. A row for the same id is updated in place rather than
        // removed and re-inserted.
        return oldItem.id == newItem.id
      }
    }
  }

  /**
   * The two values only need to differ. onCreateViewHolder dispatches on them, and any other value
   * throws there.
   */
  private val followViewType = 0x2
  private val configureViewType = 0x1
  private val isConfigurable: Boolean = isConfigurable

  /**
   * Ignores position and returns the same type for every row.
   */
  override fun getItemViewType(position: Int): Int {
    return when (isConfigurable) {
      true -> configureViewType
      false -> followViewType
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    when (holder) {
      is FollowUserViewHolder -> {
        // PagingDataAdapter returns null for placeholders. The holder is then left with whatever
        // member and views an earlier bind gave it.
        val member = getItem(position)
        if (member != null) {
          val containerLayout = holder.container
          val itemView = holder.itemView
          val avatarImageView = holder.avatar
          val usernameTextView = holder.usernameView
          val actionButton = holder.actionButton
          val user = member.user
          // The click listeners read this field, so it must be set on every bind for taps to refer
          // to the shown member.
          holder.member = member
          holder.roleLabel.visibility = if (member.isOwner) View.VISIBLE else View.GONE

          holder.nameText.text = user.name
          usernameTextView.setBadgeType(user)
          // A null username shows "@" followed by the deleted-account placeholder string instead.
          if (user.username == null) {
            usernameTextView.setText(
              "@${context.getString(R.string.account_deleted_placeholder)}"
            )
          } else {
            usernameTextView.setText(user.username)
          }

          // Both branches set both visibilities because holders are recycled. A subscribed user
          // shows the secondary avatar inside the container, and others show the plain avatar.
          if (user.isSubscribed) {
            avatarImageView.visibility = View.GONE
            containerLayout.visibility = View.VISIBLE
            val secondaryAvatarImageView = holder.secondaryAvatar
            if (user.avatarUrl != null) {
              Glide.with(itemView)
                  .load(user.avatarUrl)
                  .centerCrop()
                  .into(secondaryAvatarImageView)
            } else {
              // A null URL still sets an image explicitly, so a recycled row never keeps the
              // previous member's picture.
              secondaryAvatarImageView.setImageResource(R.drawable.default_grey_avatar)
            }
          } else {
            avatarImageView.visibility = View.VISIBLE
            containerLayout.visibility = View.GONE
            if (user.avatarUrl != null) {
              Glide.with(itemView)
                  .load(user.avatarUrl)
                  .centerCrop()
                  .into(avatarImageView)
            } else {
              avatarImageView.setImageResource(R.drawable.default_grey_avatar)
            }
          }

          // The button is hidden on the current user's own row.
          actionButton.visibility = if (!user.isCurrentUser) View.VISIBLE else View.GONE
          // isActivated tracks the follow state along with the text. A followed user shows
          // "unfollow" with the button activated.
          if (user.isFollowed) {
            actionButton.text = itemView.context.getString(R.string.unfollow)
            actionButton.isActivated = true
          } else {
            actionButton.text = itemView.context.getString(R.string.follow)
            actionButton.isActivated = false
          }
        }
      }
      is ConfigureUserViewHolder -> {
        // Same binding as the follow row, except the button only has its visibility set.
        val member = getItem(position)
        if (member != null) {
          val containerLayout = holder.container
          val avatarImageView = holder.avatar
          val usernameTextView = holder.usernameView
          val user = member.user
          holder.member = member
          holder.roleLabel.visibility = if (member.isOwner) View.VISIBLE else View.GONE

          holder.nameText.text = user.name
          usernameTextView.setBadgeType(user)
          if (user.username == null) {
            usernameTextView.setText(
              "@${context.getString(R.string.account_deleted_placeholder)}"
            )
          } else {
            usernameTextView.setText(user.username)
          }

          if (user.isSubscribed) {
            avatarImageView.visibility = View.GONE
            containerLayout.visibility = View.VISIBLE
            val secondaryAvatarImageView = holder.secondaryAvatar
            if (user.avatarUrl != null) {
              Glide.with(holder.itemView)
                  .load(user.avatarUrl)
                  .centerCrop()
                  .into(secondaryAvatarImageView)
            } else {
              secondaryAvatarImageView.setImageResource(R.drawable.default_grey_avatar)
            }
          } else {
            avatarImageView.visibility = View.VISIBLE
            containerLayout.visibility = View.GONE
            if (user.avatarUrl != null) {
              Glide.with(holder.itemView)
                  .load(user.avatarUrl)
                  .centerCrop()
                  .into(avatarImageView)
            } else {
              avatarImageView.setImageResource(R.drawable.default_grey_avatar)
            }
          }
          // The configure button's text and state come from the layout. Only its visibility
          // depends on the member.
          holder.actionButton.visibility =
            if (user.isCurrentUser) View.GONE else View.VISIBLE
        }
      }
      else -> throw IllegalArgumentException()
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // Inflates with attachToRoot false, since RecyclerView attaches the row itself.
    when (viewType) {
      followViewType -> {
        val itemView =
          LayoutInflater.from(parent.context)
              .inflate(R.layout.item_accepted_group_member_follow, parent, false)
        return FollowUserViewHolder(itemView)
      }
      configureViewType -> {
        val itemView =
          LayoutInflater.from(parent.context)
              .inflate(R.layout.item_accepted_group_member_configure, parent, false)
        return ConfigureUserViewHolder(itemView)
      }
      else -> {
        throw RuntimeException("Unknown viewType: $viewType")
      }
    }
  }

  /**
   * An inner class, so its listeners reach the adapter's callback.
   */
  inner class FollowUserViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {

    val avatar: CircleImageView = view.findViewById(R.id.image_view_avatar)
    val secondaryAvatar: CircleImageView =
      view.findViewById(R.id.image_view_secondary_avatar)
    val container: ConstraintLayout = view.findViewById(R.id.layout_container)
    val roleLabel: TextView = view.findViewById(R.id.label_role)
    val nameText: TextView = view.findViewById(R.id.text_view_name)
    val usernameView: UsernameTextView =
      view.findViewById(R.id.text_view_username)
    val actionButton: MaterialButton = view.findViewById(R.id.button_follow)
    /**
     * Null until the first successful bind.
     */
    var member: GroupMember? = null

    init {
      // Code 0 is a tap on the whole row and code 1 is a tap on the follow button.
      view.setOnClickListener(FollowUserClickListener(this, 0))
      actionButton.setOnClickListener(FollowUserClickListener(this, 1))
    }
  }

  inner class ConfigureUserViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {

    val avatar: CircleImageView = view.findViewById(R.id.image_view_avatar)
    val secondaryAvatar: CircleImageView =
      view.findViewById(R.id.image_view_secondary_avatar)
    val container: ConstraintLayout = view.findViewById(R.id.layout_container)
    val roleLabel: TextView = view.findViewById(R.id.label_role)
    val nameText: TextView = view.findViewById(R.id.text_view_name)
    val usernameView: UsernameTextView =
      view.findViewById(R.id.text_view_username)
    val actionButton: MaterialButton = view.findViewById(R.id.button_configure)
    var member: GroupMember? = null

    init {
      // Same codes as the follow row: 0 is the row and 1 is the configure button.
      view.setOnClickListener(ConfigureUserClickListener(this, 0))
      actionButton.setOnClickListener(ConfigureUserClickListener(this, 1))
    }
  }

  /**
   * Every tap goes through this interface. The adapter changes no follow state itself, and the new
   * state shows only after new paged data is submitted.
   */
  interface GroupMembersAdapterCallback {
    fun onUserClick(
      user: UserItem,
      view: View
    )

    fun onFollowToggle(user: UserItem)

    fun onConfigureClick(member: GroupMember)
  }

  private inner class FollowUserClickListener(
    private val viewHolder: FollowUserViewHolder,
    private val viewType: Int
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      // Taps on a holder that was never bound are ignored.
      val member = viewHolder.member ?: return
      val user = member.user
      when (viewType) {
        // Passes the avatar view rather than the tapped row view.
        0 -> callback.onUserClick(user, viewHolder.avatar)
        1 -> callback.onFollowToggle(user)
      }
    }
  }

  private inner class ConfigureUserClickListener(
    private val viewHolder: ConfigureUserViewHolder,
    private val viewType: Int
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      val member = viewHolder.member ?: return
      val user = member.user
      when (viewType) {
        0 -> callback.onUserClick(user, viewHolder.avatar)
        // Gets the whole member rather than just the user, so owner status and id stay available.
        1 -> callback.onConfigureClick(member)
      }
    }
  }
}
