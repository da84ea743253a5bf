/*
 * Routes taps on a comment row to CommentAdapter's listener, with kind choosing the action:
 * mention, menu, delete or opening the comment. Every branch reads the position from the stored
 * row view's parent RecyclerView, so the view passed to onClick is used only by the mention
 * branch. Branch 0 and the default check the position against NO_POSITION and the differ's current
 * list size before reading an item, while branches 1 to 3 pass the raw position on.
 */
package com.fensalix.app.adapters;

import android.view.View;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.pojos.CommentItem;
import com.fensalix.app.pojos.UserItem;

public final class CommentItemClickListener implements View.OnClickListener {
    public final View view;

    public final CommentAdapter adapter;

    public final int kind;

    public CommentItemClickListener(CommentAdapter adapter, View view, int kind) {
        this.adapter = adapter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                // The size check guards against a list that has shrunk since binding. For example,
                // position 5 in a list of 5 items is dropped.
                if (position == RecyclerView.NO_POSITION || position >= adapter.differ.getCurrentList().size()) {
                    break;
                }
                CommentItem item = (CommentItem) adapter.differ.getCurrentList().get(position);
                CommentAdapter.CommentAdapterListener listener = adapter.listener;
                UserItem user = item.userItem;
                // The last flag is true when the comment's author is not the current user, and
                // userItem must be non-null here.
                listener.onMentionClick(user.userId, user.username, v, !item.userItem.isCurrentUser());
                break;
            }
            case 1: {
                // Kinds 1 and 2 (the like text and icon) both like the row.
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                adapter.listener.onItemMenuRequested(position);
                break;
            }
            case 2: {
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                adapter.listener.onItemMenuRequested(position);
                break;
            }
            case 3: {
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                // Like the menu kinds, the delete kind passes NO_POSITION on unchanged.
                adapter.listener.onItemDeleteRequested(position);
                break;
            }
            default: {
                AsyncListDiffer differ = adapter.differ;
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                // This branch checks for both NO_POSITION and the current list size, since the differ's
                // list can change between bind and click.
                if (position != RecyclerView.NO_POSITION && position < differ.getCurrentList().size()) {
                    adapter.listener.onCommentClick(position, (CommentItem) differ.getCurrentList().get(position));
                }
            }
        }
    }
}
