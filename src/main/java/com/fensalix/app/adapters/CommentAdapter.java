/*
 * Shows a comment thread from the list held in `differ`, where each row is a loading row, a
 * call-to-action row, a load-more row or a comment. `getItemViewType` picks the row type, and
 * comments are split by whether they offer actions. `onCreateViewHolder` inflates the layout and
 * wires click listeners once per holder, and `onBindViewHolder` fills a comment's avatar, names,
 * time and like state. Binding also turns URLs, hashtags and mentions into tappable spans and
 * makes all remaining text open the comment. After each bind the row is measured, and the height
 * of the first comment-like row goes to the listener through `itemHeight`.
 */
package com.fensalix.app.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.pojos.CommentCallToAction;
import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.CommentLoadMore;
import com.fensalix.app.pojos.CommentLoading;
import com.fensalix.app.pojos.ListItem;
import com.fensalix.app.pojos.MentionItem;
import com.fensalix.app.pojos.Tuple;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.BlockingDetails;
import com.fensalix.app.utils.BlockingUtils;
import com.fensalix.app.utils.Constants;
import com.fensalix.app.widgets.HashtagLinkMovementMethod;
import com.fensalix.app.widgets.HashtagSpan;
import com.fensalix.app.widgets.UsernameTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Pattern LINK_PATTERN = Pattern.compile(
            "(?i)(" +
                    "(https?|ftp|file)://" +
                    "|" +
                    "www\\." +
                    ")" +
                    "[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*" +
                    "[-a-zA-Z0-9+&@#/%=~_|]",
            0);
    /**
     * Rows count as the same item when their getId() values are equal, and their contents as
     * unchanged when isSameItem says so; getId() must not return null on the old item.
     */
    public static final DiffUtil.ItemCallback<ListItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ListItem>() {

        @Override
        public final boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
            return oldItem.isSameItem(newItem);
        }

        @Override
        public final boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
            return oldItem.getId().equals(newItem.getId());
        }
    };
    public final CommentAdapterListener listener;
    public final RecyclerView recyclerView;
    /**
     * Every read of rows goes through getCurrentList(), so positions always agree with the updates
     * the differ has posted to this adapter.
     */
    public final AsyncListDiffer<ListItem> differ = new AsyncListDiffer(this, DIFF_CALLBACK);
    public final Context context;
    /**
     * Compared with each comment author's id to decide whether the owner label is shown.
     */
    public String currentUserId;
    /**
     * Read once from the cache when the adapter is built; mentions of users it reports as hidden
     * are left as plain text.
     */
    public BlockingDetails blockingDetails = BlockingUtils.getCachedBlockingDetails();
    /**
     * A comment whose author id equals this user's id gets the no-action layout; while this is
     * null, that check is skipped.
     */
    public UserItem currentUser;
    /**
     * Last height sent to onItemHeightChanged, passed back as the previous value on the next
     * report.
     */
    public int itemHeight;

    public CommentAdapter(Context context, RecyclerView recyclerView, CommentAdapterListener listener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Linear scan that returns the first index whose id equals the argument, or -1 when none does;
     * a null argument never matches.
     */
    public final int findPositionById(String id) {
        for (int i = 0; i < differ.getCurrentList().size(); ++i) {
            if (differ.getCurrentList().get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        ListItem listItem = differ.getCurrentList().get(position);
        if (listItem instanceof CommentLoading) {
            return VIEW_TYPE_LOADING;
        } else if (listItem instanceof CommentCallToAction) {
            return VIEW_TYPE_CALL_TO_ACTION;
        } else if (listItem instanceof CommentItem) {
            CommentItem comment = (CommentItem) listItem;
            if (comment.creator || comment.isRestricted() || comment.status == 4) {
                return VIEW_TYPE_COMMENT_NOACTION;
            } else if (comment.userItem != null && comment.userItem.userId != null && currentUser != null && comment.userItem.userId.equals(currentUser.userId)) {
                return VIEW_TYPE_COMMENT_NOACTION;
            }
            return VIEW_TYPE_COMMENT_ACTION;
        } else if (listItem instanceof CommentLoadMore) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            throw new RuntimeException("Unknown item instance");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_COMMENT_NOACTION || viewType == VIEW_TYPE_COMMENT_ACTION) {
            View itemView;
            if (viewType == VIEW_TYPE_COMMENT_NOACTION) {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_comment_no_action, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_comment_action, parent, false);
            }

            // Each clickable part gets its own listener with a distinct code: 0 avatar, 1 status,
            // 2 like icon, 3 reply text, 4 the whole row.
            itemView.findViewById(R.id.avatar).setOnClickListener(new CommentItemClickListener(this, itemView, 0));
            itemView.findViewById(R.id.status).setOnClickListener(new CommentItemClickListener(this, itemView, 1));
            itemView.findViewById(R.id.like_icon).setOnClickListener(new CommentItemClickListener(this, itemView, 2));
            itemView.findViewById(R.id.reply_text).setOnClickListener(new CommentItemClickListener(this, itemView, 3));
            itemView.setOnClickListener(new CommentItemClickListener(this, itemView, 4));
            // Views are looked up once here and kept on the holder, so binding only sets their
            // contents.
            CommentViewHolder commentViewHolder = new CommentViewHolder(itemView);
            commentViewHolder.avatar = (ImageView) itemView.findViewById(R.id.avatar);
            commentViewHolder.nameView = (UsernameTextView) itemView.findViewById(R.id.username);
            commentViewHolder.subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
            commentViewHolder.commentText = (TextView) itemView.findViewById(R.id.comment);
            commentViewHolder.timeText = (TextView) itemView.findViewById(R.id.posted);
            commentViewHolder.likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
            commentViewHolder.statusText = (TextView) itemView.findViewById(R.id.status);
            TextView replyTextButton = (TextView) itemView.findViewById(R.id.reply_text);
            commentViewHolder.ownerLabel = (TextView) itemView.findViewById(R.id.comment_product_owner_label);
            return commentViewHolder;
        } else if (viewType == VIEW_TYPE_CALL_TO_ACTION) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_comment_call_to_action, parent, false);

            // Code 0 marks the call-to-action container; the load-more row below uses code 1.
            View.OnClickListener clickListener = new CommentFooterClickListener(this, 0);
            itemView.findViewById(R.id.selectContainer).setOnClickListener(clickListener);
            return new CallToActionViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_comment_loading, parent, false);
            return new LoadingViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_LOAD_MORE) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_comment_more, parent, false);
            View.OnClickListener clickListener = new CommentFooterClickListener(this, 1);
            itemView.setOnClickListener(clickListener);
            return new LoadMoreViewHolder(itemView);
        } else {
            throw new RuntimeException("Unknown viewType: " + viewType);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            TextView timeText = commentViewHolder.timeText;
            UsernameTextView nameView = commentViewHolder.nameView;
            ImageView avatar = commentViewHolder.avatar;
            TextView subtitleView = commentViewHolder.subtitleView;
            ImageView likeIcon = commentViewHolder.likeIcon;
            TextView commentText = commentViewHolder.commentText;
            TextView statusText = commentViewHolder.statusText;
            TextView ownerLabel = commentViewHolder.ownerLabel;

            CommentItem item = (CommentItem) differ.getCurrentList().get(position);

            // Either Glide loads the author's avatar or the profile drawable is set, so a reused
            // row never keeps the earlier author's picture.
            if (item.userItem.avatarUrl != null) {
                Glide.with(context)
                        .load(item.userItem.avatarUrl)
                        .centerCrop()
                        .into(avatar);
            } else {
                avatar.setImageResource(R.drawable.profile);
            }

            nameView.setText(item.userItem.getName());
            nameView.setBadgeType(item.userItem);

            // Show owner label on comment.
            ownerLabel.setVisibility(item.userItem.userId.equals(currentUserId) ? View.VISIBLE : View.GONE);

            // Subtitle is the author's username and is hidden when there is none.
            if (item.userItem.username != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(item.userItem.username);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // The three colour arguments given to each HashtagSpan differ between the no-action
            // and action layouts.
            int viewType = getItemViewType(position);
            // A null or empty comment shows the UNAVAILABLE text and gets no spans.
            if (item.comment == null || TextUtils.isEmpty(item.comment)) {
                commentText.setText(context.getString(R.string.UNAVAILABLE));
            } else {
                // Check for links and make them clickable.
                Spannable content = new SpannableString(item.comment);
                // Collects the [start, end) range of every tappable link, hashtag and mention so
                // the gaps between them can be filled afterwards.
                ArrayList<Tuple<Integer, Integer>> alreadyListenedPositions = new ArrayList<>();
                boolean shouldLinkify = false;

                Matcher matcher = LINK_PATTERN.matcher(item.comment);
                // Each URL match becomes a span over exactly the matched characters, and the span
                // keeps the matched text for its click.
                while (matcher.find()) {
                    shouldLinkify = true;

                    alreadyListenedPositions.add(new Tuple<>(matcher.start(), matcher.end()));

                    int startLink = matcher.start();
                    int endLink = matcher.end();
                    String tag = matcher.group();
                    content.setSpan(
                            new HashtagSpan(android.R.color.transparent,
                                    viewType == VIEW_TYPE_COMMENT_NOACTION ? 2131099733 : 2131099758,
                                    viewType == VIEW_TYPE_COMMENT_NOACTION ? 2131099758 : 2131099713,
                                    viewType == VIEW_TYPE_COMMENT_NOACTION ? 2131099758 : 2131099713
                            ) {
                                @Override
                                public void onClick(View view) {
                                    String url = tag;
                                    if (url.toLowerCase().startsWith("www.")) {
                                        // Default link to http if scheme not specified.
                                        url = "http://" + url;
                                    }
                                    CommentAdapter.this.listener.onUrlClick(url);
                                }
                            },
                            startLink, endLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Check for hashtags and make it clickable.
                Matcher hashtagMatcher = Constants.hashtagPattern.matcher(item.comment);
                // Each match of the shared hashtag pattern is made tappable the same way and
                // reports the matched text as the hashtag.
                while (hashtagMatcher.find()) {
                    shouldLinkify = true;
                    alreadyListenedPositions.add(new Tuple<>(hashtagMatcher.start(), hashtagMatcher.end()));

                    int startLink = hashtagMatcher.start();
                    int endLink = hashtagMatcher.end();
                    String tag = hashtagMatcher.group();
                    content.setSpan(
                            new HashtagSpan(android.R.color.transparent,
                                    viewType == VIEW_TYPE_COMMENT_NOACTION ?
                                            2131099733 :
                                            2131099758,
                                    viewType == VIEW_TYPE_COMMENT_NOACTION ?
                                            2131099758 :
                                            2131099713,
                                    viewType == VIEW_TYPE_COMMENT_NOACTION ?
                                            2131099758 :
                                            2131099713
                            ) {
                                @Override
                                public void onClick(View view) {
                                    if (listener != null) {
                                        listener.onHashtagClick(tag);
                                    }
                                }
                            },
                            startLink, endLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Check for mentions and make it clickable.
                int mentionOffset = 0;
                // Mentions are searched in list order, and each search starts after the previous
                // match. Two mentions of "Ann" therefore link the first and second occurrence. A
                // mention that is not found leaves the offset unchanged. Hidden users and mentions
                // without a name stay plain text. item.mentions must be non-null.
                for (MentionItem mentionItem : (List<MentionItem>) item.mentions) {
                    if (mentionItem.displayName == null) {
                        continue;
                    }

                    if (blockingDetails != null && blockingDetails.isUserHidden(mentionItem.userId)) {
                        continue;
                    }

                    final MentionItem mention = mentionItem;
                    // Searches from the end of the previous linked mention, as the existing
                    // comment describes; -1 means this name has no later occurrence.
                    int startLink = item.comment.indexOf(mention.displayName, mentionOffset);
                    if (startLink != -1) {
                        shouldLinkify = true;

                        alreadyListenedPositions.add(
                                new Tuple<>(
                                        Integer.valueOf(startLink),
                                        Integer.valueOf(startLink + mention.displayName.length()))
                        );
                        int endLink = startLink + mention.displayName.length();
                        mentionOffset = endLink;

                        content.setSpan(
                                new HashtagSpan(android.R.color.transparent,
                                        viewType == VIEW_TYPE_COMMENT_NOACTION ?
                                                2131099733 :
                                                2131099758,
                                        viewType == VIEW_TYPE_COMMENT_NOACTION ?
                                                2131099758 :
                                                2131099713,
                                        viewType == VIEW_TYPE_COMMENT_NOACTION ?
                                                2131099758 :
                                                2131099713
                                ) {
                                    @Override
                                    public void onClick(View view) {
                                        if (listener != null) {
                                            // Mentions in comment text report no avatar view and
                                            // pass false as the last flag.
                                            listener.onMentionClick(mention.userId, mention.displayName, null, false);
                                        }
                                    }
                                },
                                startLink, endLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Covers every character that is not a link with a span that opens the comment.
                // For "hi #a bye" (length 9) with a hashtag at [3,5), the loop adds [0,3) and the
                // tail step adds [5,9).
                if (shouldLinkify) {
                    // Order the clickable ranges by their start.
                    Collections.sort(
                            alreadyListenedPositions,
                            (first, second) -> first.getFirst().compareTo(second.getFirst())
                    );

                    // Ranges are walked in order of start, and lastEndIndex marks how far the text
                    // is already covered.
                    int lastEndIndex = 0;
                    for (Tuple<Integer, Integer> token : alreadyListenedPositions) {
                        if (lastEndIndex < token.getFirst()) {
                            // Make the text between two clickable ranges open the comment.
                            content.setSpan(
                                    new ClickableSpan() {
                                        @Override
                                        public void onClick(View view) {
                                            if (listener != null) {
                                                RecyclerView.ViewHolder viewHolder = holder;
                                                // The position is read when the tap happens rather
                                                // than at bind time, because the holder may have
                                                // moved since it was bound; the comment is then read
                                                // again from the current list.
                                                listener.onCommentClick(viewHolder.getAbsoluteAdapterPosition(), (CommentItem) differ.getCurrentList().get(viewHolder.getAbsoluteAdapterPosition()));
                                            }
                                        }

                                        // Empty on purpose: the default ClickableSpan drawing
                                        // underlines and colours text like a link, and this keeps
                                        // gap text looking plain.
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                        }
                                    },
                                    lastEndIndex, token.getFirst(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // max stops an overlapping or nested range from moving coverage backwards.
                        // With (0,20) then (5,8), coverage stays at 20, so no gap span is laid
                        // over linked text.
                        lastEndIndex = Math.max(lastEndIndex, token.getSecond());
                    }

                    // Text after the last tappable range also opens the comment.
                    if (lastEndIndex < item.comment.length()) {
                        // Add last one.
                        content.setSpan(
                                new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        if (listener != null) {
                                            RecyclerView.ViewHolder viewHolder = holder;
                                            listener.onCommentClick(viewHolder.getAbsoluteAdapterPosition(), (CommentItem) differ.getCurrentList().get(viewHolder.getAbsoluteAdapterPosition()));
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                    }
                                },
                                lastEndIndex, item.comment.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                commentText.setText(content);

                // Spans only get taps when a movement method is set; rows without spans clear it.
                if (shouldLinkify) {
                    commentText.setMovementMethod(HashtagLinkMovementMethod.getInstance());
                } else {
                    commentText.setMovementMethod(null);
                }
            }

            // A comment still being posted shows POSTING. Under one second old it shows NOW.
            // Otherwise it shows a relative time at one-second resolution, so 45 seconds ago is
            // given in seconds. createdAt must be set unless posting is true.
            long now = System.currentTimeMillis();
            if (item.posting == true) {
                timeText.setText(context.getString(R.string.POSTING));
            } else if ((now - item.createdAt.getTime()) < DateUtils.SECOND_IN_MILLIS) {
                timeText.setText(context.getString(R.string.NOW));
            } else {
                timeText.setText(DateUtils.getRelativeTimeSpanString(item.createdAt.getTime(), now, DateUtils.SECOND_IN_MILLIS, 0).toString());
            }

            // The pinned flag chooses the filled like icon here and the LIKED text below.
            if (item.pinned) {
                likeIcon.setImageResource(R.drawable.ic_like_large);
            } else {
                likeIcon.setImageResource(R.drawable.ic_like_large_unliked);
            }

            // Show status only for unrestricted comments of status other than 4 that are not first comments.
            if (!item.isRestricted() && item.status != 4 && !item.id.startsWith("first_comment_")) {
                statusText.setVisibility(View.VISIBLE);
                if (item.pinned) {
                    statusText.setText(R.string.LIKED);
                } else {
                    statusText.setText(R.string.LIKE);
                }
            } else {
                statusText.setVisibility(View.GONE);
            }

            // Requires a non-null listener. When it hides the first row's like controls, both are
            // hidden at position 0. Otherwise the icon is shown again and the status is recomputed
            // with the same rule as above, because a reused holder may have been hidden before.
            if (position == 0 && listener.isFirstItemHidden()) {
                likeIcon.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);
            } else {
                likeIcon.setVisibility(View.VISIBLE);
                statusText.setVisibility(!item.isRestricted() && item.status != 4 && !item.id.startsWith("first_comment_") ? View.VISIBLE : View.GONE);
            }
        }

        // Measure the item and report its height to the listener.
        View view = holder.itemView;
        // Every row type is measured at the list's current width with unlimited height, which
        // gives the height the row needs for its content.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Only the first comment-like row reports its height. That is position 0 when it holds a
        // comment, loading or call-to-action item, or position 1 when it holds a comment and
        // position 0 is load-more; for [LoadMore, Comment] the report happens when position 1
        // binds.
        if (position == 0) {
            // Position 0 has loading, call to action, comment item or optional loadmore.
            if (differ.getCurrentList().get(position) instanceof CommentItem || differ.getCurrentList().get(position) instanceof CommentLoading || differ.getCurrentList().get(position) instanceof CommentCallToAction) {
                // Java evaluates arguments left to right, so the listener receives the previous
                // itemHeight first, and the field takes the new height in the same call. A report
                // is sent on every qualifying bind, even when the height has not changed.
                listener.onItemHeightChanged(itemHeight, itemHeight = view.getMeasuredHeight());
            }
        } else if (position == 1) {
            // Position 1 is possibly comment item.
            if (differ.getCurrentList().get(position) instanceof CommentItem && differ.getCurrentList().get(0) instanceof CommentLoadMore) {
                listener.onItemHeightChanged(itemHeight, itemHeight = view.getMeasuredHeight());
            }
        }
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    final static int VIEW_TYPE_COMMENT_NOACTION = 0;
    final static int VIEW_TYPE_COMMENT_ACTION = 1;
    final static int VIEW_TYPE_CALL_TO_ACTION = 2;
    final static int VIEW_TYPE_LOADING = 3;
    final static int VIEW_TYPE_LOAD_MORE = 4;

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View v) {
            super(v);
        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View v) {
            super(v);
        }
    }

    public static class CallToActionViewHolder extends RecyclerView.ViewHolder {

        public CallToActionViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Fields are filled once in onCreateViewHolder and read again on each bind.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView        avatar;
        public UsernameTextView nameView;
        public TextView         subtitleView;
        public TextView         ownerLabel;
        public TextView         commentText;
        public TextView         timeText;
        public ImageView        likeIcon;
        public TextView         statusText;

        public CommentViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Callbacks through which the adapter passes taps and row heights to its host.
     */
    public interface CommentAdapterListener {

        void onMentionClick(String userId, String displayName, View avatarView, boolean takeToFeedWhenNoCallback);

        void onHashtagClick(String hashtag);

        void onUrlClick(String url);

        void onCommentClick(int position, CommentItem commentItem);

        void onItemMenuRequested(int position);

        void onItemDeleteRequested(int position);

        void onCallToActionClicked();

        /**
         * Asked on every bind of position 0; true hides that row's like icon and status.
         */
        boolean isFirstItemHidden();

        /**
         * Receives the previously reported height and the newly measured one.
         */
        void onItemHeightChanged(int height, int newHeight);

        void onLoadMoreRequested();
    }
}
