/*
 * Routes preference changes and clicks from a settings screen to their handlers, choosing the
 * branch by the integer action code given at construction, so one class serves many preferences.
 * Change events mostly pass the new value to the fragment's savePreferenceValue. Click events open
 * dialogs, web pages or external intents, or call the fragment's settingsListener. The same class
 * also receives the email-verification prompt from VerifiedEmailRequiredEditTextPreference and the
 * result of the confirm dialog it opens itself. Beyond the fragment and the code it holds no
 * state.
 */
package com.fensalix.app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.dialogs.VerifyEmailDialog;
import com.fensalix.app.asynctasks.AuthCoroutineTasks;
import com.fensalix.app.dialogs.ChangeUsernameDialog;
import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.ManageMessagePreference;
import com.fensalix.app.widgets.VerifiedEmailRequiredEditTextPreference;

import java.util.Objects;

/**
 * SettingsPreferenceListener: class for some preference listener of Settings
 */
public final class SettingsPreferenceListener
        implements Preference.OnPreferenceChangeListener,
                Preference.OnPreferenceClickListener,
                VerifiedEmailRequiredEditTextPreference.Callback,
                FensalixConfirmDialog.ConfirmDialogListener {

    private final SettingsFragment fragment;
    /**
     * Chooses the branch in both onPreferenceChange and onPreferenceClick; a code with no case in
     * a switch falls to that switch's default branch.
     */
    private final int action;

    public SettingsPreferenceListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int action = this.action;

        switch (action) {
            // Codes 0 and 6 save the new text through the fragment and then return false, which
            // tells the preference not to record the value itself; the value is stored only
            // through savePreferenceValue.
            case 0:
                String username = (String) newValue;
                fragment.savePreferenceValue(preference, username);
                break;
            case 5:
                ManageMessagePreference.Choice choice = (ManageMessagePreference.Choice) newValue;

                String choiceValue = choice.getValue();
                ManageMessagePreference.Choice everyoneChoice = ManageMessagePreference.Choice.EVERYONE;

                // Any choice whose value is not "everyone" is passed to savePreferenceValue.
                if (!choiceValue.equals("everyone")) {
                    fragment.savePreferenceValue(preference, choiceValue);
                }

                // Tracking goes by enum position: ordinal 0 sends no event, while ordinals 1 and 2
                // send the strings shown.
                switch (choice.ordinal()) {
                    case 0:
                        break;
                    case 1:
                        TrackingExtensionsKt.trackSettingsReceiveMessage("following");
                        break;
                    case 2:
                        TrackingExtensionsKt.trackSettingsReceiveMessage("no_one");
                        break;
                }
                // Unlike the other branches this one returns true, so the preference itself
                // accepts and keeps the new choice.
                return true;
            case 6:
                String status = (String) newValue;
                fragment.savePreferenceValue(preference, status);
                break;
            default:
                // Summaries of at most 100 characters are saved; longer text is dropped, and
                // because the method returns false the preference keeps its old value. For
                // example, a 100-character string is saved and a 101-character one is not.
                Objects.toString(newValue);
                String summary = (String) newValue;

                if (summary.length() <= 100) {
                    fragment.savePreferenceValue(preference, summary);
                }
        }

        return false;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        int action = this.action;
        switch (action) {
            case 1:
                fragment.settingsListener.onChangePasswordRequested();
                break;
            case 2:
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                ChangeUsernameDialog changeUsernameDialog = new ChangeUsernameDialog();
                changeUsernameDialog.show(fragmentManager, "change_username_dialog");
                break;
            case 3:
                Resources resources = fragment.getResources();

                // The confirm dialog gets a fresh listener with code 14; that instance is reached
                // only through onResult, which logs out on a positive answer.
                FensalixConfirmDialog confirmDialog = FensalixConfirmDialog.newInstance(
                    resources.getString(R.string.delete_title),
                    resources.getString(R.string.delete_message),
                    new SettingsPreferenceListener(fragment, 14)
                );

                FragmentManager dialogFragmentManager = fragment.getChildFragmentManager();
                confirmDialog.show(dialogFragmentManager, "fensalix_confirm_dialog");
                break;
            case 4:
                fragment.settingsListener.onDeleteAccountRequested();
                break;
            case 9:
                fragment.settingsListener.onProfilePictureRequested();
                break;
            case 10:
                fragment.settingsListener.onCommunityRulesRequested();
                TrackingExtensionsKt.trackEventNoParams("community_roles_tapped");
                break;
            case 11:
                fragment.settingsListener.onNotificationSettingsRequested();
                break;
            case 12:
                fragment.settingsListener.onBlockedUsersRequested();
                break;
            case 13:
                fragment.showWebViewDialog("https://www.styleapp.example/community-rules");
                TrackingExtensionsKt.trackEventNoParams("community_rules_tapped");
                break;
            case 15:
                // Codes 15 and 16 pick the German page when App.LOCALE equals "de" and the English
                // page for any other locale.
                this.fragment.showWebViewDialog(
                        App.LOCALE.equals("de")
                                ? "https://www.styleapp.example/privacy-policy"
                                : "https://www.styleapp.example/privacy-policy-en"
                );
                break;
            case 16:
                this.fragment.showWebViewDialog(
                        App.LOCALE.equals("de")
                                ? "https://www.styleapp.example/terms-of-usage-de"
                                : "https://www.styleapp.example/terms-of-usage"
                );
                break;
            case 17:
                this.fragment.showWebViewDialog("https://www.styleapp.example/imprint");
                break;
            case 18:
                Utils.openPdf("disclaimer.pdf", this.fragment.requireActivity());
                break;
            case 19:
                this.fragment.settingsListener.onTutorialsRequested();
                break;
            case 20:
                // Opens the help site in an external app; if no app can handle the view intent,
                // the exception is caught and the click has no visible effect.
                Intent helpIntent = new Intent("android.intent.action.VIEW");
                helpIntent.setData(Uri.parse("https://help.styleapp.example/en/"));
                try {
                    this.fragment.startActivity(helpIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 21:
                fragment.showWebViewDialog("https://www.styleapp.example/ask-us-anything");
                break;
            // Any code without its own case, such as 0, 5, 6 or 14, opens the app's store page
            // through a market URI; on a device with no app for that scheme the failure is caught
            // and swallowed.
            default:
                Uri rateIntentUri = Uri.parse("market://details?id=com.fensalix.app");

                Intent rateIntent = new Intent("android.intent.action.VIEW", rateIntentUri);
                try {
                    fragment.startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    e.getStackTrace().toString();
                }
        }
        // Every click is handled here.
        return true;
    }

    /**
     * A tap on a preference that needs a confirmed e-mail address asks the user to confirm it.
     */
    @Override
    public void onEmailVerificationRequired() {
        // The child fragment manager ties the dialog to the settings fragment rather than to the
        // activity.
        new VerifyEmailDialog().show(fragment.getChildFragmentManager(), "verify_email_dialog");
    }

    /**
     * Logs the user out when the confirm dialog was confirmed.
     */
    @Override
    public void onResult(boolean resultCode) {
        if (resultCode) {
            // The host activity is cast to AppCompatActivity, so it must be one; a negative answer
            // does nothing.
            AuthCoroutineTasks.logout((AppCompatActivity) fragment.getActivity());
        }
    }
}
