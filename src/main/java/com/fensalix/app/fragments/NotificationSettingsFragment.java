/*
 * Shows the notification checkboxes and keeps them in step with the current Parse user's
 * "excludedPushTypes" list of integer push types. When the view is created, the stored list
 * unchecks each preference that has one of its push types in it. On pause, the checkbox states are
 * read back, and each unchecked preference adds its push type numbers to a list. That list is
 * written to the user and saved in the background.
 */
package com.fensalix.app.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.fensalix.app.activities.SaveCompletionCallback;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.parse.ParseUser;

import java.util.ArrayList;

import org.json.JSONArray;

public class NotificationSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Loads the preference hierarchy from an XML resource; all seven keys used below must
        // exist in it, since findPreference returns null for an unknown key and the isChecked and
        // setChecked calls would then throw.
        addPreferencesFromResource(2132148232);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Needs a logged-in user: with none, getCurrentUser returns null and the put below throws.
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Push type numbers to exclude; a checked preference adds nothing, so with every box
        // checked an empty list is stored.
        ArrayList notificationPrefs = new ArrayList();
        for (String notificationPref : new String[]{"pref_notifications_new_followers", "pref_notifications_likes", "pref_notifications_reposts", "pref_notifications_comments", "pref_notifications_mentions", "pref_notifications_messages", "pref_notifications_user_item"}) {
            boolean checked = ((CheckBoxPreference) findPreference(notificationPref)).isChecked();
            // Tracking is sent for every key on every pause, whether it is checked or not.
            TrackingExtensionsKt.trackNotificationChange(checked, notificationPref);
            // Only unchecked preferences add numbers; with just likes and messages unchecked, the
            // loop order gives [6, 8, 14, 1, 26, 40, 41].
            if (!checked) {
                switch (notificationPref) {
                    case "pref_notifications_new_followers":
                        notificationPrefs.add(11);
                        break;
                    case "pref_notifications_likes":
                        notificationPrefs.add(6);
                        notificationPrefs.add(8);
                        notificationPrefs.add(14);
                        notificationPrefs.add(1);
                        notificationPrefs.add(26);
                        break;
                    case "pref_notifications_user_item":
                        notificationPrefs.add(29);
                        break;
                    case "pref_notifications_mentions":
                        notificationPrefs.add(16);
                        notificationPrefs.add(17);
                        notificationPrefs.add(18);
                        notificationPrefs.add(19);
                        break;
                    case "pref_notifications_comments":
                        notificationPrefs.add(5);
                        notificationPrefs.add(9);
                        notificationPrefs.add(15);
                        notificationPrefs.add(27);
                        break;
                    case "pref_notifications_messages":
                        notificationPrefs.add(40);
                        notificationPrefs.add(41);
                        break;
                    case "pref_notifications_reposts":
                        notificationPrefs.add(39);
                        notificationPrefs.add(31);
                        break;
                }
            }
            // The put and the save both sit inside the loop, so each pass stores the list built so
            // far, and the last pass writes the numbers from all seven keys.
            currentUser.put("excludedPushTypes", notificationPrefs);
            currentUser.saveInBackground(new SaveCompletionCallback(3));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getJSONArray yields null when the field is unset; then, and for an empty list, every
        // checkbox keeps its current state.
        JSONArray jsonArray = ParseUser.getCurrentUser().getJSONArray("excludedPushTypes");
        if (jsonArray != null && jsonArray.length() != 0) {
            jsonArray.toString();
            // Preferences are only ever unchecked here, never checked, so a box whose push types
            // are all absent keeps the state it already had.
            for (String notificationPref : new String[]{"pref_notifications_new_followers", "pref_notifications_likes", "pref_notifications_reposts", "pref_notifications_comments", "pref_notifications_mentions", "pref_notifications_messages", "pref_notifications_user_item"}) {
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) findPreference(notificationPref);
                int i = 0;
                while (i < jsonArray.length()) {
                    boolean excluded;
                    // optInt returns 0 for an entry that is not a number, and 0 matches no case
                    // below.
                    int optInt = jsonArray.optInt(i);
                    // Uncheck the preference once one of its push types is excluded
                    switch (notificationPref) {
                        case "pref_notifications_new_followers":
                            excluded = optInt == 11;
                            break;
                        case "pref_notifications_likes":
                            excluded = optInt == 6 || optInt == 8 || optInt == 14;
                            break;
                        case "pref_notifications_user_item":
                            excluded = optInt == 29;
                            break;
                        case "pref_notifications_mentions":
                            excluded = optInt == 16 || optInt == 17 || optInt == 18 || optInt == 19;
                            break;
                        case "pref_notifications_comments":
                            excluded = optInt == 5 || optInt == 9 || optInt == 15;
                            break;
                        case "pref_notifications_messages":
                            excluded = optInt == 40 || optInt == 41;
                            break;
                        case "pref_notifications_reposts":
                            excluded = optInt == 39;
                            break;
                        default:
                            excluded = false;
                    }
                    if (excluded) {
                        checkBoxPreference.setChecked(false);
                        break;
                    }
                    i++;
                }
            }
        }
    }
}
