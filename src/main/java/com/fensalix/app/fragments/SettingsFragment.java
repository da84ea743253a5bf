/*
 * Shows and edits the signed-in Parse user's account settings on a preference screen. The rows
 * come from an XML resource. onViewCreated attaches listeners to each row and fills the rows from
 * the user's fields, and savePreferenceValue writes edits back onto the user object. onPause
 * copies the fashion-match checkbox into the user's "optOuts" list, then saves the user to the
 * server and the local database, which also persists the fields savePreferenceValue only put
 * locally. EventBus registration is tied to onResume and onPause, so username-change events reach
 * the fragment only while it is resumed. The shared progressDialog field is shown by the email
 * save and the picture upload, and dismissed by onPause or by a failed image load.
 */
package com.fensalix.app.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fensalix.app.R;
import com.fensalix.app.activities.SaveCompletionCallback;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.dialogs.ChangeUsernameDialog;
import com.fensalix.app.dialogs.WebViewDialog;
import com.fensalix.app.monetization.paywall.ShowPaywall;
import com.fensalix.app.utils.BlockingUtils;
import com.fensalix.app.utils.ImageUtils;
import com.fensalix.app.utils.TransformUtils;
import com.fensalix.app.widgets.GenderPreference;
import com.fensalix.app.widgets.ManageMessagePreference;
import com.fensalix.app.widgets.PicturePreference;
import com.fensalix.app.widgets.SubscriptionPreference;
import com.fensalix.app.widgets.VerifiedEmailRequiredEditTextPreference;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Preference-screen fragment whose host activity must implement SettingsFragmentListener; onAttach
 * enforces this.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Callbacks the host activity must provide; onAttach casts the attaching Context to this type
     * and keeps it in settingsListener.
     */
    public interface SettingsFragmentListener {
        void onChangePasswordRequested();

        void onNotificationSettingsRequested();

        void onDeleteAccountRequested();

        void onBlockedUsersRequested();

        void onCommunityRulesRequested();

        void onProfilePictureRequested();

        void onTutorialsRequested();
    }


    /**
     * Set in onAttach to the host activity, so it is available once the fragment is attached.
     */
    public SettingsFragmentListener settingsListener;

    /**
     * Shared by the email save and the picture upload; each of them builds a new dialog and
     * overwrites this reference, so onPause and onLoadFailed dismiss only the most recently
     * created one.
     */
    public ProgressDialog progressDialog;

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment rather than to the
     * activity; style 0 is DialogFragment.STYLE_NORMAL, with a custom theme applied.
     */
    public final void showWebViewDialog(String url) {
        FragmentManager fm = getChildFragmentManager();
        DialogFragment dialogFragment = WebViewDialog.newInstance(url);
        dialogFragment.setStyle(0, R.style.EditFormDialog_Theme);
        dialogFragment.show(fm, "web_view_dialog");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is wrapped so a host that does not implement the interface fails at attach time
        // with a message naming the offending context, not later at first use.
        try {
            settingsListener = (SettingsFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement SettingsFragmentListener");
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Runs during creation, before onViewCreated, so every findPreference lookup there can
        // find its row in this hierarchy.
        addPreferencesFromResource(R.xml.preferences);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the register call in onResume; without it a paused fragment would keep receiving
        // username events.
        EventBus.getDefault().unregister(this);
        // Skipped entirely when nobody is signed in, so no save or local write happens then.
        if (ParseUser.getCurrentUser() != null) {
            // entry in "optOuts" that stands for the fashion match setting
            Integer fashionMatchOptOut = 1;
            ParseUser user = ParseUser.getCurrentUser();
            // May be null when the user has never opted out of anything, hence the null checks
            // below.
            List<Integer> optOuts = user.getList("optOuts");
            boolean subscribedToFashionMatchNotifications = ((CheckBoxPreference)
                    findPreference("pref_fashion_match_setting")).isChecked();
            // Checked removes the entry if present; unchecked adds it if absent. Example: optOuts
            // [1, 3] with the box checked becomes [3]; null with the box unchecked gets 1 added.
            if (subscribedToFashionMatchNotifications) {
                if (optOuts != null && optOuts.contains(fashionMatchOptOut)) {
                    user.removeAll("optOuts", Arrays.asList(fashionMatchOptOut));
                }
            } else {
                if (optOuts == null || !optOuts.contains(fashionMatchOptOut)) {
                    user.add("optOuts", fashionMatchOptOut);
                }
            }

            // Runs on every pause, even when nothing changed, and also uploads displayName, about
            // and chatPrivacy that savePreferenceValue only put on the user object.
            user.saveInBackground(new SaveCompletionCallback(4));
            // Keeps the local database copy of the user in step with the object just sent to the
            // server.
            DbHelper.saveUser(TransformUtils.createUserItem(user));
        }
        // Closes any dialog still showing so it does not outlive the paused screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration pairs with the unregister in onPause, so @Subscribe methods run only while
        // the fragment is resumed.
        EventBus.getDefault().register(this);
        BlockingUtils.updateBlockingDetails(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each row gets its own SettingsPreferenceListener, built with this fragment and a
        // distinct integer code; editable rows get change listeners and action rows get click
        // listeners.
        findPreference("pref_email_setting").setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 0));
        findPreference("pref_username_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 2));
        EditTextPreference displayNamePreference = (EditTextPreference)
                findPreference("pref_display_name_setting");
        displayNamePreference.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 6));
        // A display name is one line.
        displayNamePreference.setOnBindEditTextListener(editText -> editText.setSingleLine(true));

        VerifiedEmailRequiredEditTextPreference aboutPreference = (VerifiedEmailRequiredEditTextPreference)
                findPreference("pref_about_setting");
        // The about row gets two listeners: one in its verificationListener field and a separate
        // change listener.
        aboutPreference.verificationListener = new SettingsPreferenceListener(this, 7);
        aboutPreference.setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 8));
        findPreference("pref_profile_picture_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 9));

        findPreference("pref_notifications_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 11));
        findPreference("pref_blocked_users_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 12));
        findPreference("pref_community_rules_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 13));
        findPreference("pref_community_roles_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 10));

        findPreference("pref_privacy_policy_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 15));
        findPreference("pref_terms_and_conditions_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 16));
        findPreference("pref_imprint_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 17));
        findPreference("pref_disclaimer_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 18));

        findPreference("pref_tutorials_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 19));
        findPreference("pref_help_center_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 20));
        findPreference("pref_ask_us_anything_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 21));
        findPreference("pref_rate_us_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 22));

        findPreference("pref_change_password_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 1));
        findPreference("pref_logout_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 3));
        findPreference("pref_delete_account_setting").setOnPreferenceClickListener(new SettingsPreferenceListener(this, 4));

        findPreference("pref_manage_message").setOnPreferenceChangeListener(new SettingsPreferenceListener(this, 5));
        final SubscriptionPreference preference = (SubscriptionPreference)
                findPreference("pref_subscription_setting");
        // registerForActivityResult must be called before the fragment is started; doing it here
        // satisfies that, and the paywall result is passed to the preference's own
        // onPaywallResult.
        preference.paywallLauncher = registerForActivityResult(new ShowPaywall(), preference::onPaywallResult);

        // Rows whose summaries or state are filled from the current user; the loop below
        // dispatches on each row's type first and on its key second.
        String[] keys = {"pref_email_setting", "pref_username_setting",
                "pref_display_name_setting", "pref_about_setting",
                "pref_profile_picture_setting", "pref_version_setting",
                "pref_gender_setting", "pref_manage_message",
                "pref_fashion_match_setting"};
        ParseUser user = ParseUser.getCurrentUser();
        for (String key : keys) {
            Preference pref = findPreference(key);
            if (pref instanceof EditTextPreference) {
                EditTextPreference editor = (EditTextPreference) pref;
                if (pref.getKey().equals("pref_email_setting")) {
                    // When the user has an email, both the summary and the edit text show it;
                    // otherwise only a placeholder summary is set and the edit text is left
                    // untouched. The display name and about branches below follow the same rule.
                    if (user.getString("email") != null) {
                        pref.setSummary(user.getString("email"));
                        editor.setText(user.getString("email"));
                    } else {
                        pref.setSummary(getString(R.string.pref_no_value));
                    }
                }
                if (pref.getKey().equals("pref_display_name_setting")) {
                    if (user.getString("displayName") != null) {
                        pref.setSummary(user.getString("displayName"));
                        editor.setText(user.getString("displayName"));
                    } else {
                        pref.setSummary(getString(R.string.pref_no_value_display_name));
                    }
                }
                if (pref.getKey().equals("pref_about_setting")) {
                    if (user.getString("about") != null) {
                        pref.setSummary(user.getString("about"));
                        editor.setText(user.getString("about"));
                    } else {
                        pref.setSummary(getString(R.string.pref_no_value_about));
                    }
                }
            } else if (pref instanceof PicturePreference) {
                PicturePreference picPref = (PicturePreference) pref;
                // imageUrl is set to the file URL, or to null when there is no picture; loadImage
                // is called only if the preference's imageView is already bound.
                if (user.getParseFile("profilePicture") != null) {
                    picPref.imageUrl = user.getParseFile("profilePicture").getUrl();
                    if (picPref.imageView != null) {
                        picPref.loadImage();
                    }
                } else {
                    picPref.imageUrl = null;
                    if (picPref.imageView != null) {
                        picPref.loadImage();
                    }
                }
            } else if (pref instanceof GenderPreference) {
                GenderPreference genPref = (GenderPreference) pref;
                String data = user.getString("gender");
                // Only the exact strings "Man" and "Woman" update the radio buttons; null or any
                // other value leaves the preference's gender as it was.
                if (data != null) {
                    if (data.equals("Man")) {
                        genPref.gender = "Man";
                        genPref.updateRadioButtons();
                    } else if (data.equals("Woman")) {
                        genPref.gender = "Woman";
                        genPref.updateRadioButtons();
                    }
                }
            } else if (key.equals("pref_version_setting")) {
                String value = String.format(getString(R.string.pref_version_string),
                        "7.3.0", 1491);
                // setSummary redraws the row only when the text differs from what is shown.
                pref.setSummary(value);
            } else if (key.equals("pref_username_setting")) {
                // The hasUsername flag decides between "@" plus the lowercased username (for
                // example "Alex99" becomes "@alex99") and the display-name placeholder text.
                if (user.getBoolean("hasUsername")) {
                    pref.setSummary("@" + user.getString("username").toLowerCase(Locale.getDefault()));
                } else {
                    pref.setSummary(getString(R.string.pref_no_value_display_name));
                }
            } else if (key.equals("pref_manage_message")) {
                // Maps the stored string onto a choice: "everyone", "follow" and "noone" map
                // directly, and null or any other value falls back to FOLLOW.
                String choice = user.getString("chatPrivacy");
                ((ManageMessagePreference) pref).setSelectedAudience(
                        "everyone".equals(choice)
                                ? ManageMessagePreference.Choice.EVERYONE
                                : "follow".equals(choice)
                                ? ManageMessagePreference.Choice.FOLLOW
                                : "noone".equals(choice)
                                ? ManageMessagePreference.Choice.NO_ONE
                                : ManageMessagePreference.Choice.FOLLOW);
                ((ManageMessagePreference) pref).refresh();
            } else if (key.equals("pref_fashion_match_setting")) {
                // Checked unless the list contains 1, the same entry onPause adds or removes.
                // Example: [1] leaves the box unchecked; null or [3] checks it.
                List<Integer> optedOut = user.getList("optOuts");
                CheckBoxPreference checkboxPref = (CheckBoxPreference) pref;
                if (optedOut == null || !optedOut.contains(1)) {
                    checkboxPref.setChecked(true);
                } else {
                    checkboxPref.setChecked(false);
                }
            }
        }
    }

    /**
     * Dispatches on the preference key. Only the email branch saves to the server right away;
     * display name, about and chatPrivacy are only put on the user object and are uploaded by the
     * save in onPause. The username branch only updates the summary.
     */
    public final void savePreferenceValue(Preference preference, String value) {
        final ParseUser user = ParseUser.getCurrentUser();
        if (preference.getKey().equals("pref_email_setting")) {
            String oldEmail = user.getEmail();
            EditTextPreference editor = (EditTextPreference) preference;
            // An empty or null email is rejected with a toast, and the user object is not changed.
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(getActivity(), R.string.error_pref_field, Toast.LENGTH_LONG).show();
            } else {
                String msg = getString(R.string.saving);
                // A non-cancelable dialog blocks the screen until EmailSaveCallback runs; that
                // callback receives the old email, the editor and the user along with the new
                // value.
                progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialog_Theme);
                progressDialog.setTitle("");
                progressDialog.setMessage(msg);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // The email is stored trimmed, while the untrimmed value is what is handed to the
                // callback.
                user.put("email", value.trim());
                user.saveInBackground(new EmailSaveCallback(this, preference, value,
                        editor, oldEmail, user));
            }
        } else if (preference.getKey().equals("pref_display_name_setting")) {
            EditTextPreference editor = (EditTextPreference) preference;
            // The stored name is trimmed, but the summary and the edit text show the value exactly
            // as typed.
            user.put("displayName", value.trim());
            preference.setSummary(value);
            editor.setText(value);
        } else if (preference.getKey().equals("pref_username_setting")) {
            // Only the summary changes here: the name is lowercased with the default locale,
            // trimmed and prefixed with "@".
            preference.setSummary("@" + value.toLowerCase(Locale.getDefault()).trim());
        } else if (preference.getKey().equals("pref_about_setting")) {
            EditTextPreference editor = (EditTextPreference) preference;
            // Stored as typed, without trimming, unlike the email and the display name.
            user.put("about", value);
            preference.setSummary(value);
            editor.setText(value);
        } else if (preference.getKey().equals("pref_manage_message")) {
            // Stores the raw string; onViewCreated reads "everyone", "follow" or "noone" back from
            // this field.
            user.put("chatPrivacy", value);
        }
    }

    /**
     * Reads the new name from the current user rather than from the event, then reuses the
     * username branch of savePreferenceValue to refresh the summary.
     */
    @Subscribe
    public void handleUsernameChangeEvent(ChangeUsernameDialog.UsernameChangedEvent event) {
        String newUsername = ParseUser.getCurrentUser().getUsername();
        Preference usernamePreference = findPreference("pref_username_setting");
        savePreferenceValue(usernamePreference, newUsername);
    }


    /**
     * Shows a blocking dialog, has Glide decode the image at the URI as a centre-cropped bitmap,
     * encodes it as JPEG at quality 90, and saves it as a ParseFile named "image.jpg".
     * ProfilePictureSaveCallback receives the fragment and the file once the save finishes.
     */
    public final void uploadProfilePicture(Uri imageUri) {
        String msg = getString(R.string.saving);
        progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialog_Theme);
        progressDialog.setTitle("");
        progressDialog.setMessage(msg);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        Glide.with(requireContext()).asBitmap()
                .load(imageUri).centerCrop()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                            @Nullable Transition<? super Bitmap> transition) {
                        byte[] bytes = ImageUtils.createJPGBytes(bitmap, 90);
                        final ParseFile photoFile = new ParseFile("image.jpg", bytes);
                        photoFile.saveInBackground(new ProfilePictureSaveCallback(
                                SettingsFragment.this, photoFile));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On a failed load the dialog is closed, and the toast is shown only while
                        // the fragment still has a context, so a detached fragment does not show
                        // one.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.error_try_again,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
}
