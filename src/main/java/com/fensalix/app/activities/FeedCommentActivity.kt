/*
 * Shows one feed post with its comment thread in a list and an input box that autocompletes
 * hashtags and mentions, passing list and action-sheet events to CommentViewModel. onCreate wires
 * the views and the adapter, closes the screen unless the intent carries an item id or a feed-item
 * id, then builds the view model. It then restores saved mentions and comment ids, registers
 * FeedCommentObserver instances numbered 0 to 4 on the view model's live data, and starts loading.
 * onSaveInstanceState writes the draft, mentions and comment ids under the same keys that onCreate
 * reads back. Comments are looked up by list position through viewModel.getCommentForPos, and the
 * sheet callbacks dismiss commentSheetDialog, which onCommentClick must have assigned first.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fensalix.app.R
import com.fensalix.app.adapters.CommentAdapter
import com.fensalix.app.adapters.HashtagAdapter
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.dialogs.CommentActionBottomDialog
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.groups.data.GroupTextFeedItem
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.fensalix.app.pojos.AutocompleteMentionItem
import com.fensalix.app.pojos.CommentItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.repositories.CommentRepository
import com.fensalix.app.singleItem.SingleItemRepository
import com.fensalix.app.utils.AnimationsUtils
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.EdgeToEdgeHelper
import com.fensalix.app.utils.HashtagTokenizer
import com.fensalix.app.utils.trackReportTapped
import com.fensalix.app.viewmodels.CommentViewModel
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView
import com.google.android.material.snackbar.Snackbar

/**
 * Listens both to the comment adapter and to the action sheet, so the same list position flows
 * from a row tap into the sheet callbacks below.
 */
class FeedCommentActivity : NotificationActivity(), CommentAdapter.CommentAdapterListener,
    CommentActionBottomDialog.BottomSheetListener {

    companion object {}

    /**
     * Assigned in onCreate only after the intent has been checked for an item id or a feed-item
     * id.
     */
    lateinit var viewModel: CommentViewModel

    lateinit var adapter: CommentAdapter

    lateinit var commentsRecyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var sendCommentButton: ImageView
    lateinit var toolbar: Toolbar
    lateinit var typingEditText: DelayMultiAutocompleteTextView

    /**
     * Replaced on each onCommentClick; onReport, onLike, onDelete and onCopy dismiss it, so they
     * rely on a sheet having been shown first.
     */
    lateinit var commentSheetDialog: CommentActionBottomDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_comment)
        EdgeToEdgeHelper.setupEdgeToEdgeSimple(this)

        commentsRecyclerView = findViewById(R.id.recycler)
        progressBar = findViewById(R.id.progress)
        sendCommentButton = findViewById(R.id.send_chat)
        toolbar = findViewById(R.id.tool_bar)
        typingEditText = findViewById(R.id.message_edittext)

        // Restores a draft saved under key_message before the text watcher is attached, so this
        // setText does not reach afterTextChanged or viewModel.onTextChanged.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("key_message")) {
                typingEditText.setText(savedInstanceState.getString("key_message"))
            }
        }

        // Returns RESULT_OK to the caller, then finishes with any shared-element return
        // transition.
        toolbar.setNavigationOnClickListener {
            setResult(RESULT_OK)
            finishAfterTransition()
        }

        // Change animations are switched off so that rows re-bound through notifyItemChanged, such
        // as the admin rows just below, update in place without a cross-fade.
        commentsRecyclerView.layoutManager = LinearLayoutManager(this)
        (commentsRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        adapter = CommentAdapter(
            this,
            commentsRecyclerView,
            this
        )

        // Refresh the comments written by the group admin
        val groupAdminId = intent.getStringExtra("arg_group_admin_id")
        // The adapter's currentUserId is set to the value of arg_group_admin_id, and any row
        // already in the differ's list whose author has that id is re-bound.
        adapter.currentUserId = groupAdminId
        adapter.differ.currentList.forEachIndexed { index, item ->
            if (item is CommentItem && item.userItem.userId == groupAdminId) {
                adapter.notifyItemChanged(index)
            }
        }

        commentsRecyclerView.adapter = adapter
        typingEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // The button is enabled only when the trimmed text is non-empty; for example "  "
                // trims to "" and leaves it disabled.
                val isNotEmpty = !TextUtils.isEmpty(editable.toString().trim())
                sendCommentButton.isEnabled = isNotEmpty
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                position: Int,
                relChangeCount: Int,
                textLinCount: Int
            ) = Unit

            override fun onTextChanged(
                charSequence: CharSequence?,
                position: Int,
                relChangeCount: Int,
                textLinCount: Int
            ) {
                // The TextWatcher's start, count and before values are passed in that order, that
                // is, the position, the inserted length and the removed length.
                viewModel.onTextChanged(position, textLinCount, relChangeCount)
            }
        })

        // HashtagAdapter supplies the suggestions, and HashtagTokenizer decides which span of the
        // text a chosen suggestion replaces.
        typingEditText.setAdapter(HashtagAdapter(this))
        typingEditText.setTokenizer(HashtagTokenizer())
        typingEditText.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->
                val mentionItem = parent.getItemAtPosition(position)
                // Only AutocompleteMentionItem picks go on to the view model, together with the
                // full text and the cursor end; any other suggestion type is ignored.
                if (mentionItem is AutocompleteMentionItem) {
                    viewModel.onMentionClicked(
                        typingEditText.text.toString(),
                        typingEditText.selectionEnd,
                        mentionItem
                    )
                }
            }

        // With neither id there is nothing to load, so the activity finishes before the view model
        // or the observers are created.
        if (!intent.hasExtra("arg_item_id") && !intent.hasExtra("arg_feed_item_id")) {
            finish()
            return
        }

        sendCommentButton.setOnClickListener(FeedCommentClickListener(this, 1))

        val factory = CommentViewModel.Factory(
            application, CommentRepository(),
            SingleItemRepository()
        )
        // Because the view model comes from the activity's viewModelStore, the same instance and
        // its loaded data survive configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            factory,
        ).get(CommentViewModel::class)

        viewModel.setShopName(intent.getStringExtra("arg_shop_name"))
        viewModel.setCameFrom(intent.getStringExtra("arg_come_from"))

        // The saved key_mentions list replaces the mentions the view model already holds, and
        // key_item hands back the comment ids saved earlier.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("key_mentions")) {
                val array = savedInstanceState.getParcelableArrayList<AutocompleteMentionItem>(
                    "key_mentions"
                )
                viewModel.mentions.clear()
                array?.let { viewModel.mentions.addAll(it) }
            }

            if (savedInstanceState.containsKey("key_item")) {
                viewModel.setOldCommentIds(savedInstanceState.getStringArrayList("key_item"))
            }
        }

        // Each stream gets its own FeedCommentObserver, told apart by a number from 0 to 4; with
        // this activity as lifecycle owner, delivery stops once it is destroyed.
        viewModel.feedItemLive.observe(this, FeedCommentObserver(this, 0))
        viewModel.commentsLive.observe(this, FeedCommentObserver(this, 1))
        viewModel.isShowLoading.observe(this, FeedCommentObserver(this, 2))
        viewModel.snackbarMessage.observe(this, FeedCommentObserver(this, 3))
        viewModel.showCelebration.observe(this, FeedCommentObserver(this, 4))

        // The layer key and either id may be null, but the check above guarantees that at least
        // one id was present in the intent.
        viewModel.loadContent(
            intent.getStringExtra("arg_feed_item_id"),
            intent.getStringExtra("arg_item_id"),
            intent.getStringExtra("arg_layer_key"),
        )
    }

    override fun onResume() {
        super.onResume()
        // Observer number 5 receives the blocking details and is tied to this activity's
        // lifecycle.
        BlockingUtils.getBlockingDetailsLiveData().observe(this@FeedCommentActivity, FeedCommentObserver(this, 5))
    }

    override fun onSaveInstanceState(outState: Bundle) {

        viewModel.comments?.let {
            val ids = arrayListOf<String>()
            it.forEach {
                if (it is CommentItem) {
                    // Ids starting with first_comment_ are left out, so a list of
                    // [first_comment_a, c1, c2] saves only [c1, c2] for setOldCommentIds.
                    if (!it.id.startsWith("first_comment_")) {
                        ids.add(it.id)
                    }
                }
            }
            outState.putStringArrayList("key_item", ids)
        }

        if (viewModel.mentions != null)
            outState.putParcelableArrayList("key_mentions", viewModel.mentions)

        // A blank draft is not saved, so whitespace-only text is lost when the activity is
        // recreated.
        if (typingEditText.text != null && !typingEditText.text.isBlank())
            outState.putString("key_message", typingEditText.text.toString())

        super.onSaveInstanceState(outState)
    }

    /**
     * Plays the heart animation on the row's like_image only for comments that are unpinned and
     * have a parentId, then passes the position to viewModel.onCommentLikeClicked in every case.
     */
    override fun onItemMenuRequested(position: Int) {

        val comment = viewModel.getCommentForPos(position)

        if (!comment.pinned && comment.parentId != null) {
            // Find the view of the item that was clicked
            val viewHolderPosition = adapter.findPositionById(comment.id)

            // A value of -1 means the id is not in the adapter, and findViewByPosition returns
            // null for off-screen rows, so no animation plays in either case.
            if (viewHolderPosition != -1) {
                val viewHolderController = commentsRecyclerView.layoutManager

                viewHolderController?.findViewByPosition(viewHolderPosition)?.let {
                    // Call the animate hearts method
                    AnimationsUtils.animateHeart(it.findViewById(R.id.like_image))
                }
            }
        }

        viewModel.onCommentLikeClicked(position)
    }

    /**
     * Inserts a mention of the comment's author at the cursor, registers it with the view model as
     * a mention pick, and then reopens the suggestion dropdown.
     */
    override fun onItemDeleteRequested(position: Int) {

        val comment = viewModel.getCommentForPos(position)

        // A non-null username is used as it is; otherwise the display name gets an "@" prefix, so
        // the name X becomes "@X " once the trailing space is added.
        val userName = comment.userItem.username ?: "@" + comment.userItem.name

        val chatText = typingEditText.text

        chatText.insert(typingEditText.selectionStart, "$userName ")
        val editText = typingEditText.text.toString()
        // selectionEnd is read after the insert, so it points just past the inserted mention and
        // its space.
        val mentionPosition = typingEditText.selectionEnd

        val item = AutocompleteMentionItem()
        item.id = comment.userItem.userId
        item.name = comment.userItem.name
        item.username = comment.userItem.username
        item.pictureUrl = comment.userItem.avatarUrl
        item.thumbnailUrl = comment.userItem.topRole

        viewModel.onMentionClicked(editText, mentionPosition, item)

        // The dropdown is posted 100 ms later on the current thread's looper; if the thread has no
        // looper, nothing is posted.
        Looper.myLooper()?.let { looper ->
            Handler(looper).postDelayed({
                typingEditText.showDropDown()
            }, 100)
        }
    }

    override fun onMentionClick(
        userId: String?,
        userName: String?,
        view: View?,
        disableFadeTransition: Boolean
    ) {

        val intent = Intent(this, ProfileActivity::class.java)
        intent.putExtra("arg_user_id", userId)
        intent.putExtra("arg_user_name", userName)

        // The transitionProfile shared-element animation runs only when a view is given and
        // disableFadeTransition is true; every other case uses a plain start.
        if (view == null || !disableFadeTransition)
            startActivity(intent)
        else
            startActivity(
                intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this, view, "transitionProfile"
                ).toBundle()
            )
    }

    override fun onLoadMoreRequested() {
        viewModel.loadComments()
    }

    override fun onUrlClick(url: String?) {
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val fragment = WebViewDialog.newInstance(url)
        fragment.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.WebViewDialogFullScreen
        )
        // The web view opens as a full-screen dialog fragment tagged web_view_dialog.
        fragment.show(supportFragmentManager, "web_view_dialog")
    }

    override fun onHashtagClick(hashTag: String?) {
        val intent = Intent(this, FilteredFeedActivity::class.java).also {
            it.putExtra("extra_hashtag", hashTag)
        }
        startActivity(intent)
    }

    override fun onCallToActionClicked() {
        val item = viewModel.feedItem
        // The cast to FeedItemItem is unchecked, and the quick-add item's id reaches PostActivity
        // wrapped in a PostInfo.
        val id = (item as FeedItemItem).quickAddItem.id
        val intent = Intent(this, PostActivity::class.java)
            .putExtra("arg_post_info", PostInfo(id))
        startActivity(intent)
    }

    override fun onItemHeightChanged(position: Int, height: Int) {
    }

    override fun onCommentClick(position: Int, commentItem: CommentItem) {
        // Position 0 is the post itself, and a tap on it opens no sheet for outfits or for
        // FeedItemItem posts that have a user.
        if (position == 0) {
            if (viewModel.feedItem is FeedItemOutfit) {
                return
            }
            if (viewModel.feedItem is FeedItemItem && (viewModel.feedItem as FeedItemItem).hasUser()) {
                return
            }
        }

        val feedItem = viewModel.feedItem
        // For a FeedItemItem with a user, ownership of the post comes from user3; for every other
        // item it comes from the item's user field.
        val canDeleteFeedItem =
            if (feedItem is FeedItemItem && feedItem.hasUser()) {
                feedItem.user3.isCurrentUser
            } else {
                feedItem.user.isCurrentUser
            }

        // Type 0 is the comment sheet: copy, like, report, and delete for the comment's or the
        // post's owner.
        commentSheetDialog = CommentActionBottomDialog.newInstance(
            position,
            0,
            commentItem.userItem.isCurrentUser,
            commentItem.pinned,
            canDeleteFeedItem
        )
        commentSheetDialog.activity = this
        commentSheetDialog.show(supportFragmentManager, "CommentDialog")
    }

    override fun isFirstItemHidden(): Boolean {
        // Returns true for outfits, group text posts and FeedItemItem posts that have a user, and
        // false for anything else, including a FeedItemItem without a user.
        if (viewModel.feedItem is FeedItemOutfit || viewModel.feedItem is GroupTextFeedItem) {
            return true
        } else if (viewModel.feedItem is FeedItemItem && (viewModel.feedItem as FeedItemItem).hasUser()) {
            return true
        }
        return false
    }


    override fun onBackPressed() {
        // When launched from a notification, back opens GroupActivity if extra_group_id is present
        // and then finishes either way; other launches use the default back handling.
        val fromNotification = intent.getBooleanExtra("extra_from_notification", false)
        if (fromNotification) {
            val groupId = intent?.extras?.getString("extra_group_id")
            val finalIntent = groupId?.let {
                GroupActivity.newIntent(this, it, false)
            }
            if (finalIntent != null) {
                startActivity(finalIntent)
            }
            finish()
        } else {
            super.onBackPressed()
        }
    }


    /**
     * Title and body use the friend wording for FeedItemItem posts with a user. Confirming calls
     * viewModel.deleteComment for the position, and the sheet is dismissed at once without waiting
     * for the answer.
     */
    override fun onReport(position: Int) {
        val title =
            if (viewModel.feedItem is FeedItemItem && (viewModel.feedItem as FeedItemItem).hasUser())
                R.string.report_friend_dialog_title else R.string.report_dialog_title
        val titleString: String = this.getString(title)

        val content =
            if (viewModel.feedItem is FeedItemItem && (viewModel.feedItem as FeedItemItem).hasUser())
                R.string.report_friend_dialog_content else R.string.report_dialog_content
        val contentString: String = this.getString(content)

        FensalixConfirmDialog.newInstance(
            titleString,
            contentString,
            { confirmed ->
                if (confirmed) viewModel.deleteComment(position)
            }
        ).show(
            supportFragmentManager,
            "fensalix_confirm_dialog"
        )
        commentSheetDialog.dismiss()
    }

    override fun onLike(position: Int) {
        // Dismisses the sheet first, then reuses onItemMenuRequested, so a like from the sheet
        // takes the same animation and view-model path as one from the list.
        commentSheetDialog.dismiss()
        onItemMenuRequested(position)
    }

    override fun onDelete(position: Int) {
        // Dismisses the sheet, then reuses onItemDeleteRequested, which puts a mention of the
        // comment's author into the input box.
        commentSheetDialog.dismiss()
        onItemDeleteRequested(position)
    }

    override fun onCopy(position: Int) {
        // Opens ReportDialog with title, body and action wording chosen by comment.isRestricted;
        // the chosen reason goes to viewModel.reportComment.
        val comment = viewModel.getCommentForPos(position)

        val title =
            if (comment.isRestricted) R.string.report_restricted_comment_title else R.string.report_comment_title

        val content =
            if (comment.isRestricted) R.string.report_restricted_comment_content else R.string.report_comment_content

        val reportTitle =
            if (comment.isRestricted) R.string.report_restricted_comment_action else R.string.report_comment_action

        ReportDialog.newInstance(
            this.getString(title),
            this.getString(content),
            this.getString(reportTitle),
            { reason ->
                viewModel.reportComment(comment, reason)
            }
        ).show(supportFragmentManager, "report_dialog")
        // trackReportTapped is called with "comment" as soon as the dialog is shown, before any
        // reason is picked.
        trackReportTapped("comment")
        commentSheetDialog.dismiss()
    }

}
