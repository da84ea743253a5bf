/*
 * Runs a two-user flow: B is created and logged out, then A is created, and A opens B's profile.
 * Through the profile menu's bottom sheet A first files a report with a typed reason, then blocks
 * B through a confirm dialog. The settings screen then shows B as the one blocked user, and
 * unblocking there through the same kind of dialog empties both the list and A's blockList.
 * Backend state is read with Parse queries, whose failures are turned into values that keep the
 * surrounding waits unmet.
 */
package com.fensalix.app.profile;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.Jobs;
import com.fensalix.app.R;
import com.fensalix.app.activities.SettingsActivity;
import com.fensalix.app.fragments.BlockedUsersSettingsFragment;
import com.fensalix.app.fragments.SettingsFragment;
import com.fensalix.app.pojos.UserItem;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 19: A reports B from B's profile menu, then blocks B there; B is then listed in settings' blocked users, and
 * unblocking there removes B.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserJobTest {
    @Test
    public void blockedUserIsListedUntilUnblocked() throws Exception {
        ParseUser b = Jobs.newUser();
        ParseUser.logOut();
        // B is made and logged out before A, so A is the user created last; blockList(a) later
        // reads A's record.
        ParseUser a = Jobs.newUser();

        // The extras name B as the profile to open.
        Intent intent = new Intent().putExtra("arg_user_id", b.getObjectId()).putExtra("arg_user_name", b.getUsername());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        // The profile fragment is looked up by its class name used as the tag.
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getName());
        // Both the loaded user and the menu view must exist, since the menu is clicked next.
        Jobs.waitFor(() -> profile.getUserItem() != null && profile.cvMenu != null);
        profile.cvMenu.performClick();
        // The sheet's view must exist before a button can be found inside it.
        Jobs.waitFor(() -> profile.getProfileBottomDialog() != null && profile.getProfileBottomDialog().getView() != null);
        // This button leads to the dialog tagged report_dialog, which is awaited next.
        profile.getProfileBottomDialog().getView().findViewById(R.id.btn_profile_bottomsheet_share_question).performClick();
        Jobs.waitFor(() -> profile.getChildFragmentManager().findFragmentByTag("report_dialog") != null);
        DialogFragment report = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("report_dialog");
        // The input field is only reachable once the dialog exists and is showing.
        Jobs.waitFor(() -> report.getDialog() != null && report.getDialog().isShowing());
        ((EditText) report.getDialog().findViewById(R.id.inputField)).setText("fake profile");
        ((AlertDialog) report.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // equals demands exactly one report on B with this reason; two such reports would keep the
        // wait unmet.
        Jobs.waitFor(() -> reasons(b).equals(List.of("fake profile")));

        // The sheet is fetched again through the getter after this click rather than reusing the
        // earlier reference.
        profile.cvMenu.performClick();
        Jobs.waitFor(() -> profile.getProfileBottomDialog() != null && profile.getProfileBottomDialog().getView() != null);
        profile.getProfileBottomDialog().getView().findViewById(R.id.btn_profile_bottomsheet_block).performClick();
        // The block confirmation lives under the profile fragment's child fragment manager.
        confirm(profile);
        Jobs.waitFor(() -> blockList(a).contains(b.getObjectId()));

        // A fresh settings screen starts at SettingsFragment; the preference click replaces it in
        // the container with the blocked list.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingsFragment)
                .forEach(f -> ((SettingsFragment) f).findPreference("pref_blocked_users_setting").performClick());
        // The wait also requires the single entry to be a UserItem, so the cast below holds.
        Jobs.waitFor(() -> blocked(settings) != null && blocked(settings).getView() != null && blocked(settings).adapter.items.size() == 1
                && blocked(settings).adapter.items.get(0) instanceof UserItem);
        BlockedUsersSettingsFragment list = blocked(settings);
        assertEquals(b.getObjectId(), ((UserItem) list.adapter.items.get(0)).userId);
        RecyclerView rows = list.recyclerView;
        // A row must be laid out before a view inside it can be clicked.
        Jobs.waitFor(() -> rows.getChildCount() == 1);
        // This click brings up the confirm dialog on the list fragment, handled by confirm.
        rows.getChildAt(0).findViewById(R.id.id_7f0900b0).performClick();
        confirm(list);
        // The wait requires both the screen's list and A's backend blockList to be empty.
        Jobs.waitFor(() -> list.adapter.items.isEmpty() && blockList(a).isEmpty());
    }

    /**
     * Waits for the dialog fragment tagged fensalix_confirm_dialog under host, then for its
     * Dialog, then presses the positive button. The throws clause covers the waits.
     */
    private static void confirm(Fragment host) throws InterruptedException {
        Jobs.waitFor(() -> host.getChildFragmentManager().findFragmentByTag("fensalix_confirm_dialog") != null);
        DialogFragment confirm = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("fensalix_confirm_dialog");
        // The fragment can be added before its Dialog is created, so this second wait is needed
        // before getButton.
        Jobs.waitFor(() -> confirm.getDialog() != null);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns null while the container holds any other fragment, which is why the waits check for
     * null first.
     */
    private static BlockedUsersSettingsFragment blocked(SettingsActivity settings) {
        Fragment f = settings.getSupportFragmentManager().findFragmentById(R.id.settingsFragmentContainer);
        return f instanceof BlockedUsersSettingsFragment ? (BlockedUsersSettingsFragment) f : null;
    }

    /**
     * A failed query returns an empty list, which never equals the expected reasons, so the wait
     * keeps polling.
     */
    private static List<String> reasons(ParseUser reported) {
        try {
            return ParseQuery.getQuery("Report").whereEqualTo("toUser", reported).find().stream().map(r -> r.getString("reason")).toList();
        } catch (Exception e) {
            return List.of();
        }
    }

    /**
     * A missing blockList counts as empty.
     */
    private static List<Object> blockList(ParseUser user) {
        try {
            List<Object> list = ParseUser.getQuery().get(user.getObjectId()).getList("blockList");
            return list == null ? List.of() : list;
        } catch (Exception e) {
            // On a failed query this returns ["?"], which neither contains B's id nor is empty, so
            // neither wait can pass on an error.
            return List.of("?");
        }
    }
}
