/*
 * Wraps the activity_chat layout and looks up its fifteen child views by id once, keeping them in
 * public final fields alongside the ConstraintLayout root. Both inflate overloads end in bind,
 * which does the lookups and casts the given root. bind stores whatever findViewById returns
 * without checking it, unlike ActivitySingleItemBinding, which throws on a missing view.
 */
package com.fensalix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.fensalix.app.R;
import com.fensalix.app.widgets.ChatRecyclerView;
import com.fensalix.app.widgets.DelayMultiAutocompleteTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the activity_chat layout, whose root is the ConstraintLayout rootView.
 */
public final class ActivityChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final ConstraintLayout clFashionMatchContainer;

    @NonNull
    public final ConstraintLayout clSubscribedAvatar;

    @NonNull
    public final DelayMultiAutocompleteTextView etMessage;

    @NonNull
    public final RelativeLayout inputContainer;

    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivSend;

    @NonNull
    public final CircleImageView ivSubscribedAvatar;

    @NonNull
    public final ImageView ivThreeDot;

    @NonNull
    public final ChatRecyclerView recyclerView;

    @NonNull
    public final CircleImageView secondAvatarView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, directly or through inflate; the parameter order
     * must match the call at the end of bind.
     */
    private ActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView avatarView, @NonNull ConstraintLayout clFashionMatchContainer, @NonNull ConstraintLayout clSubscribedAvatar, @NonNull DelayMultiAutocompleteTextView etMessage, @NonNull RelativeLayout inputContainer, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivSend, @NonNull CircleImageView ivSubscribedAvatar, @NonNull ImageView ivThreeDot, @NonNull ChatRecyclerView recyclerView, @NonNull CircleImageView secondAvatarView, @NonNull TextView statusText, @NonNull Toolbar toolbar, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.clFashionMatchContainer = clFashionMatchContainer;
        this.clSubscribedAvatar = clSubscribedAvatar;
        this.etMessage = etMessage;
        this.inputContainer = inputContainer;
        this.ivAvatar = ivAvatar;
        this.ivSend = ivSend;
        this.ivSubscribedAvatar = ivSubscribedAvatar;
        this.ivThreeDot = ivThreeDot;
        this.recyclerView = recyclerView;
        this.secondAvatarView = secondAvatarView;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object as the public rootView field.
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the root's layout_ attributes are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false even when attaching keeps the returned view the layout root;
        // with attach true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // findViewById searches rootView and its descendants and returns the first match, so an id
        // repeated in a nested layout resolves to the earliest one in traversal order.
        CircleImageView avatarView = rootView.findViewById(R.id.avatarView);
        ConstraintLayout clFashionMatchContainer = rootView.findViewById(R.id.clFashionMatchContainer);
        ConstraintLayout clSubscribedAvatar = rootView.findViewById(R.id.clSubscribedAvatar);
        // The generic lookup is cast at this assignment, so a view of another type under this id
        // fails here with ClassCastException.
        DelayMultiAutocompleteTextView etMessage = rootView.findViewById(R.id.etMessage);
        RelativeLayout inputContainer = rootView.findViewById(R.id.inputContainer);
        CircleImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ImageView ivSend = rootView.findViewById(R.id.ivSend);
        CircleImageView ivSubscribedAvatar = rootView.findViewById(R.id.ivSubscribedAvatar);
        ImageView ivThreeDot = rootView.findViewById(R.id.ivThreeDot);
        ChatRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        CircleImageView secondAvatarView = rootView.findViewById(R.id.secondAvatarView);
        TextView statusText = rootView.findViewById(R.id.statusText);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        TextView tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        // Throws ClassCastException if the given root is not a ConstraintLayout, for example a
        // view from another layout.
        return new ActivityChatBinding((ConstraintLayout) rootView, avatarView, clFashionMatchContainer, clSubscribedAvatar, etMessage, inputContainer, ivAvatar, ivSend, ivSubscribedAvatar, ivThreeDot, recyclerView, secondAvatarView, statusText, toolbar, tvSubtitle, tvTitle);
    }
}
