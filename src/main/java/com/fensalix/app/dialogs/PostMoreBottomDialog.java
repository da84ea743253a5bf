/*
 * Builds a bottom sheet of post actions from flags passed to newInstance. onCreateView reads those
 * arguments to decide which views are visible and what the buttons say. It also checks the current
 * Parse user's roles before showing one option. Five buttons get a PostMoreClickListener with the
 * optional object id and an index from 0 to 4. A sixth button gets a CreateClickListener instead,
 * and listener is public so the host can attach its OutfitBSListener.
 */
package com.fensalix.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fensalix.app.R;
import com.fensalix.app.challenges.create.CreateClickListener;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TransformUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.parse.ParseUser;

public class PostMoreBottomDialog extends BottomSheetDialogFragment {

    /**
     * Never assigned here; the host sets it after creating the dialog.
     */
    public OutfitBSListener listener;

    /**
     * objectId is optional: when null the key is left out, and onCreateView uses the key's absence
     * to hide the item-alternatives option. userChallengeTitle is stored even when null.
     */
    public static PostMoreBottomDialog newInstance(boolean showDelete, boolean isOutfit, boolean isUserItem, boolean isUserChallenge, String userChallengeTitle, String objectId) {
        final PostMoreBottomDialog dialogFragment = new PostMoreBottomDialog();
        final Bundle args = new Bundle();
        args.putBoolean("arg_delete_visible", showDelete);
        args.putBoolean("arg_is_outfit", isOutfit);
        args.putBoolean("arg_is_user_item", isUserItem);
        args.putBoolean("arg_is_user_challenge", isUserChallenge);
        args.putString("arg_user_challenge_title", userChallengeTitle);
        if (objectId != null) {
            args.putString("arg_object_id", objectId);
        }
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_bottomsheet_create_challenge, container, false);

        boolean showDelete = getArguments().getBoolean("arg_delete_visible");
        boolean isOutfit = getArguments().getBoolean("arg_is_outfit");
        boolean isUserItem = getArguments().getBoolean("arg_is_user_item");
        boolean isUserChallenge = getArguments().getBoolean("arg_is_user_challenge");
        String userChallengeTitle = getArguments().getString("arg_user_challenge_title");

        // These six buttons are looked up by numeric resource ids, not by R.id names.
        Button accountItemAlternativesButton = rootView.findViewById(2131297077);
        Button accountFeaturedButton = rootView.findViewById(2131297081);
        Button accountTaggedItemsButton = rootView.findViewById(2131297076);
        Button accountCapsuleButton = rootView.findViewById(2131297079);
        Button accountPublicDisplayButton = rootView.findViewById(2131297080);
        Button accountUserItemsButton = rootView.findViewById(2131297078);


        // Converts the logged-in Parse user so its roles list can be checked just below.
        UserItem currentUser = TransformUtils.createUserItem(ParseUser.getCurrentUser());

        // The option shows only when all three hold: an object id was supplied, the user has a
        // roles list, and that list contains "teammember". A missing id or null roles hides it.
        if (getArguments().containsKey("arg_object_id")
                && currentUser.roles != null
                && currentUser.roles.contains("teammember")) {
            rootView.findViewById(R.id.btn_new_challenge_option_item_alternatives).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.btn_new_challenge_option_item_alternatives).setVisibility(View.GONE);
        }

        // pid is null when newInstance got no objectId. Each listener gets the same id, and its
        // index tells it which button was tapped.
        String pid = getArguments().getString("arg_object_id");
        accountUserItemsButton.setOnClickListener(new PostMoreClickListener(this, pid, 0));
        accountCapsuleButton.setOnClickListener(new PostMoreClickListener(this, pid, 1));
        accountItemAlternativesButton.setOnClickListener(new PostMoreClickListener(this, pid, 2));
        accountFeaturedButton.setOnClickListener(new PostMoreClickListener(this, pid, 3));
        accountPublicDisplayButton.setOnClickListener(new PostMoreClickListener(this, pid, 4));
        // This button goes through the shared create-flow listener with code 5, not through
        // PostMoreClickListener.
        accountTaggedItemsButton.setOnClickListener(new CreateClickListener(5, this));

        if (showDelete) {
            rootView.findViewById(R.id.btn_new_challenge_option_remove).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.btn_new_challenge_option_remove).setVisibility(View.GONE);
        }

        // For a user's own item, the two buttons offer removing a tagged product and "shared";
        // otherwise they offer adding one and "shared capsule".
        if (isUserItem) {
            accountItemAlternativesButton.setText(R.string.work_product_remove_tagged_product);
            accountFeaturedButton.setText(R.string.shared);
        } else {
            accountItemAlternativesButton.setText(R.string.work_product_add_tagged_product);
            accountFeaturedButton.setText(R.string.shared_capsule);
        }

        // isUserChallenge is checked first, so a post flagged as both challenge and outfit gets
        // the challenge layout. Example: challenge shows both views and relabels the
        // public-display button when a title was given; outfit only shows the first view; any
        // other post hides both.
        if (isUserChallenge) {
            rootView.findViewById(2131297084).setVisibility(View.VISIBLE);
            rootView.findViewById(2131297085).setVisibility(View.VISIBLE);
            if (userChallengeTitle != null) {
                accountPublicDisplayButton.setText(userChallengeTitle);
            }
        } else if (isOutfit) {
            rootView.findViewById(2131297084).setVisibility(View.VISIBLE);
            rootView.findViewById(2131297085).setVisibility(View.GONE);
        } else {
            rootView.findViewById(2131297084).setVisibility(View.GONE);
            rootView.findViewById(2131297085).setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Each callback receives the outfit id; the host that implements it is attached through the
     * public listener field.
     */
    public interface OutfitBSListener {
        void onEditOutfit(String outfitId);

        void onShareOutfit(String outfitId);

        void onRemoveFromChallenge(String outfitId);

        void onDeleteOutfit(String outfitId);
    }
}
