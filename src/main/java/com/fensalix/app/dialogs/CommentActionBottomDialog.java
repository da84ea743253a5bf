/*
 * Bottom sheet of actions for one list item. newInstance stores the item's position, type and
 * three flags in the fragment arguments. onCreateView reads them back and wires the copy, like,
 * delete and report buttons to CommentActionClickListener with the position and action codes 3, 1,
 * 0 and 2. It then picks which rows show and what the like, delete and report buttons say from the
 * type and flags. The cancel button goes to CreateClickListener with code 3.
 */
package com.fensalix.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.fensalix.app.R;
import com.fensalix.app.activities.NotificationActivity;
import com.fensalix.app.challenges.create.CreateClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CommentActionBottomDialog extends BottomSheetDialogFragment {
    public NotificationActivity activity;

    /**
     * Create the sheet through this factory, because onCreateView dereferences getArguments()
     * without a null check.
     */
    public static CommentActionBottomDialog newInstance(final int position, final int type,
                                                        final boolean isOwner,
                                                        final boolean isLiked,
                                                        final boolean isPostOwner) {

        final CommentActionBottomDialog frag = new CommentActionBottomDialog();

        final Bundle args = new Bundle();
        args.putBoolean("arg_is_comment_owner", isOwner);
        args.putInt("arg_type", type);
        args.putInt("arg_position", position);
        args.putBoolean("arg_is_liked", isLiked);
        args.putBoolean("arg_is_post_owner", isPostOwner);
        frag.setArguments(args);

        return frag;
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                                   final Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.bottom_dialog_comment_action, container, false);

        final boolean isOwner = getArguments().getBoolean("arg_is_comment_owner");
        final int type = getArguments().getInt("arg_type");
        final int position = getArguments().getInt("arg_position");
        final boolean isPostOwner = getArguments().getBoolean("arg_is_post_owner");

        final Button copyBtn = v.findViewById(R.id.copy_comment_btn);
        final Button likeBtn = v.findViewById(R.id.like_comment_btn);
        final Button deleteBtn = v.findViewById(R.id.delete_comment_btn);
        final Button reportBtn = v.findViewById(R.id.report_comment_btn);

        // The default of false gives the like_user_comment label when the flag is absent.
        if (getArguments().getBoolean("arg_is_liked", false)) {
            likeBtn.setText(R.string.dislike_comment);
        } else {
            likeBtn.setText(R.string.like_user_comment);
        }

        copyBtn.setOnClickListener(new CommentActionClickListener(this, position, 3));
        likeBtn.setOnClickListener(new CommentActionClickListener(this, position, 1));
        deleteBtn.setOnClickListener(new CommentActionClickListener(this, position, 0));
        reportBtn.setOnClickListener(new CommentActionClickListener(this, position, 2));

        //Cancel
        v.findViewById(R.id.cancel_button).setOnClickListener(new CreateClickListener(3, this));

        // Delete row rules: an item owner sees it for types 0 and 3, and type 3 relabels it
        // unassociate_challenge. A post owner sees it for type 0 only. Everyone else never sees
        // it. For example, isOwner false, isPostOwner true and type 3 hides the row.
        if (isOwner && (type == 0 || type == 3)) {
            v.findViewById(R.id.delete_comment_layout).setVisibility(View.VISIBLE);

            if (type == 3) {
                deleteBtn.setText(R.string.unassociate_challenge);
            } else {
                deleteBtn.setText(R.string.delete_comment_item);
            }
        } else if (isPostOwner && type == 0) {
            v.findViewById(R.id.delete_comment_layout).setVisibility(View.VISIBLE);

            deleteBtn.setText(R.string.delete_comment_item);
        } else {
            v.findViewById(R.id.delete_comment_layout).setVisibility(View.GONE);
        }

        // Only type 3 relabels the report button, to remove_challenge_report. Every other type
        // reads report_comment.
        if (type == 3) {
            reportBtn.setText(R.string.remove_challenge_report);
        } else {
            reportBtn.setText(R.string.report_comment);
        }

        // The like row is hidden for types 2 and 4 and shown for every other type, including 0, 1
        // and 3.
        if (type == 2 || type == 4) {
            v.findViewById(R.id.like_comment_layout).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.like_comment_layout).setVisibility(View.VISIBLE);
        }

        // The copy row is shown only for type 0.
        if (type == 0) {
            v.findViewById(R.id.copy_comment_layout).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.copy_comment_layout).setVisibility(View.GONE);
        }

        return v;
    }

    public interface BottomSheetListener {
        void onCopy(final int position);

        void onLike(final int position);

        void onDelete(final int position);

        void onReport(final int position);
    }
}
