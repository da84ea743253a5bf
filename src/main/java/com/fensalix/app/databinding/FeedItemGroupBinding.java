/*
 * Groups six views of a feed group item in one object. It does not implement ViewBinding and has
 * no root, inflate or lookup code. The caller finds the views and passes them to the public
 * constructor, which stores each in a final field, so the binding holds exactly what it was given.
 */
package com.fensalix.app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;

/**
 * The views of the feed_item_group layout that FeedItemGroupViewHolder binds.
 */
public final class FeedItemGroupBinding {
    @NonNull
    public final MaterialButton buttonAction;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView groupImage;
    @NonNull
    public final TextView groupMembers;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final TextView groupPrivacy;

    public FeedItemGroupBinding(@NonNull MaterialButton buttonAction, @NonNull TextView contentText,
            @NonNull ImageView groupImage, @NonNull TextView groupMembers, @NonNull TextView groupName,
            @NonNull TextView groupPrivacy) {
        this.buttonAction = buttonAction;
        this.contentText = contentText;
        this.groupImage = groupImage;
        this.groupMembers = groupMembers;
        this.groupName = groupName;
        this.groupPrivacy = groupPrivacy;
    }
}
