/*
 * Runs a one-to-one chat screen. It binds the views, wires the message input, the reaction panel
 * and the header, and passes user actions to ChatViewModel. The view model's LiveData streams then
 * drive dialogs, the progress indicator, the header and the list state back into those views.
 * Intent extras decide whether the view model starts from a user id or a chat connection id, and
 * whether it auto-accepts. Subscriber methods react to live-query, network and push events by
 * appending incoming messages or by switching between the view model's polling runnable and direct
 * loads of newer content. Adapter and bottom-dialog callbacks open other activities or
 * confirmation dialogs.
 */
package com.fensalix.app.chats

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.bumptech.glide.Glide
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.CommentActivity
import com.fensalix.app.activities.NotificationActivity
import com.fensalix.app.activities.OutfitItemBreakdownActivity
import com.fensalix.app.adapters.ChatAdapter
import com.fensalix.app.challenges.details.ChallengeDetailsActivity
import com.fensalix.app.databinding.ActivityChatBinding
import com.fensalix.app.decorations.ChatDecoration
import com.fensalix.app.dialogs.ChatBottomDialog
import com.fensalix.app.dialogs.ChatErrorBottomDialog
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.FensalixInfoDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.Resource
import com.fensalix.app.groups.create.GroupCreateEditActivity
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.profile.ProfileActivity
import androidx.core.app.NotificationManagerCompat
import com.fensalix.app.pojos.ChatActivityItem
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.receivers.NetworkStateReceiver
import com.fensalix.app.singleItem.SingleItemActivity
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.ChatUtils
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.LiveQueryManager
import com.fensalix.app.utils.NotificationUtils
import com.fensalix.app.utils.trackGroupOpened
import com.fensalix.app.utils.trackMessageSent
import com.fensalix.app.widgets.ChatRecyclerView
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView
import com.parse.ParseUser

import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NonConstantResourceId")
class ChatActivity : NotificationActivity(), ChatAdapter.ChatAdapterListener,
    ChatBottomDialog.ChatBottomDialogListener, ChatErrorBottomDialog.ChatErrorBottomDialogListener {
    /**
     * Created on first access with an empty list and this activity as its listener, so every
     * ChatAdapterListener callback lands in the overrides below.
     */
    val chatAdapter: ChatAdapter by lazy {
        ChatAdapter(
            ArrayList(), this
        )
    }
    /**
     * Scoped to this activity through ViewModelProvider, so it is retained across configuration
     * changes; first touched in onCreate.
     */
    val viewModel: ChatViewModel by lazy {
        val viewModelProvider = ViewModelProvider(this)
        viewModelProvider[ChatViewModel::class.java]
    }
    /**
     * stackFromEnd is set on it in onCreate before it is attached, so the list fills from the
     * bottom.
     */
    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }
    /**
     * Null means no dialog is showing; showProgressDialog relies on this to avoid opening a second
     * one.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Kept so onSecondAction and onThirdAction can dismiss the bottom sheet after they open their
     * confirm dialog.
     */
    var chatBottomDialog: ChatBottomDialog? = null
    /**
     * Set by onReactionClick each time; the previous instance is simply replaced.
     */
    var chatErrorDialog: ChatErrorBottomDialog? = null
    /**
     * Read from extra_pending_name in onCreate; updateHeader uses it only while userItem is null.
     */
    var pendingName: String? = null
    /**
     * Assigned first in onCreate; every lateinit view below is copied from it or found by id right
     * after, before any listener can fire.
     */
    lateinit var binding: ActivityChatBinding

    lateinit var ivSend: ImageView
    lateinit var clFashionMatchContainer: ConstraintLayout
    lateinit var inputContainer: RelativeLayout
    lateinit var etMessage: DelayMultiAutocompleteTextView
    lateinit var ivFashionMatchYou: CircleImageView
    lateinit var ivFashionMatchPartner: CircleImageView
    lateinit var tvFashionMatchTitle: TextView
    lateinit var tvFashionMatchSubtitle: TextView
    lateinit var ivThreeDot: ImageView
    lateinit var rootView: ConstraintLayout
    lateinit var recyclerView: ChatRecyclerView
    lateinit var toolbar: Toolbar
    lateinit var statusText: TextView
    lateinit var txtChatRequestPendingMessage: TextView
    lateinit var errorElement: View
    lateinit var clFashionReaction: ConstraintLayout
    lateinit var ivFrClose: ImageView
    lateinit var ivFrHeart: ImageView
    lateinit var ivFrFlower: ImageView
    lateinit var ivFrHand: ImageView
    lateinit var ivFr100: ImageView
    lateinit var ivFrClover: ImageView
    lateinit var ivFrFire: ImageView


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)
        ivSend = binding.ivSend
        clFashionMatchContainer = binding.clFashionMatchContainer
        inputContainer = binding.inputContainer
        etMessage = binding.etMessage
        ivFashionMatchYou = binding.avatarView
        ivFashionMatchPartner = binding.secondAvatarView
        tvFashionMatchTitle = binding.tvTitle
        tvFashionMatchSubtitle = binding.tvSubtitle
        ivThreeDot = binding.ivThreeDot
        rootView = binding.rootView
        recyclerView = binding.recyclerView
        toolbar = binding.toolbar
        statusText = binding.statusText
        txtChatRequestPendingMessage = findViewById(R.id.txtChatRequestPendingMessage)
        errorElement = findViewById(R.id.errorElement)

        clFashionReaction = findViewById(R.id.fashionReactionLayout)
        ivFrClose = findViewById(R.id.reactionClose)
        ivFrHeart = findViewById(R.id.reactionHeart)
        ivFrFlower = findViewById(R.id.reactionFlower)
        ivFrHand = findViewById(R.id.reactionHand)
        ivFr100 = findViewById(R.id.reaction100)
        ivFrClover = findViewById(R.id.reactionClover)
        ivFrFire = findViewById(R.id.reactionFire)

        // The reaction panel starts hidden; onBackPressed and animateFashionReactionClosing are
        // what hide it again later.
        clFashionReaction.visibility = View.GONE

        // Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.show()
        // Only a shrinking bottom edge triggers this, for example 2000 to 1200 px when the
        // keyboard opens. Growing or unchanged layouts do nothing.
        rootView.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                // The listener runs on the main thread, so myLooper is non-null there. The 100 ms
                // delay lets the new layout settle before jumping to the last item.
                Handler(Looper.myLooper()!!).postDelayed({
                    recyclerView.scrollToPosition(
                        chatAdapter.itemCount - 1
                    )
                }, 100)
            }
        }
        // Closing the match card both hides it locally and reports the denial to the view model.
        findViewById<View>(R.id.fashionMatchClose).setOnClickListener {
            hideFashionMatch()
            viewModel.denyFashionMatch()
        }

        // Both avatar variants open the profile, because updateHeader shows only one of them at a
        // time; a null userItem makes the tap do nothing.
        for (view in listOf(binding.ivAvatar, binding.clSubscribedAvatar)) {
            view.setOnClickListener {
                viewModel.userItem.value?.let { openProfile(it) }
            }
        }

        // A fresh dialog is created on each tap and remembered for later dismissal.
        ivThreeDot.setOnClickListener {
            val dialog = ChatBottomDialog()
            chatBottomDialog = dialog
            dialog.show(supportFragmentManager, "chat_bottom_dialog")
        }
        // A tap on the list hides the keyboard.
        recyclerView.setChatRecyclerViewListener(ChatDialogListener(this, 0))
        // isEmpty checks the raw text, so whitespace such as "  " is sent here even though
        // updateSendButton trims it and shows the empty state. The field is cleared before
        // sending, and tracking runs only once a connection item exists.
        ivSend.setOnClickListener {
            val text = etMessage.text.toString()
            if (!TextUtils.isEmpty(text)) {
                etMessage.setText("")
                updateSendButton()
                viewModel.sendTextChatActivityItem(text)
                viewModel.getChatConnectionItem()?.isBlocked?.let { it1 ->
                    trackMessageSent(
                        it1, "text"
                    )
                }
            } else {
                // With no text the button still sends, passing an empty string, and the fashion
                // match card is hidden.
                viewModel.sendTextChatActivityItem("")
                hideFashionMatch()
            }
        }

        // Layout
        layoutManager.stackFromEnd = true
        // stackFromEnd must already be set on the manager when it is attached.
        recyclerView.layoutManager = layoutManager
        // Turning off change animations stops rows from cross-fading on the frequent
        // notifyDataSetChanged calls; a null animator is skipped by the check below.
        val animator = recyclerView.itemAnimator as SimpleItemAnimator?
        if (animator != null) animator.supportsChangeAnimations = false
        recyclerView.addItemDecoration(ChatDecoration())

        // Edit text
        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after every edit so the button's icon and background follow the current text.
            override fun afterTextChanged(editable: Editable) {
                updateSendButton()
            }
        })

        // Same effect as fashionMatchClose, plus the panel's closing animation.
        ivFrClose.setOnClickListener {
            animateFashionReactionClosing()
            hideFashionMatch()
            viewModel.denyFashionMatch()
        }

        // Each reaction button sends its own emoji string through sendFashionReaction, which does
        // nothing until a connection item is loaded.
        ivFrHeart.setOnClickListener {
            sendFashionReaction("❤️")
        }

        ivFrFire.setOnClickListener {
            sendFashionReaction("\uD83D\uDD25")
        }

        ivFrHand.setOnClickListener {
            sendFashionReaction("\uD83D\uDCA6")
        }

        ivFrClover.setOnClickListener {
            sendFashionReaction("\uD83C\uDF40")
        }

        ivFr100.setOnClickListener {
            sendFashionReaction("\uD83D\uDCAF")
        }

        ivFrFlower.setOnClickListener {
            sendFashionReaction("\uD83C\uDF3A")
        }


        // Adapter
        recyclerView.adapter = chatAdapter
        // Read before the observers are registered, because the userItem observer calls
        // updateHeader, which may use it.
        pendingName = intent.getStringExtra("extra_pending_name")

        // ChatStateObserver takes this activity and an integer selector; the same class serves
        // several streams below with different selectors.
        viewModel.shouldHideChatItems.observe(this, ChatStateObserver(this, 0))
        // This dialog and the two that follow close the screen when their button reports proceed.
        // All three share the "fensalix_info_dialog" tag.
        viewModel.blockedUserDialog.observe(
            this
        ) {
            FensalixInfoDialog.newInstance(
                getString(R.string.alert_account_blocked_title),
                getString(R.string.alert_account_blocked_subtitle),
                getString(R.string.general_close)
            ) { proceed: Boolean ->
                if (proceed) {
                    finish()
                }
            }.show(supportFragmentManager, "fensalix_info_dialog")
        }
        viewModel.userPrivateModeDialog.observe(
            this
        ) {
            FensalixInfoDialog.newInstance(
                getString(R.string.alert_user_in_private_title),
                getString(R.string.alert_user_in_private_subtitle),
                getString(R.string.general_close)
            ) { proceed: Boolean ->
                if (proceed) {
                    finish()
                }
            }.show(supportFragmentManager, "fensalix_info_dialog")
        }
        viewModel.chatNotificationsDialog.observe(
            this
        ) {
            FensalixInfoDialog.newInstance(
                getString(R.string.alert_chat_notification_failed_title),
                getString(R.string.alert_chat_notification_failed_subtitle),
                getString(R.string.general_close)
            ) { proceed: Boolean ->
                if (proceed) {
                    finish()
                }
            }.show(supportFragmentManager, "fensalix_info_dialog")
        }
        // Passes the details to ChatStateObserver first, then checks the partner's userId, which
        // is null while no connection is loaded. The status text is shown, with the blocked
        // message, only when the check is true.
        viewModel.blockingDetails.observe(
            this
        ) {
            ChatStateObserver(this, 11).onChanged(it)
            val blocked = it.isUserBlocked(viewModel.getChatConnectionItem()?.userItem?.userId)
            if (blocked) {
                statusText.setText(R.string.user_blocked_status)
            }
            statusText.visibility = if (blocked) View.VISIBLE else View.GONE
        }
        viewModel.showProgress.observe(
            this
        ) { aBoolean ->
            showProgressDialog(
                aBoolean
            )
        }
        // Only true opens the not-allowed dialog; false is ignored and does not hide an open one.
        viewModel.showError.observe(
            this
        ) { aBoolean ->
            if (aBoolean) {
                FensalixInfoDialog.newInstance(
                    getString(R.string.alert_chat_not_allowed_title),
                    getString(R.string.alert_chat_not_allowed_subtitle),
                    getString(R.string.general_close)
                ) { proceed: Boolean ->
                    if (proceed) {
                        finish()
                    }
                }.show(supportFragmentManager, "fensalix_info_dialog")
            }
        }
        viewModel.fashionMatchEmptyState.observe(this, ChatStateObserver(this, 14))
        // A full notifyDataSetChanged follows so the adapter rebinds after the observer applies
        // the new flag.
        viewModel.showLoadMore.observe(
            this
        ) { showLoadMore ->
            ChatStateObserver(this, 1).onChanged(showLoadMore)
            chatAdapter.notifyDataSetChanged()
        }
        viewModel.userItem.observe(
            this
        ) { userItem -> updateHeader(userItem) }
        // On true, all of the app's shown notifications are cancelled before the screen closes.
        viewModel.finishActivity.observe(
            this
        ) { aBoolean ->
            if (aBoolean) {
                NotificationManagerCompat.from(this).cancelAll()
                finish()
            }
        }
        viewModel.state.observe(
            this
        ) { dataListState ->
            ChatStateObserver(this, 4).onChanged(dataListState)
        }
        // False unless the extras hold extra_accept_automatically set to true.
        viewModel.isAutoAccept =
            intent != null && intent.extras != null && intent.extras!!.getBoolean(
                "extra_accept_automatically", false
            )
        val extras = intent?.extras
        // extra_user_id wins whenever the key is present, even with a null value, which becomes
        // "". Otherwise the connection id is used, and "" if it is missing.
        if (extras != null && extras.containsKey("extra_user_id")) {
            val userId = intent.getStringExtra("extra_user_id") ?: ""
            viewModel.setUserId(userId)
        } else {
            val chatConnectionId = intent.getStringExtra("extra_chat_connection_id") ?: ""
            viewModel.setChatConnectionId(chatConnectionId)
        }
        // Runs after the id is set and after every observer, including chatNotificationsDialog, is
        // registered.
        viewModel.checkNotifications(this)
    }

    /**
     * A tap on a push of type 41 whose objectId equals the open connection's id is swallowed.
     * Every other push, or any push while no connection is loaded, goes to the base class.
     */
    override fun handlePushClick(
        type: Int,
        objectId: String?,
        senderId: String?,
        isVerifiedSender: Boolean,
        message: String?,
        senderAvatarUrl: String?,
        time: String?,
        addToChat: Boolean,
        title: String?,
        imageUrl: String?,
        action: String?
    ) {
        if (type == 41 && viewModel.getChatConnectionItem() != null && viewModel.getChatConnectionItem()?.id == objectId) {
            // Chat message push notification for current connection do nothing
        } else {
            super.handlePushClick(
                type,
                objectId,
                senderId,
                isVerifiedSender,
                message,
                senderAvatarUrl,
                time,
                addToChat,
                title,
                imageUrl,
                action
            )
        }
    }

    /**
     * Calling it with true again while a dialog is open does nothing. The dialog is cancelable,
     * and cancelling it closes the whole screen.
     */
    fun showProgressDialog(show: Boolean) {
        if (show) {
            if (progressDialog == null) {
                progressDialog =
                    ProgressDialog.show(this, "", getString(R.string.alert_loading), true, true)
                progressDialog?.setOnCancelListener { finish() }
            }
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like back, so it also closes the reaction panel
            // first.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Stops the view model's periodic check and drops the progress dialog so neither outlives the
     * paused screen.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopCheck()
        showProgressDialog(false)
    }

    /**
     * Resets the unread count and fetches newer messages. The polling runnable starts only when
     * online and the live-query state is not 1. Then the send button, the list and the block data
     * are refreshed.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resetUnreadCount(true)
        viewModel.loadContent(reset = false, newer = true)
        if (App.getApp().isOnline() && LiveQueryManager.getInstance().state != 1) {
            viewModel.startRunnable()
        }
        updateSendButton()
        chatAdapter.notifyDataSetChanged()
        viewModel.updateBlockList()
        viewModel.updateBlockingDetails()
    }

    /**
     * A visible reaction panel consumes the back press. Only when it is hidden does the screen
     * close with the custom transition.
     */
    override fun onBackPressed() {
        if (clFashionReaction.visibility == View.VISIBLE) {
            clFashionReaction.visibility = View.GONE
            return
        }
        super.onBackPressed()
        overridePendingTransition(R.anim.connection_back_in, R.anim.connection_back_out)
    }

    /**
     * Looks the row up by adapter position and hands it to loadItem with both flags false; a null
     * items list does nothing.
     */
    override fun onMessageDelete(position: Int) {
        val item: ChatActivityItem? = chatAdapter.items?.get(position)
        item?.let { viewModel.loadItem(it, false, false) }
    }

    /**
     * Chat adapter listener
     */
    override fun onLoadMore() {
        viewModel.loadMore()
    }

    // The adapter routes its retry buttons here.
    override fun onItemLongClick(item: ChatActivityItem?) {
        // Unlike onMessageDelete, this passes only two arguments, leaving loadItem's third
        // parameter at its default.
        item?.let { viewModel.loadItem(it, false) }
    }

    /**
     * layer1Id becomes the item id and typeStyleId the layer key, the same extras that
     * onChallengeClick uses.
     */
    override fun onOutfitClick(layer1Id: String?, typeStyleId: String?) {
        val intent = Intent(this, SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", layer1Id)
        intent.putExtra("arg_layer_key", typeStyleId)
        startActivity(intent)
    }

    override fun onItemClick(item: ChatActivityItem?) {
        if (item == null) return
        // Only three message types navigate: the two post types open comments for the combination,
        // and outfitMessage opens the breakdown with all five layer ids. Any other type is
        // ignored.
        when (item.type) {
            "postUserChallengeOutfitMessage",
            "postOutfitMessage" -> {
                val intent = Intent(this, CommentActivity::class.java)
                intent.putExtra("arg_feed_item_id", item.activityCombinationId)
                startActivity(intent)
            }

            "outfitMessage" -> {
                val intent = Intent(this, OutfitItemBreakdownActivity::class.java)
                intent.putExtra("extra_public_combination_id", item.publicCombinationId)
                intent.putExtra("extra_layer_1_id", item.layer1Id)
                intent.putExtra("extra_layer_2_id", item.layer2Id)
                intent.putExtra("extra_layer_3_id", item.layer3Id)
                intent.putExtra("extra_layer_4_id", item.layer4Id)
                intent.putExtra("extra_layer_5_id", item.layer5Id)
                startActivity(intent)
            }
        }
    }

    fun onGroupClick(group: ChatActivityItem) {
        val activityCombinationId = group.activityCombinationId
        val intent = GroupActivity.newIntent(this, activityCombinationId, false)
        // A null groupIsPrivate is tracked as not private.
        trackGroupOpened(group.content, "chat", group.activityCombinationId, group.groupIsPrivate == true)
        startActivity(intent)
    }

    override fun onChallengeClick(itemId: String?, layerKey: String?) {
        val intent = Intent(this, SingleItemActivity::class.java)
        intent.putExtra("arg_item_id", itemId)
        intent.putExtra("arg_layer_key", layerKey)
        startActivity(intent)
    }

    override fun onHashtagClick(hashtag: String?) {
        val intent = ChallengeDetailsActivity.newIntent(
            this, hashtag, 12
        )
        startActivity(intent)
    }

    override fun onFirstAction() {
        // Each call attaches a new observer to the returned LiveData. Any status other than
        // SUCCESS shows the blocked dialog; success triggers nothing here.
        viewModel.revokePermission().observe(
            this
        ) {
            if (it.status != Resource.SUCCESS) {
                FensalixInfoDialog.newInstance(
                    getString(R.string.alert_account_blocked_title),
                    getString(R.string.alert_account_blocked_subtitle),
                    getString(R.string.general_close)
                ) { proceed: Boolean ->
                    if (proceed) {
                        finish()
                    }
                }.show(supportFragmentManager, "fensalix_info_dialog")
            }
        }
    }

    override fun onSecondAction() {
        val title = getString(R.string.alert_create_group_title)
        val subtitle = getString(R.string.alert_create_group_subtitle)
        val dialog = FensalixConfirmDialog.newInstance(
            title, subtitle, { confirmed: Boolean ->
                if (confirmed) {
                    startActivity(Intent(this, GroupCreateEditActivity::class.java))
                }
            })
        // The confirm dialog is shown before the bottom sheet is dismissed, and group creation
        // starts only after confirmation.
        dialog.show(supportFragmentManager, "fensalix_confirm_dialog")
        if (chatBottomDialog != null) {
            chatBottomDialog!!.dismiss()
        }
    }

    override fun onThirdAction() {
        val title = getString(R.string.alert_chat_unfriend_title)
        val subtitle = getString(R.string.alert_chat_unfriend_subtitle)
        val dialog = FensalixConfirmDialog.newInstance(title, subtitle, { confirmed: Boolean ->
            if (confirmed) {
                // The screen closes right after requesting deletion; it does not wait for the
                // result.
                viewModel.deleteChatConnection()
                finish()
            }
        })
        dialog.show(supportFragmentManager, "fensalix_confirm_dialog")
        chatBottomDialog?.dismiss()
    }

    override fun onUserClick(item: UserItem?) {
        if (item == null) return
        val name = item.getName()
        // Unblocking happens only when the dialog reports true; otherwise the user stays blocked
        // and nothing else changes.
        BlockingUtils.showUnblockToMessageDialog(name, this, supportFragmentManager) {
            if (it) {
                BlockingUtils.unblockUser(item.userId)
            }
        }
    }

    override fun onUrlClick(url: String?) {
        val dialog: DialogFragment = WebViewDialog.newInstance(url)
        // The style must be set before show so that it takes effect when the dialog is created.
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ChallengePickerTheme)
        dialog.show(supportFragmentManager, "web_view_dialog")
    }

    override fun onReactionClick(adapterPosition: Int) {
        chatErrorDialog = ChatErrorBottomDialog()
        val args = Bundle()
        // The error sheet reads the row position from arg_position and calls back into this
        // activity through the reference set below.
        args.putInt("arg_position", adapterPosition)
        chatErrorDialog?.arguments = args
        chatErrorDialog?.chatActivity = this
        chatErrorDialog?.show(supportFragmentManager, "chat_error_bottom_dialog")
    }

    /**
     * Utils
     */
    fun updateSendButton() {
        // Characters up to ' ' are trimmed, so "  \n" counts as empty and shows the primary oval
        // with the logo, while "hi " shows the dark oval with the arrow.
        val textAvailable =
            !TextUtils.isEmpty(etMessage.text.toString().trim { it <= ' ' })
        ivSend.setBackgroundResource(if (textAvailable) R.drawable.shape_oval_button_primary_dark else R.drawable.shape_oval_button_primary)
        ivSend.setImageResource(if (textAvailable) R.drawable.ic_arrow_left_white else R.drawable.fensalix_logo_white)
    }

    /**
     * Picks the plain or the subscribed avatar view by subscription state. With no user and no
     * pendingName, the name and image are left unchanged. The three-dot menu and the blocked icon
     * depend only on the connection item, not on the userItem argument.
     */
    fun updateHeader(userItem: UserItem?) {
        val avatarPrimary: CircleImageView
        if (userItem != null && userItem.subscribed) {
            binding.ivAvatar.visibility = View.GONE
            binding.clSubscribedAvatar.visibility = View.VISIBLE
            avatarPrimary = binding.ivSubscribedAvatar
        } else {
            binding.ivAvatar.visibility = View.VISIBLE
            binding.clSubscribedAvatar.visibility = View.GONE
            avatarPrimary = binding.ivAvatar
        }
        val nameView = findViewById<TextView>(R.id.titleView)
        val blockedIcon = findViewById<ImageView>(R.id.blockedIcon)
        if (userItem != null) {
            // INITIALIZED is below every state except DESTROYED, so Glide is skipped only for a
            // destroyed activity or a null URL, which get the placeholder.
            if (userItem.avatarUrl != null && lifecycle.currentState
                    .isAtLeast(Lifecycle.State.INITIALIZED)
            ) {
                Glide.with(this).load(userItem.avatarUrl).centerCrop()
                    .into(avatarPrimary)
            } else {
                avatarPrimary.setImageResource(R.drawable.avatar_placeholder)
            }
            nameView.text = userItem.getName()
        } else if (pendingName != null) {
            avatarPrimary.setImageResource(R.drawable.avatar_placeholder)
            nameView.text = String.format(getString(R.string.new_connection_title), pendingName)
        }
        if (viewModel.getChatConnectionItem() != null && viewModel.getChatConnectionItem()!!.userItem != null) ivThreeDot.visibility =
            View.VISIBLE else ivThreeDot.visibility = View.GONE
        if (viewModel.getChatConnectionItem() != null && viewModel.getChatConnectionItem()!!.isBlocked) {
            blockedIcon.visibility = View.VISIBLE
        } else {
            blockedIcon.visibility = View.GONE
        }
    }

    /**
     * Event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleChatActivityEvent(event: LiveQueryManager.ChatActivityEvent) {
        // Messages sent by the current user are dropped. Others are used only when their
        // chatConnection matches the loaded connection. A match resets the unread count with
        // false, hides the match card and loads a reduced item with scrolling and saveFirst on.
        val parseObject = event.parseObject
        // Skip if pushed by current user
        if (parseObject.getParseUser(
                "fromUser"
            )?.objectId == ParseUser.getCurrentUser().objectId
        ) return
        if (viewModel.getChatConnectionItem() != null && event.parseObject.getParseObject("chatConnection") != null) {
            val connectionItem = event.parseObject.getParseObject("chatConnection")
            if (connectionItem?.objectId == viewModel.getChatConnectionItem()?.id) {
                viewModel.resetUnreadCount(false)
                hideFashionMatch()
                var userItem = viewModel.getChatConnectionItem()?.userItem
                viewModel.loadItem(
                    ChatUtils.createReducedChatItem(
                        event.parseObject, userItem
                    )!!,
                    scroll = true,
                    saveFirst = true
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLiveQueryEvent(event: LiveQueryManager.LiveQueryEvent) {
        // Offline, neither polling nor loading changes. Online, state 1 stops polling and loads
        // newer content directly, and any other state starts the polling runnable.
        if (App.getApp().isOnline()) {
            if (event.state == 1) {
                viewModel.stopCheck()
                viewModel.loadContent(reset = false, newer = true)
            } else {
                viewModel.startRunnable()
            }
        }
        updateSendButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleNetworkStateEvent(event: NetworkStateReceiver.NetworkStateEvent) {
        // Network state 1 resumes updates: a direct load when the live-query state is 1, otherwise
        // polling. Any other network state stops the check.
        if (event.state == 1) {
            if (LiveQueryManager.getInstance().state == 1) {
                viewModel.loadContent(reset = false, newer = true)
            } else {
                viewModel.startRunnable()
            }
        } else {
            viewModel.stopCheck()
        }
        updateSendButton()
    }

    /**
     * Without a threadMode this runs on the posting thread. It cancels only the notification whose
     * objectId matches the loaded connection.
     */
    @Subscribe
    fun handlePushReceivedEvent(event: NotificationUtils.PushReceivedEvent) {
        if (viewModel.getChatConnectionItem() != null && event.objectId == viewModel.getChatConnectionItem()?.id) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(event.notificationId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserJoinedEvent(event: LiveQueryManager.UserJoinedEvent) {
        viewModel.updatedChatConnection(event.chatConnectionId)
    }

    fun sendFashionReaction(reaction: String) {
        // Does nothing until a connection item is loaded. Then it closes the panel with an
        // animation, hides the match card, sends the reaction and tracks it.
        if (viewModel.getChatConnectionItem() != null) {
            animateFashionReactionClosing()
            hideFashionMatch()
            viewModel.sendFashionReactionMessage(reaction)
            viewModel.getChatConnectionItem()?.let {
                trackMessageSent(
                    it.isBlocked, "reaction"
                )
            }
        }
    }

    fun openProfile(userItem: UserItem) {
        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", userItem.userId)
        intent.putExtra("arg_user_name", userItem.getName())
        startActivity(intent)
    }

    fun hideFashionMatch() {
        clFashionMatchContainer.visibility = View.GONE
    }

    /**
     * Shows the panel at black_30 and then fades its background from black_20 to black_30 over 200
     * ms. At the same time it moves its children to the content_chat_base constraints with a 200
     * ms transition. When the colour animation ends, the panel is hidden.
     */
    fun animateFashionReactionClosing() {
        val from = getColor(R.color.black_20)
        val to = getColor(R.color.black_30)
        clFashionReaction.setBackgroundColor(to)
        clFashionReaction.visibility = View.VISIBLE

        val colorAnimation = ObjectAnimator.ofObject(
            clFashionReaction, "backgroundColor", ArgbEvaluator(), from, to
        ).setDuration(200)

        val set: TransitionSet = AutoTransition()
        set.setDuration(200)
        set.setInterpolator(AnticipateOvershootInterpolator(1f))
        val constraintSet = ConstraintSet()
        // The constraints are read from the layout resource and applied to the panel, so their ids
        // must match the panel's children.
        constraintSet.clone(this, R.layout.content_chat_base)
        TransitionManager.beginDelayedTransition(clFashionReaction, set)
        constraintSet.applyTo(clFashionReaction)
        // The listener is added before start so the end callback can hide the panel.
        colorAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                clFashionReaction.visibility = View.GONE
            }
        })
        colorAnimation.start()
    }
}
