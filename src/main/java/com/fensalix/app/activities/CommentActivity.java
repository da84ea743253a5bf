/*
 * Builds the comment screen around CommentViewModel. onCreate finds the views and finishes early
 * when neither id was passed; otherwise it wires the input, the list and the observers, and only
 * then asks the view model to load the content. Most views sit in public fields that the numbered
 * observer and listener helpers read and write. Adapter and bottom-sheet callbacks mostly forward
 * to the view model or open another screen. Dialogs hand their answers back through
 * CommentActionCallbacks or ConfirmActionListener, each with its own kind number.
 */
package com.fensalix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.adapters.CommentAdapter;
import com.fensalix.app.adapters.HashtagAdapter;
import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.dialogs.PostMoreBottomDialog;
import com.fensalix.app.dialogs.ReportDialog;
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog;
import com.fensalix.app.pojos.AutocompleteMentionItem;
import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.PostInfo;
import com.fensalix.app.profile.ProfileActivity;
import com.fensalix.app.repositories.CommentRepository;
import com.fensalix.app.singleItem.SingleItemRepository;
import com.fensalix.app.utils.BlockingUtils;
import com.fensalix.app.utils.HashtagTokenizer;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.viewmodels.CommentViewModel;
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView;
import com.fensalix.app.widgets.UsernameTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The comment screen of one outfit or item post: the post's header (image, owner, like, bookmark,
 * share and reshare) above its comments and an input for a new comment. Started with
 * arg_feed_item_id (a post) or arg_item_id (+ arg_layer_key, an item); finishes without either.
 * Its observers and listeners are CommentObserver, CommentActivityClickListener,
 * CommentItemClickListener, CommentActionCallbacks, CommentDelayedAction, CommentLayoutListener
 * and CommentAppBarOffsetListener.
 */
public class CommentActivity extends NotificationActivity implements CommentAdapter.CommentAdapterListener,
        PostMoreBottomDialog.OutfitBSListener {

    /**
     * Created in onCreate from a factory holding a comment and a single-item repository; most
     * header and list actions go through it.
     */
    public CommentViewModel viewModel;
    public CommentAdapter commentAdapter;
    public RecyclerView commentList;
    /**
     * Its bottom edge sets the comment list's top padding in adjustCommentListHeight.
     */
    public AppBarLayout appBarLayout;
    public ViewGroup rootContainer;
    public View rootLayout;
    public View snackbarAnchor;
    public View loadingProgress;
    public View discoverBannerView;
    public View discoverMessageView;
    /**
     * Hashtag suggestions come from its adapter and tokenizer, and reply mentions are inserted at
     * its cursor.
     */
    public DelayMultiAutocompleteTextView commentInput;
    public ImageView likeIcon;

    // Header views, found once the post's header layout is inflated (CommentObserver action 4).
    public boolean hasPendingLayout;
    public ImageView moreButton;
    public ImageView likeButton;
    public ImageView bookmarkButton;
    public ImageView shareButton;
    public ImageView ownerActionIcon;
    public ImageView moreIcon;
    public ImageView avatarImage;
    public ImageView verifiedIcon;
    public TextView subtitleView;
    public TextView titleView;
    public TextView likeCountView;
    public TextView ownerActionLabel;
    public TextView timestampView;
    public UsernameTextView usernameView;

    /**
     * Both sheets are null until something assigns them; onShareOutfit dismisses postMoreDialog
     * only when it is set.
     */
    public ItemCollectionsBottomSheetDialog collectionsDialog;
    public PostMoreBottomDialog postMoreDialog;
    /** Set once a sent comment has been scrolled to. */
    public boolean isReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The views are looked up before the extras check, so these fields are assigned even on
        // the path that finishes at once.
        rootLayout = findViewById(R.id.comment_root);
        snackbarAnchor = findViewById(R.id.comment_root);
        appBarLayout = findViewById(R.id.app_bar);
        rootContainer = findViewById(R.id.header_container);
        commentList = findViewById(R.id.recycler);
        loadingProgress = findViewById(R.id.progress);
        discoverBannerView = findViewById(R.id.comments_banner);
        discoverMessageView = findViewById(R.id.comments_message);
        commentInput = findViewById(R.id.message_edittext);
        likeIcon = findViewById(R.id.like_image);

        // The screen needs either a feed item id or an item id; with neither it closes before any
        // view model or observer is created.
        if (!getIntent().hasExtra("arg_item_id") && !getIntent().hasExtra("arg_feed_item_id")) {
            finish();
            return;
        }

        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentInput.setAdapter(new HashtagAdapter(this));
        commentInput.setTokenizer(new HashtagTokenizer());
        // Picks from the mention suggestions go to MentionClickListener with kind 0.
        commentInput.setOnItemClickListener(new MentionClickListener(this, 0));
        // The send button is kind 7 of CommentActivityClickListener.
        findViewById(R.id.send_chat).setOnClickListener(new CommentActivityClickListener(this, 7));
        // App bar scrolling and list relayouts both report back through these listeners, so the
        // list stays placed under the header.
        appBarLayout.addOnOffsetChangedListener(new CommentAppBarOffsetListener(this));
        commentList.addOnLayoutChangeListener(new CommentLayoutListener(this));

        // ViewModelProvider keeps one CommentViewModel for this activity's store, so a recreated
        // activity gets the same instance and the factory is used only on first creation.
        viewModel = new ViewModelProvider(getViewModelStore(),
                new CommentViewModel.Factory(getApplication(), new CommentRepository(), new SingleItemRepository()))
                .get(CommentViewModel.class);
        // Both extras may be absent, in which case null is passed on.
        viewModel.setShopName(getIntent().getStringExtra("arg_shop_name"));
        viewModel.setCameFrom(getIntent().getStringExtra("arg_come_from"));

        // The observer kind numbers select the branch inside CommentObserver; kind 4 also inflates
        // and binds the post's header.
        viewModel.getShowFirstDiscoverMessage().observe(this, new CommentObserver(this, 0));
        BlockingUtils.INSTANCE.getBlockingDetailsLiveData().observe(this, new CommentObserver(this, 1));
        viewModel.getFeedItemLive().observe(this, new CommentObserver(this, 4));
        viewModel.getCommentsLive().observe(this, new CommentObserver(this, 5));
        viewModel.isShowLoading().observe(this, new CommentObserver(this, 6));
        viewModel.getSnackbarMessage().observe(this, new CommentObserver(this, 2));
        viewModel.getDiscoveredPostMessage().observe(this, new CommentObserver(this, 8));

        // Either id may be null, and the layer key goes along with the item id; the view model
        // decides which one to load.
        viewModel.loadContent(getIntent().getStringExtra("arg_feed_item_id"),
                getIntent().getStringExtra("arg_item_id"), getIntent().getStringExtra("arg_layer_key"));
    }

    /** Shows the like state of the post on the header's like icon. */
    public void bindFeedItem(FeedItem item) {
        if (likeIcon != null) {
            // A post counts as liked if either the flag is set or a like id exists, so either one
            // alone selects the icon.
            likeIcon.setSelected(item.liked || item.likeId != null);
        }
    }

    public void openUserProfile(String userId, String userName, View avatarView, boolean withTransition) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("arg_user_id", userId);
        intent.putExtra("arg_user_name", userName);
        // The shared-element transition runs only when an avatar view is given and withTransition
        // is true. For example, onMentionClick passes its takeToFeedWhenNoCallback flag here, so a
        // false value opens the profile without animation.
        if (avatarView != null && withTransition) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, avatarView, "transitionProfile").toBundle());
        } else {
            startActivity(intent);
        }
    }

    /** Adds the shown user item to the current user's wardrobe, or removes it again. */
    public void reshareUserItem() {
        viewModel.onWardrobeClick();
    }

    /** Keeps the comment list below the header: its top padding follows the app bar's bottom. */
    public void adjustCommentListHeight() {
        // Example: an app bar bottom of 420 px with a padding of 0 sets the top padding to 420; a
        // later call with the same bottom changes nothing.
        int top = appBarLayout.getBottom();
        if (commentList.getPaddingTop() != top) {
            commentList.setPadding(commentList.getPaddingLeft(), top, commentList.getPaddingRight(), commentList.getPaddingBottom());
        }
    }

    public void openItemDetails() {
        FeedItem item = viewModel.getFeedItem();
        // Only item posts that carry a quick-add item open PostActivity; outfit posts, and items
        // without one, do nothing.
        if (item instanceof FeedItemItem && ((FeedItemItem) item).quickAddItem != null) {
            startActivity(new Intent(this, PostActivity.class)
                    .putExtra("arg_post_info", new PostInfo(((FeedItemItem) item).quickAddItem.id)));
        }
    }

    public void focusInput() {
        // CommentDelayedAction kind 0 runs 200 ms later on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new CommentDelayedAction(this, 0), 200L);
    }

    // CommentAdapter.CommentAdapterListener

    @Override
    public void onMentionClick(String userId, String displayName, View avatarView, boolean takeToFeedWhenNoCallback) {
        openUserProfile(userId, displayName, avatarView, takeToFeedWhenNoCallback);
    }

    @Override
    public void onHashtagClick(String hashtag) {
        startActivity(new Intent(this, FilteredFeedActivity.class).putExtra("extra_hashtag", hashtag));
    }

    @Override
    public void onUrlClick(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)));
    }

    @Override
    public void onCommentClick(int position, CommentItem commentItem) {
        // Own comments may be deleted, after a confirmation.
        if (commentItem.userItem != null && commentItem.userItem.isCurrentUser()) {
            // The dialog carries the row position to ConfirmActionListener kind 0, which acts only
            // if the user confirms.
            FensalixConfirmDialog.newInstance(getString(R.string.delete_comment_item), getString(R.string.are_you_sure_delete_comment),
                    new ConfirmActionListener(position, 0, this)).show(getSupportFragmentManager(), "fensalix_confirm_dialog");
        }
    }

    @Override
    public void onItemMenuRequested(int position) {
        // Routed to the view model's comment-like handler for the row at that position.
        viewModel.onCommentLikeClicked(position);
    }

    /** The row's reply text: its author goes into the input as a mention, as on FeedCommentActivity. */
    @Override
    public void onItemDeleteRequested(int position) {
        CommentItem comment = viewModel.getCommentForPos(position);
        // A username is inserted as it stands, otherwise the display name with an "@" in front.
        // For example, a null username and the name "name" insert "@name " at the cursor.
        String userName = comment.userItem.username != null ? comment.userItem.username : "@" + comment.userItem.name;
        commentInput.getText().insert(commentInput.getSelectionStart(), userName + " ");
        AutocompleteMentionItem item = new AutocompleteMentionItem();
        item.id = comment.userItem.userId;
        item.name = comment.userItem.name;
        item.username = comment.userItem.username;
        item.pictureUrl = comment.userItem.avatarUrl;
        item.thumbnailUrl = comment.userItem.getTopRole();
        // The view model receives the whole text, the cursor end and the mentioned user, so it can
        // record the mention.
        viewModel.onMentionClicked(commentInput.getText().toString(), commentInput.getSelectionEnd(), item);
    }

    @Override
    public void onCallToActionClicked() {
        focusInput();
    }

    @Override
    public boolean isFirstItemHidden() {
        return false;
    }

    @Override
    public void onItemHeightChanged(int height, int newHeight) {
        // Any row height change recomputes the list's top padding from the app bar.
        adjustCommentListHeight();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the view model for the next page of comments.
        viewModel.loadComments();
    }

    // PostMoreBottomDialog.OutfitBSListener, wired as in SingleItemActivity: share reports the
    // post, remove-from-challenge asks to delete it.

    @Override
    public void onEditOutfit(String outfitId) {
    }

    @Override
    public void onShareOutfit(String outfitId) {
        // The report dialog's answer comes back through CommentActionCallbacks kind 0.
        ReportDialog.newInstance(getString(R.string.report_dialog_title_outfit), getString(R.string.report_dialog_content),
                getString(R.string.report_dialog_label), new CommentActionCallbacks(this, 0))
                .show(getSupportFragmentManager(), "report_dialog");
        if (postMoreDialog != null) {
            postMoreDialog.dismiss();
        }
    }

    @Override
    public void onRemoveFromChallenge(String outfitId) {
        // The delete confirmation is answered through CommentActionCallbacks kind 2.
        FensalixConfirmDialog.newInstance(getString(R.string.fensalix_confirm_dialog_title_delete_outfit),
                getString(R.string.fensalix_confirm_dialog_description_delete_outfit), new CommentActionCallbacks(this, 2))
                .show(getSupportFragmentManager(), "fensalix_confirm_dialog");
    }

    @Override
    public void onDeleteOutfit(String outfitId) {
        // Deleting uses the same confirmation as removing from a challenge.
        onRemoveFromChallenge(outfitId);
    }

    /** Creates a share link for the post; CommentActionCallbacks shares it once created. */
    public void sharePost() {
        // The short link is made asynchronously from the loaded post's id with the type "outfit",
        // and CommentActionCallbacks kind 1 receives the result.
        Utils.createShareOutfitLink(this, viewModel.getFeedItem().id, "outfit")
                .generateShortUrl(this, Utils.createShareOutfitLinkProperties(), new CommentActionCallbacks(this, 1));
    }
}
