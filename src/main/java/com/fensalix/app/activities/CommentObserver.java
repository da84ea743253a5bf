/*
 * Reacts to the comment screen's LiveData streams, with the action code choosing the reaction: the
 * first-discover dialog, adapter blocking details, toasts, the saved-state icon, the feed item
 * header, the comment list, the loading spinner, an expanded layout and snackbars. Action 4
 * inflates and wires the header on its first delivery and refreshes the counters on every
 * delivery. It also creates commentAdapter and registers the action 3 observer, so action 5 relies
 * on action 4 having run. All shared state lives in CommentActivity fields, which this class reads
 * and writes directly.
 */
package com.fensalix.app.activities;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fensalix.app.adapters.CommentAdapter;
import com.fensalix.app.feed.FirstDiscoverCongratulationFragment;
import com.fensalix.app.pojos.CommentCallToAction;
import com.fensalix.app.pojos.CommentLoading;
import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.FeedItemItem;
import com.fensalix.app.pojos.FeedItemOutfit;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.BlockingDetails;
import com.fensalix.app.utils.PrefUtils;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.UsernameTextView;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Locale;

/**
 * Each instance is bound to one action, so the activity needs one observer per stream. Any action
 * value above 7 falls into the snackbar branch.
 */
public final class CommentObserver implements Observer {
    public final int action;
    public final CommentActivity activity;

    public CommentObserver(CommentActivity commentActivity, int action) {
        this.action = action;
        this.activity = commentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        CommentActivity activity = this.activity;
        switch (action) {
            case 0: {
                Boolean show = (Boolean) obj;
                // The preference makes the congratulation dialog a one-time event: the flag is
                // cleared right after the dialog is shown, so later true values do nothing. A
                // false value never touches the flag.
                if (show && PrefUtils.getShouldShowFirstDiscoverDialog(activity)) {
                    DialogFragment fragment = new FirstDiscoverCongratulationFragment();
                    fragment.setStyle(DialogFragment.STYLE_NORMAL, 2131951635);
                    fragment.show(activity.getSupportFragmentManager(), "FirstDiscoverCongratulationFragment");
                    PrefUtils.setShouldShowFirstDiscoverDialog(activity, false);
                }
                return;
            }
            case 1: {
                BlockingDetails details = (BlockingDetails) obj;
                // Null details and a missing adapter are ignored. The adapter is only updated and
                // fully rebound when the new details differ by equals, so a repeated identical
                // value costs no rebind.
                if (details != null) {
                    CommentAdapter adapter = activity.commentAdapter;
                    if (adapter != null) {
                        BlockingDetails current = adapter.blockingDetails;
                        if (current == null || !current.equals(details)) {
                            adapter.blockingDetails = details;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            case 2: {
                Integer messageId = (Integer) obj;
                // The value is a string resource id, not text, and makeText resolves it.
                Toast.makeText(activity, messageId.intValue(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                Boolean saved = (Boolean) obj;
                // verifiedIcon is only found once action 4 inflates the header. The null check
                // covers a delivery that arrives before the header exists.
                if (activity.verifiedIcon != null) {
                    if (saved) {
                        activity.verifiedIcon.setImageResource(2131231071);
                    } else {
                        activity.verifiedIcon.setImageResource(2131231070);
                    }
                }
                return;
            }
            case 4: {
                FeedItem item = (FeedItem) obj;
                // hasPendingLayout makes the header build run only for the first delivered item.
                // Later deliveries skip straight to the counter refresh further down.
                if (!activity.hasPendingLayout) {
                    activity.hasPendingLayout = true;
                    // The adapter is created here, so branches that use commentAdapter depend on
                    // this one having run first.
                    CommentAdapter adapter = activity.commentAdapter = new CommentAdapter(activity, activity.commentList, activity);
                    activity.commentList.setAdapter(adapter);
                    boolean isItem = item instanceof FeedItemItem;
                    // Items with a user get one layout. Outfits and user-less items share the
                    // other.
                    int layoutId = isItem && ((FeedItemItem) item).hasUser() ? 2131493016 : 2131493014;
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    ViewGroup group = activity.rootContainer;
                    // The view is inflated without attaching, then added explicitly. The
                    // findViewById lookups that follow only find views after this add.
                    group.addView(inflater.inflate(layoutId, group, false));
                    activity.moreButton = (ImageView) activity.findViewById(2131296889);
                    activity.likeButton = (ImageView) activity.findViewById(2131296894);
                    activity.subtitleView = (TextView) activity.findViewById(2131296898);
                    View view = (ImageView) activity.findViewById(2131296886);
                    activity.titleView = (TextView) activity.findViewById(2131296897);
                    activity.bookmarkButton = (ImageView) activity.findViewById(2131296890);
                    activity.shareButton = (ImageView) activity.findViewById(2131296888);
                    activity.likeCountView = (TextView) activity.findViewById(2131296896);
                    activity.ownerActionIcon = (ImageView) activity.findViewById(2131296893);
                    activity.ownerActionLabel = (TextView) activity.findViewById(2131296899);
                    View view1 = (ImageView) activity.findViewById(2131296891);
                    activity.moreIcon = (ImageView) activity.findViewById(2131296883);
                    activity.usernameView = (UsernameTextView) activity.findViewById(2131296900);
                    activity.avatarImage = (ImageView) activity.findViewById(2131296885);
                    activity.timestampView = (TextView) activity.findViewById(2131296895);
                    activity.verifiedIcon = (ImageView) activity.findViewById(2131296887);
                    View view2 = (Button) activity.findViewById(2131296884);
                    ImageView view3 = (ImageView) activity.findViewById(2131296892);
                    // User-less items hide the owner action icon, its label and view3. Items with
                    // a user get click listeners on moreIcon, avatarImage, verifiedIcon and view2.
                    // Non-items only wire view3.
                    if (isItem) {
                        if (!((FeedItemItem) item).hasUser()) {
                            activity.ownerActionIcon.setVisibility(View.GONE);
                            activity.ownerActionLabel.setVisibility(View.GONE);
                            view3.setVisibility(View.GONE);
                        } else {
                            activity.moreIcon.setOnClickListener(new CommentItemClickListener(activity, item, 0));
                            activity.avatarImage.setOnClickListener(new CommentActivityClickListener(activity, 2));
                            activity.verifiedIcon.setOnClickListener(new CommentActivityClickListener(activity, 3));
                            view2.setOnClickListener(new CommentItemClickListener(activity, item, 1));
                        }
                    } else {
                        view3.setOnClickListener(new CommentItemClickListener(activity, item, 2));
                    }
                    // This is the first of three bindFeedItem calls on the initial delivery. Later
                    // deliveries reach only the last one.
                    activity.bindFeedItem(item);
                    view.setOnClickListener(new CommentActivityClickListener(activity, 4));
                    activity.bookmarkButton.setOnClickListener(new CommentItemClickListener(activity, item, 3));
                    view1.setOnClickListener(new CommentActivityClickListener(activity, 5));
                    activity.ownerActionIcon.setOnClickListener(new CommentItemClickListener(activity, item, 4));
                    activity.moreButton.setOnClickListener(new CommentActivityClickListener(activity, 6));
                    activity.shareButton.setOnClickListener(new CommentActivityClickListener(activity, 1));
                    // The saved-state observer is attached only after verifiedIcon has been looked
                    // up, and it is tied to the activity's lifecycle.
                    activity.viewModel.IsSavedToAnyCollection().observe(activity, new CommentObserver(activity, 3));
                    View titleView = activity.titleView;
                    // titleView starts hidden. It is shown again only for an item without a user
                    // that carries a quick-add item.
                    if (titleView != null) {
                        titleView.setVisibility(View.GONE);
                    }
                    boolean isItemAgain = item instanceof FeedItemItem;
                    if (isItemAgain) {
                        RequestManager manager = Glide.with(activity.getApplicationContext());
                        String imageUrl;
                        // Inside the FeedItemItem branch, the outfit image is used when the object
                        // is also a FeedItemOutfit. Otherwise the quick-add image is used, or null
                        // when there is no quick-add item, which leaves Glide showing the
                        // placeholder.
                        if (item instanceof FeedItemOutfit) {
                            imageUrl = ((FeedItemOutfit) item).imageUrl;
                        } else {
                            QuickAddItemItem quickAddItem = ((FeedItemItem) item).quickAddItem;
                            imageUrl = quickAddItem != null ? quickAddItem.imageNoBorderUrl : null;
                        }
                        ((RequestBuilder) ((RequestBuilder) manager.load(imageUrl).placeholder(2131230897)).centerCrop()).into(activity.moreButton);
                    } else {
                        // Anything that is not a FeedItemItem is cast to FeedItemOutfit here, so
                        // any other type would throw ClassCastException.
                        FeedItemOutfit outfit = (FeedItemOutfit) item;
                        String imageUrl = outfit.imageUrl;
                        if (imageUrl != null) {
                            // If the image URL ends in neither .jpg nor jpeg, the thumbnail is
                            // also loaded into likeButton when present. For example, a .png URL
                            // with a thumbnail loads both images, while a .jpg URL loads only the
                            // main image. A null image URL loads nothing at all.
                            if (!imageUrl.endsWith(".jpg") && !imageUrl.endsWith("jpeg")) {
                                String previewUrl = outfit.thumbnailUrl;
                                if (previewUrl != null) {
                                    ((RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).load(previewUrl)
                                            .placeholder(2131230897)).centerCrop()).into(activity.likeButton);
                                }
                            }
                            ((RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).load(imageUrl)
                                    .placeholder(2131230897)).centerCrop()).into(activity.moreButton);
                        }
                    }
                    if (isItemAgain) {
                        FeedItemItem feedItemItem = (FeedItemItem) item;
                        if (feedItemItem.hasUser()) {
                            UserItem user = feedItemItem.user;
                            // A missing avatar URL falls back to a fixed drawable instead of a
                            // Glide load.
                            if (user.avatarUrl != null) {
                                ((RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).load(user.avatarUrl)
                                        .placeholder(2131230897)).centerCrop()).into(activity.moreIcon);
                            } else {
                                activity.moreIcon.setImageResource(2131231596);
                            }
                            // The name is inserted into a format string resource, and the badge is
                            // set from the same user object.
                            activity.usernameView.setText(String.format(activity.getString(2131886808), user.getName()));
                            activity.usernameView.setBadgeType(user);
                        } else {
                            QuickAddItemItem quickAddItem = feedItemItem.quickAddItem;
                            if (quickAddItem != null) {
                                activity.titleView.setVisibility(View.VISIBLE);
                                activity.titleView.setText(quickAddItem.displayNameDesigner);
                            }
                        }
                    }
                    activity.bindFeedItem(item);
                }
                // This counter block runs on every delivery, so an update to the same item
                // refreshes its counts without rebuilding the header. A count of zero or less
                // hides the view. For example, commentCount 3 shows "3" in default-locale digits,
                // and 0 hides the view.
                if (item.commentCount > 0) {
                    activity.subtitleView.setVisibility(View.VISIBLE);
                    activity.subtitleView.setText(String.format(Locale.getDefault(), "%1$d", Integer.valueOf(item.commentCount)));
                } else {
                    activity.subtitleView.setVisibility(View.GONE);
                }
                if (item.liked) {
                    activity.bookmarkButton.setImageResource(2131231219);
                } else {
                    activity.bookmarkButton.setImageResource(2131231217);
                }
                if (item.likeCount > 0) {
                    activity.likeCountView.setVisibility(View.VISIBLE);
                    activity.likeCountView.setText(String.format(Locale.getDefault(), "%1$d", Integer.valueOf(item.likeCount)));
                } else {
                    activity.likeCountView.setVisibility(View.GONE);
                }
                // Outfits show reshare state and count on the owner action pair. Every other item
                // gets a fixed owner icon, and when it has a user, its quick-add state and add
                // count are shown on avatarImage and timestampView.
                if (item instanceof FeedItemOutfit) {
                    FeedItemOutfit outfit = (FeedItemOutfit) item;
                    if (outfit.reshared) {
                        activity.ownerActionIcon.setImageResource(2131231328);
                    } else {
                        activity.ownerActionIcon.setImageResource(2131231327);
                    }
                    if (outfit.reshareCount > 0) {
                        activity.ownerActionLabel.setVisibility(View.VISIBLE);
                        activity.ownerActionLabel.setText(String.format(Locale.getDefault(), "%1$d", Integer.valueOf(outfit.reshareCount)));
                    } else {
                        activity.ownerActionLabel.setVisibility(View.GONE);
                    }
                } else {
                    activity.ownerActionIcon.setImageResource(2131231346);
                    // A non-outfit is cast to FeedItemItem here, so any other type would throw
                    // ClassCastException.
                    FeedItemItem feedItemItem = (FeedItemItem) item;
                    if (feedItemItem.hasUser()) {
                        // quickAddItem is read without a null check, so an item with a user must
                        // carry one.
                        if (feedItemItem.quickAddItem.added) {
                            activity.avatarImage.setImageResource(2131231196);
                        } else {
                            activity.avatarImage.setImageResource(2131231197);
                        }
                        if (feedItemItem.quickAddItem.addCnt > 0) {
                            activity.timestampView.setVisibility(View.VISIBLE);
                            activity.timestampView.setText(String.format(Locale.getDefault(), "%1$d", Integer.valueOf(feedItemItem.quickAddItem.addCnt)));
                        } else {
                            activity.timestampView.setVisibility(View.GONE);
                        }
                    }
                }
                activity.bindFeedItem(item);
                // The owner id is written to the adapter on every delivery, after the header has
                // been bound.
                activity.commentAdapter.currentUserId = item.getUserId();
                return;
            }
            case 5: {
                List list = (List) obj;
                CommentAdapter adapter = activity.commentAdapter;
                list.size();
                adapter.differ.submitList(list);
                // The banner and message are shown for two or more entries, or for a single entry
                // of any type other than a call-to-action or loading placeholder. For example, a
                // list holding only a CommentLoading leaves them as they were. Nothing in this
                // branch hides them again.
                if (list.size() > 1) {
                    activity.discoverBannerView.setVisibility(View.VISIBLE);
                    activity.discoverMessageView.setVisibility(View.VISIBLE);
                } else if (list.size() == 1 && !(list.get(0) instanceof CommentCallToAction)
                        && !(list.get(0) instanceof CommentLoading)) {
                    activity.discoverBannerView.setVisibility(View.VISIBLE);
                    activity.discoverMessageView.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 6: {
                Boolean loading = (Boolean) obj;
                // Only a non-null true shows the spinner. Null and false both hide it.
                if (loading != null) {
                    if (loading) {
                        activity.loadingProgress.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                activity.loadingProgress.setVisibility(View.GONE);
                return;
            }
            case 7: {
                Boolean expand = (Boolean) obj;
                // Null and false are ignored. On true, the root container's height becomes
                // Utils.getPx(300), a further layout is inflated into it, and the first view found
                // by that id gets the action 0 click listener.
                if (expand != null && expand) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.rootContainer.getLayoutParams();
                    layoutParams.height = Utils.getPx(300.0F);
                    activity.rootContainer.setLayoutParams(layoutParams);
                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                    ViewGroup group = activity.rootContainer;
                    group.addView(inflater.inflate(2131493015, group, false));
                    activity.findViewById(2131296886).setOnClickListener(new CommentActivityClickListener(activity, 0));
                }
                return;
            }
            default: {
                // Null ids are ignored. The text is the resolved string with a trailing emoji, and
                // the snackbar's text view is recoloured white before it is shown.
                Integer messageId = (Integer) obj;
                if (messageId != null) {
                    Snackbar snackbar = Snackbar.make(activity.snackbarAnchor, activity.getString(messageId.intValue()) + " \ud83c\udf89", Snackbar.LENGTH_SHORT);
                    ((TextView) snackbar.getView().findViewById(2131298113)).setTextColor(Color.WHITE);
                    snackbar.show();
                }
                return;
            }
        }
    }
}
