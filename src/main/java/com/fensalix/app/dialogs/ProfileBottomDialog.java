/*
 * Builds a profile-actions bottom sheet whose four buttons hand clicks to small listener classes.
 * Those listeners call back into the host through the public listener field. Arguments from the
 * caller decide whether only the follow action shows and whether the block button reads "block" or
 * "unblock". The listener is cleared when the sheet is dismissed, so the host has to set it again
 * for each new sheet.
 */
package com.fensalix.app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fensalix.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ProfileBottomDialog extends BottomSheetDialogFragment {

    /**
     * Set by the host before showing; nulled in onDismiss.
     */
    public ProfileBottomDialogListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No factory is shown, so the caller must set arguments; they are read here without a null
        // check.
        final boolean isUserBlocked = getArguments().getBoolean("arg_is_user_blocked");
        final View rootView = inflater.inflate(R.layout.dialog_bottomsheet_profile, container, false);
        // Share, report and follow share ProfileClickListener, told apart by indexes 0, 1 and 2.
        // Block gets its own listener so it can capture the blocked flag.
        rootView.findViewById(R.id.btn_profile_bottomsheet_share_question).setOnClickListener(new ProfileClickListener(this, 0));
        rootView.findViewById(R.id.btn_profile_bottomsheet_block).setOnClickListener(new ProfileBlockClickListener(this, isUserBlocked));
        rootView.findViewById(R.id.btn_profile_bottomsheet_report_bug).setOnClickListener(new ProfileClickListener(this, 1));
        rootView.findViewById(R.id.btn_profile_bottomsheet_follow).setOnClickListener(new ProfileClickListener(this, 2));
        // A missing key counts as false, so the full menu is the default.
        boolean showOnlyFollow = getArguments().getBoolean("arg_show_only_following", false);
        // In follow-only mode two views found by numeric id are hidden and the block label is left
        // as inflated. Otherwise the label follows the blocked flag.
        if (showOnlyFollow) {
            rootView.findViewById(2131297090).setVisibility(View.GONE);
            rootView.findViewById(2131297091).setVisibility(View.GONE);
        } else {
            Button block = rootView.findViewById(R.id.btn_profile_bottomsheet_block);
            if (isUserBlocked) {
                block.setText(R.string.profile_unblock_user);
            } else {
                block.setText(R.string.profile_block_user);
            }
        }
        return rootView;
    }

    /**
     * Drops the host reference once the sheet closes, so the dialog no longer points at the host.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener = null;
    }

    public interface ProfileBottomDialogListener {
        void onShareProfile();

        void onFollowUser();

        void onBlockUser();

        void onReportUser();

        void onChangeBannerClicked();

        void onUnlockBannerClicked();
    }

    /**
     * The block button: a blocked user is offered the unblock (onBlockUser), anyone else the
     * block (onFollowUser), as ProfileFragment implements them.
     */
    public static final class ProfileBlockClickListener implements View.OnClickListener {
        public final ProfileBottomDialog dialog;
        public final boolean isUserBlocked;

        public ProfileBlockClickListener(ProfileBottomDialog dialog, boolean isUserBlocked) {
            this.dialog = dialog;
            this.isUserBlocked = isUserBlocked;
        }

        /**
         * The branch depends on the flag captured when the view was created, not on the user's
         * current state.
         */
        @Override
        public final void onClick(View v) {
            if (isUserBlocked) {
                dialog.listener.onBlockUser();
            } else {
                dialog.listener.onFollowUser();
            }
        }
    }
}
